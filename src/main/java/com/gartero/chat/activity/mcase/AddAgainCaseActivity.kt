/*
 * Lets the user add a new entry to an existing case: a disease title, text and up to nine images,
 * posted with the case id and an isAdd flag. Submitting runs handleMessage2(1), which builds the
 * form and starts an upload for each picked local image that is not stored yet; while any upload
 * is pending, the post waits. Each upload callback goes through onUploadDone. Once the last
 * pending upload answers, it either closes the loading view after a failure or runs
 * handleMessage2(1) again, which now finds every URL in uploadedUrls and posts. A successful post
 * shows a confirm dialog that ends the activity with RESULT_OK.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.pop.PopRecordHint
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import api.ApiUrls
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONObject

class AddAgainCaseActivity : BaseCommonActivity<Any?>() {
    val popRecordHint: PopRecordHint by lazy { PopRecordHint(this) }

    private lateinit var mAdapter: PublishImgAdapter

    /**
     * Read from the "id" intent extra and sent as the "id" field of the post.
     */
    var caseId: String? = null
    var localDisease: String? = null
    /**
     * Number of uploads started and not yet answered; raised in uploadImage and lowered in
     * onUploadDone.
     */
    private var pendingUploads = 0
    /**
     * Set by any failed upload and cleared only in submit, so one failure blocks the post for the
     * rest of that pass.
     */
    private var uploadFailed = false
    /**
     * Maps a local file path to its remote URL, filled only on a successful upload and never
     * cleared, so a retry re-uploads only the files that failed.
     */
    private val uploadedUrls = HashMap<String, String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_clinical_option
    }

    override fun isBackEnabled(): Boolean = false

    override fun initView2(savedInstanceState: Bundle?) {
        caseId = intent.getStringExtra("id")
        localDisease = intent.getStringExtra("localDisease")
        if (localDisease != null) {
            // Prefills the title with the disease passed in; the block below keeps the field
            // editable.
            findViewById<EditText>(R.id.et_title).setText(localDisease)
        }
        findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = "再次添加病历"
        }
        findViewById<EditText>(R.id.et_title).apply {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            hint = "请填写所患疾病"
        }
        findViewById<EditText>(R.id.et_content).hint = "请输入新增的病历内容"
        setupImageAdapter()
        // Typing in either field re-evaluates whether submit is enabled.
        findViewById<EditText>(R.id.et_title).addTextChangeListener { updateSubmitState() }
        findViewById<EditText>(R.id.et_content).addTextChangeListener { updateSubmitState() }
    }

    override fun handleMessage2(type: Int, vararg strings: String) {
        // A fresh map on each call, so the rebuild run from onUploadDone does not carry entries
        // from the earlier pass.
        dataMap = ArrayMap<String, Any?>()
        if (type == 1) {
            cachedString = ApiUrls.caseAddV2Url
            dataMap["id"] = this.caseId
            dataMap["isAdd"] = 1
            dataMap["disease"] = findViewById<EditText>(R.id.et_title).text.toString()
            dataMap["content"] = findViewById<EditText>(R.id.et_content).text.toString()
            val imgUrls = JSONArray()

            if (mAdapter.data != null && mAdapter.data.size > 0) {
                for (media in mAdapter.data) {
                    val realPath: String
                    // The compressed file is uploaded when one exists; otherwise the original path
                    // is used.
                    if (media.isCompressed)
                        realPath = media.compressPath
                    else
                        realPath = media.realPath
                    // The URL returned here is that of the stored file. While an upload runs, or
                    // after one failed, the form is not posted: onUploadDone builds it again once
                    // every image is stored.
                    val imageUrl = uploadImage(realPath)

                    val obj = JSONObject()
                    obj.put("imgUrl", imageUrl)
                    imgUrls.put(obj)
                }
            }
            // Images already on the server are sent with their stored path as is and are never
            // uploaded.
            if (mAdapter.remoteData != null && mAdapter.remoteData.isNotEmpty()) {
                for (media in mAdapter.remoteData) {
                    val obj = JSONObject()
                    obj.put("imgUrl", media.realPath)
                    imgUrls.put(obj)
                }
            }
            dataMap["imgUrl"] = imgUrls
            // The check comes after the loop, so all of this pass's uploads are started before the
            // method returns; the loading view stays shown meanwhile.
            if (pendingUploads > 0 || uploadFailed) return
        }

        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                // The loading view is closed before the body is handed on with the same type and
                // extra strings.
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    handleResponseString(type, response.body(), *strings)
                }
            })
    }

    override fun onSuccess2(
        tag: Int,
        response: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        // Only the add request (tag 1) leads to the confirm dialog.
        if (tag == 1) {
            showSuccessDialog()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled or empty selection leaves the current images unchanged.
            PictureConfig.CHOOSE_REQUEST -> {
                if (resultCode == RESULT_OK) {
                    val result: MutableList<LocalMedia> =
                        PictureSelector.obtainSelectorList(data)
                    if (result.isNotEmpty()) {
                        mAdapter.setData(result)
                        updateSubmitState()
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_cancel, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> finish()
            R.id.btn_submit -> submit()
        }
    }

    override fun onDestroy() {
        dismissLoading() // 确保销毁时关闭对话框

        super.onDestroy()
    }

    private fun updateSubmitState() {
        // Submit is enabled when either the title or the content has non-blank text, and disabled
        // only when both are blank after trimming.
        if (findViewById<EditText>(R.id.et_title).text.toString().trim().isNotEmpty()) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        } else if (findViewById<EditText>(R.id.et_content).text.toString().trim().isNotEmpty()) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        }
    }

    private fun showSuccessDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.case_pop, null, false)

        val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(view)
            .create()

        view.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }

        // The dialog cannot be dismissed by back or an outside touch, so the activity is left only
        // through the confirm button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // The width is four fifths of the screen, with integer division first: 1080 px gives 1080
        // / 5 = 216, times 4 = 864 px.
        dialog.window!!.setLayout(
            (ScreenUtils.getScreenWidth(this) / 5) * 4,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupImageAdapter() {
        // The picker grid holds at most nine images in three columns.
        mAdapter = PublishImgAdapter.ImageAdapterBuilder()
            .setMaxCount(9)
            .build(this)
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = GridLayoutManager(this@AddAgainCaseActivity, 3)
            adapter = mAdapter
        }
    }

    /**
     * Returns the remote URL of a stored file. A file not stored yet is uploaded, counted in
     * pendingUploads until its upload answers, and its URL returned right away.
     */
    fun uploadImage(path: String): String {
        // A path stored in an earlier pass returns its URL without touching pendingUploads; this
        // is what lets the rebuild in onUploadDone post.
        uploadedUrls[path]?.let { return it }
        val fileName = OssService.getFriendUpdateName(path)
        // The counter is raised before the upload starts, so handleMessage2 sees the upload as
        // pending when it checks after the loop.
        pendingUploads++
        OssService.uploadFile(
            fileName,
            path,
            object : OssService.TransferCallback {
                override fun onSuccess(filePath: String?) {
                    // Caches the same URL that was already returned to the caller, keyed by local
                    // path.
                    uploadedUrls[path] = ApiUrls.imagesHost + fileName + "!resizepic"
                    onUploadDone()
                }

                override fun onFailure(result: String?) {
                    ToastUtil.toastShortMessage(result)
                    uploadFailed = true
                    onUploadDone()
                }

                override fun onProgress(progress: Long, total: Long) {
                }
            })
        // Remote URL is the images host (ApiUrls.imagesHost), then the generated file name, then the "!resizepic"
        // suffix. For example, a file name "x.jpg" gives host + "x.jpg!resizepic".
        return ApiUrls.imagesHost + fileName + "!resizepic"
    }

    private fun onUploadDone() {
        // Pre-decrement means only the last answer goes on: with three uploads, the first two
        // answers return here and the third reaches zero.
        if (--pendingUploads > 0) return
        // After a failure, only the loading view is closed and nothing is posted; otherwise the
        // form is rebuilt and posted.
        if (uploadFailed) dismissLoading() else handleMessage2(1)
    }

    fun submit() {
        // Taps while uploads are still running are ignored.
        if (pendingUploads > 0) return
        // Clears a failure from an earlier pass so that this retry can post; stored images are
        // reused through uploadedUrls.
        uploadFailed = false
        showLoading()
        handleMessage2(1)
    }
}
