/*
 * Shows and saves the free consultation settings, where an audit status returned by the server
 * decides what saving does. Request 0 loads the first saved setting, stores its id and status,
 * styles the submit button to match, and fills the switch and the limit. Request 1 posts the
 * switch and limit, adding an application flag or a different arg value depending on auditStatus.
 * The toast shown after the save also depends on the status loaded by request 0.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import app.clinic.ConsultServiceInfo
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import kotlinx.android.synthetic.main.activity_free_clinic_set.*
import org.json.JSONObject

/**
 * 公益设置
 */
class FreeClinicSet2Activity : BaseCommonActivity<Any?>() {
    /**
     * Id from request 0. When it is missing, saving posts to the add URL.
     */
    var settingId: String? = null
    /**
     * gyShenQing of the loaded setting, and 0 until one is loaded. 0 and 3 show "提交开通服务", 1 shows
     * "审核中" with the button disabled, and 2 shows "保存设置".
     */
    var auditStatus = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_free_clinic_set
    }

    /**
     * what 0 fetches the setting list and 1 saves. Any other value posts the previous cachedString
     * with an empty map.
     */
    override fun handleMessage2(what: Int, vararg args: String) {
        dataMap = ArrayMap()
        when (what) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            1 -> {
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap!!.put("id", settingId)
                    // Status 2 updates with arg "g". Every other status updates with arg "f".
                    if (auditStatus == 2) {
                        dataMap!!.put("arg", "g")
                    } else {
                        dataMap!!.put("arg", "f")
                    }
                }

                dataMap!!.put("freeClinicStatus", if (switch_one.isChecked) "0" else "-1")
                dataMap!!.put("freeClinicLimit", et_price.text.toString())

                // Statuses 0 and 3 add gyShenQing "1". This includes a first save with no loaded
                // setting, because auditStatus is still 0 then.
                if (auditStatus == 0 || auditStatus == 3) {
                    dataMap!!.put("gyShenQing", "1")
                }
            }
        }

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "公益咨询设置"
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                val list: List<ConsultServiceInfo> = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("list"), ConsultServiceInfo::class.java)

                // Only the first entry is used. An empty list keeps the layout defaults and leaves
                // settingId null.
                if (!list.isNullOrEmpty()) {
                    settingId = list[0].id
                    auditStatus = list[0].gyShenQing
                    // A status outside 0 to 3 leaves the button as the layout defines it.
                    if (auditStatus == 0 || auditStatus == 3) {
                        btn_submit.text = "提交开通服务"
                        btn_submit.isEnabled = true
                        btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                    } else if (auditStatus == 1) {
                        btn_submit.text = "审核中"
                        btn_submit.isEnabled = false
                        btn_submit.setTextColor(Color.parseColor("#AAAAAA"))
                    } else if (auditStatus == 2) {
                        btn_submit.text = "保存设置"
                        btn_submit.isEnabled = true
                        btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    tv_content.text = list[0].freeShowDescDesc
                    tx_desc.text = list[0].freeShowDesc

                    val freeClinicStatus: String? = list[0].freeClinicStatus
                    switch_one.isChecked =
                        !TextUtils.isEmpty(freeClinicStatus) && freeClinicStatus == "0"
                    // An empty saved limit keeps the current text of et_price.
                    if (!TextUtils.isEmpty(list[0].freeClinicLimit)) et_price.setText(list[0].freeClinicLimit)
                }
            }

            1 -> {
                // The toast follows the status loaded before the save. For status 1 no toast is
                // shown, but the button is disabled in that case.
                if (auditStatus == 0 || auditStatus == 3) {
                    ToastUtils.show(this, "审核中")
                } else if (auditStatus == 2) {
                    ToastUtils.show(this, "设置成功")
                }
                // Tells the calling screen that the save went through.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            com.gartero.chat.R.id.btn_submit -> {
                // In statuses 0 and 3 the service must be switched on to submit. A limit is
                // required only while the switch is on, so turning it off in status 2 can save an
                // empty limit.
                if ((auditStatus == 0 || auditStatus == 3) && !switch_one.isChecked) {
                    ToastUtils.show(this, "请开启服务")
                    return
                }
                if (switch_one.isChecked && TextUtils.isEmpty(et_price.text.toString())){
                    ToastUtils.show(this, "请输入上限人数")
                    return
                }
                handleMessage2(1)
            }
        }
    }
}
