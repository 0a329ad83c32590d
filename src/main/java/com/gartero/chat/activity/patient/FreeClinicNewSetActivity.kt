/*
 * Loads, shows and saves a doctor's free-clinic settings: how calls are answered, whether patients
 * may write for free, whether the free clinic is on, and its limit. initView2 sends request 0 for
 * the saved settings and request 2 for the display texts. Each response body goes to
 * handleResponseString with its request number, and onSuccess2 handles each number. Request 0
 * fills the form and stores settingId. The submit button validates the form, then request 1 builds
 * the body from the form, phoneMode and phone, and posts it to the add URL or the update URL
 * depending on settingId.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.work.ilinkQrCodeActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import app.clinic.ConsultServiceInfo
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import kotlinx.android.synthetic.main.activity_free_clinic_new_set.*
import org.json.JSONObject

/**
 * 公益设置
 */
class FreeClinicNewSetActivity : BaseCommonActivity<Any?>() {
    /**
     * Id of the first saved setting from request 0. While it is null or empty, saving posts to the
     * add URL; once it is set, saving posts this id to the update URL.
     */
    var settingId: String? = null
    /**
     * Phone number loaded by request 0, falling back to the user's phone. Saving sends it in place
     * of the typed field when phoneMode is "1".
     */
    var phone: String? = null
    /**
     * "0" while rb_siren is selected (the phone field is shown and the typed number is sent) and
     * "1" otherwise. It starts at "0" to match the default form.
     */
    var phoneMode = "0"

    /**
     * Any checked id other than rb_siren switches to mode "1" and shows tv4 in place of group2.
     */
    private fun onPhoneModeChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_siren) {
            phoneMode = "0"
            group2.visibility = View.VISIBLE
            tv4.visibility = View.GONE
        } else {
            phoneMode = "1"
            group2.visibility = View.GONE
            tv4.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_free_clinic_new_set
    }

    /**
     * what 0 fetches the setting list, 1 saves the form and 2 fetches the phone and info texts.
     * dataMap is replaced on every call, so values from an earlier save are not resent with a
     * load.
     */
    override fun handleMessage2(what: Int, vararg args: String) {
        dataMap = ArrayMap()
        when (what) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            1 -> {
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    // An update sends the stored id together with arg "f".
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap!!.put("id", settingId)
                    dataMap!!.put("arg", "f")
                }
                // Mode "0" sends whatever is in et_phone. Mode "1" sends the loaded phone, or the
                // user's own phone if nothing was loaded.
                if (phoneMode == "0") {
                    dataMap!!.put("phone", et_phone.text.toString())
                } else {
                    dataMap!!.put("phone", phone ?: UserInfo.getInstance().phone)
                }
                dataMap!!.put("patientFriendFreePhoneModel", phoneMode)
                // The switches are encoded as "0" for on and "-1" for off. onSuccess2 reads back
                // only "0" as on.
                dataMap!!.put("patientFriendFreeLetter", if (switch_one.isChecked) "0" else "-1")
                dataMap!!.put("freeClinicStatus", if (switch_two.isChecked) "0" else "-1")
                // The limit is sent as the raw text. onClick only checks that it is not empty.
                dataMap!!.put("freeClinicLimit", et_day.text.toString())
            }
            2 -> cachedString = ApiUrls.doctorPhoneAndInfoUrl
        }
        showLoading()
        // On error, showNetworkError runs without a dismissLoading call in this callback.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The request number becomes the tag that onSuccess2 switches on, and args pass
                // through unchanged.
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
        tv_title.text = "公益设置"
        // cachedString and dataMap are read when postRaw is called, so the second call's
        // overwrite leaves the first request unchanged.
        handleMessage2(0)
        handleMessage2(2)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onPhoneModeChanged(
                group,
                checkedId
            )
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                // Parses data.list into ConsultServiceInfo objects. Only the first entry is ever
                // used.
                val list: List<ConsultServiceInfo> = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("list"), ConsultServiceInfo::class.java)

                if (!list.isNullOrEmpty() && list.size > 0) {
                    settingId = list[0].id
                    // An empty saved phone falls back to the user's phone, which also becomes the
                    // value sent in mode "1".
                    if (!TextUtils.isEmpty(list[0].phone)) {
                        phone = list[0].phone
                    } else {
                        phone = UserInfo.getInstance().phone
                    }
                    et_phone.setText(phone)
                    val patientFriendFreeLetter: String? = list[0].patientFriendFreeLetter
                    // Only an exact "0" turns the switch on. Null, empty or "-1" leave it off.
                    switch_one.isChecked =
                        !TextUtils.isEmpty(patientFriendFreeLetter) && patientFriendFreeLetter == "0"
                    val freeClinicStatus: String? = list[0].freeClinicStatus
                    switch_two.isChecked =
                        !TextUtils.isEmpty(freeClinicStatus) && freeClinicStatus == "0"
                    // An empty saved limit keeps whatever et_day already holds.
                    if (!TextUtils.isEmpty(list[0].freeClinicLimit)) et_day.setText(list[0].freeClinicLimit)
                    val patientFriendFreePhoneModel = list[0].patientFriendFreePhoneModel
                    // A mode other than "0" or "1" leaves the radio buttons, visibility and
                    // phoneMode as they were.
                    if (TextUtils.equals("0", patientFriendFreePhoneModel)) {
                        rb_siren.isChecked = true
                        group2.visibility = View.VISIBLE
                        tv4.visibility = View.GONE
                    } else if (TextUtils.equals("1", patientFriendFreePhoneModel)) {
                        rb_yinsi.isChecked = true
                        group2.visibility = View.GONE
                        tv4.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                // The save succeeded: show the server's message and close the screen.
                ToastUtils.show(this, msg)
                finish()
            }

            2 -> {
                // Keys "a" to "d" of data fill four labels. tv4 is only visible in mode "1".
                val tvc: String? = jsonObject?.getJSONObject("data")?.getString("a")
                val tvs: String? = jsonObject?.getJSONObject("data")?.getString("b")
                val tvq: String? = jsonObject?.getJSONObject("data")?.getString("c")
                val desc: String? = jsonObject?.getJSONObject("data")?.getString("d")
                tx_desc.text = desc
                tv4.text = tvs
                tv5.text = tvc
                tv7.text = tvq
            }
        }
    }

    @OnClick(R.id.tv_huanyou, R.id.btn_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tv_huanyou -> {
                val intent = Intent(this, ilinkQrCodeActivity::class.java)
                startActivity(intent)
            }

            com.gartero.chat.R.id.btn_submit -> {
                // The phone is checked only in mode "0", and only for being non-empty and exactly
                // 11 characters. For example, "1380013800" (10 characters) is rejected.
                if (rb_siren.isChecked) {
                    if (TextUtils.isEmpty(et_phone.text.toString())) {
                        ToastUtils.show(this, "请输入接听电话")
                        return
                    }
                    if (et_phone.getText().toString().length != 11) {
                        ToastUtil.toastShortMessage("请输入正确的手机号格式")
                        return
                    }
                }
                // A limit is required in both phone modes before request 1 is sent.
                if (TextUtils.isEmpty(et_day.text.toString())) {
                    ToastUtils.show(this, "请输入上限人数")
                    return
                }
                handleMessage2(1)
            }
        }
    }
}
