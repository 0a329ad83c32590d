/*
 * Collects an impression and a proposal for an order and posts them to one of two endpoints,
 * chosen by the isGroup intent extra. initView2 reads that flag and attaches watchers to both
 * fields. The watchers enable submit only while both trimmed texts are non-empty, and the proposal
 * field also drives a length counter. Tapping submit calls handleMessage2(0), which builds
 * dataMap, shows loading, posts, and hands the response body to handleResponseString with the same
 * tag. onSuccess2 posts a MyWorkTableEvent, shows the message, sets RESULT_OK and finishes.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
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
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONObject

class ConsultSuggestionActivity : BaseCommonActivity<Any?>() {
    /**
     * Set once in initView2 from the intent. It picks the endpoint and decides whether groupId is
     * sent.
     */
    private var isGroup = false
    override fun handleMessage2(tag: Int, vararg args: String) {
        // A new map on every submit, so each request starts empty and a groupId never lingers from
        // an earlier call.
        dataMap = HashMap()
        // cachedString carries the URL handed to postRaw below.
        cachedString = if (isGroup) {
            ApiUrls.stopConsultationUrl
        } else {
            ApiUrls.proposalAddUrl
        }
        // Copied from the intent as-is; getStringExtra gives null when the extra is absent.
        dataMap["orderId"] = intent.getStringExtra("orderId")
        dataMap["impression"] =
            findViewById<EditText>(R.id.et_impression).getText().toString().trim()
        dataMap["proposal"] =
            findViewById<EditText>(R.id.et_suggestion).getText().toString().trim()
        // Only group mode adds groupId, so the two endpoints receive different key sets.
        if (isGroup) {
            dataMap["groupId"] = intent.getStringExtra("groupId")
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and args pass through unchanged; a submit click arrives here with tag 0
                // and no args.
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_consult_suggestion
    }

    override fun initView2(savedInstanceState: Bundle?) {
        isGroup = intent.getBooleanExtra("isGroup", false)
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)
        findViewById<EditText>(R.id.et_impression).addTextChangedListener(impressionWatcher)
        findViewById<EditText>(R.id.et_suggestion).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
                // The counter uses the untrimmed length, so "  ab" shows "4/300" even though
                // updateSubmitState trims it. The 300 is only displayed text, and nothing in this
                // class caps the input.
                findViewById<TextView>(R.id.tv_word_num).setText("${s?.length}/300")
            }
        })
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {
        EventBus.getDefault().post(MyWorkTableEvent(3))
        ToastUtils.show(this, msg)
        // RESULT_OK tells a caller that started this screen for a result that the submission went
        // through.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Both fields are trimmed before the check, so a field of only spaces keeps the button
     * disabled.
     */
    private fun updateSubmitState() {
        findViewById<Button>(R.id.btn_submit).setEnabled(
            !TextUtils.isEmpty(findViewById<EditText>(R.id.et_impression).getText().toString().trim()) &&
                    !TextUtils.isEmpty(findViewById<EditText>(R.id.et_suggestion).getText().toString().trim())
        )
    }

    /**
     * Held as a property, so it exists once construction finishes and is ready when initView2
     * attaches it. Unlike the proposal watcher, it only refreshes the button.
     */
    val impressionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }
    }

    @OnClick(R.id.iv_btn_left, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.iv_btn_left -> finish()
            // Submit always sends tag 0 with no extra args.
            com.gartero.chat.R.id.btn_submit -> handleMessage2(0)
        }
    }
}
