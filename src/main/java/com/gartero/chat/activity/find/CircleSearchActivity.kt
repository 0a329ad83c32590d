/*
 * Searches circles by title and pages the results with PagingHelper. The search text can be seeded
 * from the text extra. Each edit stores the new keyword and reloads, and buildUrl sends it as
 * title to the circle list endpoint, with parseList reading the cycleList array.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.CircleMultiAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.ClearEditText
import json.JsonUtils
import org.json.JSONObject

class CircleSearchActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    var listHelper: PagingHelper<CircleEntity, CircleMultiAdapter>? = null
    private var keyword: String? = ""

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jkh_search
    }

    override fun initView2(savedInstanceState: Bundle?) {
        keyword = intent.getStringExtra("text")
        // A missing extra becomes an empty string, so the keyword is never null when sent.
        if (keyword == null) keyword = ""
        findViewById<ClearEditText>(R.id.et_search)
            .setText(keyword)
        initRecycler()
        // The listener is attached after setText, so seeding the box does not go through
        // onSearchChanged.
        findViewById<ClearEditText>(R.id.et_search)
            .setEditEvent { keyword: String? ->
                onSearchChanged(
                    keyword!!
                )
            }
    }

    @OnClick(R.id.btn_cancel)
    fun onClick() {
        // finishAfterTransition plays a return transition if one was set up, and otherwise just
        // finishes.
        finishAfterTransition()
    }

    /**
     * Unlike the member list, every event reloads, even when the text has not changed.
     */
    private fun onSearchChanged(keyword: String) {
        this.keyword = keyword
        // The safe call matters because listHelper is only assigned in initRecycler.
        listHelper?.reload()
    }

    private fun initRecycler() {
        val adapter = CircleMultiAdapter(this, null)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.adapter = adapter
        listHelper = PagingHelper(adapter, recyclerView, this)
    }

    override fun buildUrl(cached: androidx.collection.ArrayMap<String, Any?>): String {
        // title is always sent, even as an empty string.
        cached.put("title", keyword)
        return ApiUrls.listCycleUrl
    }

    override fun parseList(jsonObject: JSONObject): List<CircleEntity> {
        return JsonUtils.fromJsonList(jsonObject.getString("cycleList"), CircleEntity::class.java)
    }

    override fun onSuccess2(requestType: Int, responseInfo: JSONObject?, msg: String?, vararg args: String) {
    }

    override fun handleMessage2(requestType: Int, vararg args: String) {
    }
}
