/*
 * Lists circles from ApiUrls.listCycleUrl below a fixed header view, and PagingHelper handles
 * loading and paging. The fragment is the helper's data source: buildUrl adds isIn = "0" to every
 * request, and parseList reads entries from the response's cycleList. The helper is lateinit and
 * is created in initView, so initView has to run before initData or refresh.
 */
package com.gartero.chat.fragment

import android.content.Intent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.adapter.CircleTabAdapter2
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

class CircleRecommendFragment2 : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private lateinit var adapter: CircleTabAdapter2
    private lateinit var helper: PagingHelper<CircleEntity, CircleTabAdapter2>

    override fun getLayoutId(): Int {
        return R.layout.layout_recycle
    }

    override fun initView() {
        adapter = CircleTabAdapter2(getHostActivity())
        adapter.addChildClickViewIds(R.id.tv_comein)
        // Only taps on the tv_comein child open the detail screen, which gets the tapped circle's
        // cycleId.
        adapter.setOnItemChildClickListener { _, _, position ->
            val entity = adapter.getItem(position) as CircleEntity
            startActivity(Intent(getHostActivity(), CircleDetailActivity::class.java).putExtra("cycleId", entity.cycleId))
        }
        adapter.addHeaderView(layoutInflater.inflate(R.layout.fragment_tab_tj_circle_head, null))
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recycler.layoutManager = LinearLayoutManager(getHostActivity())
        recycler.adapter = adapter
        // PagingHelper is given this fragment as its data source, so later reloads call back into
        // buildUrl and parseList.
        helper = PagingHelper<CircleEntity, CircleTabAdapter2>(adapter, requireView().findViewById(R.id.rv_recycle), this)
    }

    override fun initData() {
        helper.reload()
    }

    override fun refresh() {
        // Skips the reload when isViewPrepared reports false.
        if (isViewPrepared()) helper.reload()
    }

    override fun parseList(jo: JSONObject): List<CircleEntity> {
        return JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map["isIn"] = "0"
        return ApiUrls.listCycleUrl
    }

}
