/*
 * Searches circles by keyword and shows the results as a paged list. PagingHelper is handed this
 * activity as its LoadMoreDataSource, so it calls buildUrl for each page request and parseList for
 * each response. The keyword starts from the "text" extra, and every edit event replaces it and
 * reloads from the first page. Tapping a row opens JkhDetailActivity with that row's cycleId.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleSearchAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.ClearEditText
import json.JsonUtils
import org.json.JSONObject

class JkhSearchActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {

    private var keyword = ""
    /**
     * Null until setupRecycler runs, which is why the edit listener uses a safe call.
     */
    private var cycleHelper: PagingHelper<CircleEntity, CircleSearchAdapter>? = null
    private fun setupRecycler() {
        val cycleAdapter = CircleSearchAdapter(this, null, true)
        cycleAdapter.setOnItemClickListener { ada, _, i ->
            startActivity(Intent(this, JkhDetailActivity::class.java)
                .putExtra("cycleId", (ada as CircleSearchAdapter).getItem(i).cycleId))
        }
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.rv_recycle).setAdapter(cycleAdapter)
        // Passing this activity makes it the data source for every page the helper loads.
        cycleHelper = PagingHelper(cycleAdapter, findViewById<RecyclerView>(R.id.rv_recycle), this, 10)
    }

    override fun isBackEnabled() = false

    override fun getLayoutId() = R.layout.activity_jkh_search

    override fun initView2(bundle: Bundle?) {
        // A missing extra leaves the keyword empty rather than null.
        keyword = intent.getStringExtra("text") ?: ""
        findViewById<ClearEditText>(R.id.et_search).setText(keyword)
        // Runs before the edit listener is attached, so cycleHelper already exists when the first
        // edit arrives.
        setupRecycler()
        findViewById<ClearEditText>(R.id.et_search).setEditEvent {
            keyword = it
            cycleHelper?.reload()
        }
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {}

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {}

    @OnClick(R.id.view_back)
    fun onClick() = finishAfterTransition()

    /**
     * Requires a "cycleList" key; JSONObject.getString throws JSONException if it is missing.
     */
    override fun parseList(jo: JSONObject): List<CircleEntity> =
        JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // Written on every request, so a reload after an edit searches for the new keyword.
        map.put("title", keyword)
        return ApiUrls.listHealthnoUrl
    }
}
