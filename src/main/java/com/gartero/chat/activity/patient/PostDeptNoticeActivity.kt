/*
 * Lets a user compose and send a department notice with a title, text, images, audio clips, one
 * video and file attachments, or view an existing notice read-only. initView2 reads the intent
 * extras, builds the list adapters, fills them from any passed record and then hides the editing
 * controls in preview mode. Pickers, the recorder popup and the group-disk screen return
 * attachments, which are held in the audio, file and article lists, the image adapter and
 * videoUrl. On submit, buildSubmitParams turns local paths into upload paths and JSON strings,
 * handleMessage2 picks the endpoint from cycleId and the record id and posts it, and onSuccess2
 * reacts to the result id.
 */
package com.gartero.chat.activity.patient

import json.AppUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.activity.contact.MyGroupDiskListActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.activity.patient.pop.PopRecordForConsult
import com.gartero.chat.adapter.PostMediaAdapter
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import butterknife.OnClick
import app.clinic.ConsultRecord
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VoiceEntity
import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.adapter4.NoticeNewsAdapter
import app.main.PermissionHelper2
import app.image.ImageAdapter
import callback.PermissionCallback
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import oss.OssService
import kotlinx.android.synthetic.main.activity_post_dept_notice.*
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable

/**
 * Screen state comes from two places: fields set once from intent extras in initView2 (cycleId,
 * notice, isPreview, fromType), and the mutable attachment lists that the adapters display and
 * buildSubmitParams reads back at submit time.
 */
class PostDeptNoticeActivity : BaseCommonActivity<Any>(), PostMediaAdapter.OnOptEventListener {
    /**
     * Stays null in preview mode, because setupImageList returns early; applyViewMode then puts a
     * separate ImageAdapter on rv_image.
     */
    private var imgAdapter: PublishImgAdapter? = null
    /**
     * Holds the last image picker result and is replaced on each REQUEST_CODE_PICK_IMAGE result.
     */
    private var selectedMedia: List<LocalMedia>? = null
    private var audioAdapter: NoticeAudioAdapter? = null
    private var popRecord: PopRecordForConsult? = null

    /**
     * Holds either the http address from a loaded notice or a local path from the picker, and is
     * null after the video is deleted; buildSubmitParams converts any value that does not start
     * with "http".
     */
    private var videoUrl: String? = null
    private var articleAdapter: NoticeNewsAdapter? = null
    private var selectedFileNames: List<String>? = null
    private var patientList: List<PatientEntity>? = null
    private var fileAdapter: NoticeFileAdapter2? = null
    private var businessType: String? = null
    private var patManage = false
    private var isPreview = false
    private var fromIm = false
    /**
     * The record being edited or previewed; a non-empty id selects the edit endpoints and hides
     * the record-list button.
     */
    private var notice: ConsultRecord? = null
    /**
     * When non-empty, this is sent as a parameter and selects the cycle-based endpoints in
     * handleMessage2.
     */
    private var cycleId: String? = null

    /**
     * Values 1 through 4 make a successful send (id 0) also open ZzDetailV2Activity.
     */
    private var fromType = 0

    /**
     * After fillNotice or a deletion, this is reassigned to the adapter's data list, so later adds
     * through this field and the adapter's contents refer to the same list object.
     */
    private var audioList: MutableList<VoiceEntity> = mutableListOf()
    private var articleList: MutableList<NewsEntity> = mutableListOf()
    private var fileList: MutableList<FileEntity> = mutableListOf()

    private var flagUnused = false

    /**
     * The popup's callback receives a path, a duration in milliseconds and a status. Status -2
     * shows a failure toast and closes the popup. Status 0 appends a clip and closes it. Any other
     * status leaves the popup open and adds nothing. Example: a duration of 12500 becomes 12
     * seconds through integer division before formatting.
     */
    private fun showVoiceRecorder() {
        val container = findViewById<RelativeLayout>(R.id.voice_container)
        val flagImg = findViewById<ImageView>(R.id.recording_icon)
        val flagTxt = findViewById<TextView>(R.id.recording_tips)
        popRecord = PopRecordForConsult(this, container, flagImg, flagTxt) { path, duration, status ->
            // -2 表示录音失败
            if (status != -2) {
                if (status == 0) {
                    audioList.add(
                        VoiceEntity(
                            path,
                            StringUtils.formatDuration((duration / 1000).toLong(), "."),
                        ),
                    )
                    // Five is the clip limit: the add-audio button stays visible while the adapter
                    // counts fewer than five entries and is hidden from five on.
                    if (audioAdapter!!.data.size < 5) {
                        findViewById<TextView>(R.id.tv_add_audio).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
                    }
                    // Passes the whole list to the adapter so the new clip appears.
                    audioAdapter?.setList(audioList)
                    popRecord?.dismiss()
                }
            } else {
                ToastUtils.show(this, "录音失败")
                popRecord?.dismiss()
            }
        }
        // The recorder shows with no shadow behind it, and a tap outside dismisses it.
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .asCustom(popRecord)
            .show()
    }

