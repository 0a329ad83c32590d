/*
 * Shows the surveys returned by txwjListUrl in a list, lets the user mark one, and returns it as
 * the result. initView2 reads the already chosen id, sets up the adapter and buttons, then calls
 * handleMessage2 to load. The load marks the survey matching that id. Item taps move the single
 * mark, and submit returns the marked items under "txwj" with RESULT_OK.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.SurveyListAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AppTxwj
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * 选择调查问卷: lists the doctor's surveys (txwjListUrl), one can be chosen; the choice goes back to
 * the notice editor as the "txwj" list. "txwjData" is the id of the survey already chosen, or -1.
 */
class SelTxwjActivity : BaseCommonActivity<Any>() {
    /**
     * Shared by the adapter, the click handlers and the loader. It is cleared and refilled in
     * place, so the adapter keeps working on the same list.
     */
    private val surveys: MutableList<AppTxwj> = ArrayList()
    private var adapter: SurveyListAdapter? = null
    /**
     * Id passed in as txwjData, or -1 when absent. It is read only when a load marks items.
     */
    private var selectedId: Long = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_sel_txwj
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择调查问卷"
        selectedId = intent.getLongExtra("txwjData", -1)
        adapter = SurveyListAdapter(this, surveys)
        adapter!!.setOnItemClickListener { _, _, position ->
            for (i in surveys.indices) {
                // Marks only the tapped row and clears every other, so a tap leaves exactly one
                // survey selected. Tapping the selected row again keeps it selected.
                surveys[i].isSel = i == position
            }
            adapter!!.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@SelTxwjActivity)
            // Qualified with this@SelTxwjActivity because inside apply a bare adapter names the
            // RecyclerView's own property.
            adapter = this@SelTxwjActivity.adapter
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            val chosen = surveys.filter { it.isSel }
            if (chosen.isEmpty()) {
                ToastUtils.show(this, "请选择调查问卷")
                return@setOnClickListener
            }
            setResult(RESULT_OK, Intent().putExtra("txwj", ArrayList(chosen)))
            finish()
        }
        handleMessage2(0)
    }

    override fun handleMessage2(what: Int, vararg args: String?) {
        showLoading()
        HttpClient.post(this, ApiUrls.txwjListUrl, mapOf<String, Any>(), object : HttpClient.Listener {
            override fun onSuccess(res: JSONObject, msg: String, params: Map<String, Any>) {
                // Dismissed before parsing, so a JSONException from a missing data object does not
                // leave the loading view showing.
                dismissLoading()
                val list = JsonUtils.fromJsonList(res.getJSONObject("data").getString("list"), AppTxwj::class.java)
                surveys.clear()
                if (list != null) {
                    for (survey in list) {
                        // Example: with selectedId 12 and returned ids 10, 12 and 15, only the
                        // second survey starts selected. A null id never matches.
                        survey.isSel = survey.id != null && survey.id == selectedId
                        surveys.add(survey)
                    }
                }
                adapter?.notifyDataSetChanged()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtils.show(this@SelTxwjActivity, msg)
            }
        })
    }
}
