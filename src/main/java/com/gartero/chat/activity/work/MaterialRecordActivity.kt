/*
 * Supplies PagingHelper with the request URL and with the parsing of each response's "list" string
 * into MaterialRecordEntity items, while PagingHelper drives the RecyclerView and adapter.
 * setupAdapter must run before onRefreshData, because reloading goes through refreshHelper, which
 * is created there.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter5.MaterialRecordAdapter
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.MaterialRecordEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Lists the user's material application records, which are loaded through PagingHelper with this
 * activity as the data source.
 */
class MaterialRecordActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {

    private var records: MutableList<MaterialRecordEntity>? = null
    private var adapter: MaterialRecordAdapter? = null
    private var refreshHelper: PagingHelper<MaterialRecordEntity, MaterialRecordAdapter>? =
        null
    override fun getLayoutId(): Int {
        return R.layout.activity_material_record
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("申请记录")

        setupAdapter()
    }

    private fun setupAdapter() {
        // records is still null at this point and is passed to the adapter as is.
        adapter = MaterialRecordAdapter(this, records)

        adapter?.setOnItemClickListener { adapter, view, position ->

        }
        findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = CustomLinearLayoutManager(this@MaterialRecordActivity)
            adapter = this@MaterialRecordActivity.adapter
        }
        // adapter!! relies on the assignment above, and the helper is built after the list's
        // layout manager and adapter are attached.
        refreshHelper = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycle),
            this, 0x1a)
    }

    /**
     * getString throws JSONException when the response has no "list" entry.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), MaterialRecordEntity::class.java)
    }

    /**
     * Ignores map and returns the same URL for every request.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.doctorRecordListUrl
    }

    @OnClick(R.id.back_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> finish()
        }
    }

    /**
     * refreshHelper is null until setupAdapter has run, and the safe call skips the reload in that
     * case.
     */
    override fun onRefreshData() {
        refreshHelper?.reload()
    }
}
