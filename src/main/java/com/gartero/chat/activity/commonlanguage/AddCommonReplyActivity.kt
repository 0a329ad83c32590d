/*
 * Adds a new saved reply or edits an existing one, depending on whether the opening intent carries
 * an "id" extra. The extras pre-fill the text box. Save checks that the trimmed text is not empty,
 * then calls handleMessage2(0). That picks the add or edit URL and posts the content and optional
 * id. On success, onSuccess2 shows the server message, returns RESULT_OK to the caller and closes
 * the screen.
 */
package com.gartero.chat.activity.commonlanguage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import api.ApiUrls
import com.gartero.chat.app.BaseCommonActivity
import network.HttpClient
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class AddCommonReplyActivity : BaseCommonActivity<Any?>() {
    private var replyId: String? = null
    private var content: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_add_common_reply
    }

    override fun handleMessage2(what: Int, vararg args: String) {
        // The map is rebuilt on every call, so no key from an earlier request carries over into
        // this one.
        dataMap = HashMap()
        if (what == 0) {
            // A missing or empty id means add mode, as when the screen opens from the list's add
            // button with no extras; otherwise the edit URL is used and the id goes with the
            // content.
            if (TextUtils.isEmpty(replyId)) {
                cachedString = ApiUrls.speakCommonAddUrl
            } else {
                cachedString = ApiUrls.speakCommonEditUrl
                dataMap["id"] = replyId
            }
            dataMap["content"] = findViewById<EditText>(R.id.et_content).getText().toString().trim()
        }
        // The loading indicator is cleared in onSuccess; onError calls only showNetworkError.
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
                // The request code what is passed along with the body, so the response handling
                // can tell which request finished.
                handleResponseString(what, response.body())
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View?>(R.id.tv_title) as TextView).setText("添加/编辑")
        // Both extras are null when opened for adding; the text box is then left empty.
        replyId = getIntent().getStringExtra("id")
        content = getIntent().getStringExtra("content")
        if (!TextUtils.isEmpty(content)) {
            findViewById<EditText>(R.id.et_content).setText(content)
        }
    }

    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg args: String) {
        if (what == 0) {
            ToastUtils.show(this, msg)
            // CommonReplyActivity reloads its list only when it receives RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.rl_back, R.id.tv_save)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.rl_back -> finish()
            R.id.tv_save -> {
                // Trimming means text made only of spaces counts as empty, matching the trimmed
                // value that is sent.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).getText().toString().trim())) {
                    ToastUtils.show(this, "常用语不能为空")
                } else {
                    handleMessage2(0)
                }
            }
        }
    }
}
