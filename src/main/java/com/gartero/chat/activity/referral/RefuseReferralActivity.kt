package com.gartero.chat.activity.referral

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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

class RefuseReferralActivity : BaseCommonActivity<Any>() {

    /**
     * Doubles as the submit check. It shows a toast and returns false when no reason is chosen, or
     * when "other" is chosen with blank text. Only then does it defer to the base result.
     */
    override fun isBackEnabled(): Boolean {
        // 验证拒绝原因
        if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == -1) {
            ToastUtils.show(this, "请选择拒绝原因")
            return false
        }

        if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.rb_other) {
            // trim() makes whitespace-only input count as empty.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_other).text.toString().trim())) {
                ToastUtils.show(this, "请填写拒绝原因")
                return false
            }
        }
        return super.isBackEnabled()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_refuse_referral
    }

    /**
     * requestCode and strings pass unchanged to handleResponseString, which delivers them to
     * onSuccess2.
     */
    override fun handleMessage2(requestCode: Int, vararg strings: String) {
        dataMap = HashMap<String, String>()
        cachedString = ApiUrls.rejectionPatientUrl

        dataMap.put("imGroupId", intent.getStringExtra("groupId"))

        var reason: String
        // For "other" the typed text is sent. Otherwise the checked button's visible label is sent
        // as the reason.
        if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.rb_other) {
            reason = findViewById<EditText>(R.id.et_other).text.toString().trim()
        } else {
            // Only reached after isBackEnabled confirmed a button is checked, so the id refers to
            // a real view.
            reason =
                findViewById<RadioButton>(findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId).text.toString()
        }

        dataMap.put("reason", reason)

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                handleResponseString(requestCode, response.body(), *strings)
            }
        })
    }


    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ("拒绝转诊")
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // Leaving "other" clears its text, so reselecting it starts empty and has to be filled
        // again.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rb_other) {
                findViewById<EditText>(R.id.et_other).visibility = View.VISIBLE
            } else {
                findViewById<EditText>(R.id.et_other).setText("")
                findViewById<EditText>(R.id.et_other).visibility = View.GONE
            }
        }
    }


    override fun onSuccess2(requestCode: Int, data: JSONObject?, msg: String?, vararg strings: String) {
        org.greenrobot.eventbus.EventBus.getDefault().post(MyWorkTableEvent(1))
        ToastUtils.show(this, msg)
        // RESULT_OK tells the caller the server accepted the refusal.
        setResult(Activity.RESULT_OK)
        finish()
    }


    @OnClick(
        R.id.iv_back, R.id.btn_submit
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> {
                // 提交
                if (!isBackEnabled()) return
                // Runs only when validation passes; the request always uses requestCode 0.
                handleMessage2(0)
            }
        }
    }
}
