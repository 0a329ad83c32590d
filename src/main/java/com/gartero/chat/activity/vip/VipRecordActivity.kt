/*
 * Shows the user's VIP opening records as a paged list. The activity passes itself to PagingHelper
 * as the data source. buildUrl returns the record endpoint, and parseList turns the "list" array
 * of a response into VipRecordEntity items. Tapping a row opens VipRecordDetailActivity with that
 * row's orderId as the "orderId" extra. The adapter must be created before PagingHelper, which
 * takes it through adapter!!.
 */
package com.gartero.chat.activity.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.VipRecordEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import api.ApiUrls
import com.gartero.chat.adapter.VipRecordAdapter
import org.json.JSONObject

/*
 * 开通记录
 */
class VipRecordActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    override fun parseList(jo: JSONObject): List<Any> {
        // org.json getString throws JSONException when the response has no "list" key.
        return JsonUtils.fromJsonList(jo.getString("list"), VipRecordEntity::class.java)
    }

    // 获取布局
    override fun getLayoutId(): Int = R.layout.activity_vip_record

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "开通记录"
        initRecyclerView()
    }

    // 服务器接口
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {}

    // 生成地址
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // Returns the same endpoint for every page, whatever the map holds.
        return ApiUrls.vipOpenRecordUrl
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_back -> finish()
        }
    }

    // 适配器
    var adapter: VipRecordAdapter? = null

    // 分页组件
    private var pageLoader: PagingHelper<VipRecordEntity, VipRecordAdapter>? = null

    // 数据
    var records: MutableList<VipRecordEntity>? = null
    /**
     * records is still null here, so the adapter starts with whatever it builds from a null list.
     * PagingHelper fills it later.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_recycle).apply {

            layoutManager = CustomLinearLayoutManager(this@VipRecordActivity)
            adapter = VipRecordAdapter(this@VipRecordActivity, records).apply {
                this@VipRecordActivity.adapter = this
            }
        }

        // Must follow the adapter creation above. Otherwise adapter!! throws NullPointerException.
        pageLoader = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycle), this@VipRecordActivity, 14, 1, 10, true, -1)

        // The orderId is read from the tapped row at click time. If that row's orderId is null,
        // the extra is null too.
        adapter?.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this@VipRecordActivity,
                    VipRecordDetailActivity::class.java)
                    .putExtra(
                        "orderId",
                        adapter?.getItem(
                            position)?.orderId
                    )
            )
        }
    }

}
