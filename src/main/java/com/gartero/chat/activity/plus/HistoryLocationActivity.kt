/*
 * Requests one page of appointment records and keeps the first record for each distinct non-empty
 * text, then shows those rows. The type extra decides which field textOf reads, and that same
 * value drives the title, the adapter and the returned text. records is shared with
 * LocationAdapter, and the network callback refills it in place before notifying the adapter.
 */
package com.gartero.chat.activity.plus

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.clinic.adapter.LocationAdapter
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.AppointmentRecord
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * 历史地址: the arrival modes (type 1) or outpatient addresses (type 2) of the doctor's earlier
 * plus-clinic settings, each once; a tap returns it to the setting screen as "address".
 */
class HistoryLocationActivity : BaseCommonActivity<Any>() {
    /**
     * The same instance is handed to LocationAdapter, so it is cleared and refilled but never
     * reassigned.
     */
    private val records: MutableList<AppointmentRecord> = ArrayList()
    private var adapter: LocationAdapter? = null
    /**
     * 1 selects arrivalMode; any other value selects outpatientAddress.
     */
    private var type = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_history_location
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // A missing extra falls back to 1.
        type = intent.getIntExtra("type", 1)
        findViewById<TextView>(R.id.tv_title).text = if (type == 1) "历史就诊方式" else "历史出诊地址"
        adapter = LocationAdapter(this, type, records)
        // position indexes records, which holds only the deduplicated rows the adapter shows.
        adapter!!.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().putExtra("address", textOf(records[position])))
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@HistoryLocationActivity)
            adapter = this@HistoryLocationActivity.adapter
        }
        // The argument is not read; handleMessage2 always requests page 1.
        handleMessage2(0)
    }

    private fun textOf(record: AppointmentRecord): String? =
        if (type == 1) record.arrivalMode else record.outpatientAddress

    override fun handleMessage2(what: Int, vararg args: String?) {
        showLoading()
        // Only page 1 with pageSize 100 is fetched, so texts found only in records beyond those
        // are not listed.
        HttpClient.post(this, ApiUrls.outpatientAppointmentItemPageUrl, mapOf<String, Any>("page" to 1, "pageSize" to 100),
            object : HttpClient.Listener {
                override fun onSuccess(res: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // getJSONObject and getJSONArray throw if data or list is absent, and nothing
                    // here catches that.
                    val list = JsonUtils.fromJsonList(res.getJSONObject("data").getJSONArray("list").toString(), AppointmentRecord::class.java)
                    records.clear()
                    val seen = HashSet<String>()
                    // A null result from fromJsonList counts as empty and leaves records cleared.
                    for (record in list ?: emptyList()) {
                        val text = textOf(record)
                        // The isEmpty check runs first, so seen never receives null. seen.add is
                        // false for a repeat, so texts A, B, A and empty give rows A and B.
                        if (!TextUtils.isEmpty(text) && seen.add(text!!)) {
                            records.add(record)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtils.show(this@HistoryLocationActivity, msg)
                }
            })
    }

    @OnClick(R.id.back)
    fun onClick(v: View) {
        finish()
    }
}
