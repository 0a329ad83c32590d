/*
 * Lists the user's own ilink department combination applications in a paged RecyclerView and opens
 * the detail screen for a tapped row. initView2 sets the title bar and builds the adapter, then a
 * PagingHelper that takes this activity as its LoadMoreDataSource. buildUrl and parseList give
 * that data source a fixed endpoint and turn each response's "list" array into entities.
 * onRefreshData restarts paging through the helper's reload.
 */
package com.gartero.chat.activity.ilink

import ui.adapter.MyApplyIlinkCombinationAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.ilinkCombinationEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_my_apply_ilink_combination.*
import org.json.JSONObject

class MyApplyilinkCombinationActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {

    private var adapter: MyApplyIlinkCombinationAdapter? = null
    private var pager: PagingHelper<ilinkCombinationEntity, MyApplyIlinkCombinationAdapter>? = null
    private var entities: MutableList<ilinkCombinationEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_apply_ilink_combination
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "我方申请"
        title_bottom_divider.visibility = View.GONE
        initAdapter()
    }

    private fun initAdapter() {
        val adapter = MyApplyIlinkCombinationAdapter(this, entities)
        // The row click and the ctrl_dept child click below both open ZzDetailV2Activity with mark
        // "6" and the tapped row's cycleId.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, ZzDetailV2Activity::class.java).putExtra("mark", "6")
                    .putExtra("cycleId", adapter.getItem(position).cycleId)
            )
        }
        // Child clicks only reach the listener for view ids registered here, so ctrl_dept has to
        // be added before the listener below can see it.
        adapter.addChildClickViewIds(R.id.ctrl_dept)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ctrl_dept -> {
                    startActivity(
                        Intent(this, ZzDetailV2Activity::class.java)
                            .putExtra("cycleId", adapter.getItem(position).cycleId)
                            .putExtra("mark", "6")
                    )
                }
            }
        }
        this.adapter = adapter
        rv_recycler.layoutManager = CustomLinearLayoutManager(this)
        rv_recycler.adapter = this.adapter
        // This relies on the adapter field having been assigned just above, otherwise the non-null
        // assertion would throw.
        pager = PagingHelper(this.adapter!!, rv_recycler, this, 14)
    }

    override fun onRefreshData() {
        // Does nothing if initAdapter has not yet created the pager.
        pager?.reload()
    }


    /**
     * The params map is left untouched, so every page is requested from the same URL with no extra
     * filters.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        return ApiUrls.myApplyIlinkDeptUrl
    }

    override fun parseList(jsonObject: JSONObject): List<*> {
        // getString throws a JSONException if the response has no "list" key.
        val json = jsonObject.getString("list")
        return JsonUtils.fromJsonList(json, ilinkCombinationEntity::class.java)
    }

    @OnClick(R.id.btn_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
        }
    }
}
