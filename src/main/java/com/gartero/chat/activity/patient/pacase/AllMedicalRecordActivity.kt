/*
 * Shows the health records for the card number passed in the intent. This activity is handed to
 * PagingHelper as its data source: buildUrl adds the card number and returns the list URL, and
 * parseList turns each response's "list" into RecordEntity items. A refresh asks the helper to
 * reload. Tapping a row opens HealthV2RecordsActivity with the name, sex and age from the intent
 * plus that record's id.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.AllRecordAdapter
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Lists the health records for one card number, loaded page by page through PagingHelper.
 */
class AllMedicalRecordActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    private var cardNo: String? = null
    private var adapter: AllRecordAdapter? = null
    private var pageHelper: PagingHelper<RecordEntity, AllRecordAdapter>? = null
    private var records: MutableList<RecordEntity>? = null
    private var name: String? = null
    private var sex: String? = null
    private var age: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_all_medical_record
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).setText("病历记录")
        // Any extra may be missing and then stays null. name, sex and age are only passed on to
        // the record screen.
        cardNo = intent.getStringExtra("cardNo")
        name = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        initRecyclerView()
    }

    /**
     * Adds only cardNo to the map the caller supplies.
     */
    override fun buildUrl(dataMap: ArrayMap<String?, Any?>): String {
        dataMap["cardNo"] = cardNo
        return ApiUrls.selectHealthListUrl
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<RecordEntity> {
        // getString throws JSONException when "list" is absent, as declared.
        return JsonUtils.fromJsonList(jo.getString("list"), RecordEntity::class.java)
    }

    @OnClick(
        R.id.tv_side_bar_back
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_side_bar_back -> finish()
        }
    }

    private fun initRecyclerView() {
        adapter = AllRecordAdapter(this, records)
        // Sends flag 1 and the tapped record's id alongside the patient fields from the intent.
        adapter!!.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, HealthV2RecordsActivity::class.java).putExtra("flag", 1)
                    .putExtra("name", name).putExtra("sex", sex).putExtra(
                        "age", age
                    ).putExtra("id", this.adapter!!.getItem(position).id)
            )
        }

        val recyclerView =
            findViewById<RecyclerView>(R.id.rv_recycler)
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Created only after the adapter is attached to the RecyclerView, with this activity as
        // the data source.
        pageHelper = PagingHelper<RecordEntity, AllRecordAdapter>(adapter!!, recyclerView, this, 14)
    }

    override fun onRefreshData() {
        // Does nothing if the helper has not been created yet.
        pageHelper?.reload()
    }
}
