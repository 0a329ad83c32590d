/*
 * Verifies the user's stored phone number by SMS before payment-password setup. Tapping send
 * starts a 60-second countdown on the send button and posts a code request as tag 1. Submitting
 * posts the typed code and the phone as tag 2. Both requests are built in handleMessage2, and
 * their responses go to handleResponseString with the same tag. onSuccess2 branches on that tag: a
 * passed check opens SetPayPasswordActivity, and its RESULT_OK is passed back up. The area code
 * starts as "86" and can be changed through ChooseCountryActivity.
 */
package com.gartero.chat.activity.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.account.ChooseCountryActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CountryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import api.ApiUrls
import network.HttpClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

class UniversalPhoneVerificationActivity : BaseCommonActivity<Any>() {
    /**
     * Sent as areaCode in both requests. It is replaced by the chosen country's dictValue when
     * ChooseCountryActivity returns.
     */
    private var areaCode: String = "86"
    /**
     * Holds the countdown subscription so it can be disposed when the countdown ends or when the
     * activity is destroyed.
     */
    private var countdownDisposable: Disposable? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_universal_phone_verification
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {

        // A new map is made on each call, so keys from an earlier request never carry into the
        // next one.
        dataMap = HashMap()
        when (tag) {
            1 -> {
                // Tag 1 reads the phone from tv_phone and takes no strings.
                cachedString = ApiUrls.getCodeUrl
                dataMap["codeType"] = "4"
                dataMap["phone"] = findViewById<TextView>(R.id.tv_phone).text.toString()
                dataMap["areaCode"] = areaCode
            }
            2 -> {
                cachedString = ApiUrls.checkCodeUrl
                dataMap["codeType"] = "4"
                // Tag 2 expects the SMS code in strings[0] and the phone in strings[1], the order
                // used by the submit click.
                dataMap["smscode"] = strings[0]
                dataMap["phone"] = strings[1]
                dataMap["areaCode"] = areaCode
            }
        }

        // On success, the loading view is dismissed before the body is handed on. On error,
        // showNetworkError is called instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The original strings are spread back in, so the response handling for tag 2
                // still has the code and the phone.
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })

    }

    override fun initView2(bundle: Bundle?) {
        // The phone comes from UserInfo and is shown in a TextView, so the user cannot edit it
        // here.
        findViewById<TextView>(R.id.tv_phone).text = UserInfo.getInstance().getPhone()

        // Each edit of the code field checks again whether submit may be enabled.
        findViewById<ClearEditText>(R.id.et_sms_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {
        when (tag) {
            1 -> ToastUtil.toastShortMessage(msg)
            // A passed code check leads to password setup. Request code 4358 is matched in
            // onActivityResult.
            2 -> startActivityForResult(Intent(this, SetPayPasswordActivity::class.java), 4358)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The area code and the "+" label both come from the returned entity's
                    // dictValue. For example, a dictValue of "852" is sent as "852" and shown as
                    // "+852".
                    val entity = data!!.getSerializableExtra("entity") as CountryEntity
                    areaCode = entity.dictValue
                    findViewById<TextView>(R.id.tv_two).text = "+" + entity.dictValue
                }
            }
            4358 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

    }

    override fun onDestroy() {
        // Stops the interval so later ticks cannot update views after the activity is gone.
        countdownDisposable?.dispose()
        countdownDisposable = null
        super.onDestroy()
    }

    @OnClick(R.id.iv_back, R.id.tv_send, R.id.btn_submit, R.id.ll_area_code)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()

            R.id.tv_send -> startCountdown()

            R.id.btn_submit -> {
                val smsCode = findViewById<ClearEditText>(R.id.et_sms_code).text.toString()
                val phoneNumber = findViewById<TextView>(R.id.tv_phone).text.toString()

                // If the phone fails StringUtils.isPhoneNumber, a toast is shown and no request is
                // sent.
                if (!StringUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.show(this, "请输入正确的手机号码")
                    return
                }

                handleMessage2(2, smsCode, phoneNumber)
            }

            // Request code 4200 is matched in onActivityResult to read the chosen country.
            R.id.ll_area_code -> openActivityForResult(
                ChooseCountryActivity::class.java,
                null,
                4200
            )

        }
    }

    private fun updateSubmitState() {
        val smsCode = findViewById<ClearEditText>(R.id.et_sms_code).text.toString()
        val phone = findViewById<TextView>(R.id.tv_phone).text.toString()
        // Submit is enabled only for a six-character code and a phone of at least eight
        // characters. For example, a five-character code keeps it disabled.
        findViewById<Button>(R.id.btn_submit).isEnabled = smsCode.length == 6 && phone.length >= 8

    }

    private fun startCountdown() {
        findViewById<TextView>(R.id.tv_send).setTextColor(
            ContextCompat.getColor(this, R.color.text_color_gray)
        )
        // Disabling the button at once blocks repeat sends until the countdown restores it.
        findViewById<TextView>(R.id.tv_send).isEnabled = false
        findViewById<TextView>(R.id.tv_send).text =
            String.format(getString(R.string.get_auth_code_format), 60)

        // Ticks once per second; after 60 ticks the send button is restored
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { countdown ->
                if (countdown >= 59) {
                    findViewById<TextView>(R.id.tv_send)
                        .setTextColor(Color.parseColor("#2c74fe"))
                    findViewById<TextView>(R.id.tv_send).isEnabled = true
                    findViewById<TextView>(R.id.tv_send).text = getString(R.string.verification_code)
                    // Disposing inside the subscriber stops further ticks. Clearing the field lets
                    // onDestroy skip it.
                    countdownDisposable?.dispose()
                    countdownDisposable = null
                } else {
                    // The remaining seconds are 60 - countdown - 1. The first tick (0) shows 59,
                    // and tick 58 shows 1.
                    findViewById<TextView>(R.id.tv_send).text =
                        String.format(getString(R.string.get_auth_code_format), 60 - countdown - 1)
                }
            }

        // The code request is posted as soon as the countdown starts.
        handleMessage2(1)
    }
}
