/*
 * Shows one of the user's quick questions while it is under audit and lets the user delete it.
 * initView2 reads the "questionsId" extra and requests the details with tag 0. onSuccess2 then
 * fills the illness and question fields and picks which status view to show, or hands off to
 * QaDetailActivity. A confirmed delete dialog sends tag 1, and a successful delete posts a QaEvent
 * and closes with RESULT_OK.
 */
package com.gartero.chat.activity.qa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.QaEntity
import com.gartero.chat.event.QaEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.CustomDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class QuickAuditQuestionActivity : BaseCommonActivity<Any>() {
    /**
     * Set once from the "questionsId" extra in initView2. Both requests send it as "id", and both
     * redirects to QaDetailActivity pass it on.
     */
    private var questionId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_quick_audit_question
    }

    /**
     * Tag 0 loads the question details and tag 1 deletes the question. Both send questionId as
     * "id". dataMap is recreated each call so keys from an earlier request are never re-sent.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = HashMap()
        showLoading()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.doctorQuestionDetailsUrl
                dataMap["id"] = questionId
            }
            1 -> {
                cachedString = ApiUrls.doctorQuestionForDelUrl
                dataMap["id"] = questionId
            }
        }
        // The callback captures the request tag and passes it on unchanged, so the response is
        // handled under the same tag that chose the URL.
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
        questionId = intent.getStringExtra("questionsId")
        // This must run after questionId is read, because the request sends it.
        handleMessage2(0)
    }

    override fun onErrorCode(errorCode: Int, subCode: Int) {
        // Only this exact pair of codes redirects to the detail screen; any other code is ignored
        // here.
        if (subCode == 1 && errorCode == -111) {
            finish()
            // finish() comes first so that the detail screen replaces this one instead of being
            // stacked above it; startActivity still runs after finish().
            startActivity(Intent(this, QaDetailActivity::class.java)
                    .putExtra("questionsId", questionId))
        }
    }

    /**
     * Holds the last parsed details. If the "detail" string does not parse, this stays null and no
     * view is changed.
     */
    private var qaEntity: QaEntity? = null
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                // The details arrive as a JSON string nested under data.detail, so they are parsed
                // a second time into QaEntity.
                val detailStr = jsonObject?.getJSONObject("data")
                        ?.getString("detail")
                qaEntity = JsonUtils.fromJson(detailStr, QaEntity::class.java)
                if (qaEntity != null) {
                    val etIllness = findViewById<TextView>(R.id.et_illness)
                    etIllness.text = qaEntity?.disease
                    val etTitle = findViewById<TextView>(R.id.et_title)
                    etTitle.text = qaEntity?.question
                    val auditStatus = qaEntity?.status
                    // Status 0 shows tv_audit. Status 1 shows tv_examine with the refuse text
                    // after a prefix. Status 2 leaves for QaDetailActivity. Any other value leaves
                    // both views as laid out.
                    if (auditStatus == 0) {
                        findViewById<TextView>(R.id.tv_audit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_examine).visibility = View.GONE
                    } else if (auditStatus == 1) {
                        findViewById<TextView>(R.id.tv_audit).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_examine).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_examine).text = "审核不通过: " + qaEntity?.refuse
                    } else if (auditStatus == 2) {
                        finish()
                        startActivity(Intent(this, QaDetailActivity::class.java)
                                .putExtra("questionsId", questionId))
                    }
                }
            }
            1 -> {
                // This runs after a successful delete: it posts a QaEvent to EventBus subscribers
                // and returns RESULT_OK before closing.
                EventBus.getDefault().post(QaEvent())
                setResult(Activity.RESULT_OK)
                finish()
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
            }
            R.id.tv_delete -> showDeleteDialog()
            R.id.btn_submit -> {
            }
            R.id.ic_clear -> {
            }
            R.id.tv_check -> startActivity(Intent(this, CommonProblemActivity::class.java)
                    .putExtra("type", 18))
        }
    }

    /**
     * Back and outside touches are disabled, so only the two buttons can close the dialog.
     */
    fun showDeleteDialog() {
        val dialog = CustomDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setTitle("提示")
        dialog.setPositive("确定删除")
        dialog.setNegtive("取消")
        dialog.setMessage("""
    删除后已退积分不会退回，
    是否删除?
    """.trimIndent()
                        , "1")
                .setOnClickBottomListener(DeleteListener(dialog, this))
                .show()
    }

    /**
     * This is a nested class without an implicit outer reference, so it holds the dialog and the
     * activity explicitly. Confirming dismisses the dialog first and then sends the delete request
     * with tag 1.
     */
    class DeleteListener(private val dialog: CustomDialog, private val activity: QuickAuditQuestionActivity) : CustomDialog.OnClickBottomListener {
        override fun onPositiveClick() {
            dialog.dismiss()
            activity.handleMessage2(1)
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }

    }
}
