/*
 * Lets the user write and submit a quick question made of a disease or symptom and the question
 * text. initView2 reads the "type" extra, offers a saved draft from preferences in mode 0, and
 * always loads the explanation text from the dictionary with tag 0. Submitting checks both fields.
 * In mode 0 it first fetches the account with tag 2 and submits with tag 1 only at 100 points or
 * more; otherwise it offers a dialog that saves the draft and opens the points screen. A
 * successful submit posts a QaEvent, opens MyQuestionActivity, clears the draft in mode 0 and
 * finishes.
 */
package com.gartero.chat.activity.qa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.my.BananaPointActivity
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.event.QaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class QuickQuestionActivity : BaseCommonActivity<Any>() {
    // "type" extra; 0 restores a saved draft and checks points before submitting
    private var mode = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_quick_question
    }

    /**
     * Each call replaces dataMap, so a request carries only its own keys. Tag 0 loads the
     * dictionary, tag 1 adds the question, and tag 2 loads the account page.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = HashMap()
        showLoading()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "consultation-groble-setting"
            }
            1 -> {
                cachedString = ApiUrls.doctorQuestionAddUrl
                // Both fields are sent untrimmed, even though onClick only checks that their
                // trimmed text is not empty.
                dataMap["disease"] = findViewById<EditText>(R.id.et_illness).text.toString()
                dataMap["question"] = findViewById<EditText>(R.id.et_title).text.toString()
            }
            2 -> {
                // No parameters; dataMap stays empty.
                cachedString = ApiUrls.myPageUrl
            }
        }
        // The tag is captured and passed through, so each response comes back under the tag that
        // chose its URL.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "快速提问"
        mode = intent.getIntExtra("type", 0)
        // Only mode 0 uses drafts. They are read here, saved by PointsListener, and cleared after
        // a successful mode 0 submit.
        if (mode == 0) {
            draftDisease = PrefUtils.getString2("sp_disease", null)
            draftQuestion = PrefUtils.getString2("sp_question", null)
            // Both parts must be non-empty. A draft with one empty part is not offered and stays
            // in preferences.
            if (!TextUtils.isEmpty(draftDisease) && !TextUtils.isEmpty(draftQuestion)) {
                ChatUiUtils.showConfirmDialog(this@QuickQuestionActivity, "提示", "您有未提交的草稿，\n是否使用草稿内容？", "使用草稿", "取消", false, object : DialogOptCallback {
                    override fun onPositiveAction() {
                        findViewById<EditText>(R.id.et_illness)
                                .setText(draftDisease)
                        findViewById<EditText>(R.id.et_title)
                                .setText(draftQuestion)
                    }

                    // Declining clears the stored draft as well as the fields, so the same draft
                    // is not offered on the next start.
                    override fun onNegtiveAction() {
                        PrefUtils.putString2("sp_disease", null)
                        PrefUtils.putString2("sp_question", null)
                        findViewById<EditText>(R.id.et_illness)
                                .setText("")
                        findViewById<EditText>(R.id.et_title)
                                .setText("")
                    }
                })
            }
        }
        // This runs in every mode, after the draft check.
        handleMessage2(0)
    }

    /**
     * Filled in initView2 and read by the dialog callback when the user accepts the draft.
     */
    private var draftDisease: String? = null
    private var draftQuestion: String? = null
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                // jsonObject must be non-null here. The entries arrive as a JSON string under
                // data, keyed by the same dictType that the request sent.
                val dicList = JsonUtils.fromJsonList(
                        jsonObject!!.getJSONObject("data")
                                .getString("consultation-groble-setting"), DictionaryEntity::class.java)
                if (dicList.isNotEmpty()) {
                    for (entity in dicList) {
                        // Every entry is scanned, so if several match, the last one's remark stays
                        // shown. With no match, the text keeps its layout value.
                        if (TextUtils.equals("QA_quickquestion_explain", entity.dictValue)) {
                            findViewById<TextView>(R.id.tx_quick_question)
                                    .text = entity.remark
                        }
                    }
                }
            }
            1 -> {
                EventBus.getDefault().post(QaEvent())
                startActivity(Intent(this, MyQuestionActivity::class.java))
                if (mode == 0) {
                    PrefUtils.putString2("sp_disease", null)
                    PrefUtils.putString2("sp_question", null)
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
            2 -> {
                // optString returns an empty string when jfAccount is missing. getJSONObject,
                // however, throws if data or accountInfo is absent.
                val myIntegral = jsonObject?.getJSONObject("data")
                        ?.getJSONObject("accountInfo")
                        ?.optString("jfAccount")
                // Text that does not parse counts as 0. For example, "150" gives 150 and submits
                // with tag 1, while " 99 " gives 99 and "abc" gives 0, and both of those show the
                // points dialog.
                val integralNum = myIntegral?.trim()?.toIntOrNull() ?: 0
                // at least 100 points are needed to submit
                if (!TextUtils.isEmpty(myIntegral) && integralNum >= 100) {
                    handleMessage2(1)
                } else {
                    showPointsDialog()
                }
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_check, R.id.ic_clear, R.id.btn_submit, R.id.tv_delete, R.id.v_empty)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.v_empty -> {
                KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.et_title))
            }
            R.id.btn_submit -> {
                // The checks run in order, so an empty illness field is reported before an empty
                // question field.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_illness).text.toString().trim())) {
                    ToastUtils.show(this, "请填写疾病或主要症状")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString().trim())) {
                    ToastUtils.show(this, "请输入您的问题")
                    return
                }
                // Only mode 0 checks points first; every other mode submits directly.
                if (mode == 0) {
                    handleMessage2(2)
                } else {
                    handleMessage2(1)
                }
            }
            R.id.ic_clear -> {
            }
            R.id.tv_check -> startActivity(Intent(this, CommonProblemActivity::class.java)
                    .putExtra("type", 18))
            R.id.tv_delete -> showDeleteDialog()
        }
    }

    /**
     * Back and outside touches are disabled, so the user must pick one of the two buttons.
     */
    fun showPointsDialog() {
        val dialog = CustomDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setTitle("提示")
        dialog.setPositive("领更多积分")
        dialog.setNegtive("取消")
        dialog.setMessage("""
    积分不足，您可以积分任务中
    领取更多积分
    """.trimIndent()
                        , "1")
                .setOnClickBottomListener(PointsListener(dialog, this))
                .show()
    }

    /**
     * Neither button sends a request; CloseDialogListener only dismisses the dialog.
     */
    fun showDeleteDialog() {
        val dialog = CustomDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setTitle("温馨提示")
        dialog.setPositive("确认")
        dialog.setNegtive("取消")
        dialog.setMessage("确认删除该问题吗？", "1")
                .setOnClickBottomListener(CloseDialogListener(dialog))
                .show()
    }

    /**
     * Saves both current fields as the draft before opening BananaPointActivity, so a later mode 0
     * start can offer them back.
     */
    class PointsListener(private val dialog: CustomDialog, private val activity: QuickQuestionActivity) : CustomDialog.OnClickBottomListener {
        override fun onPositiveClick() {
            dialog.dismiss()
            PrefUtils.putString2("sp_disease", activity.findViewById<EditText>(R.id.et_illness).text.toString())
            PrefUtils.putString2("sp_question", activity.findViewById<EditText>(R.id.et_title).text.toString())
            activity.startActivity(Intent(activity, BananaPointActivity::class.java))
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }

    }

    class CloseDialogListener(private val dialog: CustomDialog) : CustomDialog.OnClickBottomListener {
        override fun onPositiveClick() {
            dialog.dismiss()
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }

    }
}
