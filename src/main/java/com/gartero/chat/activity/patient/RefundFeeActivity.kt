/*
 * Submits a refund (chargeback) for one order, with a reason picked from a radio group or typed
 * into an "other" field. initView2 reads isGroup and groupId from the intent and shows the
 * free-text field only while "other" is checked. Submit runs isBackEnabled as form validation,
 * disables the button and calls handleMessage2, which chooses the endpoint and posts orderId, an
 * optional groupId and the reason. A network error enables the button again. A successful reply
 * reaches onSuccess2, which broadcasts a MyWorkTableEvent, shows the server message and closes the
 * screen with RESULT_OK.
 */
package com.gartero.chat.activity.patient

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.MyWorkTableEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class RefundFeeActivity : BaseCommonActivity<Any?>() {
    private var groupId: String? = null
    private var isGroup = false

    override fun getLayoutId(): Int =
        R.layout.activity_refund_fee

    /**
     * Private orders use chargebackUrl; group orders use chargebackForGroupUrl unless groupId
     * passes one of the prefix checks, and in that case oldOpenAiAUrl is used.
     */
    override fun handleMessage2(msgId: Int, vararg obj: String?) {
        showLoading()
        dataMap = HashMap()
        if (isGroup) {
            if (groupId?.startsWith("") == true || groupId?.startsWith("") == true) {
                cachedString = ApiUrls.oldOpenAiAUrl
            } else {
                cachedString = ApiUrls.chargebackForGroupUrl
            }
        } else {
            cachedString = ApiUrls.chargebackUrl
        }
        // The same prefix checks decide whether an "arg" parameter is added, independent of
        // isGroup.
        if (groupId?.startsWith("") == true) {
            dataMap.set("arg", "")
        } else if (groupId?.startsWith("") == true) {
            dataMap.set("arg", "")
        }
        // orderId always comes from the intent; groupId is sent only for group refunds.
        dataMap.set("orderId", this.getIntent().getStringExtra("orderId"))
        if (isGroup) {
            dataMap.set("groupId", this.getIntent().getStringExtra("groupId"))
        }
        // With "other" checked the trimmed typed text is sent; otherwise the label of the checked
        // button is sent. This relies on isBackEnabled having ensured that some button is checked.
        val remark =
            if ((findViewById<View>(R.id.radioGroup) as RadioGroup).getCheckedRadioButtonId() == R.id.rb_other) (findViewById<View>(
                R.id.et_other
            ) as EditText).getText().toString().trim() else (findViewById<View>(
                (findViewById<View>(R.id.radioGroup) as RadioGroup).getCheckedRadioButtonId()
            ) as RadioButton).getText().toString()
        dataMap.set("remark", remark)
        HttpClient.postRaw(
            this@RefundFeeActivity,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(this@RefundFeeActivity.simpleName, "onError:" + response.body())
                    (findViewById<View>(R.id.btn_submit) as Button).setEnabled(true)
                    this@RefundFeeActivity.showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(
                        this@RefundFeeActivity.simpleName,
                        "onSuccess:" + response.body()
                    )
                    // handleResponseString passes the parsed reply to onSuccess2 with this msgId.
                    handleResponseString(msgId, response.body(), *obj)
                }
            })
    }

    override fun onSuccess2(msgId: Int, resObj: JSONObject?, message: String?, vararg obj: String?) {
        // The finally block closes the screen and dismisses loading even if posting the event or
        // showing the toast throws.
        try {
            // Posts MyWorkTableEvent(2) on the default EventBus for its subscribers.
            org.greenrobot.eventbus.EventBus.getDefault().post(MyWorkTableEvent(2))
            ToastUtils.show(this@RefundFeeActivity, message)
            this@RefundFeeActivity.setResult(Activity.RESULT_OK)
        } finally {
            this@RefundFeeActivity.finish()
            dismissLoading()
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).setText("")
        // Both values must be read before any submit, because handleMessage2 chooses the endpoint
        // from them.
        isGroup = this.getIntent().getBooleanExtra("isGroup", false)
        groupId = this.getIntent().getStringExtra("groupId")
        (findViewById<View>(R.id.radioGroup) as RadioGroup).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rb_other) {
                (findViewById<View>(R.id.et_other) as EditText).setVisibility(View.VISIBLE)
            } else {
                (findViewById<View>(R.id.et_other) as EditText).setText("")
                (findViewById<View>(R.id.et_other) as EditText).setVisibility(View.GONE)
            }
        })
    }

    @OnClick(R.id.btn_submit, R.id.btn_back)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.btn_submit -> {
                // Failed validation returns before the button is disabled, so the user can correct
                // the form and tap again.
                if (!isBackEnabled()) {
                    return
                }
                (findViewById<View>(R.id.btn_submit) as Button).setEnabled(false)
                handleMessage2(0)
            }

            R.id.btn_back -> finish()
        }
    }

    /**
     * Validates the form: with nothing checked it shows a toast and returns false, and with
     * "other" checked but blank text it does the same; otherwise the base class decides.
     */
    override fun isBackEnabled(): Boolean {
        if ((findViewById<View>(R.id.radioGroup) as RadioGroup).getCheckedRadioButtonId() == -1) {
            ToastUtils.show(this, "")
            return false
        }
        if ((findViewById<View>(R.id.radioGroup) as RadioGroup).getCheckedRadioButtonId() == R.id.rb_other && TextUtils.isEmpty(
                (findViewById<View>(R.id.et_other) as EditText).getText().toString().trim()
            )
        ) {
            ToastUtils.show(this, "")
            return false
        }
        // Once the form is valid, the result of the base class is final.
        return super.isBackEnabled()
    }
}