    /**
     * A null path, or a path whose file does not exist, adds nothing. The name is the text after
     * the last separator, so "/storage/x/report.pdf" gives "report.pdf". The local path is kept in
     * ossUrl and has no fileId, so a tap opens the file locally and submit converts the path for
     * upload.
     */
    private fun addFileByPath(picturePath: String? = null) {
        picturePath?.let { filePath ->
            val file = File(filePath)
            if (file.exists()) {
                val fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1)
                val fileEntity =
                    FileEntity().apply {
                        this.name = fileName
                        this.fileSize = AppUtils.formatFileSize(file.length())
                        this.ossUrl = filePath
                    }
                fileList.add(fileEntity)
                // The add-file button is hidden once the list reaches five entries; deletions in
                // setupFileList re-evaluate it.
                if (fileList.size < 5) {
                    findViewById<TextView>(R.id.tv_add_file).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_add_file).visibility = View.GONE
                }
                fileAdapter?.setList(fileList)
            }
        }
    }

    /**
     * Converts group-disk records into entries that keep their id, path and parent. This lets a
     * tap reopen them in GroupDiskFileActivity and lets submit send the disk fields. A null or
     * empty list returns before the adapter refresh.
     */
    private fun addFileAttachments(list: List<FileRecord>? = null) {
        if (null == list || list.isEmpty()) {
            return
        } else {
            for (fileRecord in list) {
                val fileEntity =
                    FileEntity().apply {
                        this.name = fileRecord.orgialName
                        this.fileSize = fileRecord.sizeShow
                        this.ossUrl = fileRecord.downUrl
                        // The id is stored as text; elsewhere it is parsed with toInt, and a value
                        // above zero marks a disk file.
                        this.fileId = fileRecord.id.toString()
                        this.filePath = fileRecord.filePath
                        this.parent = fileRecord.parent
                    }
                fileList.add(fileEntity)
            }
        }
        fileAdapter?.setList(fileList)
    }

    /**
     * Asks for media permissions and, once all are granted, opens the system picker for any
     * openable type; the result comes back under REQUEST_CODE_PICK_FILE. A refusal does nothing.
     */
    private fun pickFile() =
        PermissionHelper2.requestMediaPermissions(
            this,
            object : PermissionCallback {
                override fun onAllGranted() {
                    // 权限全部通过，打开文件选择器
                    val intent =
                        Intent(Intent.ACTION_GET_CONTENT).apply {
                            // CATEGORY_OPENABLE limits results to URIs that can be opened as
                            // streams, which UriPathUtils then resolves to a path.
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                        }
                    startActivityForResult(intent, REQUEST_CODE_PICK_FILE)
                }

                override fun onAllRefused() {
                }
            },
        )

    /**
     * A null record returns at once. Title and content are always copied. Audio and file JSON are
     * parsed into entity lists only when present. Pictures are loaded into imgAdapter only outside
     * preview, because that adapter is not created in preview and applyViewMode shows the images
     * there instead.
     */
    private fun fillNotice(notice: ConsultRecord? = null) {
        if (null == notice) {
            return
        }
        et_notice_title.setText(notice.title)
        et_content.setText(notice.content)
        if (!TextUtils.isEmpty(notice.audio)) {
            val audios = JsonUtils.fromJsonList(notice.audio, VoiceEntity::class.java)
            audioAdapter?.setNewData(audios)
            // Points audioList at the adapter's data so later recordings and deletions work on the
            // same list the adapter shows.
            audioAdapter?.let { audioList = it.data }
        }

        if (!TextUtils.isEmpty(notice.video)) {
            // Shows the video group and delete button; applyViewMode later hides the delete button
            // in preview.
            this.group_video.visibility = View.VISIBLE
            iv_video_del.visibility = View.VISIBLE
            videoUrl = notice.video
            // Draws the video address into iv_video, center-cropped with corners rounded by 20
            // pixels.
            Glide.with(this)
                .load(notice.video)
                .transform(CenterCrop(), RoundedCorners(20))
                .into(iv_video)
        }
        if (!TextUtils.isEmpty(notice.file)) {
            val files = JsonUtils.fromJsonList(notice.file, FileEntity::class.java)
            // Sets the adapter's showCheckbox flag to isPreview before the parsed entries are set.
            fileAdapter?.showCheckbox = isPreview
            fileAdapter?.setNewData(files)
            fileAdapter?.let { fileList = it.data }
        }
        if (!isPreview) {
            if (!TextUtils.isEmpty(notice.picture)) {
                val pictureList =
                    JsonUtils.fromJsonList(notice.picture, String::class.java)
                val listExsits: MutableList<ContentNode> = ArrayList()
                for (url in pictureList) {
                    val node = ContentNode()
                    node.imgUrl = url
                    listExsits.add(node)
                }
                // Existing picture addresses are handed over as remote images, which
                // buildSubmitParams later reads back through remoteData.
                imgAdapter?.setRemoteImages(listExsits)
            }
        }
    }

    /**
     * Downloads into the app's download directory, in a folder named from the entry's address,
     * under the entry's name, then opens the file. The loading indicator is dismissed in error,
     * finish and success, so every path clears it.
     */
    fun downloadFile(fileEntity: FileEntity? = null) {
        // A null entry does nothing and no loading indicator is shown.
        fileEntity?.let {
            showLoading()
            HttpClient.downloadFile(
                this,
                it.ossUrl,
                ChatUiUtils.getDownloadDirectory(this, it.ossUrl),
                it.name,
                object : FileCallback() {
                    override fun onError(response: Response<File>?) {
                        dismissLoading()
                        super.onError(response)
                    }

                    override fun onFinish() {
                        dismissLoading()
                        super.onFinish()
                    }

                    override fun onSuccess(response: Response<File>?) {
                        dismissLoading()
                        // Passes the downloaded file to openFile; the response body may be null.
                        ChatUiUtils.openFile(this@PostDeptNoticeActivity, response?.body())
                    }
                },
            )
        }
    }


    /**
     * The first call creates the adapter and binds it to rv_audio; later calls only replace its
     * data. Deleting a clip re-points audioList at the adapter data and re-applies the five-clip
     * limit to the add button.
     */
    private fun setupAudioList() {
        audioAdapter?.let {
            it.setNewData(audioList)
        } ?: run {
            audioAdapter =
                NoticeAudioAdapter(
                    this,
                    audioList,
                    isPreview,
                ).apply {
                    addChildClickViewIds(R.id.id_iv_item_audio_del)
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.id_iv_item_audio_del) {
                            // Stops any playing clip before the row is removed.
                            if (AudioPlayer.getInstance().isPlaying) {
                                AudioPlayer.getInstance().stopPlay()
                            }
                            removeAt(position)
                            audioList = data
                            if (data.size < 5) {
                                findViewById<TextView>(R.id.tv_add_audio).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
                            }
                        }
                    }
                }
            findViewById<RecyclerView>(R.id.rv_audio).apply {
                layoutManager = CustomLinearLayoutManager(this@PostDeptNoticeActivity)
                adapter = audioAdapter
            }
        }
    }

    /**
     * Follows the same create-once pattern as setupAudioList. Deletions re-apply the five-file
     * limit. A tap routes the entry by kind: a group-disk file (numeric fileId above zero), an
     * http file (cached or downloaded) or a local path.
     */
    private fun setupFileList() {
        fileAdapter?.let {
            it.setNewData(fileList)
        } ?: run {
            fileAdapter =
                NoticeFileAdapter2(this, fileList).apply {
                    addChildClickViewIds(R.id.id_iv_item_audio_del)
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.id_iv_item_audio_del) {
                            removeAt(position)
                            if (data.size < 5) {
                                findViewById<TextView>(R.id.tv_add_file).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.tv_add_file).visibility = View.GONE
                            }
                        }
                    }
                    setOnItemClickListener { adapter, view, position ->
                        var fileEntity = getItem(position)

                        // 检查是否是远程文件（有fileId且大于0）
                        if (!TextUtils.isEmpty(fileEntity.fileId) && fileEntity.fileId?.toInt()!! > 0) {
                            // 远程文件：使用GroupDiskFileActivity打开
                            val fileRecord =
                                FileRecord().apply {
                                    this.orgialName = fileEntity.name
                                    // Size is set to zero while sizeStr and sizeShow carry the
                                    // display text already held by the entry.
                                    this.size = 0L
                                    this.id = fileEntity.fileId?.toInt()!!
                                    this.parent = fileEntity.parent
                                    this.sizeStr = fileEntity.fileSize
                                    this.sizeShow = fileEntity.fileSize
                                    this.filePath = fileEntity.filePath
                                    this.downUrl = fileEntity.ossUrl
                                }

                            startActivity(
                                Intent(
                                    this@PostDeptNoticeActivity,
                                    GroupDiskFileActivity::class.java,
                                ).putExtra("entity", fileRecord),
                            )
                            return@setOnItemClickListener
                        }

                        // 非网盘文件（OSS文件或本地路径）
                        if (!TextUtils.isEmpty(fileEntity.ossUrl) && fileEntity.ossUrl!!.startsWith("http")) {
                            // The cached copy is found by file name in a folder named from its
                            // address, the same place downloadFile saves to.
                            var file = ChatUiUtils.getDownloadFile(fileEntity.ossUrl, fileEntity.name)
                            if (file.exists()) {
                                ChatUiUtils.openFile(this@PostDeptNoticeActivity, file)
                            } else {
                                PermissionHelper2.requestMediaPermissions(
                                    this@PostDeptNoticeActivity,
                                    object : PermissionCallback {
                                        override fun onAllGranted() {
                                            downloadFile(fileEntity)
                                        }

                                        override fun onAllRefused() {
                                        }
                                    },
                                )
                            }
                        } else {
                            // Anything else is treated as a local path; a null ossUrl passes a
                            // null file to openFile.
                            var file: File? = null
                            if (null != fileEntity.ossUrl) {
                                file = File(fileEntity.ossUrl)
                            }
                            ChatUiUtils.openFile(this@PostDeptNoticeActivity, file)
                        }
                    }
                }
            findViewById<RecyclerView>(R.id.rv_file).apply {
                layoutManager = CustomLinearLayoutManager(this@PostDeptNoticeActivity)
                adapter = fileAdapter
            }
        }
    }

    /**
     * Does nothing in preview; otherwise lays out picked images in a three-column grid.
     */
    private fun setupImageList() {
        if (isPreview) {
            return
        }
        imgAdapter = PublishImgAdapter.ImageAdapterBuilder().build(this)
        rv_image.layoutManager = GridLayoutManager(this, 3)
        rv_image.adapter = imgAdapter
    }

    override fun onMediaRemoved(position: Int, selectedList: ArrayList<LocalMedia>?) {
    }

    /**
     * Every edit to the title or content re-evaluates whether submit is enabled.
     */
    val textWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        }

    private fun bindTextWatchers() {
        et_notice_title.addTextChangedListener(textWatcher)
        et_content.addTextChangedListener(textWatcher)
    }

    /**
     * Uses the same create-once pattern; a tap on the delete view removes the article row.
     */
    private fun setupArticleList() {
        articleAdapter?.let {
            it.setNewData(articleList)
        } ?: run {
            articleAdapter =
                NoticeNewsAdapter(this, articleList).apply {
                    addChildClickViewIds(R.id.id_iv_item_audio_del)
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.id_iv_item_audio_del) {
                            removeAt(position)
                        }
                    }
                }
            findViewById<RecyclerView>(R.id.rv_article).apply {
                layoutManager = CustomLinearLayoutManager(this@PostDeptNoticeActivity)
                adapter = articleAdapter
            }
        }
    }

    /**
     * Fills the request map. cycleId and id are added only when non-empty, and title and content
     * are trimmed. The "audio" and "video" keys are added only when present. "picture" and "file"
     * are always added, as "[]" when empty. Each local path, meaning one not starting with "http",
     * is converted through OssService before sending.
     */
    private fun buildSubmitParams(dataMap: HashMap<String, Any>) {
        if (!TextUtils.isEmpty(cycleId)) {
            dataMap["cycleId"] = cycleId.toString()
        }
        if (!TextUtils.isEmpty(notice?.id)) {
            dataMap["id"] = notice?.id.toString()
        }
        dataMap["title"] = et_notice_title.text.toString().trim()
        dataMap["content"] = et_content.text.toString().trim()
        // Reads from the adapter, which holds the loaded and the recorded clips.
        var audioList = audioAdapter?.data
        if (audioList != null && audioList.isNotEmpty()) {
            val jsAudio = JSONArray()
            // Each clip becomes a JSON object with "url" and "time"; a local clip's url is
            // replaced by its upload path, while an http url passes unchanged.
            for (audioEntity in audioList) {
                var audio: String? = audioEntity.url
                if (audio != null && !audio.startsWith("http")) {
                    audio = OssService.pathToUploadNotPic(audio)
                }
                var obj = JSONObject().apply {
                    put("url", audio)
                    put("time", audioEntity.time)
                }
                jsAudio.put(obj)
            }
            dataMap["audio"] = jsAudio.toString()
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            var videoUrlTemp: String? = videoUrl
            // A picked local video path is converted for upload; an address from the loaded notice
            // starts with "http" and is sent as it is.
            if (videoUrlTemp != null && !videoUrlTemp.startsWith("http")) {
                videoUrlTemp = OssService.pathToUploadNotPic(videoUrlTemp)
            }
            dataMap["video"] = videoUrlTemp.toString()
        }
        // Remote images are added before local ones, so the array keeps existing pictures first.
        val jArray = JSONArray()
        // 添加网络图片
        val rIamges: List<LocalMedia>? = imgAdapter?.remoteData
        if (!rIamges.isNullOrEmpty()
        ) {
            if (imgAdapter!!.remoteData.size > 0) {
                for (localMedia in imgAdapter!!.remoteData) {
                    jArray.put(localMedia.path)
                }
            }
        }

        // 添加本地图片
        val localImages: List<LocalMedia>? = imgAdapter?.data
        if (null != localImages && localImages.size > 0) {
            for (localMedia in localImages) {
                // A compressed image sends its compressed path; otherwise its real path is used.
                // The http check below looks at path, not at the chosen file.
                val path =
                    if (localMedia.isCompressed) {
                        localMedia.compressPath
                    } else {
                        localMedia.realPath
                    }
                jArray.put(if (!localMedia.path.startsWith("http")) OssService.pathToUpload(path) else localMedia.path)
            }
        }
        // Always present, so a notice with no images sends an empty array.
        dataMap["picture"] = jArray.toString()
        val fileArry = JSONArray()
        fileAdapter?.data?.let {
            if (it.size > 0) {
                for (item in it) {
                    var url: String? = null
                    // Every file entry needs a non-null ossUrl here. Local paths are converted for
                    // upload and http addresses are kept.
                    if (!item.ossUrl!!.startsWith("http")) {
                        url = OssService.pathToUploadNotPic(item.ossUrl)
                    } else {
                        url = item.ossUrl
                    }
                    var fileObj =
                        JSONObject().apply {
                            put("name", item.name)
                            put("fileSize", item.fileSize)
                            put("ossUrl", url)
                        }
                    // 如果是远程文件，添加fileId
                    if (!TextUtils.isEmpty(item.fileId) && item.fileId?.toInt()!! > 0) {
                        fileObj.put("fileId", item.fileId)
                        fileObj.put("filePath", item.filePath)
                        fileObj.put("parent", item.parent)
                    }
                    fileArry.put(fileObj)
                }
                // All three branches store "file", so the key is always sent, as "[]" when no
                // files exist.
                dataMap["file"] = fileArry.toString()
            } else {
                dataMap["file"] = fileArry.toString()
            }
        } ?: run {
            dataMap["file"] = fileArry.toString()
        }
    }

    /**
     * Endpoint choice: without cycleId, an existing id edits through
     * editDoctorAnnouncementIndexUrl and no id adds through addDoctorAnnouncementUrl. With
     * cycleId, an id uses editDoctorAnnouncementUrl and no id uses
     * addDoctorAnnouncementByCycleIdUrl. dataMap is recreated on each call, so values from an
     * earlier attempt are not resent.
     */
    override fun handleMessage2(id: Int, vararg args: String) {
        dataMap = HashMap()
        cachedString =
            if (TextUtils.isEmpty(cycleId)) {
                if (!TextUtils.isEmpty(notice?.id)) {
                    ApiUrls.editDoctorAnnouncementIndexUrl
                } else {
                    ApiUrls.addDoctorAnnouncementUrl
                }
            } else {
                if (!TextUtils.isEmpty(notice?.id)) {
                    ApiUrls.editDoctorAnnouncementUrl
                } else {
                    ApiUrls.addDoctorAnnouncementByCycleIdUrl
                }
            }
        buildSubmitParams(dataMap as HashMap<String, Any>)
        // The loading indicator is dismissed in onSuccess; the error path calls showNetworkError
        // instead.
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: com.lzy.okgo.model.Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:${response.body()}",
                    )
                    showNetworkError()
                }

                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:${response.body()}",
                    )
                    dismissLoading()
                    // The body is passed on together with the request id and args; onSuccess2 in
                    // this class handles ids 0 and 1.
                    handleResponseString(
                        id,
                        response.body(),
                        *args,
                    )
                }
            },
        )
    }

    /**
     * The button is enabled only when both the trimmed title and the trimmed content are
     * non-empty, so text made only of spaces keeps it disabled.
     */
    fun updateSubmitButton() {
        if (TextUtils.isEmpty(et_notice_title.text.toString().trim()) ||
            TextUtils.isEmpty(et_content.text.toString().trim())
        ) {
            btn_submit.isEnabled = false
        } else {
            btn_submit.isEnabled = true
        }
    }

    override fun getLayoutId() = R.layout.activity_post_dept_notice

    override fun initStatusBar(color: Int, darkFont: Boolean) = ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

    /**
     * Serves as submit validation. The title is checked first, so when both fields are empty only
     * the title prompt is shown.
     */
    override fun isBackEnabled(): Boolean {
        when {
            TextUtils.isEmpty(et_notice_title.text.toString().trim()) -> {
                ToastUtils.show(this, "请输入公告标题")
                return false
            }

            TextUtils.isEmpty(et_content.text.toString().trim()) -> {
                ToastUtils.show(this, "请输入公告内容")
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Order matters: the adapters must exist before fillNotice writes into them, and applyViewMode
     * runs last so preview hides controls after the content is loaded.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        PictureSelector.create(this)
        patManage = intent.getBooleanExtra("pat_manage", false)
        businessType = intent.getStringExtra("businessType")
        patientList = intent.getSerializableExtra("list") as MutableList<PatientEntity>?
        cycleId = intent.getStringExtra("cycleId")
        notice = intent.getSerializableExtra("entity") as ConsultRecord?
        isPreview = intent.getBooleanExtra("IS_PREVIEW", false)
        fromIm = intent.getBooleanExtra("fromIM", false)
        fromType = intent.getIntExtra("fromType", 0)

        findViewById<TextView>(R.id.tv_title).text = "科室公告"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // A new notice shows the "公告记录" link, which opens PersonalNoticeRecordActivity; an
        // existing record hides it.
        if (TextUtils.isEmpty(notice?.id)) {
            var tvRight = findViewById<TextView>(R.id.tv_right)
            tvRight.setText("公告记录")
            tvRight.setTextColor(Color.parseColor("#1C1C1C"))
            tvRight.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        }
        setupImageList()
        setupAudioList()
        setupFileList()
        bindTextWatchers()
        fillNotice(notice)
        applyViewMode(isPreview)
    }

    /**
     * Returns unless in preview. It disables content editing and hides the bottom bar and all add
     * and delete controls. Pictures are shown through an ImageAdapter because imgAdapter was never
     * created.
     */
    private fun applyViewMode(isPreview: Boolean = false) {
        if (!isPreview) {
            return
        }
        et_content.clearFocus()
        KeyboardUtils.hideKeyboard(this, et_content)
        et_content.setEnabled(false)
        group_bottom.visibility = View.GONE
        tv_add_article.visibility = View.GONE
        tv_add_audio.visibility = View.GONE
        tv_add_video.visibility = View.GONE
        iv_video_del.visibility = View.GONE
        tv_add_file.visibility = View.GONE
        tv_img_tag.text = "图片"
        var imgStr = notice?.picture
        if (TextUtils.isEmpty(imgStr)) {
            rv_image.visibility = View.GONE
        } else {
            var images = JsonUtils.fromJsonList(imgStr, String::class.java)
            // A picture string that parses to an empty list hides the grid, just as an empty
            // string does.
            if (images.isNullOrEmpty()) {
                rv_image.visibility = View.GONE
            } else {
                rv_image.visibility = View.VISIBLE
                var adapter = ImageAdapter(this, images, 0)
                rv_image.layoutManager = GridLayoutManager(this, 3)
                rv_image.adapter = adapter
                // The nodes are built once so every tap passes the same serializable list, with
                // the tapped position, to PicturePreviewV2Activity.
                val listExsits: MutableList<ContentNode> = ArrayList(images!!.size)
                for (url in images!!) {
                    val node = ContentNode()
                    node.imgUrl = url
                    listExsits.add(node)
                }
                adapter!!.setOnItemClickListener { adapter, view, position ->
                    startActivity(
                        Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                            .putExtra(
                                "list",
                                listExsits as Serializable,
                            ).putExtra("position", position),
                    )
                }
            }
        }
    }

    /**
     * Id 0, which submit uses, posts DeptNoticeChangeEvent, and when fromType is 1 to 4 it also
     * opens ZzDetailV2Activity with cycleId and mark "6". Both ids then return RESULT_OK and
     * finish.
     */
    override fun onSuccess2(id: Int, json: JSONObject?, msg: String?, vararg args: String) {
        when (id) {
            0 -> {
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                ToastUtils.show(this, "已发送")
                if (1 == fromType || 2 == fromType || 3 == fromType || 4 == fromType) {
                    startActivity(
                        Intent(this, ZzDetailV2Activity::class.java).putExtra("cycleId", cycleId).putExtra("mark", "6")
                    )
                }
                setResult(RESULT_OK)
                finish()
            }

            1 -> {
                ToastUtils.show(this, "已发布")
                setResult(RESULT_OK)
                finish()
            }

        }
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_PICK_FILE -> {
                if (data == null) return
                val fileUri = data.data
                // A path that cannot be resolved only logs the stack trace, and nothing is added.
                try {
                    val filePath =
                        UriPathUtils.getPathFromUri(this, fileUri)
                    addFileByPath(filePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returned articles are appended to articleList, and the adapter is told to redraw.
            REQUEST_CODE_ADD_ARTICLE -> {
                val articleList = data?.getSerializableExtra("list") as MutableList<NewsEntity>?
                articleList?.let {
                    if (it.isNotEmpty()) {
                        this.articleList.addAll(it)
                        articleAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // Only the first selected item is used. It takes the compressed path if compressed,
            // otherwise the real path, and falls back to item.path when that is empty. Example: an
            // uncompressed item with an empty realPath sets videoUrl to item.path.
            REQUEST_CODE_CHOOSE_VIDEO -> {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (!selectList.isNullOrEmpty()) {
                    tv_add_video.visibility = View.GONE
                    // Animates the video group sliding in from the top.
                    TransitionManager.beginDelayedTransition(ctrl_video, Slide(Gravity.TOP))
                    if (group_video.visibility != View.VISIBLE) {
                        group_video.visibility = View.VISIBLE
                        iv_video_del.visibility = View.VISIBLE
                    }
                    val item = selectList[0]
                    val path =
                        if (item.isCompressed) {
                            item.compressPath
                        } else {
                            item.realPath
                        }
                    videoUrl = path
                    if (TextUtils.isEmpty(path)) {
                        videoUrl = item.path
                    }
                    Glide.with(this)
                        .load(videoUrl)
                        .transform(CenterCrop(), RoundedCorners(20))
                        .into(iv_video)
                } else {
                    tv_add_video.visibility = View.VISIBLE
                    if (group_video.visibility != View.GONE) {
                        group_video.visibility = View.GONE
                        iv_video_del.visibility = View.GONE
                    }
                }
            }
            // A non-empty selection replaces the adapter's picked images; an empty one leaves them
            // unchanged.
            REQUEST_CODE_PICK_IMAGE -> {
                selectedMedia = PictureSelector.obtainSelectorList(data)
                if (null == selectedMedia || selectedMedia!!.size < 1) {
                    return
                }
                imgAdapter?.setData(selectedMedia as ArrayList<LocalMedia>)
            }
            // Group-disk files come back as a serializable list of FileRecord and are appended as
            // disk entries.
            REQUEST_CODE_ADD_FILE -> {
                if (data == null) return
                val filelist =
                    data.getSerializableExtra("list") as List<FileRecord>?
                addFileAttachments(filelist)
            }
        }
    }

    // 统一点击处理
    @OnClick(
        R.id.iv_back,
        R.id.iv_video_del,
        R.id.id_tv_voice,
        R.id.iv_video,
        R.id.tv_add_video,
        R.id.btn_submit,
        R.id.tv_add_article,
        R.id.tv_add_file,
        R.id.tv_right,
    )
    /**
     * Routes every bound view. Submit validates and then sends request id 0, and video delete
     * clears videoUrl, so the "video" key is dropped. The voice button runs two permission
     * requests in sequence before the recorder opens.
     */
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }

            // Clearing videoUrl means buildSubmitParams omits "video" from the request.
            R.id.iv_video_del -> {
                tv_add_video.visibility = View.VISIBLE
                TransitionManager.beginDelayedTransition(ctrl_video, Slide(Gravity.TOP))
                videoUrl = null
                iv_video.setImageResource(0)
                group_video.visibility = View.GONE
                iv_video_del.visibility = View.GONE
            }
            // Permission requests 1 and 3 run one after the other; the recorder opens only when
            // both are granted, and a denial at either step does nothing.
            R.id.id_tv_voice ->
                PermissionHelper.requestPermission(
                    1,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            PermissionHelper.requestPermission(
                                3,
                                object : PermissionHelper.PermissionCallback {
                                    override fun onGranted() {
                                        showVoiceRecorder()
                                    }

                                    override fun onDenied() {
                                    }
                                },
                            )
                        }

                        override fun onDenied() {
                        }
                    },
                )
            // Sends only after isBackEnabled confirms both fields are filled.
            R.id.btn_submit -> {
                if (isBackEnabled()) {
                    handleMessage2(0)
                }
            }
            R.id.iv_video -> {
                ChatUiUtils.openVideoPreview(this, videoUrl, null)
            }
            R.id.tv_add_article -> {
            }
            R.id.tv_add_video -> {
                // Single video selection, recording capped at 30 seconds, gallery filtered to
                // clips of 180 seconds or less, and a size cap of 1024 * 100 in the picker's
                // units; the result arrives under REQUEST_CODE_CHOOSE_VIDEO.
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setRecordVideoMaxSecond(30) // 录制视频秒数
                    .setFilterVideoMaxSecond(180) // 查询多少秒以内的视频
                    .setSelectMaxFileSize(1024 * 100L)
                    .forResult(REQUEST_CODE_CHOOSE_VIDEO)
            }
            R.id.tv_add_file -> // 打开文件选择器
                ChatUiUtils.showSendFileDialog(this) { type ->
                    when (type) {
                        // Option 1 opens the group-disk list; its result arrives under
                        // REQUEST_CODE_ADD_FILE.
                        1 -> {
                            startActivityForResult(
                                Intent(this, MyGroupDiskListActivity::class.java),
                                REQUEST_CODE_ADD_FILE,
                            )
                        }
                        // Option 2 asks for media permissions, then pickFile asks again before
                        // opening the system picker.
                        2 -> {
                            PermissionHelper2.requestMediaPermissions(
                                this,
                                object : PermissionCallback {
                                    override fun onAllGranted() {
                                        pickFile()
                                    }

                                    override fun onAllRefused() {
                                    }
                                },
                            )
                        }
                    }
                }
            R.id.tv_right -> {
                startActivity(Intent(this@PostDeptNoticeActivity, PersonalNoticeRecordActivity::class.java))
            }
        }
    }

    /**
     * These codes tell picker results apart in onActivityResult, so each must stay distinct.
     */
    companion object {
        private const val REQUEST_CODE_PICK_IMAGE = 188
        private const val REQUEST_CODE_CHOOSE_VIDEO = 1056
        private const val REQUEST_CODE_PICK_FILE = 2457
        private const val REQUEST_CODE_ADD_FILE = 4030

        private const val REQUEST_CODE_ADD_ARTICLE = 1060
    }
}
