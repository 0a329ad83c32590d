/*
 * Shows one patient's personal note and its time, taken from intent extras, and opens
 * AddNotesActivity to edit it. The editor's result under request code 4403 either closes this
 * screen (type "2") or refreshes the shown text and time. It also updates the remark field, so the
 * next edit starts from the latest text. Each exit handled here sets RESULT_OK so the caller can
 * reload.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_check_notes.*
import network.HttpClient
import org.json.JSONObject

/**
 * 个人备注
 */
class CheckNotesActivity : BaseCommonActivity<Any>() {
    private var patientNo: String? = null
    private var noteId: String? = null
    /**
     * Current note text: it starts from the "remark" extra, is replaced by any non-empty edit
     * result, and is what tv_edit passes to the editor.
     */
    private var remark: String? = null
    private var addTime: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_check_notes
    }

    /**
     * Posts an empty map to cachedString and passes the raw body to handleResponseString with the
     * same tag and arguments. The loading indicator is dismissed here only on success, while
     * errors go to showNetworkError.
     */
    override fun handleMessage2(tag: Int, vararg arg: String) {
        dataMap = ArrayMap<String, Any>()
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
                handleResponseString(tag, response.body(), *arg)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("个人备注")
        patientNo = intent.getStringExtra("patNo")
        noteId = intent.getStringExtra("id")
        remark = intent.getStringExtra("remark")
        addTime = intent.getStringExtra("addTime")
        if (!TextUtils.isEmpty(remark)) {
            et_content.setText(remark)
        }
        // A missing or empty addTime clears the time label.
        tv_time.setText(if (!TextUtils.isEmpty(addTime)) addTime else "")
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg arg: String) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return is handled, so a cancelled editor leaves the shown note
        // untouched.
        if (resultCode != RESULT_OK) return
        if (requestCode == 4403) {
            // The nullable String equals extension sends a null data or a missing type to the else
            // branch instead of throwing. Type "2" closes this screen with RESULT_OK.
            if (data?.getStringExtra("type").equals("2")) {
                setResult(RESULT_OK)
                finish()
            } else {
                val remark = data?.getStringExtra("content")
                val time = data?.getStringExtra("time")
                // Empty results keep the current text, so an editor that returns nothing does not
                // blank the note.
                if (!TextUtils.isEmpty(remark)) {
                    this.remark = remark
                    et_content.setText(remark)
                }
                if (!TextUtils.isEmpty(time)) {
                    tv_time.setText(time)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Reports RESULT_OK even when nothing changed, the same as tv_left, so the caller can
        // refresh.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    @OnClick(
        R.id.tv_edit,
        R.id.tv_left
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_edit -> startActivityForResult(
                Intent(this, AddNotesActivity::class.java)
                    .putExtra("patNo", patientNo)
                    .putExtra("id", noteId)
                    .putExtra("remark", remark),
                4403
            )
            R.id.tv_left -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }
}
