/*
 * Collects a new six-digit payment password and passes it under the "pwd" extra to
 * ConfirmPayPasswordActivity, started with request code 4358. When that screen returns RESULT_OK,
 * this screen passes RESULT_OK up to its own caller and finishes, so a finished setup closes both
 * screens. Any other result leaves the user here to enter the password again. The back button
 * finishes without setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.gartero.chat.activity.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.tuo.customview.VerificationCodeView
import org.json.JSONObject

class SetPayPasswordActivity : BaseCommonActivity<Any>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_set_pay_password
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<VerificationCodeView>(R.id.vce_text).setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // The confirmation screen only opens when the entered content is exactly six
                // characters long. Empty or shorter input does nothing.
                if (!findViewById<VerificationCodeView>(R.id.vce_text).inputContent.isNullOrEmpty() && findViewById<VerificationCodeView>(
                        R.id.vce_text
                    ).inputContent.length == 6
                ) {
                    startActivityForResult(
                        Intent(
                            this@SetPayPasswordActivity,
                            ConfirmPayPasswordActivity::class.java
                        ).putExtra(
                            "pwd",
                            findViewById<VerificationCodeView>(R.id.vce_text).inputContent
                        ), 4358
                    )
                }
            }

            override fun deleteContent() {

            }
        })
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 4358 must match the request code used in inputComplete. A canceled or other result
            // is ignored and this screen stays open.
            4358 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
