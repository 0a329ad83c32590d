/*
 * Shows a read-only summary of a doctor's free clinic settings and opens the screens that edit
 * them. Every onResume calls handleMessage2(0), which posts to doctorSettingListUrl and passes the
 * response body, with the same tag, to handleResponseString. onSuccess2 branches on that tag: it
 * takes the first ConsultServiceInfo from data.list and fills the status, price, limit,
 * description and free-times labels. Because the request runs again on each resume, edits made in
 * FreeClinicTWSettingActivity show up here on return, without any activity result.
 */
package com.gartero.chat.activity.patient

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import app.clinic.ConsultServiceInfo
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class FreeClinicSettingActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int
        = R.layout.activity_free_clinic_setting

    /**
     * ButterKnife binds this one handler to the back button, the settings row and the bottom
     * button, so the branch depends only on the clicked view's id.
     */
    @OnClick(R.id.iv_back, R.id.constraint, R.id.bt_to_tixian)
    fun onClick(view: View) {
        when (view.id) {
            // Both screens are started without expecting a result; onResume refreshes the summary
            // when the user comes back.
            R.id.bt_to_tixian -> startActivity(Intent(this, ZLServiceSettingActivity::class.java))
            R.id.constraint -> startActivity(Intent(this, FreeClinicTWSettingActivity::class.java))
            R.id.iv_back -> finish()
            else -> {}
        }
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map on every call keeps parameters from an earlier request from being sent
        // again; tag 0 posts it empty.
        dataMap = ArrayMap<String, Any>()
        when (tag) {
            // Any other tag leaves cachedString at whatever URL was last set.
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            else -> {}
        }
        // The loading indicator is dismissed only in onSuccess; the error path calls
        // showNetworkError instead.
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
                // The spread operator passes the caller's varargs on unchanged, together with the
                // original tag.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "公益设置"
    }



    @SuppressLint("SetTextI18n")
    override fun onSuccess2(tag: Int, res: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                // If res is null the chain yields null. A missing "data" or "list" key makes the
                // org.json getters throw JSONException.
                val jsonString = res?.getJSONObject("data")?.getString("list")
                val arr = JsonUtils.fromJsonList<ConsultServiceInfo>(jsonString, ConsultServiceInfo::class.java)
                // With an empty list no label is touched, so the layout's default texts stay on
                // screen.
                if (!arr.isEmpty()) {
                    if (arr.size > 0) {
                        val freeClinicStatus = arr[0].freeClinicStatus

                        // Only the exact string "0" counts as enabled (green text). Null, empty or
                        // any other value, such as "-1", takes the orange not-enabled branch.
                        if (!TextUtils.isEmpty(freeClinicStatus) && freeClinicStatus == "0") {
                            (findViewById<View>(R.id.tv_day_status) as TextView).text = "已开启"
                            (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green_25d49d))
                        } else {
                            (findViewById<View>(R.id.tv_day_status) as TextView).text = "未开启"
                            (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }

                        // An empty price leaves the previous label text in place. A price of "20"
                        // is shown after the label and a ¥ sign.
                        if (!TextUtils.isEmpty(arr[0].freeClinicPrice)) {
                            (findViewById<View>(R.id.textView2) as TextView).text = "价格：¥" + arr[0].freeClinicPrice
                        }

                        // The limit is wrapped in a per-day label, so "30" appears as 30 people
                        // per day.
                        if (!TextUtils.isEmpty(arr[0].freeClinicLimit)) {
                            (findViewById<View>(R.id.textView3) as TextView).text = "上限：" + arr[0].freeClinicLimit + "人/日"
                        }

                        (findViewById<View>(R.id.tv5) as TextView).text = arr[0].getFreeShowDescDesc()
                        (findViewById<View>(R.id.tx_desc) as TextView).text = arr[0].getFreeShowDesc()
                        (findViewById<View>(R.id.tv2) as TextView).text = arr[0].getLinkDesc()


                        // "65535" stands for an unlimited number of free times
                        if (!TextUtils.isEmpty(arr[0].twFreeTimes)) {
                            // This is an exact string match, so "065535" or " 65535" would be
                            // shown as a literal count. A value such as "3" is printed followed by
                            // the times suffix.
                            if (arr[0].twFreeTimes.equals("65535")) {
                                (findViewById<View>(R.id.tv_tw) as TextView).setText("图文咨询：不限 次")
                            } else {
                                (findViewById<View>(R.id.tv_tw) as TextView).setText("图文咨询：" + arr[0].twFreeTimes + " 次")
                            }
                        }

                        // Appointment-call free times follow the same rule as the picture-text
                        // count above.
                        if (!TextUtils.isEmpty(arr[0].appointmentTelFreeTimes)) {
                            if (arr[0].appointmentTelFreeTimes.equals("65535")) {
                                (findViewById<View>(R.id.tv_yy) as TextView).setText("预约电话：不限 次")
                            } else {
                                (findViewById<View>(R.id.tv_yy) as TextView).setText("预约电话：" + arr[0].appointmentTelFreeTimes + " 次")
                            }
                        }

                        // Direct-call free times follow the same rule.
                        if (!TextUtils.isEmpty(arr[0].quickTelFreeTimes)) {
                            if (arr[0].quickTelFreeTimes.equals("65535")) {
                                (findViewById<View>(R.id.tv_zt) as TextView).setText("直通电话：不限 次")
                            } else {
                                (findViewById<View>(R.id.tv_zt) as TextView).setText("直通电话：" + arr[0].quickTelFreeTimes + " 次")

                            }
                        }

                        // The deduction value is shown unchanged with a % appended, so "10"
                        // becomes 10%.
                        if (!TextUtils.isEmpty(arr[0].starBeanDeduction)) {
                            (findViewById<View>(R.id.tv_xd) as TextView).setText("积分抵扣：" + arr[0].starBeanDeduction + "%")

                        }


                    }
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Running the load here rather than in initView2 covers both the first display and every
        // return from a child screen.
        handleMessage2(0)
    }
}
