/*
 * Shows a paged drug-manual list with a header view on top, and acts as its own PagingHelper data
 * source. initView2 sets up the back button and then calls setupRecycler, which builds the
 * adapter, header and recycler before creating the loader. buildUrl always asks drugManualUrl for
 * drugId 1, and parseList maps the response's "list" field to DrugManualEntity items.
 */
package com.gartero.chat.activity.drug

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugManualEntity
import com.gartero.chat.utils.PagingHelper
import app.databinding.ViewDrugManualHeaderBinding
import com.gartero.chat.adapter.DrugManualAdapter
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class DrugManualActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    private lateinit var mHeader: ViewDrugManualHeaderBinding
    private lateinit var mAdapter: DrugManualAdapter
    private lateinit var loader: PagingHelper<DrugManualEntity, DrugManualAdapter>

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // Throws JSONException when "list" is missing, so a malformed page adds no rows.
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            DrugManualEntity::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drug_manual
    }

    override fun handleMessage2(what: Int, vararg strings: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        setupRecycler()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {

    }


    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any?>): String {
        // The value is the constant 1 and does not come from the intent.
        map.put("drugId", 1)
        return ApiUrls.drugManualUrl
    }

    private fun initHeader() {
        mHeader = ViewDrugManualHeaderBinding.inflate(layoutInflater)
    }

    private fun setupRecycler() {
        mAdapter = DrugManualAdapter()
        // mHeader is lateinit, so it must be inflated before addHeaderView reads mHeader.root;
        // reading it earlier throws.
        initHeader()
        mAdapter.addHeaderView(mHeader.root)
        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        val layoutManager = LinearLayoutManager(this)
        rvRecycle.layoutManager = layoutManager
        rvRecycle.adapter = mAdapter
        // Built with autoLoad set to true so the first page loads at once.
        loader = PagingHelper(
            mAdapter,
            rvRecycle,
            this,
            autoLoad = true)
    }
}
