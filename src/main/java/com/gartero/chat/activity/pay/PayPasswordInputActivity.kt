/*
 * Dialog-style screen that takes a six-digit payment password and posts it with the order id and
 * amount to the withdrawal URL as soon as the sixth digit is entered. The amount and id come from
 * the "amount" and "id" intent extras. On success it opens WithdrawalResultActivity and finishes.
 * On failure it finishes with RESULT_OK and a "type" extra of "1". The back key is consumed, so
 * the screen closes only through iv_close or a server reply.
 */
package com.gartero.chat.activity.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PayFailedCallback
import com.tuo.customview.VerificationCodeView
import kotlinx.android.synthetic.main.activity_pay_password_input.*
import network.HttpClient
import org.json.JSONObject

class PayPasswordInputActivity : BaseCommonActivity<Any>() {

    private var amount: String? = null
    private var orderId: String? = null
    /**
     * Public and non-null, starting as NoOpPayFailedCallback.
     */
    var failedCallback: PayFailedCallback = NoOpPayFailedCallback()

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_password_input
    }


    override fun handleMessage2(nextTag: Int, vararg params: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Shows the screen as a full-width, content-high panel centred in the window; outside
        // touches do not close it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        getWindow().setGravity(Gravity.CENTER)
        setFinishOnTouchOutside(false)
        amount = getIntent().getStringExtra("amount")
        orderId = getIntent().getStringExtra("id")
        tv_amount.setText(amount)
        vce_text.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun deleteContent() {}
            // The request goes out directly on the sixth digit, and deleting digits does nothing
            // here.
            override fun inputComplete() {
                if (!TextUtils.isEmpty(vce_text.getInputContent())) {
                    if (vce_text.getInputContent().length == 6) {
                        submitWithdrawal(amount)
                    }
                }
            }
        })
    }

    override fun onSuccess2(nextTag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @OnClick(R.id.iv_close)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                finish()
            }
        }
    }

    /**
     * money is the amount extra, while the password is read from vce_text at send time; each call
     * builds a new map.
     */
    private fun submitWithdrawal(money: String?) {
        dataMap = ArrayMap()
        dataMap["id"] = orderId
        dataMap["money"] = money
        dataMap["paypwd"] = vce_text.getInputContent()
        // Unlike the other screens here, no loading indicator is shown, and the Listener receives
        // parsed JSON rather than a raw string.
        HttpClient.post(this, ApiUrls.aliWithdrawUrl, dataMap, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any?>) {
                startActivity(Intent(this@PayPasswordInputActivity, WithdrawalResultActivity::class.java))
                finish()
            }

            override fun onFailure(msg: String) {
                // Failure reaches the caller as RESULT_OK with "type" set to "1", so the caller
                // must read that extra to tell it apart from a success result.
                val intent = Intent()
                intent.putExtra("type", "1")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }


}
