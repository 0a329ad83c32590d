/*
 * Shows competitions that match the applied search keyword through a PagingHelper. buildQuery adds
 * the keyword to the request map and returns the list endpoint, parseList turns the response's
 * list string into entities, and the adapter receives the keyword. setupViews creates the adapter
 * and the lateinit helper, so it must run before refresh reaches mHelper.
 */
package com.gartero.chat.fragment

import android.content.Intent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.comp.FenraLiaAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

/**
 * 搜索结果：大赛列表，名称中的关键词高亮
 */
class FenraLiaCompListFragment : BaseSearchFragment() {

    @JvmField
    var adapter: FenraLiaAdapter? = null

    lateinit var mHelper: PagingHelper<FenraLiaCompEntity, FenraLiaAdapter>

    override fun refresh() {
        // mHelper is lateinit, so reading it before setupViews has assigned it throws.
        if (isViewPrepared()) {
            // The keyword is set before reload so that rows loaded for the new query are shown
            // with the same keyword.
            adapter?.setKeyword(appliedKey)
            mHelper.reload()
        }
    }

    override fun parseList(jo: JSONObject): List<Any> =
        JsonUtils.fromJsonList(jo.getString("list"), FenraLiaCompEntity::class.java)

    override fun buildQuery(map: ArrayMap<String, Any>): String {
        // An empty keyword leaves title out of the map, so the request is not filtered by title.
        if (appliedKey.isNotEmpty()) {
            map["title"] = appliedKey
        }
        return ApiUrls.matchListUrl
    }

    override fun setupViews() {
        val adapter = FenraLiaAdapter(mActivity)
        adapter.setKeyword(appliedKey)
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            // Type "5" opens the event page on the web; the others open the native detail screen.
            if (entity.type == "5") {
                // The entity's no and the current user's uuid go in as query parameters, and the
                // entity's name becomes the web page's title.
                val url = ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + entity.no + "&uuid=" + UserInfo.getInstance().uuid
                startActivity(Intent(mActivity, MyWebViewActivity::class.java).putExtra("title", entity.name).putExtra("url", url))
            } else {
                startActivity(Intent(mActivity, FenraLiaCompDetailActivity::class.java).putExtra("matchId", entity.id.toString()))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(mActivity)
            // Inside apply, this is the RecyclerView, so this.adapter sets the list's adapter,
            // while the right-hand adapter is the local value.
            this.adapter = adapter
        }
        // Keeps the adapter in the field that refresh uses to pass a new keyword.
        this.adapter = adapter
        mHelper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
    }

    companion object {
        @JvmStatic
        fun newInstance() = FenraLiaCompListFragment()
    }
}
