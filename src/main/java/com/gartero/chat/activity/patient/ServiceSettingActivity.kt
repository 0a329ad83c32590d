/*
 * Shows a doctor's service settings screen. On every resume it fetches the service-setting list
 * and the user's auth labels, then fills status and price rows from the first list entry.
 * handleMessage2 posts request type 0 and passes the body on with that type. onSuccess2 handles
 * type 0 by turning each status and price field into label text and colour. requestSettings runs
 * separately and, through SettingLoadCallback, stores authType and dictValue on the activity.
 * onClick reads those two fields to gate most child screens, so a tap made before the label
 * request returns sees the earlier values, which are null on first open.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.plus.OutpatManageSettingActivity
import com.gartero.chat.activity.ward.LandeMexTimeSetActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.ExclusiveServiceContentBean
import com.gartero.chat.entity.ServiceTimeEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import app.clinic.ConsultServiceInfo

import androidx.collection.ArrayMap

import api.ApiUrls

import androidx.core.content.ContextCompat

import json.JsonUtils

import network.HttpClient

import kotlinx.android.synthetic.main.activity_service_setting.*

import org.json.JSONObject

class ServiceSettingActivity : BaseCommonActivity<Any>() {
    private var workType: String? = null
    /**
     * Auth type taken from the label response and passed to both auth checks in onClick. It stays
     * null until the first successful label request.
     */
    private var authType: String? = null
    /**
     * Either "1" or null. SettingLoadCallback sets it to "1" only when a label entry carries that
     * value, and onClick passes it only to the doctor check.
     */
    private var dictValue: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_service_setting
    }

    /**
     * Builds and sends the request for the given type, always with a fresh empty parameter map.
     * Only type 0 sets the URL, to the doctor setting list; any other type reuses whatever
     * cachedString already holds. The loading indicator shown here is dismissed on success. On
     * error the body is logged and the network-error view is shown instead.
     */
    override fun handleMessage2(requestType: Int, vararg strings: String?) {
        dataMap = ArrayMap()

        when (requestType) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(
                    simpleName,
                    "onError:" + response.body()
                )
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    simpleName,
                    "onSuccess:" + response.body()
                )
                dismissLoading()
                // The request type and extra strings travel with the body so the response can be
                // handled per type, the same value onSuccess2 switches on.
                handleResponseString(requestType, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "服务设置"
    }

    /**
     * Handles type 0. The data object's list field is a JSON string, parsed into
     * ConsultServiceInfo items, and only the first item is shown. For every status field, "0"
     * means on and is shown in green; any other value, including empty, means off and is shown in
     * orange. Price fields show a yen amount in dark text when present and the orange not-set
     * label when empty.
     */
    override fun onSuccess2(requestType: Int, rootJson: JSONObject?, rootRsp: String?, vararg strings: String) {
        when (requestType) {
            0 -> {
                val responseObj = rootJson?.getJSONObject("data")
                val langArray =
                    responseObj?.getString("list")
                val settingList =
                    JsonUtils.fromJsonList(langArray, ConsultServiceInfo::class.java)
                // A null or empty list leaves every row with its previous text.
                if (settingList != null && settingList.isNotEmpty()) {
                    if (settingList.size > 0) {
                        val twStatus = settingList[0].twStatus
                        if (!TextUtils.isEmpty(twStatus) && twStatus == "0") {
                            tv_twStatus.text = "已开启"
                            tv_twStatus.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_twStatus.text = "未开启"
                            tv_twStatus.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        if (!TextUtils.isEmpty(settingList[0].twPrice)) {
                            tv_twPrice.text = "¥" + settingList[0].twPrice
                            tv_twPrice.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                        } else {
                            tv_twPrice.text = "未设置"
                            tv_twPrice.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }

                        val videoStatus = settingList[0].videoStatus
                        if (!TextUtils.isEmpty(videoStatus) && videoStatus == "0") {
                            tv_video_status.text = "已开启"
                            tv_video_status.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_video_status.text = "未开启"
                            tv_video_status.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        val videoPrice = settingList[0].videoPrice
                        if (!TextUtils.isEmpty(videoPrice)) {
                            tv_video_price.text = "¥$videoPrice"
                            tv_video_price.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                        } else {
                            tv_video_price.text = "未设置"
                            tv_video_price.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }


                        val appointmentTelStatus = settingList[0].appointmentTelStatus
                        if (!TextUtils.isEmpty(appointmentTelStatus) && appointmentTelStatus == "0") {
                            tv_yyStatus.text = "已开启"
                            tv_yyStatus.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_yyStatus.text = "未开启"
                            tv_yyStatus.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        if (!TextUtils.isEmpty(settingList[0].appointmentTelPrice)) {
                            // The appointment-call price is shown per 15 minutes. For example,
                            // price "30" gives "¥30/15分钟".
                            tv_yyPrice.text = "¥" + settingList[0].appointmentTelPrice + "/15分钟"
                            tv_yyPrice.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                        } else {
                            tv_yyPrice.text = "未设置"
                            tv_yyPrice.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        val quickTelStatus = settingList[0].quickTelStatus
                        if (!TextUtils.isEmpty(quickTelStatus) && quickTelStatus == "0") {
                            tv_ztStatus.text = "已开启"
                            tv_ztStatus.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_ztStatus.text = "未开启"
                            tv_ztStatus.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        if (!TextUtils.isEmpty(settingList[0].quickTelPrice)) {
                            // The quick-call price is shown per minute. For example, "2" gives
                            // "¥2/分钟".
                            tv_ztPrice.text = "¥" + settingList[0].quickTelPrice + "/分钟"
                            tv_ztPrice.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                        } else {
                            tv_ztPrice.text = "未设置"
                            tv_ztPrice.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        // The slot field is itself a JSON list of ServiceTimeEntity. When the
                        // field is empty, the time row is not touched and keeps its previous text.
                        val quickTelSlot = settingList[0].quickTelSlot
                        if (!TextUtils.isEmpty(quickTelSlot)) {
                            val timeList = JsonUtils.fromJsonList(quickTelSlot, ServiceTimeEntity::class.java)
                            if (timeList != null && !timeList.isEmpty()) {
                                tv_fwTime.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.black_3
                                    )
                                )
                                // Each kept slot becomes one line: its type, a space, then its
                                // times joined by a full-width comma. For slots {type A, times
                                // [t1, t2]} and {type B, times [t3]}, the text is "A t1，t2", a
                                // newline, then "B t3". If the list is non-empty but no slot has
                                // status "0", the row ends up blank in dark text rather than
                                // showing the not-set label.
                                val builder = StringBuilder()
                                // only time slots whose status is "0" are listed
                                val selectedData = timeList.filter { "0" == it.status }
                                for (i in selectedData.indices) {
                                    if (i != 0) {
                                        builder.append("\n")
                                    }
                                    builder.append(selectedData[i].type).append(" ")
                                    // The separator is added after every time except the last, so
                                    // a slot with a single time gets no comma.
                                    for (i1 in selectedData[i].time.indices) {
                                        builder.append(selectedData[i].time[i1])
                                            .append(if (selectedData[i].time.size > 1 && i1 != selectedData[i].time.size - 1) "，" else "")
                                    }
                                }
                                tv_fwTime.text = builder.toString()
                            } else {
                                tv_fwTime.text = "未设置"
                                tv_fwTime.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            }
                        }

                        // The free-count rows, the deduction row and the recommend-proportion row
                        // are written only when a value is present. An empty value leaves the
                        // existing text in place, with no not-set fallback.
                        if (!TextUtils.isEmpty(settingList[0].twFreeTimes)) {
                            tv_zlCount.text = settingList[0].twFreeTimes
                        }
                        if (!TextUtils.isEmpty(settingList[0].appointmentTelFreeTimes)) {
                            tv_yyCount.text =
                                    settingList[0].appointmentTelFreeTimes
                        }
                        if (!TextUtils.isEmpty(settingList[0].quickTelFreeTimes)) {
                            tv_ztCount.text = settingList[0].quickTelFreeTimes
                        }
                        // Deduction is shown as a percentage by appending "%". For example, "10"
                        // becomes "10%".
                        if (!TextUtils.isEmpty(settingList[0].starBeanDeduction)) {
                            tv_dkCount.text =
                                    settingList[0].starBeanDeduction + "%"
                        }

                        val recommendServiceStatus = settingList[0].recommendServiceStatus
                        if (!TextUtils.isEmpty(recommendServiceStatus) && recommendServiceStatus == "0") {
                            tv_recommend_status.text = "已开启"
                            tv_recommend_status.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_recommend_status.text = "未开启"
                            tv_recommend_status.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        if (!TextUtils.isEmpty(settingList[0].recommendServiceProportion)) {
                            tv_tjPrice.text =
                                    settingList[0].recommendServiceProportion + "%"
                        }
                        // The exclusive-service title replaces tv4's text only when one is
                        // provided.
                        if (!TextUtils.isEmpty(settingList[0].exclusiveServiceTitle)) {
                            tv4.text =
                                    settingList[0].exclusiveServiceTitle
                        }
                        val exclusiveServiceStatus = settingList[0].exclusiveServiceStatus
                        if (!TextUtils.isEmpty(exclusiveServiceStatus) && exclusiveServiceStatus == "0") {
                            tv_day_status.text = "已开启"
                            tv_day_status.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_day_status.text = "未开启"
                            tv_day_status.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        // Exclusive-service content is a nested JSON object, and its servicePrice
                        // drives tv_cloud_price. If the content is empty or parses to null, the
                        // price row keeps its previous text rather than showing not set.
                        if (!TextUtils.isEmpty(settingList[0].exclusiveServiceContent)) {
                            val json = settingList[0].exclusiveServiceContent
                            val data = JsonUtils.fromJson(json, ExclusiveServiceContentBean::class.java)
                            if (data != null) {
                                if (!TextUtils.isEmpty(data.servicePrice)) {
                                    tv_cloud_price.text = "¥" + data.servicePrice
                                    tv_cloud_price.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                                } else {
                                    tv_cloud_price.text = "未设置"
                                    tv_cloud_price.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                                }
                            }
                        }
                        val greenServiceStatus = settingList[0].greenServiceStatus
                        if (!TextUtils.isEmpty(greenServiceStatus) && greenServiceStatus == "0") {
                            tv_green_pass_status.text = "已开启"
                            tv_green_pass_status.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_green_pass_status.text = "未开启"
                            tv_green_pass_status.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        if (!TextUtils.isEmpty(settingList[0].greenPrice)) {
                            tv_green_pass_price.text = "¥" + settingList[0].greenPrice
                            tv_green_pass_price.setTextColor(ContextCompat.getColor(this, R.color.black_3))
                        } else {
                            tv_green_pass_price.text = "未设置"
                            tv_green_pass_price.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }

                        // Outpatient appointment and free clinic use 已设置/未设置 wording instead of
                        // on/off, with the same "0" rule and colours.
                        val outpatientAppointmentStatus = settingList[0].outpatientAppointmentStatus
                        if (!TextUtils.isEmpty(outpatientAppointmentStatus) && outpatientAppointmentStatus == "0") {
                            tv_call_day_status.text = "已设置"
                            tv_call_day_status.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_call_day_status.text = "未设置"
                            tv_call_day_status.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                        val freeClinicStatus = settingList[0].freeClinicStatus
                        if (!TextUtils.isEmpty(freeClinicStatus) && freeClinicStatus == "0") {
                            tv_public_benefit_status.text = "已设置"
                            tv_public_benefit_status.setTextColor(ContextCompat.getColor(this, R.color.green_01B946))
                        } else {
                            tv_public_benefit_status.text = "未设置"
                            tv_public_benefit_status.setTextColor(ContextCompat.getColor(this, R.color.orange_reason))
                        }
                    }
                }
            }
        }
    }

    /**
     * Results from the child screens started with code 4369 are not read here. The data is
     * refreshed in onResume instead, which runs again when such a screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Routes taps on the bound views to child setting screens. The counsel and free-clinic screens
     * require the medical-worker check on authType. The outpatient appointment, recommend,
     * green-channel and exclusive screens require the doctor check with authType and dictValue. v2
     * and v3 open without any check. When a check returns false, the tap does nothing further
     * here. Several screens are started for a result with 4369, but returning from any of them
     * re-runs onResume.
     */
    @OnClick(R.id.iv_back, R.id.view_counsel_setting, R.id.v2, R.id.v5, R.id.v6, R.id.tv_mdt_setting, R.id.v4, R.id.v22, R.id.v3, R.id.v12)
    fun onClick(v: View) {
        when (v.id) {
            R.id.title_back -> finish()
            R.id.view_counsel_setting -> {
                if (!ChatUiUtils.ensureMedicalWorkerAuth(this, authType)) {
                    return
                }
                startActivity(Intent(this, CounselSettingActivity::class.java))
            }
            R.id.v12 -> {
                if (!ChatUiUtils.ensureMedicalWorkerAuth(this, authType)) {
                    return
                }
                startActivity(Intent(this, FreeClinicSet2Activity::class.java))
            }
            R.id.v2 -> startActivityForResult(Intent(this, ZLServiceSettingActivity::class.java), 4369)
            //门诊预约服务
            R.id.v22 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, dictValue)) {
                    return
                }
                startActivityForResult(Intent(this, VisitInstructionsActivity::class.java), 4369)
            }
            //预约日期设置
            R.id.v3 -> startActivityForResult(Intent(this, OutpatManageSettingActivity::class.java), 4369)
            //推荐专家服务设置
            R.id.v6 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, dictValue)) {
                    return
                }
                startActivityForResult(Intent(this, RecommendSettingActivity::class.java), 4369)
            }
            //绿色通道服务
            R.id.v5 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, dictValue)) {
                    return
                }
                startActivity(Intent(this, GreenAccessSettingActivity::class.java))
            }
            //    专属服务设置
            R.id.v4 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, dictValue)) {
                    return
                }
                startActivityForResult(Intent(this, LandeMexTimeSetActivity::class.java), 4369)
            }
        }
    }

    /**
     * Both requests run on every resume, including the first and after returning from any child
     * screen, so edits made there show up. handleMessage2 shows the loading indicator.
     * requestSettings is called with its default of false, so it neither shows nor dismisses one.
     */
    override fun onResume() {
        super.onResume()
        handleMessage2(0)
        requestSettings()
    }

    /**
     * Fetches the user's label data with no parameters. The showLoading flag is handed to the
     * callback so the indicator is dismissed only when this call showed it.
     */
    fun requestSettings(showLoading: Boolean = false) {
        if (showLoading) {
            showLoading()
        }
        HttpClient.post(this, ApiUrls.userLabelUrl, emptyMap(), SettingLoadCallback(showLoading, this))
    }

    /**
     * Callback for requestSettings. It holds the activity explicitly and writes its private
     * fields, which a nested class may do. On failure the fields keep their previous values.
     */
    private class SettingLoadCallback(
        private val showLoading: Boolean,
        private val activity: ServiceSettingActivity
    ) : HttpClient.Listener {
        override fun onFailure(msg: String) {
            if (showLoading) {
                activity.dismissLoading()
            }
        }

        /**
         * data.userLabelList is a JSON string parsed into AuthDefaultEntity. Inside apply, the
         * unqualified workType and authType on the right refer to that entity, not the activity.
         * Its authinfo string is then parsed as AuthMyBasics, whose label string is a JSON list of
         * DictionaryEntity.
         */
        override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
            if (showLoading) {
                activity.dismissLoading()
            }
            JsonUtils.fromJson(jsonObject.getJSONObject("data").getString("userLabelList"), AuthDefaultEntity::class.java)?.apply {
                activity.workType = workType
                activity.authType = authType
                // If authinfo parses to null, dictValue keeps its previous value; if the whole
                // entity parses to null, none of the three fields change.
                JsonUtils.fromJson(authinfo, AuthMyBasics::class.java)?.apply {
                    // the first label entry whose dictValue is "1" decides the doctor check
                    activity.dictValue = if (TextUtils.isEmpty(label)) null else {
                        // An empty label gives null, and a list with no entry of "1" also gives
                        // null. The doctor check therefore only ever sees "1" or null from here.
                        JsonUtils.fromJsonList(label, DictionaryEntity::class.java)?.firstOrNull {
                            it.dictValue == "1"
                        }?.dictValue
                    }
                }
            }
        }
    }
}
