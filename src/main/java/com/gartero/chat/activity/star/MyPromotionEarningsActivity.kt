/*
 * Shows the promotion earnings list. Tapping any row opens EarningsRecordActivity with no extras,
 * so that screen's type starts as null. The list begins with ten default PromotionEarningsEntity
 * rows. PagingHelper is wired to this activity, whose buildUrl returns the base URL without
 * parameters and whose parseList always yields an empty list.
 */
package com.gartero.chat.activity.star

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.PromotionEarningsEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import ni.PromotionEarningsAdapter
import org.json.JSONObject

class MyPromotionEarningsActivity : BaseRefreshActivity(),
    PagingHelper.LoadMoreDataSource {
    private var earningsList: MutableList<PromotionEarningsEntity>?=null
    private var adapter: PromotionEarningsAdapter?=null
    private var refreshHelper: PagingHelper<PromotionEarningsEntity, PromotionEarningsAdapter>?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_promotion_earnings
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "我的推广收益"

        setupRecycler()
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        return ApiUrls.baseUrl
    }

    override fun parseList(data: JSONObject): List<*> {
        return ArrayList<Any>()
    }
    @OnClick(R.id.iv_back)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
        }
    }

    /**
     * Builds the ten default rows, then the layout manager and the adapter, and only then
     * PagingHelper, which needs both the adapter and the recycler view.
     */
    private fun setupRecycler(){
        earningsList = mutableListOf(
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity(),
            PromotionEarningsEntity()
        )

        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = CustomLinearLayoutManager(this)
        adapter = PromotionEarningsAdapter(this, earningsList)
        adapter!!.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this@MyPromotionEarningsActivity,
                    EarningsRecordActivity::class.java
                )
            )
        }
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        refreshHelper = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycle), this, 14)

    }
    /**
     * Reloads through the paging helper. It does nothing until setupRecycler has created the
     * helper.
     */
    override fun onRefreshData() {
        refreshHelper?.reload()    }
}
