/*
 * Shows one nursing record that is fetched by id, and lets the record's author edit or delete it.
 * initView2 reads the intent extras and calls handleMessage2(0), which posts to the detail URL.
 * The reply body goes with the same what code to handleResponseString, and onSuccess2 handles each
 * code. For code 0 it parses a HospitalRecordEntity and fills the text fields and the audio,
 * image, video and file lists, showing a placeholder text for any section that is empty. Code 1 is
 * the delete request, sent only after the confirmation dialog. Editing opens
 * AddNewMedicalRecordActivity for result 4408, and an OK result reloads the details.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.CommonDialog
import com.gartero.chat.entity.HospitalRecordEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import app.image.ImageAdapter
import app.adapter4.VideoAdapter

import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VideoEntity
import app.clinic.VoiceEntity

import api.ApiUrls
import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.main.PermissionHelper2
import callback.PermissionCallback
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import com.chad.library.adapter.base.BaseQuickAdapter

import org.json.JSONObject

import java.io.File
import java.io.Serializable

class CheckMedicalRecordV2Activity : BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {
    /**
     * These four values come from intent extras in initView2 and are sent back out under the same
     * keys when the record is opened for editing.
     */
    var cardNo: String? = null
    var patNo: String? = null
    var patientName: String? = null
    var recordId: String? = null
    /**
     * Set by each successful detail response; refreshHostVisibility compares its uuid with the
     * current user's.
     */
    private var recordEntity: HospitalRecordEntity? = null
    /**
     * These start empty and are handed to the adapters when the adapters are created or reset; the
     * parsed lists then replace them through setNewInstance.
     */
    private var fileList: MutableList<FileEntity> = ArrayList()
    private var voiceList: MutableList<VoiceEntity> = ArrayList()
    private var audioAdapter: NoticeAudioAdapter? = null
    private var fileAdapter: NoticeFileAdapter2? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_check_medical_record_v2
    }

    /**
     * The title is changed only when a name was passed, and details are requested only when an id
     * was passed. The adapters are set up here too, so the lists exist even when no request is
     * made.
     */
    override fun initView2(bundle: Bundle?) {
        cardNo = intent.getStringExtra("cardNo")
        patNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        recordId = intent.getStringExtra("id")
        if (!TextUtils.isEmpty(patientName)) {
            (findViewById<View>(R.id.tv_title) as TextView).text = "$patientName·医护记录"
        }
        if (!TextUtils.isEmpty(recordId)) {
            handleMessage2(0)
        }
        setupVoiceList()
        setupFileList()
    }

    /**
     * A fresh map is built on every call and stored in the base-class dataMap. For any code other
     * than 0 or 1 the map stays empty and cachedString keeps whatever URL it held from the
     * previous call.
     */
    override fun handleMessage2(what: Int, vararg args: String) {
        val arrayMap = ArrayMap<String, Any?>()
        dataMap = arrayMap
        when (what) {
            0 -> {
                arrayMap["id"] = recordId
                cachedString = ApiUrls.nursingRecordDetailUrl
            }
            1 -> {
                // The id is added only when present, so a delete without an id posts an empty map.
                if (!TextUtils.isEmpty(recordId)) {
                    dataMap.put("id", recordId)
                }
                cachedString = ApiUrls.delNursingRecordUrl
            }
            else -> {}
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            // Failures are logged and shown as a network error, and onSuccess2 is not reached.
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@CheckMedicalRecordV2Activity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@CheckMedicalRecordV2Activity.simpleName, "onSuccess:" + response.body())
                // The loading indicator is dismissed before the body is handed on, so any screen
                // it opens is not covered.
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    /**
     * For code 0 nothing happens unless the reply has a non-null "data" object. EvaEvent is posted
     * before parsing, so listeners hear of it even when parsing yields null.
     */
    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg args: String) {
        if (what == 0) {
            if (jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                EventBus.getDefault().post(EvaEvent())
                recordEntity = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), HospitalRecordEntity::class.java)
                if (recordEntity != null) {
                    if (!TextUtils.isEmpty(recordEntity?.disease)) {
                        (findViewById<View>(R.id.tv_disease) as TextView).text = recordEntity?.getDisease()
                    } else {
                        (findViewById<View>(R.id.tv_disease) as TextView).text = "暂无"
                    }
                    // Only the codes "2", "3" and "4" have labels (low, medium, high risk). Any
                    // other non-empty code leaves the text view as it was, and only an empty code
                    // shows the placeholder.
                    if (!TextUtils.isEmpty(recordEntity?.getDangerLevel())) {
                        if (recordEntity?.getDangerLevel() == "2") {
                            (findViewById<View>(R.id.tv_level) as TextView).text = "低风险"
                        } else if (recordEntity?.getDangerLevel() == "3") {
                            (findViewById<View>(R.id.tv_level) as TextView).text = "中风险"
                        } else if (recordEntity?.getDangerLevel() == "4") {
                            (findViewById<View>(R.id.tv_level) as TextView).text = "高风险"
                        }
                    } else {
                        (findViewById<View>(R.id.tv_level) as TextView).text = "暂无"
                    }
                    if (!TextUtils.isEmpty(recordEntity?.getIntroduce())) {
                        (findViewById<View>(R.id.tv_illness_desc) as TextView).text = recordEntity?.getIntroduce()
                    } else {
                        (findViewById<View>(R.id.tv_illness_desc) as TextView).text = "暂无"
                    }
                    if (!TextUtils.isEmpty(recordEntity?.getAudio())) {
                        // Calling this again resets an existing adapter to the empty voiceList
                        // before the parsed voices are set. The audio field is a JSON array of
                        // VoiceEntity objects.
                        setupVoiceList()
                        val voices = JsonUtils.fromJsonList(recordEntity?.getAudio(), VoiceEntity::class.java)
                        if (voices!!.isNotEmpty()) {
                            (findViewById<View>(R.id.rv_audio) as RecyclerView).visibility = View.VISIBLE
                            (findViewById<View>(R.id.tv_audio_desc) as TextView).visibility = View.GONE
                            audioAdapter?.setNewInstance(voices)
                        } else {
                            (findViewById<View>(R.id.rv_audio) as RecyclerView).visibility = View.GONE
                            (findViewById<View>(R.id.tv_audio_desc) as TextView).visibility = View.VISIBLE
                        }
                    } else {
                        (findViewById<View>(R.id.rv_audio) as RecyclerView).visibility = View.GONE
                        (findViewById<View>(R.id.tv_audio_desc) as TextView).visibility = View.VISIBLE
                    }
                    if (!TextUtils.isEmpty(recordEntity?.getImg())) {
                        // The image field is a JSON array of URL strings. A new ImageAdapter and a
                        // four-column grid are made on every load, so a reload replaces the old
                        // ones.
                        val imageUrls = JsonUtils.fromJsonList(recordEntity?.getImg(), String::class.java)
                        if (imageUrls!!.isNotEmpty()) {
                            (findViewById<View>(R.id.tv_img_desc) as TextView).visibility = View.GONE
                            val rvImage = findViewById<View>(R.id.rv_image) as RecyclerView
                            rvImage.visibility = View.VISIBLE
                            val imageAdapter = ImageAdapter(this, imageUrls, 0)
                            rvImage.layoutManager = GridLayoutManager(this, 4)
                            rvImage.adapter = imageAdapter
                            // The preview list keeps the URL order, so the clicked position
                            // opens the same image in PicturePreviewV2Activity.
                            val arrayList = ArrayList<ContentNode?>(imageUrls.size)
                            for (imageUrl in imageUrls) {
                                val contentNode = ContentNode()
                                contentNode.imgUrl = imageUrl
                                arrayList.add(contentNode)
                            }
                            // The position passed to the preview is the index in imageUrls. For
                            // example, tapping the third thumbnail opens the preview at position
                            // 2.
                            imageAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                                startActivity(Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java).putExtra("list", arrayList as Serializable).putExtra("position", position))
                            }
                        } else {
                            (findViewById<View>(R.id.tv_img_desc) as TextView).visibility = View.VISIBLE
                            (findViewById<View>(R.id.rv_image) as RecyclerView).visibility = View.GONE
                        }
                    } else {
                        (findViewById<View>(R.id.tv_img_desc) as TextView).visibility = View.VISIBLE
                        (findViewById<View>(R.id.rv_image) as RecyclerView).visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(recordEntity?.getVideoList())) {
                        // The video field is a JSON array of VideoEntity objects. An empty list,
                        // or a null result from parsing, shows the placeholder text instead.
                        val videos = JsonUtils.fromJsonList(recordEntity?.getVideoList(), VideoEntity::class.java)
                        if (videos != null && !videos.isEmpty()) {
                            (findViewById<View>(R.id.tv_cloud_img_desc) as TextView).visibility = View.GONE
                            val videoAdapter = VideoAdapter(this, videos)
                            // Only the tv_copy child is registered, so the child-click handler
                            // fires just for that view, and it copies the item's remark to the
                            // clipboard.
                            videoAdapter.addChildClickViewIds(R.id.tv_copy)
                            videoAdapter.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
                                if (view.id == R.id.tv_copy) {
                                    ChatUiUtils.copyToClipboard(this, videoAdapter.getItem(position)?.remark)
                                }
                            }
                            // Tapping a video row opens its path in MyWebViewActivity under the
                            // "url" extra.
                            videoAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                                startActivity(Intent(this, MyWebViewActivity::class.java).putExtra("url", videoAdapter.getItem(position).path))
                            }
                            // This view is cast as nullable, so the setup calls below are skipped
                            // if it is absent.
                            val rvCloudImage = findViewById<View>(R.id.rv_cloud_image) as RecyclerView?
                            rvCloudImage?.layoutManager = CustomLinearLayoutManager(this)
                            rvCloudImage?.adapter = videoAdapter
                            rvCloudImage?.visibility = View.VISIBLE
                        } else {
                            (findViewById<View>(R.id.tv_cloud_img_desc) as TextView).visibility = View.VISIBLE
                            (findViewById<View>(R.id.rv_cloud_image) as RecyclerView).visibility = View.GONE
                        }
                    } else {
                        (findViewById<View>(R.id.tv_cloud_img_desc) as TextView).visibility = View.VISIBLE
                        (findViewById<View>(R.id.rv_cloud_image) as RecyclerView).visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(recordEntity?.getFileList())) {
                        // This resets an existing file adapter to the empty fileList before the
                        // parsed files are set, in the same way as the audio list above.
                        setupFileList()
                        val files = JsonUtils.fromJsonList(recordEntity?.getFileList(), FileEntity::class.java)
                        if (files!!.isNotEmpty()) {
                            (findViewById<View>(R.id.rv_file) as RecyclerView).visibility = View.VISIBLE
                            (findViewById<View>(R.id.tv_file_desc) as TextView).visibility = View.GONE
                            // The checkbox flag is set before the new list goes in, so the rows
                            // are bound with it on.
                            fileAdapter?.showCheckbox = true
                            fileAdapter?.setNewInstance(files)
                        } else {
                            (findViewById<View>(R.id.rv_file) as RecyclerView).visibility = View.GONE
                            (findViewById<View>(R.id.tv_file_desc) as TextView).visibility = View.VISIBLE
                        }
                    } else {
                        (findViewById<View>(R.id.rv_file) as RecyclerView).visibility = View.GONE
                        (findViewById<View>(R.id.tv_file_desc) as TextView).visibility = View.VISIBLE
                    }
                    // This runs last, after recordEntity holds the new record, so the check uses
                    // the record just loaded.
                    refreshHostVisibility()
                }
            }
        } else if (what == 1) {
            // After a successful delete, listeners are told through EvaEvent, and the caller gets
            // RESULT_OK with type "2" before this screen closes.
            EventBus.getDefault().post(EvaEvent())
            ToastUtils.show(this, "删除成功")
            setResult(RESULT_OK, Intent().putExtra("type", "2"))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only an OK result from the edit screen, started with request code 4408, reloads the
        // record; other results are ignored.
        if (resultCode != RESULT_OK || requestCode != 4408) {
            return
        }
        handleMessage2(0)
    }

    /**
     * ButterKnife binds this one handler to the back, submit and delete views.
     */
    @OnClick(R.id.ll_back, R.id.btn_submit, R.id.tv_delete)
    fun onClick(view: View) {
        val id = view.id
        if (id != R.id.btn_submit) {
            if (id == R.id.ll_back) {
                finish()
            } else if (id == R.id.tv_delete) {
                showDeleteDialog()
            }
        } else {
            // The editor gets the same extra keys this screen reads, so it can load the same
            // record by id.
            startActivityForResult(Intent(this, AddNewMedicalRecordActivity::class.java).putExtra("cardNo", cardNo).putExtra("patNo", patNo).putExtra("id", recordId).putExtra("name", patientName), 4408)
        }
    }

    /**
     * Selection changes are not used on this screen.
     */
    override fun onSelectionChanged(i: Int, list: List<LocalMedia>?, i2: Int) {}

    /**
     * Positive dismisses the dialog and then sends the delete request as code 1; negative only
     * dismisses it.
     */
    class DeleteConfirmListener(private val dialog: CommonDialog, private val activity: CheckMedicalRecordV2Activity) : CommonDialog.ButtonClickListener {
        override fun onPositiveClick() {
            dialog.dismiss()
            activity.handleMessage2(1)
        }

        override fun onNegtiveClick() {
            dialog.dismiss()
        }
    }

    /**
     * The dialog can't be cancelled by the back key or an outside touch, so only its two buttons
     * close it.
     */
    private fun showDeleteDialog() {
        val commonDialog = CommonDialog(this)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setCancelable(false)
        commonDialog.setDialogTitle("提示")
        commonDialog.setPositiveText("确定")
        commonDialog.setNegativeText("取消")
        commonDialog.setMessageWithColor("是否要删除此医护记录？", "1").setListener(DeleteConfirmListener(commonDialog, this)).show()
    }

    // Edit and delete controls are only shown to the record's author
    private fun refreshHostVisibility() {
        // This compares the current user's uuid with the uuid on the loaded record.
        if (UserInfo.getInstance().uuid == recordEntity?.uuid) {
            (findViewById<View>(R.id.group_host) as Group).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.group_host) as Group).visibility = View.GONE
        }
    }

    /**
     * Adding media is handed to PublishImgHelper.
     */
    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * The adapter is created lazily on the first call and bound to rv_audio. Later calls keep it
     * and reset its contents to voiceList.
     */
    private fun setupVoiceList() {
        if (audioAdapter == null) {
            var audioAdapter2 = NoticeAudioAdapter(this, voiceList, true)
            audioAdapter2.spacious = false
            audioAdapter = audioAdapter2
            val recyclerView = findViewById<View>(R.id.rv_audio) as RecyclerView
            recyclerView.layoutManager = CustomLinearLayoutManager(this)
            recyclerView.adapter = audioAdapter
            return
        }
        audioAdapter?.setNewInstance(voiceList)
    }

    /**
     * This works like setupVoiceList: the adapter is created and bound once, and later calls reset
     * it to fileList. The click handler picks one of three ways to open a file.
     */
    fun setupFileList() {
        if (fileAdapter == null) {
            fileAdapter?.showCheckbox = true
            var fileAdapter2 = NoticeFileAdapter2(this, fileList)
            fileAdapter2.setOnItemClickListener { baseQuickAdapter, view, i ->
                val item = fileAdapter2.getItem(i)
                // Files stored in the group disk open in its viewer; others are opened locally or downloaded
                if (!TextUtils.isEmpty(item.fileId) && item.fileId!!.toInt() > 0) {
                    // The record is built from the list item: size is set to 0, both size strings
                    // take fileSize, and downUrl takes ossUrl.
                    val fileRecord = FileRecord()
                    fileRecord.orgialName = item.name
                    fileRecord.size = 0
                    fileRecord.id = (if (!TextUtils.isEmpty(item.fileId)) item.fileId!!.toInt() else 0)
                    fileRecord.parent = item.parent
                    fileRecord.sizeStr = item.fileSize
                    fileRecord.sizeShow = item.fileSize
                    fileRecord.filePath = item.filePath
                    fileRecord.downUrl = item.ossUrl
                    startActivity(Intent(this, GroupDiskFileActivity::class.java).putExtra("entity", fileRecord))
                } else if (item.ossUrl != null && item.ossUrl!!.startsWith("http")) {
                    // The existence check uses the same address and localFileName as the
                    // download, so a file fetched earlier is found and opened instead of fetched
                    // again. Both places must build the path the same way.
                    val downloadFile = ChatUiUtils.getDownloadFile(item.ossUrl, localFileName(item.name))
                    // A file already on disk opens at once. Otherwise media permissions are
                    // requested, and the download starts only once all are granted.
                    if (downloadFile.exists()) {
                        ChatUiUtils.openFile(this, downloadFile)
                    } else {
                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                            override fun onAllGranted() {
                                this@CheckMedicalRecordV2Activity.downloadFile(item)
                            }

                            // If permission is refused, nothing happens and the file is neither
                            // downloaded nor opened.
                            override fun onAllRefused() {}
                        })
                    }
                } else {
                    // An ossUrl that is not http is treated as a local path, and a null ossUrl
                    // passes null to openFile.
                    ChatUiUtils.openFile(this, item.ossUrl?.let { File(it) })
                }
            }
            fileAdapter = fileAdapter2
            val recyclerView = findViewById<View>(R.id.rv_file) as RecyclerView
            recyclerView.layoutManager = CustomLinearLayoutManager(this)
            recyclerView.adapter = fileAdapter
            return
        }
        fileAdapter?.setNewInstance(fileList)
    }

    /**
     * Keeps only the last path segment, with backslashes treated as separators, so the saved file
     * always lands directly in its folder. "." or ".." become "_" and null stays null.
     * For example "docs\\..\\report.pdf" gives "report.pdf".
     */
    private fun localFileName(name: String?): String? {
        if (name == null) {
            return null
        }
        // File.getName returns the text after the last '/', which is why backslashes are replaced
        // first: a Windows-style name splits the same way.
        val baseName = File(name.replace('\\', '/')).name
        return if (baseName == "." || baseName == "..") "_" else baseName
    }


    /**
     * A null entity does nothing. The file is saved under the directory from getDownloadDirectory
     * for the same ossUrl, with the sanitized name.
     */
    private fun downloadFile(fileEntity: FileEntity? = null) {
        if (fileEntity != null) {
            showLoading()
            HttpClient.downloadFile(this, fileEntity.ossUrl, ChatUiUtils.getDownloadDirectory(this, fileEntity.ossUrl), localFileName(fileEntity.name), object : FileCallback() {
                override fun onError(response: Response<File>?) {
                    dismissLoading()
                    super.onError(response)
                }

                // On success the saved file, which is the response body, is opened right away.
                override fun onSuccess(response: Response<File>?) {
                    dismissLoading()
                    ChatUiUtils.openFile(this@CheckMedicalRecordV2Activity, response?.body())
                }

                // onFinish dismisses the loading indicator again, so it is hidden whichever way
                // the download ends.
                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }
            })
        }
    }
}
