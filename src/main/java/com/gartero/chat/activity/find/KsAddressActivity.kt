/*
 * Edits a clinic address. The caller passes a record id and the current address, the user edits
 * the text, and submit posts both to the department edit URL. A successful response returns the
 * entered text as the "address" extra with RESULT_OK and closes the screen. A failure shows a
 * network error and leaves the screen open. Submit is enabled only while the field has text.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.addTextChangeListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject

class KsAddressActivity : BaseCommonActivity<Any>() {
    /**
     * Record id from the "id" extra, sent as "id" in the request.
     */
    private var entityId: String? = null
    private var initialAddress: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ks_address
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // dataMap is replaced on every call, so no fields from an earlier request carry over.
        dataMap = HashMap()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.deptEditUrl
                dataMap["id"] = entityId
                // The address is read from the field at submit time.
                dataMap["clinicInfo"] = (findViewById<View>(R.id.et_address) as EditText).text.toString()
            }
            else -> {
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Hands the body on with the same tag, so the response is handled per request.
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "科室地址"
        entityId = intent.getStringExtra("id")
        initialAddress = intent.getStringExtra("address")
        if (!TextUtils.isEmpty(initialAddress)) {
            (findViewById<View>(R.id.et_address) as EditText).setText(initialAddress)
            // Runs after prefilling so that a passed-in address enables submit at once.
            updateSubmitState()
        }
        (findViewById<View>(R.id.et_address) as EditText).addTextChangeListener {
            updateSubmitState()
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                val intent = Intent()
                // Returned under "address", the key JournalSetActivity reads for request 4386.
                intent.putExtra("address", (findViewById<View>(R.id.et_address) as EditText).text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
            else -> {
            }
        }
    }

    @OnClick(R.id.back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.btn_submit -> handleMessage2(0)
            R.id.back -> finish()
            else -> {
            }
        }
    }

    private fun updateSubmitState() {
        // Empty text disables submit; any character, even a space, enables it.
        if (TextUtils.isEmpty((findViewById<View>(R.id.et_address) as EditText).text.toString())) {
            findViewById<Button?>(R.id.btn_submit)?.isEnabled = false
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        }
    }
}
