/*
 * Edits one case detail: it loads the record by detailId, fills the title, content and remote
 * images, and lets the user add up to nine local images before posting an update. New images go to
 * OssService, and a URL is built for each before its transfer finishes. submitForm stores the
 * request arguments in pendingSubmit and sets pendingUploads to the local image count. Each upload
 * callback then decrements that count on the UI thread. When it reaches zero, sendPendingSubmit
 * sends request 1 only if no upload failed. On success the trimmed title is returned to the caller
 * under "name".
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.clinic.ContentNode
import butterknife.OnClick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtTaskOptionEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.pop.PopRecordHint
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class DiscussMeOptionActivity : BaseCommonActivity<Any>() {

    var detailId: String? = null
    var type: String? = null
    /**
     * Created on first tap of the record icon or text, so it is never built if the user does not
     * tap either.
     */
    val recordHintPopup by lazy { PopRecordHint(this) }
    var taskOptionEntity: MdtTaskOptionEntity? = null

    /**
     * Assigned in initPhotoRecycler, which initView2 calls before request 0, so the detail
     * response and the submit-button check can use it.
     */
    lateinit var mAdapter: PublishImgAdapter

    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_discuss_option

    override fun handleMessage2(what: Int, vararg params: String) {
        // A fresh map per call keeps keys such as imgUrl from one request out of the next.
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                cachedString = ApiUrls.caseGetDetailUrl
                dataMap["detailId"] = detailId
            }

            1 -> {
                cachedString = ApiUrls.caseUpdDetailUrl
                dataMap["detailId"] = detailId
                // The params order is image JSON array, title, content, matching the array that
                // submitForm builds.
                dataMap["imgUrl"] = params[0]
                dataMap["name"] = params[1]
                dataMap["content"] = params[2]
            }
        }
        // Only onSuccess dismisses the loading view; onError calls showNetworkError instead.
        showLoading()
        HttpClient.postRaw(
            this, cachedString, dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // The same what and params are passed on, so the request-1 handling can read
                    // the title back from params[1].
                    handleResponseString(what, response.body(), *params)
                }
            })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        detailId = intent.getStringExtra("detailId")
        type = intent.getStringExtra("type")
        // With isFlag true, the record icon and label are shown; otherwise they keep their layout
        // visibility.
        flag = intent.getBooleanExtra("isFlag", false)
        if (flag) {
            findViewById<ImageView>(R.id.iv_record).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_record).visibility = View.VISIBLE
        }
        // The adapter must exist before handleMessage2(0), because the detail response writes
        // remote images into it.
        initPhotoRecycler()
        handleMessage2(0)
    }

    override fun onSuccess2(
        what: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg params: String?
    ) {
        when (what) {
            0 -> {
                // With org.json, getJSONObject and getString throw if "data", "imgUrl" or "info"
                // is missing.
                val data = jsonObject?.getJSONObject("data")
                // imgUrl holds a JSON string that is parsed into ContentNode items and shown as
                // already-uploaded images.
                val contentNodes = JsonUtils.fromJsonList(
                    data?.getString("imgUrl"), ContentNode::class.java
                )
                mAdapter?.setRemoteImages(contentNodes)
                taskOptionEntity = JsonUtils.fromJson(
                    data?.getString("info"), MdtTaskOptionEntity::class.java
                )
                fillTaskFields()
                val etTitle = findViewById<EditText>(R.id.et_title)
                // The listeners are attached after fillTaskFields, so the setText calls there do
                // not run updateSubmitButton.
                etTitle.addTextChangeListener {
                    updateSubmitButton()
                }
                val etContent = findViewById<EditText>(R.id.et_content)
                etContent.addTextChangeListener {
                    updateSubmitButton()
                }
            }

            1 -> {
                ToastUtils.show(this, msg)
                // params[1] is the trimmed title that submitForm captured.
                setResult(RESULT_OK, Intent().putExtra("name", params[1]))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //结果回调
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            var selectList: List<LocalMedia>? = PictureSelector.obtainSelectorList(data)
            // An empty selection returns early and leaves the current local images in place.
            if (selectList!!.isEmpty()) {
                return
            }
            mAdapter?.setData(selectList)
            updateSubmitButton()
        }
    }

    @OnClick(value = [R.id.back, R.id.btn_submit,R.id.record,R.id.tv_record])
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finish()
            R.id.record,R.id.tv_record->recordHintPopup.show()
            R.id.btn_submit -> {
                submitForm()
            }

        }
    }

    /**
     * For type "5", a non-blank title, a non-blank content or any local image enables submit. For
     * other types, including a null type, only non-blank content does. Example: type "3", title
     * "A", blank content: the button is disabled. Remote images are never counted.
     */
    fun updateSubmitButton() {
        if (type.equals("5")) {
            if (findViewById<EditText>(R.id.et_title).text.toString().trim().length > 0) {
                findViewById<Button>(R.id.btn_submit).setEnabled(true)
                return
            }
            if (findViewById<EditText>(R.id.et_content).text.toString().trim().length > 0) {
                findViewById<Button>(R.id.btn_submit).setEnabled(true)
                return
            }
            if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                findViewById<Button>(R.id.btn_submit).setEnabled(true)
                return
            }
        } else {
            if (findViewById<EditText>(R.id.et_content).text.toString().trim().length > 0) {
                findViewById<Button>(R.id.btn_submit).setEnabled(true)
                return
            }
        }

        findViewById<Button>(R.id.btn_submit).setEnabled(false)
    }

    fun fillTaskFields() {
        val entity = taskOptionEntity
        if (entity != null) {
            findViewById<EditText>(R.id.et_title).setText(entity.getName())
            findViewById<EditText>(R.id.et_content).setText(entity.getContent())
            // The entity's numeric type is checked here, not the string type from the intent; the
            // title stays editable only for 5.
            if (entity.getType() != 5) {
                findViewById<EditText>(R.id.et_title).setEnabled(false)
            }
        }
    }

    fun initPhotoRecycler() {
        mAdapter =
            PublishImgAdapter.ImageAdapterBuilder().setMaxCount(9)
                .build(this)
        val recycleImages = findViewById<RecyclerView>(R.id.rv_recycle)
        recycleImages.layoutManager = GridLayoutManager(this, 3)
        recycleImages.adapter = mAdapter
    }

    var flag: Boolean = false
    private var pendingUploads = 0
    private var uploadFailed = false
    /**
     * Holds the request-1 arguments until every upload has reported. It is cleared when read, so a
     * stray extra callback cannot send twice.
     */
    private var pendingSubmit: Array<String>? = null

    /**
     * The URL is built from the generated object name alone and returned without waiting for the
     * transfer. The update is sent only after every upload has reported success.
     */
    fun uploadImage(filePath: String): String {
        var friendUpdateName: String? = OssService.getFriendUpdateName(filePath)
        OssService.uploadFile(friendUpdateName!!, filePath, object : OssService.TransferCallback {
            // Both outcomes are posted to the UI thread, so pendingUploads and uploadFailed are
            // only changed there.
            override fun onSuccess(result: String?) = runOnUiThread { onUploadDone(true, null) }
            override fun onFailure(msg: String?) = runOnUiThread { onUploadDone(false, msg) }
            override fun onProgress(progress: Long, max: Long) {}
        })
        return "${ApiUrls.imagesHost}$friendUpdateName!resizepic"
    }

    private fun onUploadDone(success: Boolean, error: String?) {
        if (!success) {
            uploadFailed = true
            ToastUtil.toastShortMessage(error)
        }
        // Example: three uploads, one fails. The third callback brings the count to 0,
        // uploadFailed is true, pendingSubmit is dropped and nothing is sent. The user can submit
        // again because the count is back to 0.
        if (--pendingUploads == 0) sendPendingSubmit()
    }

    private fun sendPendingSubmit() {
        val args = pendingSubmit ?: return
        pendingSubmit = null
        if (!uploadFailed) handleMessage2(1, *args)
    }

    fun submitForm() {
        // A submit in progress blocks new taps until all of its callbacks arrive.
        if (pendingUploads > 0) return
        uploadFailed = false
        // The count is set before any upload starts. A callback that arrives at once then cannot
        // reach zero while later images are still being added.
        pendingUploads = mAdapter.getData()?.size ?: 0
        val jsonArray = JsonArray()
        if (mAdapter.getData() != null && mAdapter.getData().size > 0) {
            for (i in 0..mAdapter.getData().size - 1) {
                var file: String? = mAdapter.getData()[i].compressPath
                // The compressed file is used when there is one; otherwise realPath is used.
                if (!mAdapter.getData()[i].isCompressed) {
                    file = mAdapter.getData()[i].realPath
                }
                jsonArray.add(JsonObject().apply {
                    addProperty("imgUrl", uploadImage(file!!))
                })
            }
        }

        // Already-uploaded images are sent back unchanged: realPath becomes imgUrl and fileName
        // becomes id.
        if (mAdapter.remoteData != null && !mAdapter.remoteData.isEmpty()) {
            for (i in 0..mAdapter.remoteData.size - 1) {
                jsonArray.add(JsonObject().apply {
                    addProperty("imgUrl", mAdapter.remoteData[i].realPath)
                    addProperty("id", mAdapter.remoteData[i].fileName)
                })
            }
        }
        pendingSubmit = arrayOf(
            jsonArray.toString(),
            findViewById<EditText>(R.id.et_title).text.toString().trim(),
            findViewById<EditText>(R.id.et_content).text.toString().trim()
        )
        // With no local images nothing will decrement the count, so the update is sent right away.
        if (pendingUploads == 0) sendPendingSubmit()
    }

}
