/*
 * Runs a patient search screen whose result list is loaded through PagingHelper. Each edit in the
 * search field stores the text in searchText and reloads the pager. The pager calls back into
 * buildUrl to add the query parameter and into parseList to turn the JSON reply into entities. An
 * empty query gives an empty list, and tapping a row opens FenraLiaV2Activity for that patient's
 * patNo.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.ClearEditText
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONObject
import api.ApiUrls
import app.adapter4.PatientAdapter2

class PatientAddressBookSearchActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {

    override fun getLayoutId(): Int
        = R.layout.activity_patient_address_book_search

    var adapter: PatientAdapter2? = null
    /**
     * Passed to the adapter as its initial data; it is not assigned anywhere in this class, so it
     * is null when initAdapter runs.
     */
    var patients: MutableList<PatientEntity>? = null

    var pageLoader: PagingHelper<PatientEntity, PatientAdapter2>? = null
    /**
     * Written only by onSearchTextChanged and read by both buildUrl and parseList, so one value
     * drives the request and the filtering of its reply.
     */
    var searchText: String? = null

    override fun initView2(savedInstanceState: Bundle?) {
        initAdapter()
        // Every edit event, including clearing the field, triggers a full reload instead of
        // filtering locally.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { text: String? -> this.onSearchTextChanged(text) }
    }

    private fun initAdapter() {
        val adapter = PatientAdapter2(this, patients)
        this.adapter = adapter

        adapter.setOnItemClickListener { _, v: View?, i: Int ->
            this.openFenraLia(
                adapter,
                v,
                i
            )
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = this.adapter

        val recyclerView2 = findViewById<RecyclerView>(R.id.rv_recycle)

        // This activity is passed as the LoadMoreDataSource, so reload() calls back into buildUrl
        // and parseList; a page size of 999 asks for nearly everything in one request.
        this.pageLoader = PagingHelper(adapter, recyclerView2, this, 14, pageSize = 999)
    }

    private fun openFenraLia(
        adapter: PatientAdapter2,
        v: View?,
        i: Int
    ) {
        // The clicked index is read from adapter.data at click time, so it follows the adapter's
        // current list after any reload.
        startActivity(
            Intent(
                this,
                FenraLiaV2Activity::class.java
            )
                .putExtra("patNo", adapter.data[i].patNo)
        )
    }

    override fun onRefreshData() {
        this.pageLoader?.reload()
    }

    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any>): String {
        // For example, "li" adds searchArgument=li to the request; with null or empty text the
        // parameter is left out.
        if (!TextUtils.isEmpty(searchText)) {
            map.put("searchArgument", searchText)
        }
        return ApiUrls.patManageAddressBookPatListUrl
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // org.json's getString throws if the reply has no "list" key, so that case fails here
        // instead of returning empty.
        val list = JsonUtils.fromJsonList(jo.getString("list"), PatientEntity::class.java)
        if (list != null) {
            for (entity in list) {
                entity.itemStyleType = 0
            }
        }
        // A blank query clears whatever the server returned, so the screen only shows results
        // while text is entered.
        if (TextUtils.isEmpty(searchText)) {
            list?.clear()
        }
        return list!!
    }

    private fun onSearchTextChanged(k: String?) {
        this.searchText = k
        onRefreshData()
    }

    @OnClick(R.id.tv_cancel)
    fun onClick(view: View) {
        if (view.id == R.id.tv_cancel) {
            finish()
        }
    }

    /**
     * Focus is requested on every onStart, so the field takes focus again when the user returns to
     * this screen.
     */
    override fun onStart() {
        super.onStart()
        findViewById<ClearEditText>(R.id.et_search).run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
