/*
 * Lets the user edit one discussion option: its title, body text and up to nine images. On start
 * it reads the detail id from the intent and requests the detail, filling the fields and remote
 * images from the reply. Submitting uploads each newly picked local image, gathers local and
 * remote image URLs into one JSON array, and holds the save request in pendingSubmit until the
 * upload counter reaches zero; a failed upload drops that request. A successful save returns the
 * title as the result and closes the screen.
 */
package com.gartero.chat.activity.mdt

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
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.PictureConfig
import com.tencent.qcloud.tuicore.util.ToastUtil
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class DiscussOptionActivity : BaseCommonActivity<Any?>() {
    private var detailId: String? = null
    /**
     * Set from the "isFlag" extra; when true the record icon and label are shown. getFlag and
     * setFlag expose it.
     */
    private var flag: Boolean = false

    private lateinit var mAdapter: PublishImgAdapter
    private var taskOption: MdtTaskOptionEntity? = null
    /**
     * Uploads still running for the current submit; while this is above zero, submit ignores
     * further taps.
     */
    private var pendingUploads = 0
    /**
     * Set by any failed upload in the current round and reset at the start of each submit.
     */
    private var uploadFailed = false
    /**
     * Image JSON, title and content waiting for the uploads to finish; cleared once consumed, so
     * the save goes out at most once per round.
     */
    private var pendingSubmit: Array<String>? = null
    /**
     * The popup is built on the first tap of the record icon or label, not when the screen opens.
     */
    private val recordHintLazy: Lazy<PopRecordHint> = lazy { PopRecordHint(this) }
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_option
    }

    /**
     * Tag 0 loads the detail. Tag 1 saves it, expecting strings[0] as the image JSON array,
     * strings[1] as the title and strings[2] as the content. A fresh map is built on each call so
     * keys from an earlier request are never carried over.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.getDetailUrl
                dataMap?.put("detailId", detailId)
            }

            1 -> {
                cachedString = ApiUrls.updDetailUrl
                dataMap?.put("detailId", detailId)
                dataMap?.put("imgUrl", strings[0])
                dataMap?.put("name", strings[1])
                dataMap?.put("content", strings[2])
            }

            else -> {}
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Forwards the tag and the original strings together with the response body.
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }


    override fun initView2(savedInstanceState: Bundle?) {
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofAll())
        detailId = getIntent().getStringExtra("detailId")
        flag = getIntent().getBooleanExtra("isFlag", false)
        if (flag) {
            findViewById<ImageView>(R.id.iv_record).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_record).visibility = View.VISIBLE
        }
        setupImageAdapter()
        // The adapter must exist before the detail request, because the reply writes remote images
        // into mAdapter.
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                val data = jsonObject?.getJSONObject("data")
                // "imgUrl" holds a JSON string of image nodes, which is decoded into the adapter's
                // remote list; "info" likewise holds the task option as a JSON string.
                val imgUrl = JsonUtils.fromJsonList(data?.getString("imgUrl"), ContentNode::class.java)
                mAdapter.setRemoteImages(imgUrl)
                taskOption =
                    JsonUtils.fromJson(data?.getString("info"), MdtTaskOptionEntity::class.java)
                fillFromTask()

                // These listeners are attached after fillFromTask, so the prefilled text does not
                // itself run updateSubmitButton.
                findViewById<EditText>(R.id.et_title).addTextChangeListener { updateSubmitButton() }
                findViewById<EditText>(R.id.et_content).addTextChangeListener { updateSubmitButton() }
            }

            1 -> {
                ToastUtils.show(this, msg)
                setResult(
                    RESULT_OK,
                    Intent().putExtra("name", strings[1])
                )
                finish()
            }

            else -> {}
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片additem选择
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList.isNotEmpty()) {
                mAdapter.setData(selectList)
                updateSubmitButton()
            }
        }
    }


    @OnClick(R.id.v_title_return, R.id.btn_submit, R.id.iv_record, R.id.tv_record)
    fun onClick(view: View) {
        when (view.id) {
            R.id.v_title_return -> finish()
            R.id.iv_record, R.id.tv_record -> getRecordHintPop().show()
            R.id.btn_submit -> submit()
        }
    }


    /**
     * Enables the button when the trimmed title or trimmed content is non-empty, or when the
     * adapter holds picked local images; remote images alone do not count. Example: title "  ",
     * empty content and two picked images gives enabled; the same with no picked images gives
     * disabled.
     */
    private fun updateSubmitButton() {
        val titleLength = findViewById<EditText>(R.id.et_title).text.toString().trim().length
        if (titleLength > 0) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
            return
        }
        val contentLength = findViewById<EditText>(R.id.et_content).text.toString().trim().length
        if (contentLength > 0) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
            return
        }
        if (mAdapter.data.isNullOrEmpty()) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
            return
        }
        findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    private fun fillFromTask() {
        taskOption?.let { option ->
            findViewById<EditText>(R.id.et_title).setText(option.name)
            findViewById<EditText>(R.id.et_content).setText(option.content)
            // Only a task of type 5 keeps the title editable; the content field is left editable
            // either way.
            if (option.type != 5) {
                findViewById<EditText>(R.id.et_title).isEnabled = false
            }
        }
    }


    private fun getRecordHintPop(): PopRecordHint {
        return recordHintLazy.value
    }

    private fun setupImageAdapter() {
        // Nine images at most, shown three per row.
        mAdapter = PublishImgAdapter.ImageAdapterBuilder()
            .setMaxCount(9)

            .build(this)
        val orderImgRecy = findViewById<RecyclerView>(R.id.rv_recycle)
        orderImgRecy.layoutManager = GridLayoutManager(this, 3)
        orderImgRecy.adapter = mAdapter
    }

    fun getFlag(): Boolean {
        return flag
    }

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    /**
     * The URL is built from the generated file name and returned at once. The save request is sent
     * only after every upload has reported success.
     */
    private fun uploadImage(filepath: String): String {
        val fileName = OssService.getFriendUpdateName(filepath)
        OssService.uploadFile(fileName, filepath, object : OssService.TransferCallback {
            override fun onSuccess(url: String?) {
                runOnUiThread { onUploadDone(true, null) }
            }

            override fun onProgress(progress: Long, total: Long) {
            }

            override fun onFailure(error: String?) {
                runOnUiThread { onUploadDone(false, error) }
            }
        })
        val imgUrl = "https://media-store.example/" + fileName + "!resizepic"
        return imgUrl
    }

    /**
     * Runs on the UI thread for each upload callback. Whichever callback finishes last, success or
     * failure, triggers sendPendingSubmit.
     */
    private fun onUploadDone(success: Boolean, error: String?) {
        if (!success) {
            uploadFailed = true
            ToastUtil.toastShortMessage(error)
        }
        pendingUploads--
        if (pendingUploads == 0) sendPendingSubmit()
    }

    private fun sendPendingSubmit() {
        // This is null if the uploads finished before submit stored its args; in that case submit
        // sends the request itself at its end.
        val args = pendingSubmit ?: return
        pendingSubmit = null
        // After a failure the args are still cleared, so the next submit starts a fresh round with
        // new uploads.
        if (!uploadFailed) handleMessage2(1, *args)
    }

    private fun submit() {
        // Blocks a second submit while uploads are in flight.
        if (pendingUploads > 0) return
        uploadFailed = false
        // The counter is set before any upload starts, so callbacks never see a count that is
        // still rising. Example: three picked images and two remote ones give pendingUploads 3 and
        // a five-entry array, and the save goes out after the third callback.
        pendingUploads = mAdapter.data?.size ?: 0
        val imgUrlList = JsonArray()
        if (mAdapter.data != null) {
            if (mAdapter.data.size > 0) {
                for (pictureLocal in mAdapter.data) {
                    val imgUrl = uploadImage(if (pictureLocal.isCompressed) pictureLocal.compressPath else pictureLocal.realPath)
                    val json = JsonObject()
                    json.addProperty("imgUrl", imgUrl)
                    imgUrlList.add(json)
                }
            }
        }

        // Remote images are not uploaded again. They carry their stored path plus fileName as
        // "id", while new images carry only "imgUrl".
        if (mAdapter.remoteData != null) {
            if (!mAdapter.remoteData.isEmpty()) {
                for (pictureLocal in mAdapter.remoteData) {
                    val json = JsonObject()
                    json.addProperty("imgUrl", pictureLocal.realPath)
                    json.addProperty("id", pictureLocal.fileName)
                    imgUrlList.add(json)
                }
            }
        }
        pendingSubmit = arrayOf(
            imgUrlList.toString(),
            findViewById<EditText>(R.id.et_title).text.toString().trim(),
            findViewById<EditText>(R.id.et_content).text.toString().trim()
        )
        // Covers a submit with no local images, where no upload callback will ever fire.
        if (pendingUploads == 0) sendPendingSubmit()
    }
}
