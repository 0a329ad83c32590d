/*
 * A dialog-styled screen confirms which phone number the user will be called on before a call is
 * bridged through a relay number. initView2 puts the user's own phone in tv_phone and reads the
 * orderNo, type, uuid and patPhone extras. tv_take_call calls requestCall with that number, and
 * tv_other first opens a dialog whose input replaces the tv_phone text. requestCall posts either a
 * phone-based binding, when type is "1", or an order-based one, then dials the returned
 * relationNum and closes. Because requestCall reads the caller number from tv_phone, the dialog
 * must write that text before calling it.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.AutoSeparateTextWatcher
import com.gartero.chat.widget.ClearEditText
import network.HttpClient
import org.json.JSONObject

class ConfirmBookCallServicePhoneActivity : BaseCommonActivity<Any>() {
    var orderNo: String? = null
    var type: String? = null
    /**
     * Set by each requestCall to the endpoint chosen by type.
     */
    var apiUrl: String? = null
    var uuid: String? = null
    var patientPhone: String? = null
    /**
     * The relay number returned by the binding request; this is what gets dialled.
     */
    var relationNum: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_book_call_service_phone
    }

    /**
     * requestCall uses HttpClient.post with its own listener, so these tag callbacks have nothing
     * to do here.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {

    }

    /**
     * 初始化视图
     */
    override fun initView2(bundle: Bundle?) {
        // Full width, content height and centred; taps outside do not close it, so only cancel or
        // a successful call ends the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        setFinishOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_phone).text = UserInfo.getInstance().phone

        orderNo = intent.getStringExtra("orderNo")
        type = intent.getStringExtra("type")
        uuid = intent.getStringExtra("uuid")
        patientPhone = intent.getStringExtra("patPhone")
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

    }

    @OnClick(R.id.tv_take_call, R.id.tv_cancel, R.id.tv_other)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_take_call -> {
                requestCall()
            }
            R.id.tv_cancel -> {
                this@ConfirmBookCallServicePhoneActivity.finish()
            }
            R.id.tv_other -> {
                //显示输入电话号码弹框
                showServicePhoneDialog()
            }
        }
    }

    /**
     * Builds a non-cancelable input dialog; confirm with text replaces the caller number and
     * starts the call at once.
     */
    fun showServicePhoneDialog() {
        val view = LayoutInflater.from(this@ConfirmBookCallServicePhoneActivity)
                .inflate(R.layout.view_setting_service_phone, null, false)
        val builder = AlertDialog.Builder(this@ConfirmBookCallServicePhoneActivity, R.style.CustomDialog)
            .setView(view)
        val dialog = builder.create()
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val etInputServicePhone = view.findViewById<ClearEditText>(R.id.et_input_phone)
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            // Only blank input is rejected; the digits of any other text, without the watcher's
            // separators, are accepted as the caller number.
            if (TextUtils.isEmpty(etInputServicePhone.text.toString().trim())) {
                ToastUtils.show(this@ConfirmBookCallServicePhoneActivity, "请输入正确的手机号码")
            } else {
                findViewById<TextView>(R.id.tv_phone).text = etInputServicePhone.text.toString().filter { it.isDigit() }
                requestCall()
                dialog.dismiss()
            }
        }

        // The watcher formats the input as it is typed; the callback passed to it does nothing.
        AutoSeparateTextWatcher(etInputServicePhone, EmptyTextWatcherCallback())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val window = dialog.window
        // The width is three quarters of the screen, with integer division first: 1080 gives
        // 1080/4*3 = 810, and 1081 also gives 810.
        window!!.setLayout(ScreenUtils.getScreenWidth(this@ConfirmBookCallServicePhoneActivity) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    class EmptyTextWatcherCallback : AutoSeparateTextWatcher.TextWatcherCallback {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    fun requestCall() {
        val map = HashMap<String, Any>()
        // With type "1", the binding is made by user and phone. callerUuid is always the current
        // user, while calleeUuid and calleeNum are added only when their extras are non-empty. A
        // tv_phone of "123456" is sent as callerNum "+86123456".
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            // 进行小号转换
            apiUrl = ApiUrls.axbBindNumberByPhoneUrl
            val uuid = UserInfo.getInstance().uuid
            map["callerUuid"] = uuid
            if (!TextUtils.isEmpty(this.uuid)) {
                map["calleeUuid"] = this.uuid!!
            }
            map["callerNum"] = "+86" + findViewById<TextView>(R.id.tv_phone).text
            if (!TextUtils.isEmpty(patientPhone)) {
                map["calleeNum"] = "+86" + patientPhone!!
            }
        } else {
            // 进行小号转换
            apiUrl = ApiUrls.axbBindNumberUrl
            // Otherwise the binding is tied to the order, and only the order number and caller
            // number are sent.
            map["orderNo"] = "$orderNo"
            map["callerNum"] = "+86" + findViewById<TextView>(R.id.tv_phone).text
        }

        // On failure the message is shown and the screen stays open, so the user can retry or pick
        // another number.
        HttpClient.post(BaseApplication.getInstance(), apiUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                ToastUtils.show(this@ConfirmBookCallServicePhoneActivity, msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // Dialling and closing happen only when data is a non-empty object holding
                // relationNum; any other reply leaves the screen open with no message.
                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                    val jo = jsonObject.getJSONObject("data")
                    if (jo.length() > 0) {
                        if (jo.has("relationNum")) {
                            relationNum = jo.getString("relationNum")
                            StringUtils.callPhone(relationNum, this@ConfirmBookCallServicePhoneActivity)
                            finish()
                        }
                    }
                }
            }
        })
    }
}
