/*
 * Loads the forms one patient filled in for a clinical trial and lists them. initView2 reads the
 * ids from the intent, attaches a PatientFormAdapter if the layout has the list, and calls
 * handleMessage2. That method posts patientId and ctraId and passes the raw reply to the inherited
 * handleResponseString. onSuccess2 then parses data.userFormList and replaces the adapter's rows.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.PatientFormAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientFormEntity
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * 临床试验患者详情：按 patientId 取患者在试验中填写的表单。
 * Extras: patientId, ctraId, testName, NEED_IMPROVE (1 时需完善资料)。
 */
class LcTestPatientDetailActivity : BaseCommonActivity<Any>() {
    private var patientId: String? = null
    private var ctraId: String? = null
    private var needImprove = 0
    private var formAdapter: PatientFormAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_lc_test_patient_detail
    }

    override fun initView2(savedInstanceState: Bundle?) {
        patientId = intent.getStringExtra("patientId")
        ctraId = intent.getStringExtra("ctraId")
        needImprove = intent.getIntExtra("NEED_IMPROVE", 0)
        // Nullable lookup: without rv_kj_patient the adapter stays null and onSuccess2 has nowhere
        // to put the forms.
        findViewById<RecyclerView?>(R.id.rv_kj_patient)?.let {
            it.layoutManager = LinearLayoutManager(this)
            formAdapter = PatientFormAdapter(this, null)
            it.adapter = formAdapter
        }
        handleMessage2(0)
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = HashMap()
        cachedString = ApiUrls.ctraPatInfoUrl
        // The patient id is sent under the key ctraPatId.
        dataMap["ctraPatId"] = patientId
        dataMap["ctraId"] = ctraId
        showLoading()
        // The loading view shows before the post and is dismissed only on success; on error the
        // network error view is shown instead.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                dismissLoading()
                handleResponseString(tag, response.body())
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        val forms = JsonUtils.fromJsonList(
            jsonObject?.optJSONObject("data")?.optString("userFormList"),
            PatientFormEntity::class.java
        )
        formAdapter?.setList(forms)
    }

    fun onClick(view: View) {
        when (view.id) {
            // Only the back id is handled; any other view id does nothing.
            R.id.iv_back -> finish()
        }
    }
}
