/*
 * Composes a group notice and posts it, either creating a new one or editing an existing one.
 * initView2 reads the group id, any existing text and the notice id from the launching intent, and
 * prefills the editor with that text. The text watcher keeps the save button and the character
 * counter in step with the input. Save runs checkAndSubmit, which calls handleMessage2 to build
 * the request map and post it. On success, onSuccess2 posts a NoticeSetReadEvent, returns
 * RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.NoticeSetReadEvent
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

import network.HttpClient

import org.greenrobot.eventbus.EventBus

import api.ApiUrls

class GroupNoticeCreateActivity : BaseCommonActivity<Any>() {

    var groupId: String? = null
    var content: String? = null
    var noticeId: String? = null

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_notice_create
    }

    override fun handleMessage2(what: Int, vararg strings: String?) {
        // A fresh map is built on every submit, so an "id" from an earlier call never carries over
        // into a later request.
        dataMap = ArrayMap<String, Any?>()
        // An existing notice id means the notice is edited instead of created
        if (!noticeId.isNullOrEmpty()) {
            dataMap["id"] = noticeId
            // cachedString holds the endpoint chosen here, and postRaw reads it a few lines below.
            cachedString = ApiUrls.cpublicEditUrl
        } else {
            cachedString = ApiUrls.cpublicAddUrl
        }
        dataMap["cycleId"] = groupId
        // The text is read from the editor at submit time, so it replaces the text that came in
        // through the intent.
        content = findViewById<EditText>(R.id.et_nickname).text.toString()
        dataMap["info"] = content
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // what is 1 when the call comes from checkAndSubmit, and strings is passed through
                // unchanged.
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "发布公告"
        groupId = intent.getStringExtra("groupID")
        content = intent.getStringExtra("info")
        if (content != null) {
            findViewById<EditText>(R.id.et_nickname).setText(content)
            // The counter shows the prefilled length; for example, a 12-character notice shows
            // "12/100".
            findViewById<TextView>(R.id.tv_num).setText("" + content!!.length + "/100")
        }
        // With no "id" extra this stays null, so handleMessage2 uses the add endpoint.
        noticeId = intent.getStringExtra("id")
        addTextWatcher()
    }

    override fun onSuccess2(what: Int, jo: JSONObject?, msg: String?, vararg strings: String?) {
        // The event goes out on the default EventBus before the result is set and the screen
        // closes.
        EventBus.getDefault().post(NoticeSetReadEvent(1))
        setResult(RESULT_OK)
        finish()
    }

    @OnClick(*intArrayOf(R.id.iv_back, R.id.btn_save))
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_save -> checkAndSubmit()
            R.id.iv_back -> finish()
            else -> {}
        }
    }

    fun addTextWatcher() {
        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Save is enabled only when the text is non-empty after trimming, so input made
                // only of spaces disables it.
                findViewById<Button>(R.id.btn_save).setEnabled(!TextUtils.isEmpty(charSequence.toString().trim()))
                // The count uses the untrimmed length, so spaces count too.
                findViewById<TextView>(R.id.tv_num).setText("" + charSequence.toString().length + "/100")
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    fun checkAndSubmit() {
        val group = findViewById<EditText>(R.id.et_nickname)
        // Only an exactly empty string is rejected here.
        if (group.text.toString() == "") {
            Toast.makeText(this, "请先输入公告内容", Toast.LENGTH_SHORT).show()
        } else {
            handleMessage2(1)
        }
    }

}
