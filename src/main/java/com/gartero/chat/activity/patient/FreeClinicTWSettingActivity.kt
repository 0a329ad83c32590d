/*
 * Edits the open free picture-text consultation setting. initView2 loads the current setting with
 * tag 0, which stores its id and fills the switch, price and limit fields. Submit validates the
 * limit and sends tag 1: an add request when no id was loaded, otherwise an update carrying the
 * id. On a successful save the activity shows the server message, sets RESULT_OK and finishes.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import app.clinic.ConsultServiceInfo
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class FreeClinicTWSettingActivity : BaseCommonActivity<Any?>() {
    /**
     * This stays null until a tag-0 load returns a non-empty list. A submit made before that goes
     * to the add URL.
     */
    private var settingId: String? = null
    override fun getLayoutId(): Int
        = R.layout.activity_free_clinic_tw_setting

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Only the limit is checked for emptiness. Its content is sent without numeric
                // parsing, and price and status are not validated.
                if (TextUtils.isEmpty((findViewById<View>(R.id.et_day) as EditText).text.toString())) {
                    ToastUtils.show(this, "请输入上限人数")
                    return
                }
                handleMessage2(1)
            }
            R.id.iv_back -> finish()
            else -> {}
        }
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map is used so that the update-only id and arg entries never leak into a later
        // add or load.
        dataMap = ArrayMap<String, Any>()
        when (tag) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            1 -> {
                // Without a loaded setting id a new entry is added, otherwise the existing one is sent with its id
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap.put("id", settingId)
                    dataMap.put("arg", "f")
                }
                // The switch is encoded the same way the load reads it: checked is "0" and
                // unchecked is "-1".
                dataMap.put("freeClinicStatus", if ((findViewById<View>(R.id.switch_one) as Switch).isChecked) "0" else "-1")
                dataMap.put("freeClinicLimit", (findViewById<View>(R.id.et_day) as EditText).text.toString())
                // The price is sent as the displayed text, which was filled by the load. If that
                // load failed, this is whatever the layout shows.
                dataMap.put("freeClinicPrice", (findViewById<View>(R.id.tv_price) as TextView).text.toString())

            }
            else -> {}
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "开放式公益图文咨询设置"
        // Unlike the summary screen, this loads only once, when the view is created.
        handleMessage2(0)
    }



    override fun onSuccess2(tag: Int, res: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                val jsonString = res?.getJSONObject("data")?.getString("list")
                val arr = JsonUtils.fromJsonList<ConsultServiceInfo>(jsonString, ConsultServiceInfo::class.java)
                if (!arr.isEmpty()) {
                    if (arr.size > 0) {
                        // Storing the id here switches later submits from add to update.
                        settingId = arr[0].id
                        val freeClinicStatus = arr[0].freeClinicStatus
                        (findViewById<View>(R.id.switch_one) as Switch).isChecked = !TextUtils.isEmpty(freeClinicStatus) && freeClinicStatus == "0"
                        (findViewById<View>(R.id.tv_price) as TextView).text = arr[0].freeClinicPrice
                        // An empty saved limit leaves the field as it is, so submit then stops at
                        // the limit toast until the user types one.
                        if (!TextUtils.isEmpty(arr[0].freeClinicLimit)) {
                            (findViewById<View>(R.id.et_day) as EditText).setText(arr[0].freeClinicLimit)
                        }

                        (findViewById<View>(R.id.textView) as TextView).text = arr[0].freeShowDescDescDesc

                    }
                }
            }
            1 -> {
                ToastUtils.show(this, msg)
                // FreeClinicSettingActivity starts this screen with startActivity, so it ignores
                // this result and refreshes in onResume instead.
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }
}
