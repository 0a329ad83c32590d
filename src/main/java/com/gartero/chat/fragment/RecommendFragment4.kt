/*
 * Shows a paged list of circles under a fixed header. Tapping the tv_comein view in a row opens
 * CircleDetailActivity with that circle's cycleId. Paging is handed to PagingHelper, which
 * receives this fragment as its data source. buildUrl supplies the URL and adds isIn = "0" to the
 * request parameters, and parseList turns a response object into CircleEntity items. refresh just
 * asks the helper to reload.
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
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

class RecommendFragment4 : BaseRefreshFragment() , PagingHelper.LoadMoreDataSource {

    
    private lateinit var adapter: CircleTabAdapter2
    /**
     * Set in initView; calling refresh before initView would hit an uninitialized lateinit and
     * throw.
     */
    private lateinit var helper: PagingHelper<CircleEntity, CircleTabAdapter2>

    override fun initView() {

        adapter = CircleTabAdapter2(getHostActivity())
        adapter.addChildClickViewIds(R.id.tv_comein)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) as CircleEntity
            startActivity(
                Intent(getHostActivity(), CircleDetailActivity::class.java)
                    .putExtra("cycleId", item.cycleId)
            )
        }

        // Inflated without a parent and added as the adapter's header, so it sits above the first
        // circle.
        val headView = layoutInflater.inflate(R.layout.fragment_tab_tj_circle_head, null)
        adapter.addHeaderView(headView)
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            adapter = this@RecommendFragment4.adapter
            layoutManager = LinearLayoutManager(getHostActivity())
        }
        helper = PagingHelper(
            adapter,
            requireView().findViewById<RecyclerView>(R.id.rv_recycle),
            this
        )
    }

    override fun refresh() {
        helper.reload()
    }

    /**
     * Reads cycleList directly from whatever object PagingHelper passes in.
     */
    override fun parseList(jo: JSONObject): List<CircleEntity> {
        val data = jo.getString("cycleList")
        return JsonUtils.fromJsonList(data, CircleEntity::class.java)
    }

    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        params["isIn"] = "0"
        return ApiUrls.listCycleUrl
    }

    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
