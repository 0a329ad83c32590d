/*
 * Lists settlement records page by page, where each row's price can be tapped to toggle its
 * checked state. This activity is its own data source: buildUrl supplies the endpoint and
 * parseList turns a response's "list" array into RecordsEntity items. setupRecycler wires the
 * adapter into a PagingHelper that loads 25 items per page, and onRefreshData reloads it from the
 * start. setupRecycler must run before a refresh, because pager stays null until then.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import api.ApiUrls
import app.adapter4.SettlementRecordsAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.RecordsEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.R
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import json.JsonUtils

import org.json.JSONException
import org.json.JSONObject

class SettlementRecordsActivity: BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    /**
     * Never assigned in this class, so the adapter is built with null data.
     */
    var records: MutableList<RecordsEntity>? = null
    var adapter: SettlementRecordsAdapter? = null
    var pager: PagingHelper<RecordsEntity, SettlementRecordsAdapter>? = null

    override fun getLayoutId(): Int = com.gartero.chat.R.layout.activity_settlement_records

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(com.gartero.chat.R.id.tv_title).text ="结算记录"

        setupRecycler()
    }

    /**
     * The map is ignored, so every request goes to the same URL.
     */
    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
       return ApiUrls.doctorDetailsJsListUrl
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
    }

    @OnClick(com.gartero.chat.R.id.iv_left, com.gartero.chat.R.id.task_detail)
    fun onClick(v: View) {
        when (v.id) {
            com.gartero.chat.R.id.iv_left -> {
                finish()
            }
            com.gartero.chat.R.id.task_detail -> {
                // The help button opens CommonProblemActivity with type 1 as an Int extra.
                startActivity(Intent(this, CommonProblemActivity::class.java).putExtra("type", 1))
            }

        }
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<*> {
        // getJSONArray throws JSONException when the response has no "list" key, and that
        // exception propagates to the caller.
        val list = JsonUtils.fromJsonList(
            jo.getJSONArray("list").toString(), RecordsEntity::class.java
        )
        // the first record starts out selected
        if(list.isNotEmpty()){
            // Each call marks its own first item, so every parsed batch begins with one checked
            // row.
            list.get(0).isChecked = true
        }
        return list
    }

    fun setupRecycler() {
        findViewById<RecyclerView>(com.gartero.chat.R.id.recycler).layoutManager = CustomLinearLayoutManager(this)
        adapter = SettlementRecordsAdapter(this@SettlementRecordsActivity, records)
        findViewById<RecyclerView>(com.gartero.chat.R.id.recycler).adapter = adapter
        // The tv_price id must be registered here, or the child click listener below never fires
        // for it.
        adapter?.addChildClickViewIds(R.id.tv_price)
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id==R.id.tv_price){
                (adapter!!.getItem(position) as RecordsEntity).setChecked(!(adapter!!.getItem(position) as RecordsEntity).isChecked)
                // Rebinds just this row so its checked state shows without redrawing the whole
                // list.
                adapter?.notifyItemChanged(position)
            }
        }
        adapter?.setOnItemClickListener { _, _, _ ->
        }
        // The adapter!! is non-null here because it was assigned a few lines above. 25 is the page
        // size.
        pager = PagingHelper<RecordsEntity,SettlementRecordsAdapter>(adapter!!,findViewById(com.gartero.chat.R.id.recycler),this,25)
    }

    override fun onRefreshData() {
        // If setupRecycler has not run, pager is null and the reload is silently skipped.
        pager?.reload()
    }
}
