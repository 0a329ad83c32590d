/*
 * Shows circle search results: setupViews builds the adapter and the PagingHelper, buildQuery adds
 * the applied keyword as the title filter for each page request, and parseList reads the cycleList
 * array into CircleEntity rows. refresh re-applies the keyword to the adapter and reloads through
 * the helper, but only once the view is prepared, since reading the lateinit mHelper before
 * setupViews assigns it would throw UninitializedPropertyAccessException.
 */
package com.gartero.chat.fragment

import android.content.Intent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.adapter.CircleSearchAdapter2
import com.gartero.chat.app.partial.BaseSearchFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

/**
 * 搜索结果：圈子列表，标题中的关键词高亮
 */
class CircleListFragment3 : BaseSearchFragment() {

    @JvmField
    var adapter: CircleSearchAdapter2? = null

    private var keyword: String? = null

    lateinit var mHelper: PagingHelper<CircleEntity, CircleSearchAdapter2>

    /**
     * Highlight keyword for the rows; applied to the adapter once it exists.
     */
    fun setKeyword(key: String?) {
        keyword = key
        adapter?.keyword = key
    }

    override fun refresh() {
        if (isViewPrepared()) {
            adapter?.keyword = appliedKey
            mHelper.reload()
        }
    }

    override fun parseList(jo: JSONObject): List<Any> =
        JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)

    override fun buildQuery(map: ArrayMap<String, Any>): String {
        map["title"] = appliedKey
        return ApiUrls.listCycleUrl
    }

    override fun setupViews() {
        val adapter = CircleSearchAdapter2(mActivity)
        // Prefers the applied key; when that is empty, it falls back to a keyword set through
        // setKeyword before the adapter existed.
        adapter.keyword = if (appliedKey.isNotEmpty()) appliedKey else keyword
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            startActivity(Intent(mActivity, CircleDetailActivity::class.java).putExtra("cycleId", entity.cycleId))
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(mActivity)
            this.adapter = adapter
        }
        // Stored in the field so that setKeyword and refresh can reach the adapter later.
        this.adapter = adapter
        mHelper = PagingHelper(adapter, requireView().findViewById(R.id.rv_recycle), this)
    }
}
