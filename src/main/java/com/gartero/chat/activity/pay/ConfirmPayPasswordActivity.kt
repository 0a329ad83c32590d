/*
 * Second step of setting a payment password: the user re-enters a six-digit code, which is
 * compared with the "pwd" extra passed in, and the submit button is enabled only when the two
 * agree or no "pwd" was given. Tapping submit calls handleMessage2(0), which posts the typed code
 * and hands the reply to handleResponseString with the same tag. onSuccess2 answers tag 0 with a
 * success dialog, and confirming that dialog finishes the screen with RESULT_OK for the caller.
 */
package com.gartero.chat.activity.pay

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tuo.customview.VerificationCodeView
import kotlinx.android.synthetic.main.activity_confirm_pay_password.*
import network.HttpClient
import org.json.JSONObject

class ConfirmPayPasswordActivity : BaseCommonActivity<Any>() {

    /**
     * Code from the first entry, read from the "pwd" extra in initView2; when it is null or empty
     * the match check is skipped.
     */
    private var password: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_pay_password
    }


    /**
     * Tag 0 is the only request. It posts the typed code as "paypwd" to setPayPwdUrl. dataMap is
     * rebuilt on each call so earlier params never carry over.
     */
    override fun handleMessage2(nextTag: Int, vararg params: String) {
        dataMap = HashMap()
        if (nextTag == 0) {
            cachedString = ApiUrls.setPayPwdUrl
            dataMap["paypwd"] = vce_text.getInputContent()
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes params on unchanged so the reply handling sees the same extra arguments
                // the request was made with.
                handleResponseString(nextTag, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        password = intent.getStringExtra("pwd")
        vce_text.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            // Any deletion disables submit until inputComplete runs again.
            override fun deleteContent() {
                btn_submit.setEnabled(false)
            }

            override fun inputComplete() {
                // The match check runs only for a six-character code. For example, with "pwd" =
                // "123456", typing "123455" shows the mismatch toast and keeps submit disabled,
                // while typing "123456" reaches the enable line below.
                if (!TextUtils.isEmpty(vce_text.getInputContent()) && vce_text.getInputContent().length == 6) {
                    if (!TextUtils.isEmpty(password)) {
                        if (!password.equals(vce_text.getInputContent())) {
                            ToastUtils.show(this@ConfirmPayPasswordActivity, "输入密码不一致")
                            btn_submit.setEnabled(false)
                            return
                        }
                    }
                }
                // Reached when the codes match, when no "pwd" extra was given, or when the content
                // is not exactly six characters.
                btn_submit.setEnabled(true)
            }

        })
    }

    override fun onSuccess2(nextTag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
        when (nextTag) {
            0 -> {
                showSuccessDialog()
            }
        }
    }

    @OnClick(R.id.btn_submit, R.id.iv_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // No params are passed, because the request reads the code from vce_text at send
                // time.
                handleMessage2(0)
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * Neither back nor an outside touch can dismiss the dialog, so its confirm button is the only
     * way out, and it both sets RESULT_OK and finishes.
     */
    private fun showSuccessDialog() {
        val success = LayoutInflater.from(this).inflate(R.layout.view_pay_psd_success, null, false)
        val newDialog = AlertDialog.Builder(this, R.style.CustomDialog).setView(success).create()
        success.findViewById<Button>(R.id.btn_confirm).setOnClickListener(View.OnClickListener {
            newDialog.dismiss()
            setResult(Activity.RESULT_OK)
            finish()
        })
        newDialog.setCancelable(false)
        newDialog.setCanceledOnTouchOutside(false)
        newDialog.show()
        // The width is set after show(). Integer division happens before the multiply, so a 1082
        // px screen gives 1082 / 5 = 216, times 4 = 864 px.
        val window = newDialog.window
        window!!.setLayout(ScreenUtils.getScreenWidth(this@ConfirmPayPasswordActivity) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
