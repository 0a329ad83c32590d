/*
 * Loads, checks and submits a clinic's green-channel outpatient setting: an on/off switch, a price
 * and a description. On start it sends two independent requests, tag 0 for the saved setting and
 * tag 4 for a minimum price, and their replies reach onSuccess2. That method fills the form, sets
 * approvalStatus and the submit button's label and state, and records minPrice. The submit click
 * checks the form against approvalStatus and minPrice before tag 1 posts the add or update
 * request. A successful reply closes the screen with RESULT_OK.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import app.clinic.ConsultServiceInfo
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.DecimalInputFilter
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_access_setting.*
import network.HttpClient
import org.json.JSONObject

class GreenAccessSettingActivity : BaseCommonActivity<Any>() {
    /**
     * Id of the first setting returned by tag 0; while it is null or empty, tag 1 creates a new
     * setting instead of updating one.
     */
    private var settingId: String? = null
    /**
     * Minimum price string from tag 4's ltNumber; it stays null until that reply arrives, so a
     * submit before then skips the minimum check.
     */
    private var minPrice: String? = null
    /**
     * Copied from the setting's ltShenQing in tag 0, then read by the submit checks, by the
     * ltShenQing flag in tag 1 and by the success toast.
     */
    private var approvalStatus = 0 // 0、3 (可提交开通服务), 1 (审核中), 2 (可保存设置)

    override fun getLayoutId(): Int
        = R.layout.activity_access_setting

    /**
     * Starts every request with a fresh parameter map, picks the endpoint by tag and posts it; on
     * success the body, tag and args go to handleResponseString, while a failure only shows the
     * network error.
     */
    override fun handleMessage2(tag: Int, vararg args: String) {
        dataMap = ArrayMap()
        showLoading()
        when (tag) {
            0 -> cachedString = ApiUrls.greenAccessSettingListUrl
            1 -> {
                // With no known id no setting exists yet, so the add endpoint is used; otherwise
                // the update endpoint receives the id.
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.greenAccessSettingAddUrl
                } else {
                    cachedString = ApiUrls.greenAccessSettingUpdateUrl
                    dataMap.put("id", settingId)
                    dataMap.put("arg", "f")
                }
                // Only a status that can still apply sends ltShenQing=1, the field tag 0 reads
                // back, where 1 shows the button as in review; status 2 saves without it.
                if (approvalStatus == 0 || approvalStatus == 3) {
                    dataMap.put("ltShenQing", "1")
                }
                // Switch on maps to "0" and off to "-1", the same values tag 0 reads into the
                // switch.
                dataMap.put("greenServiceStatus", if (switch_one.isChecked) "0" else "-1")
                dataMap.put("greenPrice", et_price.text.toString())
                dataMap.put("greenDescription", et_content.text.toString())
            }
            4 -> {
                cachedString = ApiUrls.paramConfigUrl
                dataMap.put("arg", "h")
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "绿通门诊服务设置"
        // Both requests are asynchronous, so the setting and the minimum price may arrive in
        // either order.
        handleMessage2(0)
        handleMessage2(4)
        et_price.filters = arrayOf<InputFilter>(DecimalInputFilter())
    }

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> {
                // 判断是否需要设置费用
                if ((approvalStatus == 0 || approvalStatus == 3) && !switch_one.isChecked) {
                    ToastUtils.show(this, "请开启服务")
                    return
                }
                if (switch_one.isChecked && TextUtils.isEmpty(et_price.text.toString())) {
                    ToastUtils.show(this, "请填写服务价格")
                    return
                }
                // Runs only when a price is typed and minPrice is known; with minPrice "50", a
                // price of 30 is refused and 50 passes, since the test is strictly less than.
                if (!TextUtils.isEmpty(et_price.text.toString().trim()) && !TextUtils.isEmpty(minPrice)) {
                    val price = et_price.text.toString().trim().toFloat()
                    if (price < minPrice!!.toFloat()) {
                        ToastUtils.show(this, "服务价格不能低于" + minPrice + "元")
                        return
                    }
                }
                handleMessage2(1)
            }
        }
    }

    override fun onSuccess2(tag: Int, object2: JSONObject?, msg: String?, vararg args: String) {
        when (tag) {
            0 -> {
                var result: String? = null
                // A missing data object leaves result null, and that null is passed to the list
                // parser.
                val data = object2?.getJSONObject("data")
                if (data != null) {
                    result = data.getString("list")
                }
                val consultServiceInfoList = JsonUtils.fromJsonList(result, ConsultServiceInfo::class.java)
                // Only the first setting is used; an empty list keeps the defaults, so settingId
                // stays null and approvalStatus stays 0. A status outside 0 to 3 leaves the button
                // as it is.
                if (consultServiceInfoList.size > 0) {
                    settingId = consultServiceInfoList[0].id
                    approvalStatus = consultServiceInfoList[0].ltShenQing
                    when {
                        approvalStatus == 0 || approvalStatus == 3 -> {
                            btn_submit.text = "提交开通服务"
                            btn_submit.isEnabled = true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        approvalStatus == 1 -> {
                            btn_submit.text = "审核中"
                            btn_submit.isEnabled = false
                            btn_submit.setTextColor(Color.parseColor("#AAAAAA"))
                        }
                        approvalStatus == 2 -> {
                            btn_submit.text = "保存设置"
                            btn_submit.isEnabled = true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }
                    val greenServiceStatus = consultServiceInfoList[0].greenServiceStatus //-1当前绿通未开通 0开通中
                    switch_one.isChecked = greenServiceStatus == "0"
                    // Empty server fields leave the views unchanged, keeping their hints.
                    if (!TextUtils.isEmpty(consultServiceInfoList[0].greenPrice)) {
                        et_price.setText(consultServiceInfoList[0].greenPrice)
                    }
                    if (!TextUtils.isEmpty(consultServiceInfoList[0].greenDescription)) {
                        et_content.setText(consultServiceInfoList[0].greenDescription)
                    }
                    if (!TextUtils.isEmpty(consultServiceInfoList[0].greenAnnouncement)) {
                        tv_content.text = consultServiceInfoList[0].greenAnnouncement
                    }
                }
            }
            4 -> if (object2 != null && object2.has("data")) {
                val dataObject = object2.getJSONObject("data")
                // The value is also shown in the price hint, so "50" gives 请设置(不低于50).
                minPrice = dataObject.getString("ltNumber")
                if (!TextUtils.isEmpty(minPrice)) {
                    et_price.hint = "请设置(不低于$minPrice)"
                }
            }
            1 -> {
                // The toast uses approvalStatus from before the submit: a first application
                // reports it is in review, a status 2 save reports success, and any other status
                // shows nothing but still finishes with RESULT_OK.
                if (approvalStatus == 0 || approvalStatus == 3) {
                    ToastUtils.show(this, "审核中")
                } else if (approvalStatus == 2) {
                    ToastUtils.show(this, "保存成功")
                }
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
