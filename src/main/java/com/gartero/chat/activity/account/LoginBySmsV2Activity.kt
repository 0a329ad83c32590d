/*
 * Runs a login screen that signs in with a phone number and SMS code, or with QQ or WeChat through
 * the UMeng social SDK. The phone watcher, the code watcher and the agreement checkbox all call
 * refreshSubmitState, which decides whether the next button is enabled. onClick checks the input
 * and then calls handleMessage2 with an integer tag; the tag picks the endpoint and the form
 * fields for the request. onSuccess2 handles the result by switching on the same tag values: each
 * login goes either to handleLoginSuccess or to the phone-binding screen. The area code, first
 * read from preferences and later changed by CountryCodeEvent, decides how strictly the phone
 * number is checked.
 */
package com.gartero.chat.activity.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.profile.ChangePhoneActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfoAndToken
import com.gartero.chat.event.CountryCodeEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.AutoSeparateTextWatcher
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.CustomDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import androidx.core.content.ContextCompat

import app.main.AccountManager
import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LoginBySmsV2Activity : BaseCommonActivity<Any>() {
    /**
     * Set in authorize and used in onActivityResult, so it stays null until the user starts a QQ
     * or WeChat sign-in.
     */
    var shareApi: UMShareAPI? = null
    /**
     * Filled from the "uid" entry of the WeChat auth result just before the WeChat login request
     * sends it as "code".
     */
    private var wechatUid: String? = null
    private var qqUid: String? = null
    /**
     * Comes from the "isDisable" intent extra; when it is true, the deactivated-account dialog
     * appears as soon as the view is set up.
     */
    var disabled: Boolean = false
    /**
     * Holds the running SMS-code countdown so the countdown can stop itself after its last tick
     * and so onDestroy can stop it early.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * When the code is "86", the phone must pass StringUtils.isPhoneNumber and the SMS code must
     * have exactly 6 characters. For any other area code, both fields only need to be non-empty.
     */
    private var areaCode: String? = "86"

    override fun getLayoutId(): Int = R.layout.activity_login_by_sms_v2

    /**
     * Both parameters are ignored: the status bar always gets dark icons, and the navigation bar
     * always gets a white background with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Registers with EventBus before any other step so that country-code events can arrive;
     * onDestroy unregisters it. The agreement links are appended here once; a second call would
     * append them a second time.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initAgreementLinks()

        // The stored area code replaces the field default, and the country label shows it with a
        // "+" in front.
        areaCode = PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86")
        disabled = intent.getBooleanExtra("isDisable", false)
        findViewById<TextView>(R.id.tv_select_country).text = "+$areaCode"

        if (disabled) {
            showDeactivatedDialog()
        }

        initPhoneInput()
    }

    /**
     * Does nothing when the number is null or blank. The trim also drops control characters,
     * because every character at or below a space counts as whitespace.
     */
    fun startDial(action: String?, number: String?) {
        if (number != null && number.trim { it <= ' ' }.isNotEmpty()) {
            val uri = Uri.parse("tel:" + number.trim { it <= ' ' })
            startActivity(Intent(action, uri))
        }
    }

    /**
     * Connects the phone field, the code field and the checkbox to refreshSubmitState, so the next
     * button is re-checked whenever any one of them changes.
     */
    private fun initPhoneInput() {
        AutoSeparateTextWatcher(findViewById<ClearEditText>(R.id.et_phone), object :
            AutoSeparateTextWatcher.TextWatcherCallback {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The phone watcher puts spaces into the field, so the spaces are removed before the
            // number is validated.
            override fun afterTextChanged(editable: Editable) {
                refreshSubmitState(
                    editable.toString().trim { it <= ' ' }.replace(" ", ""),
                    findViewById<CheckBox>(R.id.tv_protocol).isChecked,
                    findViewById<AppCompatEditText>(R.id.et_sms_code).text.toString().trim()
                )
            }
        }).also { phoneTextWatcher ->
            phoneTextWatcher.setRULES(intArrayOf(3, 4, 4, 4, 4))
            // The watcher is given group sizes and a space separator, and only then added to the
            // field; created on its own, it does nothing.
            phoneTextWatcher.setSeparator(' ')
            findViewById<ClearEditText>(R.id.et_phone).addTextChangedListener(phoneTextWatcher)
        }

        val smsCodeWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The phone number is taken from the field with its spaces removed, the same way the
            // phone watcher does it, so both paths check the same digits.
            override fun afterTextChanged(editable: Editable?) {
                refreshSubmitState(
                    findViewById<ClearEditText>(R.id.et_phone).text.toString().trim().replace(" ", ""),
                    findViewById<CheckBox>(R.id.tv_protocol).isChecked,
                    editable.toString().trim()
                )
            }
        }
        findViewById<AppCompatEditText>(R.id.et_sms_code).addTextChangedListener(smsCodeWatcher)

        findViewById<CheckBox>(R.id.tv_protocol).setOnCheckedChangeListener { _, isSelected ->
            refreshSubmitState(
                findViewById<ClearEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                    .replace(" ", ""),
                isSelected,
                findViewById<AppCompatEditText>(R.id.et_sms_code).text.toString().trim()
            )
        }
    }

    /**
     * The branches are tried in order. Example for "86": a valid phone with code "123456" enables
     * the button; the same phone with code "12345" falls into the second branch and disables it.
     * For area code "1", phone "555" with code "7" skips both "86" branches and enables the
     * button. The tip icon is hidden only when the button becomes enabled while the checkbox is
     * ticked.
     */
    private fun refreshSubmitState(
        phone: String?,
        isChecked: Boolean,
        phoneCode: String? = null
    ) {
        when {
            areaCode == "86" && StringUtils.isPhoneNumber(phone) && !TextUtils.isEmpty(phoneCode) && 6 == phoneCode?.length -> {
                findViewById<TextView>(R.id.tv_next).isEnabled = true
                if (findViewById<CheckBox>(R.id.tv_protocol).isChecked && findViewById<ImageView>(
                        R.id.iv_tip
                    ).visibility == View.VISIBLE
                ) {
                    findViewById<ImageView>(R.id.iv_tip).visibility = View.GONE
                }
            }

            "86" == areaCode -> {
                findViewById<TextView>(R.id.tv_next).isEnabled = false
            }

            !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phoneCode) -> {
                findViewById<TextView>(R.id.tv_next).isEnabled = true
                if (findViewById<CheckBox>(R.id.tv_protocol).isChecked && findViewById<ImageView>(
                        R.id.iv_tip
                    ).visibility == View.VISIBLE
                ) {
                    findViewById<ImageView>(R.id.iv_tip).visibility = View.GONE
                }
            }

            else -> {
                findViewById<TextView>(R.id.tv_next).isEnabled = false
            }
        }
    }

    /**
     * Each link is a ClickableSpan that opens MyWebViewActivity with a URL and a title. The spans
     * are appended to the checkbox's own text, and the two links are joined by "及".
     */
    private fun initAgreementLinks() {
        val prefix1 = SpannableString("《服务协议》")
        prefix1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, MyWebViewActivity::class.java)
                intent.putExtra("url", "https://m.app.example/service/agreement.html")
                intent.putExtra("hasMore", false)
                intent.putExtra("title", "服务协议")
                startActivity(intent)
            }

            // Removes the default underline and uses the accent colour, so the links look like
            // highlighted text rather than standard hyperlinks.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginBySmsV2Activity, R.color.colorAccent)
            }
        }, 0, prefix1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<CheckBox>(R.id.tv_protocol).append(prefix1)
        findViewById<CheckBox>(R.id.tv_protocol).append("及")
        val prefix2 = SpannableString("《隐私政策》")
        prefix2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, MyWebViewActivity::class.java)
                intent.putExtra("url", "https://m.app.example/service/privacyPolicy.html")
                intent.putExtra("hasMore", false)
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@LoginBySmsV2Activity, R.color.colorAccent)
            }
        }, 0, prefix2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<CheckBox>(R.id.tv_protocol).append(prefix2)
        // Without LinkMovementMethod, the ClickableSpans would get no touch events and the links
        // would not open.
        findViewById<CheckBox>(R.id.tv_protocol).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * QQ, WeChat and the next button all need the agreement checkbox to be ticked. The
     * password-login, country and close buttons work without it.
     */
    @OnClick(R.id.tv_next, R.id.tv_login_by_psd, R.id.iv_wechat, R.id.iv_qq, R.id.tv_select_country, R.id.iv_close, R.id.tv_get_sms_code)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close -> finish()
            R.id.iv_qq -> {
                if (!findViewById<CheckBox>(R.id.tv_protocol).isChecked) {
                    ToastUtils.show(this, "请先阅读并同意服务协议与隐私政策")
                    return
                }
                // The loading dialog stays up while the SDK is authorising. It is closed by the
                // auth listener on error or cancel, or after the login request that follows.
                showLoading()
                authorize(this, SHARE_MEDIA.QQ, authListener)
            }

            R.id.iv_wechat -> {
                if (!findViewById<CheckBox>(R.id.tv_protocol).isChecked) {
                    ToastUtils.show(this, "请先阅读并同意服务协议与隐私政策")
                    return
                }
                showLoading()
                authorize(this, SHARE_MEDIA.WEIXIN, authListener)
            }

            // Only checks that the phone field is not empty; the format check for "86" numbers
            // runs later, in isBackEnabled, when the user presses next.
            R.id.tv_get_sms_code -> {
                if (TextUtils.isEmpty(
                        findViewById<ClearEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }.replace(
                            " ",
                            ""
                        )
                    )
                ) {
                    ToastUtils.show(this, "请输入手机号码")
                    return
                }

                findViewById<AppCompatEditText>(R.id.et_sms_code).setText("")
                findViewById<TextView>(R.id.tv_get_sms_code).setTextColor(
                    ContextCompat.getColor(this, R.color.gray_9)
                )
                // The button stays disabled until the countdown ends, so another code cannot be
                // requested while the countdown is running.
                findViewById<TextView>(R.id.tv_get_sms_code).isEnabled = false
                findViewById<TextView>(R.id.tv_get_sms_code).text = String.format(
                    getString(R.string.get_auth_code_format),
                    60
                )

                // Ticks once per second; the button is re-enabled after 60 seconds
                countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { aLong ->
                        if (aLong >= 59) {
                            findViewById<TextView>(R.id.tv_get_sms_code).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.colorAccent
                                )
                            )
                            findViewById<TextView>(R.id.tv_get_sms_code).isEnabled = true
                            // The interval emits 0 after one second, so the label runs from 60
                            // (set before the interval starts) through 59 at tick 0 down to 1 at
                            // tick 58. At tick 59, sixty seconds after the start, the button is
                            // restored.
                            findViewById<TextView>(R.id.tv_get_sms_code).text =
                                getString(R.string.verification_code)
                            countdownDisposable?.dispose()
                            countdownDisposable = null
                        } else {
                            findViewById<TextView>(R.id.tv_get_sms_code).text =
                                String.format(
                                    getString(R.string.get_auth_code_format),
                                    (60 - aLong - 1)
                                )
                        }
                    }
                // The countdown has already started when this request is sent, so it keeps running
                // even if sending the code fails.
                handleMessage2(3)
            }

            R.id.tv_next -> {
                if (!findViewById<CheckBox>(R.id.tv_protocol).isChecked) {
                    ToastUtils.show(this, "请先阅读并同意服务协议与隐私政策")
                    return
                }
                // The validation in isBackEnabled runs only when the next button is pressed, after
                // the agreement check above.
                if (isBackEnabled()) {
                    handleMessage2(phoneLoginType)
                }
            }

            R.id.tv_login_by_psd -> {
                val params = Bundle()
                params.putString(
                    "phone",
                    findViewById<ClearEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }.replace(" ", "")
                )
                // Passes the typed phone number, without spaces, to the password login screen; if
                // that screen returns RESULT_OK, onActivityResult closes this screen too.
                openActivityForResult(LoginByAccountActivity::class.java, params, 4100)
            }

            R.id.tv_select_country -> openActivityForResult(
                ChooseCountryActivity::class.java,
                null,
                4200
            )
        }
    }

    // Validates the phone number and SMS code before logging in
    override fun isBackEnabled(): Boolean {
        if (TextUtils.isEmpty(
                findViewById<ClearEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }.replace(" ", "")
            )
        ) {
            ToastUtils.show(this, "请输入手机号码")
            return false
        }

        if (TextUtils.equals("86", areaCode)
            && !StringUtils.isPhoneNumber(
                findViewById<ClearEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }.replace(
                    " ",
                    ""
                )
            )
        ) {
            ToastUtils.show(this, "请输入正确的手机号码")
            return false
        }

        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.et_sms_code).text.toString().trim())) {
            ToastUtils.show(this, "请输入验证码")
            return false
        }

        return true
    }

    override fun handleMessage2(tag: Int, vararg any: String) {
        // A new map is made for every request, so no field from an earlier request type is carried
        // into this one.
        dataMap = HashMap()

        when (tag) {
            // Tag 3 asks the server to send an SMS code; "codeType" is "1" and the area code is
            // sent with the phone number.
            3 -> {
                showLoading()
                cachedString = ApiUrls.getCodeUrl
                dataMap["phone"] =
                    findViewById<ClearEditText>(R.id.et_phone).text.toString().replace(" ", "")
                dataMap["codeType"] = "1"
                dataMap["areaCode"] = areaCode
            }
            // Social logins may arrive while the dialog from onClick is still showing, so
            // showLoading is called only when it is not already visible.
            qqLoginType -> {
                if (!loadingDialog.isShowing) {
                    showLoading()
                }
                cachedString = ApiUrls.loginUrl
                // Each login kind sends its own "type" value: "06" for QQ, "02" for WeChat and
                // "04" for phone login. "code" holds either the platform uid or the SMS code.
                dataMap["type"] = "06"
                dataMap["deviceType"] = "android"
                dataMap["deviceId"] = "android"
                dataMap["code"] = qqUid
            }
            wechatLoginType -> {
                if (!loadingDialog.isShowing) {
                    showLoading()
                }
                cachedString = ApiUrls.loginUrl
                dataMap["type"] = "02"
                dataMap["deviceType"] = "android"
                dataMap["deviceId"] = "android"
                dataMap["code"] = wechatUid
            }
            phoneLoginType -> {
                showLoading()
                cachedString = ApiUrls.loginUrl
                dataMap["type"] = "04"
                dataMap["deviceType"] = "android"
                dataMap["deviceId"] = "android"
                dataMap["phone"] =
                    findViewById<ClearEditText>(R.id.et_phone).text.toString().replace(" ", "")
                        .trim()
                dataMap["code"] =
                    findViewById<AppCompatEditText>(R.id.et_sms_code).text.toString().trim()
                dataMap["areaCode"] = areaCode
            }
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Login responses carry the API token and user signature, so the body is not logged
                LogUtils.log(this@LoginBySmsV2Activity.simpleName, "onSuccess:$tag")
                // A code request closes the loading dialog before its response is handled. For
                // every tag, the finally block closes it again, even if handling throws.
                if (tag == 3) {
                    dismissLoading()
                }
                try {
                    handleResponseString(tag, response.body())
                } finally {
                    dismissLoading()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@LoginBySmsV2Activity.simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    /**
     * Tag 3 only shows a toast. Each login tag reads the "data" object into UserInfoAndToken;
     * getJSONObject throws when "data" is missing.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject, msg: String?, vararg any: String) {
        when (tag) {
            3 -> ToastUtils.show(this, "已发送")
            qqLoginType -> {
                val infoAndToken = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), UserInfoAndToken::class.java)
                // For a QQ login, only an empty phone sends the user to phone binding.
                if (TextUtils.isEmpty(infoAndToken.userInfo.phone)) {
                    goBindPhone(infoAndToken)
                    return
                }
                handleLoginSuccess(infoAndToken)
            }
            wechatLoginType -> {
                val infoAndToken = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), UserInfoAndToken::class.java)
                // For a WeChat login, the literal text "null" counts as a missing phone too, so
                // the user is sent to phone binding.
                if (!TextUtils.isEmpty(infoAndToken.userInfo.phone) &&
                    !TextUtils.equals("null", infoAndToken.userInfo.phone)
                ) {
                    handleLoginSuccess(infoAndToken)
                    return
                }
                goBindPhone(infoAndToken)
            }
            // Phone login needs no binding check, because the account was reached through its
            // phone number.
            phoneLoginType -> {
                val infoAndToken = JsonUtils.fromJson(
                    jsonObject.getJSONObject("data").toString(),
                    UserInfoAndToken::class.java
                )
                handleLoginSuccess(infoAndToken)
            }
        }
    }

    /**
     * The session is saved before the analytics sign-in and the IM login, so both run after the
     * account data is stored.
     */
    private fun handleLoginSuccess(json: UserInfoAndToken) {
        AccountManager.saveLoginSession(json)
        MobclickAgent.onProfileSignIn(json.userInfo.uuid)
        AccountManager.loginImAndNavigate(this, json.userInfo.uuid, json.userSig, null)
    }

    /**
     * The dialog cannot be closed by tapping outside it or by pressing back, so the user has to
     * choose one of its two buttons.
     */
    private fun showDeactivatedDialog() {
        val customDialog = CustomDialog(this)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setCancelable(false)
        customDialog.setMessage("账户已注销，恢复请联系管理员。")
            .setPositive("立即联系")
            .setNegtive("暂不联系")
            .setOnClickBottomListener(DialogClickListener(customDialog, this))
            .show()
    }

    /**
     * Sends the token and the user signature to ChangePhoneActivity under request code 4098;
     * onActivityResult closes this screen when that activity returns RESULT_OK.
     */
    private fun goBindPhone(token: UserInfoAndToken) {
        val params = Bundle().apply {
            putString("API_TOKEN", token.token)
            putString("CHAT_USERSIG", token.userSig)
        }
        openActivityForResult(ChangePhoneActivity::class.java, params, 4098)
    }

    override fun onErrorCode(tag: Int, code: Int) {
        dismissLoading()
    }

    /**
     * Whatever the request code, the result is still passed to the UMeng share API, because the
     * SDK needs it to finish its auth callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 4099) {
            finish()
        } else if (resultCode == RESULT_OK && requestCode == 4100) {
            finish()
        } else if (resultCode == RESULT_OK && requestCode == 4098) {
            finish()
        } else if (resultCode == RESULT_OK && requestCode == 4200) {
        } else if (resultCode == RESULT_OK && requestCode == 4420) {
            finish()
        }
        shareApi?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the main thread because it changes views. The event replaces the area code and
     * re-checks the next button, since "86" uses stricter rules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodeEvent(data: CountryCodeEvent?) {
        data ?: return
        val entity = data.countryEntity
        areaCode = entity.dictValue
        findViewById<TextView>(R.id.tv_select_country).text = "+${entity.dictValue}"

        refreshSubmitState(
            findViewById<ClearEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                .replace(" ", ""),
            findViewById<CheckBox>(R.id.tv_protocol).isChecked,
            findViewById<AppCompatEditText>(R.id.et_sms_code).text.toString().trim()
        )
    }

    /**
     * The countdown is stopped here, so no later tick can change the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        UMShareAPI.get(this).release()
        countdownDisposable?.let {
            it.dispose()
            countdownDisposable = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * On success, the platform uid is saved to the matching field and the login request for that
     * platform is sent. The loading dialog shown in onClick stays open for that request. On error
     * or cancel, the dialog is simply closed.
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                wechatUid = data["uid"]
                handleMessage2(wechatLoginType)
            } else if (platform == SHARE_MEDIA.QQ) {
                qqUid = data["uid"]
                handleMessage2(qqLoginType)
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
            dismissLoading()
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            dismissLoading()
        }
    }

    /**
     * Saves the share API instance so that onActivityResult can pass the SDK its results.
     * getPlatformInfo then reports back through the given listener.
     */
    fun authorize(activity: Activity?, platform: SHARE_MEDIA?, listener: UMAuthListener?) {
        shareApi = UMShareAPI.get(activity)
        shareApi?.getPlatformInfo(activity, platform, listener)
    }

    /**
     * These request tags must differ from 3, the SMS-code tag, because handleMessage2 and
     * onSuccess2 tell requests apart only by this value.
     */
    private val qqLoginType = 6
    private val wechatLoginType = 7
    private val phoneLoginType = 40
}
