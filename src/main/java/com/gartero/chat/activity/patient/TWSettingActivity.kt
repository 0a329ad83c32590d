/*
 * Lets the user switch the picture-and-text consultation service on or off and set its price, then
 * saves that to the server. On start, request 0 loads the current settings and request 4 loads the
 * description text and the minimum price. Submitting runs local checks and then request 3, a
 * server pre-check. Its "info" reply decides whether request 1 saves at once, after a confirm
 * dialog, or not at all. The status, price and phone fields keep values from request 0 so request
 * 1 can send back the video and quick-call settings unchanged.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import app.clinic.ConsultServiceInfo
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopPublicSet
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class TWSettingActivity : BaseCommonActivity<Any>() {
    var popPublicSet: PopPublicSet? = null
    var anchorView: View? = null
    var popWindow: PopupWindow? = null
    var orderId: String? = null
    var twStatus: String? = null
    var twPrice: String? = null
    var videoStatus: String? = null
    var videoPrice: String? = null
    var quickTelStatus: String? = null
    var quickTelPrice: String? = null
    var twNumber: String? = null
    /**
     * Review state from the loaded settings: 0 or 3 means the service is not yet applied for, 1
     * disables the submit button, and 2 means it can be saved directly.
     */
    var twShenQingStatus: Int = 0
    var phone: String? = null

    /**
     * Set to "1" only when the pre-check answers "2"; request 1 then adds exclusiveServiceStatus =
     * "-1".
     */
    var exclusiveServiceStatus: String = "0"
    /**
     * Decides what follows a successful save: "0" sets RESULT_OK and finishes, any other value
     * reloads the settings with request 0.
     */
    var finishOnSave: String = "0"

    override fun getLayoutId(): Int = R.layout.activity_tw_setting

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> {
                // Before the service has been applied for (status 0 or 3), submitting with the
                // switch off is refused; with status 2, turning the service off is allowed.
                if ((twShenQingStatus == 0 || twShenQingStatus == 3) &&
                    !findViewById<Switch>(R.id.switch_one).isChecked) {
                    ToastUtils.show(this, "请开启服务")
                } else if (findViewById<Switch>(R.id.switch_one).isChecked &&
                    findViewById<EditText>(R.id.et_price).text.toString().trim().isEmpty()) {
                    ToastUtils.show(this, "请输入服务价格")
                } else if (!findViewById<EditText>(R.id.et_price).text.toString().trim()
                        .isEmpty() && !twNumber.isNullOrEmpty() &&
                    findViewById<EditText>(R.id.et_price).text.toString().trim().toFloat() < twNumber!!.toFloat()) {
                    ToastUtils.show(this, "服务价格不能低于${twNumber}元/次")
                } else {
                    // Both flags are reset on each submit so values from an earlier attempt don't
                    // carry over into request 1.
                    finishOnSave = "0"
                    exclusiveServiceStatus = "0"
                    // Submission starts with the pre-check; the actual save (request 1) only runs
                    // from its reply.
                    handleMessage2(3)
                }
            }
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "图文咨询设置"
        handleMessage2(0)
        handleMessage2(4)
    }

    // Builds the parameters for the given request code and posts the request
    override fun handleMessage2(what: Int, vararg values: String) {
        // A fresh map on each call keeps parameters from one request out of the next; cachedString
        // receives the URL for the chosen code.
        dataMap = ArrayMap()
        when (what) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            1 -> {
                // Without an id from the loaded settings a new record is added; otherwise the
                // existing one is updated by id.
                if (orderId.isNullOrEmpty()) {
                    cachedString = ApiUrls.doctorSettingAddUrl
                } else {
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap["id"] = orderId
                    dataMap["arg"] = "f"
                }
                // With finishOnSave "1" only the phone is sent; otherwise every consultation field
                // goes, with the video and quick-call values echoed back as loaded.
                if (finishOnSave == "1") {
                    dataMap["phone"] = phone
                } else {
                    dataMap["phone"] = phone
                    // The switch maps to "0" when on and "-1" when off; request 0 reads it back
                    // the same way.
                    dataMap["twStatus"] = if (findViewById<Switch>(R.id.switch_one).isChecked) "0" else "-1"
                    dataMap["twPrice"] = findViewById<EditText>(R.id.et_price).text.toString()
                    dataMap["videoStatus"] = videoStatus
                    dataMap["videoPrice"] = videoPrice
                    dataMap["quickTelStatus"] = quickTelStatus
                    dataMap["quickTelPrice"] = quickTelPrice
                    // Marks this save as an application while the service has not been applied for
                    // yet.
                    if (twShenQingStatus == 0 || twShenQingStatus == 3) {
                        dataMap["twShenQing"] = "1"
                    }
                    dataMap["consultingSettings"] = "1"
                    if (exclusiveServiceStatus == "1") {
                        dataMap["exclusiveServiceStatus"] = "-1"
                    }
                }
            }
            3 -> {
                cachedString = ApiUrls.serverSettingBeforeUrl
                // The pre-check sends the same on/off coding as the save, plus the loaded video
                // status and phone.
                dataMap["tw"] = if (findViewById<Switch>(R.id.switch_one).isChecked) "0" else "-1"
                dataMap["video"] = videoStatus
                dataMap["phone"] = phone
            }
            4 -> {
                cachedString = ApiUrls.openAiGUrl
                dataMap["arg"] = "h"
            }
        }

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                // The request code and the extra values go with the body, so each reply is handled
                // by the branch in onSuccess2 with the same code.
                handleResponseString(what, response.body(), *values)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                // On error the loading indicator is not dismissed here; only the network-error
                // display is triggered.
                showNetworkError()
            }
        })
    }

    override fun onSuccess2(what: Int, data: JSONObject?, message: String?, vararg values: String) {
        when (what) {
            0 -> {
                val json = data?.getJSONObject("data")?.getString("list")
                val list = JsonUtils.fromJsonList(json, ConsultServiceInfo::class.java)
                if (list.isNotEmpty()) {
                    // An empty phone in the first settings entry falls back to the logged-in
                    // user's phone, so request 1 always has one to send.
                    phone = if (!list[0].phone.isNullOrEmpty()) list[0].phone else UserInfo.getInstance().phone
                    twShenQingStatus = list[0].twShenQing
                    // Sets the submit button's label and enabled state from the review status; any
                    // other value leaves the button unchanged.
                    when (twShenQingStatus) {
                        0, 3 -> {
                            findViewById<Button>(R.id.btn_submit).text = "提交开通服务"
                            findViewById<Button>(R.id.btn_submit).isEnabled = true
                            findViewById<Button>(R.id.btn_submit).setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        1 -> {
                            findViewById<Button>(R.id.btn_submit).text = "审核中"
                            findViewById<Button>(R.id.btn_submit).isEnabled = false
                            findViewById<Button>(R.id.btn_submit).setTextColor(Color.parseColor("#AAAAAA"))
                        }
                        2 -> {
                            findViewById<Button>(R.id.btn_submit).text = "保存设置"
                            findViewById<Button>(R.id.btn_submit).isEnabled = true
                            findViewById<Button>(R.id.btn_submit).setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }

                    // The id stored here makes later saves go to the update URL instead of the add
                    // URL.
                    orderId = list[0].id
                    twStatus = list[0].twStatus
                    twPrice = list[0].twPrice
                    findViewById<Switch>(R.id.switch_one).isChecked =
                        !twStatus.isNullOrEmpty() && twStatus == "0"
                    findViewById<EditText>(R.id.et_price).setText(if (!twPrice.isNullOrEmpty()) twPrice else "")

                    quickTelStatus = list[0].quickTelStatus
                    quickTelPrice = list[0].quickTelPrice
                    videoStatus = list[0].videoStatus
                    videoPrice = list[0].videoPrice
                } else {
                    // With no settings entry, orderId stays null, so a save adds a new record.
                    phone = UserInfo.getInstance().phone
                }
            }
            1 -> {
                // The toast follows the status read at load time; status 1 shows nothing, but its
                // button is already disabled.
                when (twShenQingStatus) {
                    0, 3 -> ToastUtils.show(this, "审核中")
                    2 -> ToastUtils.show(this, "设置成功")
                }
                if (finishOnSave == "0") {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    handleMessage2(0)
                }
            }
            3 -> {
                // Only "info" values "1", "2" and "3" act; a missing or other value leaves the
                // screen as it is.
                if (data != null && data.has("data") && data.getJSONObject("data").has("info")) {
                    val info = data.getJSONObject("data").getString("info")
                    if (!info.isNullOrEmpty()) {
                        when (info) {
                            "1" -> handleMessage2(1)
                            "2" -> {
                                val dialogMessage = data.getJSONObject("data").getString("msg")
                                // Set before the dialog opens, so the save started by confirming
                                // it also sends the exclusive-service flag.
                                exclusiveServiceStatus = "1"
                                // The popup is created once and reused for later submits.
                                if (popPublicSet == null) {
                                    popPublicSet = PopPublicSet(this, null)
                                }
                                // Confirming the dialog saves the settings
                                popPublicSet?.setTextAndCallBack(dialogMessage, "取消", "关闭") { _, _, _ ->
                                    handleMessage2(1)
                                }
                                popPublicSet?.show()
                            }
                            "3" -> {
                                // Blocks the save; no request is sent.
                                ToastUtils.show(this, "您有进行中的私人医生订单")
                            }
                        }
                    }
                }
            }
            4 -> {
                if (data != null && data.has("data")) {
                    findViewById<TextView>(R.id.tv_content).text = data.getJSONObject("data").getString("tw")
                    // Stored as the minimum price the submit check compares against, and shown in
                    // the price field's hint.
                    twNumber = data.getJSONObject("data").getString("twNumber")
                    if (!twNumber.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.et_price).hint = "请输入(不低于${twNumber})"
                    }
                }
            }
        }
    }
}
