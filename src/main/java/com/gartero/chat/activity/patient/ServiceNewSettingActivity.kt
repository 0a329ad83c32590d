/*
 * Shows a screen listing several consultation services, each with a status label that is
 * recomputed from the server whenever the screen resumes. onResume starts two independent
 * requests: handleMessage2(0) posts to the doctor setting list endpoint, and loadUserLabels
 * fetches the user's auth record, whose callback writes workType, authType and labelValue back
 * into the activity. onSuccess2's tag 0 branch reads the first ConsultServiceInfo and maps each
 * service's application code and on/off flag to a text and colour. onClick gates each settings
 * screen on authType, and for most rows also on labelValue, so those gates see whatever the last
 * label load left behind.
 */
package com.gartero.chat.activity.patient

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
import com.gartero.chat.activity.ward.LandeMexTimeSetActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * Both server loads are started from onResume rather than from initView2, so returning from any
 * child settings screen refetches the statuses and the auth fields.
 */
class ServiceNewSettingActivity : BaseCommonActivity<Any>() {
    /**
     * Written by UserLabelCallback from the auth record; no code in this class reads it.
     */
    var workType: String? = null
    /**
     * Starts null and is set only when the label request succeeds with a non-null auth record;
     * every onClick branch passes it to a ChatUiUtils gate.
     */
    var authType: String? = null
    /**
     * Either "1" or null: UserLabelCallback stores "1" only when the auth info's label list holds
     * an entry whose dictValue is "1", and null when the label text or the parsed list is empty.
     */
    var labelValue: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_new_service_setting
    }

    /**
     * Sends a raw POST for the given tag and hands the response body, with the same tag and args,
     * to the inherited handleResponseString. Only tag 0 selects an endpoint here.
     */
    override fun handleMessage2(tag: Int, vararg args: String?) {
        // A new empty map is built on each call, so the setting list request is posted with no
        // parameters.
        dataMap = ArrayMap()
        when (tag) {
            // Any other tag leaves cachedString at whatever value it already held, so the request
            // would go to that earlier URL.
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            else -> {}
        }
        // The loading indicator opened here is dismissed in onSuccess; the error path calls
        // showNetworkError instead.
        showLoading()
        // The callback is an anonymous inner object, so it keeps a reference to this activity
        // until the request completes.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The body goes through unchanged, as a String, together with the original tag so
                // the shared handler can route it.
                val body = response.body()
                handleResponseString(tag, body, *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    /**
     * Binds every tappable row plus the back button to onClick; an id missing from this list never
     * reaches the when below.
     */
    @OnClick(
        R.id.iv_back,
        R.id.v12,
        R.id.v122,
        R.id.v4,
        R.id.v5,
        R.id.v6,
        R.id.v22,
        R.id.v_tw
    )
    /**
     * Each service row first runs an auth gate and returns early if it fails, so the target screen
     * opens only when the gate returns true.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.v12 -> {
                // The free clinic and direct phone rows (v12, v122) only need medical-worker auth
                // and pass authType alone; labelValue is not consulted for them.
                if (!ChatUiUtils.ensureMedicalWorkerAuth(this, authType)) return
                val openServiceInfoIntent =
                    Intent(this, FreeClinicSet2Activity::class.java)
                startActivity(openServiceInfoIntent)
            }

            // Same gate as v12, leading to the direct phone settings screen.
            R.id.v122 -> {
                if (!ChatUiUtils.ensureMedicalWorkerAuth(this, authType)) return
                val openServiceInfoIntent =
                    Intent(this, DirectPhoneSetActivity::class.java)
                startActivity(openServiceInfoIntent)
            }

            // The remaining rows use ensureDoctorAuth, which also receives labelValue; before the
            // first label load finishes, both arguments are still null.
            R.id.v22 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, labelValue)) return
                val openServiceInfoIntent =
                    Intent(this, VisitInstructionsActivity::class.java)
                // onActivityResult does nothing with request code 4369, so the refreshed status
                // comes from onResume rerunning both loads once this screen returns.
                startActivityForResult(openServiceInfoIntent, 4369)
            }

            // Opens the time setting screen from the ward package with the same request code as
            // v22; the result is likewise not read.
            R.id.v4 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, labelValue)) return
                val openServiceInfoIntent =
                    Intent(this, LandeMexTimeSetActivity::class.java)
                startActivityForResult(openServiceInfoIntent, 4369)
            }

            // The green access screen is started without a result; its status still refreshes
            // through onResume.
            R.id.v5 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, labelValue)) return
                val openServiceInfoIntent =
                    Intent(this, GreenAccessSettingActivity::class.java)
                startActivity(openServiceInfoIntent)
            }

            // Starts the recommend settings screen with the shared request code 4369.
            R.id.v6 -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, labelValue)) return
                val openServiceInfoIntent =
                    Intent(this, RecommendSettingActivity::class.java)
                startActivityForResult(openServiceInfoIntent, 4369)
            }

            // Gated by the same doctor check as v22, v4, v5 and v6 before opening the TW settings
            // screen.
            R.id.v_tw -> {
                if (!ChatUiUtils.ensureDoctorAuth(this, authType, labelValue)) return
                val openServiceInfoIntent = Intent(this, TWSettingActivity::class.java)
                startActivity(openServiceInfoIntent)
            }
        }
    }

    /**
     * Sets only the toolbar title, "服务设置" (service settings); all status text is filled in later
     * by onSuccess2.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "服务设置"
    }


    /**
     * For tag 0 this reads data.list, parses it into ConsultServiceInfo, and updates seven status
     * labels from the first element only. Each label follows one rule: application code 0 or 3
     * gives "立即开通" in blue4, 1 gives "审核中" in gray_9, and 2 checks that service's own status
     * string. A value of "0" gives "已开启" in green, and anything else, including empty, gives an
     * orange prompt. Any other code leaves the label as it was.
     */
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg args: String?
    ) {
        when (tag) {
            0 -> {
                // With the org.json API, getJSONObject and getString throw if "data" or "list" is
                // missing; a null jsonObject only makes data and string null.
                val data = jsonObject?.getJSONObject("data")
                val string = data?.getString("list")
                // The list arrives as a JSON string inside "data" and is parsed separately instead
                // of being read as a JSONArray.
                val list = JsonUtils.fromJsonList(
                    string,
                    ConsultServiceInfo::class.java
                )
                // An empty list leaves all seven labels with their layout or previous text; extra
                // elements after the first are ignored.
                if (!list.isEmpty()) {
                    // gyShenQing drives the public benefit label, paired with freeClinicStatus
                    // when the code is 2.
                    when (list[0].gyShenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_public_benefit_setting).text =
                                "立即开通"
                            (findViewById<View>(R.id.tv_public_benefit_setting) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        // The condition here is written positively, unlike the negated checks
                        // below, but the mapping is the same. For example, freeClinicStatus "0"
                        // gives "已开启" in green, while "1" or an empty value gives "去开启" in orange.
                        2 -> {
                            if (!TextUtils.isEmpty(list[0].freeClinicStatus) && list[0].freeClinicStatus == "0") {
                                //0：开启 1：未开启
                                findViewById<TextView>(R.id.tv_public_benefit_setting).text =
                                    "已开启"
                                (findViewById<View>(R.id.tv_public_benefit_setting) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.green_01B946
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_public_benefit_setting).text =
                                    "去开启"
                                (findViewById<View>(R.id.tv_public_benefit_setting) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            }
                        }

                        // Code 1 shows "审核中" in gray_9 and ignores freeClinicStatus.
                        1 -> {
                            findViewById<TextView>(R.id.tv_public_benefit_setting).text =
                                "审核中"
                            (findViewById<View>(R.id.tv_public_benefit_setting) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        // Code 3 renders exactly like code 0, so the two are indistinguishable on
                        // screen.
                        3 -> {
                            findViewById<TextView>(R.id.tv_public_benefit_setting).text =
                                "立即开通"
                            (findViewById<View>(R.id.tv_public_benefit_setting) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                    // ztShenQing with quickTelStatus drives tv_ztStatus, using the same 0/1/2/3
                    // mapping.
                    when (list[0].ztShenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_ztStatus).text = "立即开通"
                            (findViewById<View>(R.id.tv_ztStatus) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        2 -> {
                            // The negated test sends null, empty or any value other than "0" to
                            // the orange branch. For example, quickTelStatus "1" gives "去开启", and
                            // "0" gives "已开启".
                            if (TextUtils.isEmpty(list[0].quickTelStatus) || list[0].quickTelStatus != "0") {
                                findViewById<TextView>(R.id.tv_ztStatus).text = "去开启"
                                (findViewById<View>(R.id.tv_ztStatus) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_ztStatus).text = "已开启"
                                (findViewById<View>(R.id.tv_ztStatus) as TextView).setTextColor(
                                    ContextCompat.getColor(this, R.color.green_01B946)
                                )
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tv_ztStatus).text = "审核中"
                            (findViewById<View>(R.id.tv_ztStatus) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        3 -> {
                            findViewById<TextView>(R.id.tv_ztStatus).text = "立即开通"
                            (findViewById<View>(R.id.tv_ztStatus) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                    // xxShenQing, paired with outpatientAppointmentStatus, drives
                    // tv_call_day_status.
                    when (list[0].xxShenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_call_day_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_call_day_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        2 -> {
                            if (TextUtils.isEmpty(list[0].outpatientAppointmentStatus) || list[0].outpatientAppointmentStatus != "0") {
                                findViewById<TextView>(R.id.tv_call_day_status).text = "去开启"
                                (findViewById<View>(R.id.tv_call_day_status) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_call_day_status).text = "已开启"
                                (findViewById<View>(R.id.tv_call_day_status) as TextView).setTextColor(
                                    ContextCompat.getColor(this, R.color.green_01B946)
                                )
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tv_call_day_status).text = "审核中"
                            (findViewById<View>(R.id.tv_call_day_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        3 -> {
                            findViewById<TextView>(R.id.tv_call_day_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_call_day_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                    // twShenQing, paired with twStatus, drives tv_twStatus.
                    when (list[0].twShenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_twStatus).text = "立即开通"
                            (findViewById<View>(R.id.tv_twStatus) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        2 -> {
                            if (TextUtils.isEmpty(list[0].twStatus) || list[0].twStatus != "0") {
                                findViewById<TextView>(R.id.tv_twStatus).text = "去开启"
                                (findViewById<View>(R.id.tv_twStatus) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_twStatus).text = "已开启"
                                (findViewById<View>(R.id.tv_twStatus) as TextView).setTextColor(
                                    ContextCompat.getColor(this, R.color.green_01B946)
                                )
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tv_twStatus).text = "审核中"
                            (findViewById<View>(R.id.tv_twStatus) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        3 -> {
                            findViewById<TextView>(R.id.tv_twStatus).text = "立即开通"
                            (findViewById<View>(R.id.tv_twStatus) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                    // The unprefixed shenQing code, paired with exclusiveServiceStatus, drives
                    // tv_day_status.
                    when (list[0].shenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_day_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        2 -> {
                            if (TextUtils.isEmpty(list[0].exclusiveServiceStatus) || list[0].exclusiveServiceStatus != "0") {
                                findViewById<TextView>(R.id.tv_day_status).text = "去开启"
                                (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_day_status).text = "已开启"
                                (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(
                                    ContextCompat.getColor(this, R.color.green_01B946)
                                )
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tv_day_status).text = "审核中"
                            (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        3 -> {
                            findViewById<TextView>(R.id.tv_day_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_day_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                    // ltShenQing, paired with greenServiceStatus, drives tv_green_pass_status.
                    when (list[0].ltShenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_green_pass_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_green_pass_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        2 -> {
                            // This is the one label whose orange text for code 2 is "未开启" rather
                            // than "去开启"; the colour and the "0" check match the others.
                            if (TextUtils.isEmpty(list[0].greenServiceStatus) || list[0].greenServiceStatus != "0") {
                                findViewById<TextView>(R.id.tv_green_pass_status).text = "未开启"
                                (findViewById<View>(R.id.tv_green_pass_status) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_green_pass_status).text = "已开启"
                                (findViewById<View>(R.id.tv_green_pass_status) as TextView).setTextColor(
                                    ContextCompat.getColor(this, R.color.green_01B946)
                                )
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tv_green_pass_status).text = "审核中"
                            (findViewById<View>(R.id.tv_green_pass_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        3 -> {
                            findViewById<TextView>(R.id.tv_green_pass_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_green_pass_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                    // zzShenQing, paired with recommendServiceStatus, drives tv_recommend_status,
                    // the last of the seven labels.
                    when (list[0].zzShenQing) {
                        0 -> {
                            findViewById<TextView>(R.id.tv_recommend_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_recommend_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        2 -> {
                            if (TextUtils.isEmpty(list[0].recommendServiceStatus) || list[0].recommendServiceStatus != "0") {
                                findViewById<TextView>(R.id.tv_recommend_status).text = "去开启"
                                (findViewById<View>(R.id.tv_recommend_status) as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.orange_reason
                                    )
                                )
                            } else {
                                findViewById<TextView>(R.id.tv_recommend_status).text = "已开启"
                                (findViewById<View>(R.id.tv_recommend_status) as TextView).setTextColor(
                                    ContextCompat.getColor(this, R.color.green_01B946)
                                )
                            }
                        }

                        1 -> {
                            findViewById<TextView>(R.id.tv_recommend_status).text = "审核中"
                            (findViewById<View>(R.id.tv_recommend_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.gray_9)
                            )
                        }

                        3 -> {
                            findViewById<TextView>(R.id.tv_recommend_status).text = "立即开通"
                            (findViewById<View>(R.id.tv_recommend_status) as TextView).setTextColor(
                                ContextCompat.getColor(this, R.color.blue4)
                            )
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Runs on first display and again after every child screen closes, so both the statuses and
     * the auth fields used by onClick are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        // The two requests run in parallel and their completion order is not fixed; a tap made
        // before the label request returns uses the previous authType and labelValue.
        handleMessage2(0)
        // Called with the default false, so no second loading indicator is shown alongside the one
        // from handleMessage2.
        loadUserLabels()
    }

    /**
     * Only delegates to super; no request code, including 4369, is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Carries the withLoading flag so that dismissLoading is called only when loadUserLabels
     * actually showed the indicator. It holds the activity directly and writes its fields on
     * success.
     */
    private class UserLabelCallback(
        private val withLoading: Boolean,
        private val activity: ServiceNewSettingActivity
    ) : HttpClient.Listener {
        /**
         * Parses data.userLabelList as a single AuthDefaultEntity object, not as a list, then
         * parses that entity's authinfo string as AuthMyBasics.
         */
        override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
            if (withLoading) activity.dismissLoading()
            // Unlike onSuccess2, jsonObject is non-null here, but a missing "data" or
            // "userLabelList" key still throws from org.json.
            val data = jsonObject.getJSONObject("data")
            val userLabelList = data.getString("userLabelList")
            // If parsing yields null, all three activity fields keep their earlier values rather
            // than being cleared.
            val authEntity = JsonUtils.fromJson(
                userLabelList,
                AuthDefaultEntity::class.java
            )
            // workType and authType are copied even when authinfo later fails to parse, so
            // labelValue can lag behind authType.
            if (authEntity != null) {
                activity.workType = authEntity.workType
                activity.authType = authEntity.authType
                // authinfo is itself a JSON string nested inside the auth record, so a second
                // parse is needed.
                val info = JsonUtils.fromJson(
                    authEntity.authinfo,
                    AuthMyBasics::class.java
                )
                if (info != null) {
                    // Label value is kept only when a dictionary entry with value "1" exists
                    activity.labelValue =
                        if (TextUtils.isEmpty(info.label)) null else {
                            // label holds a JSON array of DictionaryEntity. For example, entries
                            // with dictValue "2" and "1" yield "1", while a single entry with "2"
                            // yields null.
                            val jsonList = JsonUtils.fromJsonList(
                                info.label,
                                DictionaryEntity::class.java
                            )
                            if (jsonList.isNullOrEmpty()) null else {
                                // firstOrNull returns the matching entity's own dictValue, so the
                                // stored value can only be "1" or null.
                                jsonList.firstOrNull { it.dictValue == "1" }?.dictValue
                            }
                        }
                }
            }
        }

        /**
         * On failure, the activity fields are not touched, so the gates in onClick keep the values
         * from the last successful load.
         */
        override fun onFailure(msg: String) {
            if (withLoading) activity.dismissLoading()
        }
    }

    /**
     * Posts with an empty parameter map; the user is presumably identified by HttpClient itself,
     * since no id is passed here. With showLoading true, the indicator shown here is dismissed by
     * UserLabelCallback on success or failure.
     */
    fun loadUserLabels(showLoading: Boolean = false) {
        if (showLoading) showLoading()
        // Uses HttpClient.post with a Listener instead of postRaw with a StringCallback, so this
        // response skips handleResponseString and onSuccess2 entirely.
        HttpClient.post(
            this,
            ApiUrls.userLabelUrl,
            emptyMap(),
            UserLabelCallback(showLoading, this)
        )
    }
}
