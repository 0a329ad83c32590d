/*
 * Adds, edits or deletes a personal note on a patient, taking the patient number, an optional note
 * id, existing remark text and a card number from the launching intent. A present id switches the
 * title to edit mode and shows the delete option. handleMessage2 builds the parameters and URL for
 * tag 0 (save) or 1 (delete) and posts them. onSuccess2 then posts DiseaseGroupEvent(7), returns
 * the outcome to the caller in the result intent and closes. Deleting first asks for confirmation,
 * and only the positive button starts the tag 1 request.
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
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.CustomDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_add_notes.*
import network.HttpClient
import org.json.JSONObject
import api.ApiUrls

class AddNotesActivity : BaseCommonActivity<Any>() {

    private var patNo: String? = null
    private var remark: String? = null
    private var noteId: String? = null
    private var cardNo: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_notes
    }

    override fun initView2(savedInstanceState: Bundle?) {
        patNo = intent.getStringExtra("patNo")
        noteId = intent.getStringExtra("id")
        remark = intent.getStringExtra("remark")
        cardNo = intent.getStringExtra("cardNo")
        if (!TextUtils.isEmpty(noteId)) {
            tv_title.text = "编辑个人备注"
            tv_delete.visibility = View.VISIBLE
        } else {
            tv_title.text = "添加个人备注"
            tv_delete.visibility = View.GONE
        }

        // The text listener is attached after this, so the button state for the prefilled remark
        // is set by hand here.
        if (!TextUtils.isEmpty(remark)) {
            et_content.setText(remark)
            updateSubmitState()
        }

        et_content.addTextChangeListener {
            updateSubmitState()
        }
    }

    /**
     * Tag 0 saves the note and tag 1 deletes it. dataMap and url must be set before the request.
     */
    override fun handleMessage2(tag: Int, vararg params: String) {
        val paramMap = ArrayMap<String?, Any?>()
        dataMap = paramMap

        // For other tags the request goes to the previously set url
        if (tag == 0) {
            paramMap.put("patNo", patNo)
            paramMap.put("remark", et_content.text.toString())
            // An existing id updates that note; a new note is sent with cardNo instead of an id.
            if (!TextUtils.isEmpty(noteId)) {
                paramMap.put("id", noteId)
                cachedString = ApiUrls.updatePersonalNoteUrl
            } else {
                paramMap.put("cardNo", cardNo)
                cachedString = ApiUrls.addPersonalNoteUrl
            }
        } else if (tag == 1) {
            // Without a note id the delete request is sent with an empty parameter map.
            if (!TextUtils.isEmpty(noteId)) {
                paramMap.put("id", noteId)
            }
            cachedString = ApiUrls.deletePersonalRemarkUrl
        }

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
                val bodyString = response.body()
                handleResponseString(tag, bodyString, *params)
            }

        })
    }

    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg params: String) {
        if (tag == 0) {
            EventBus.getDefault().post(DiseaseGroupEvent(7))
            ToastUtils.show(this, "保存成功")
            val intent = Intent()
            // Type "1" marks a save; the saved text and the current time are returned with it.
            intent.putExtra("type", "1")
            intent.putExtra("content", et_content.text.toString())
            intent.putExtra("time", DateUtils2.getNowDateTime())
            setResult(RESULT_OK, intent)
            finish()
        } else if (tag == 1) {
            EventBus.getDefault().post(DiseaseGroupEvent(7))
            ToastUtils.show(this, "删除成功")
            val intent = Intent()
            // Type "2" marks a deletion and carries no content.
            intent.putExtra("type", "2")
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_submit, R.id.tv_delete)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()

            com.gartero.chat.R.id.btn_submit -> handleMessage2(0)

            R.id.tv_delete -> showDeleteConfirm()

            else -> {
            }
        }
    }

    fun updateSubmitState() {
        // Whitespace-only text counts as empty, so it cannot be submitted.
        if (TextUtils.isEmpty(et_content.text.toString().trim())) {
            btn_submit.isEnabled = false
        } else {
            btn_submit.isEnabled = true
        }
    }

    /**
     *     删除备注确认弹窗
     */
    fun showDeleteConfirm() {
        val tipDiaog = CustomDialog(this)
        // With both flags off, the dialog closes only through its own buttons.
        tipDiaog.setCanceledOnTouchOutside(false)
        tipDiaog.setCancelable(false)
        tipDiaog.setTitle("提示")
        tipDiaog.setPositive("确定")
        tipDiaog.setNegtive("取消")
        tipDiaog.setMessage("是否删除该条个人备注？", "1").setOnClickBottomListener(DeleteConfirmListener(tipDiaog, this)).show()
    }

    /**
     * Holds the dialog and the activity so the positive button can close the dialog and then send
     * the delete request, while the negative button only closes it.
     */
    class DeleteConfirmListener(private val dialog: CustomDialog, private val activity: AddNotesActivity) : CustomDialog.OnClickBottomListener {

        override fun onPositiveClick() {
            dialog.dismiss()
            activity.handleMessage2(1)
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }

    }
}
