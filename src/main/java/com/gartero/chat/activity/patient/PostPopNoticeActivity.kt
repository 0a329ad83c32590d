/*
 * Provides a screen for composing a notice from a title, body text, pictures, recorded audio
 * clips, one video, articles and attached files. It can be prefilled from a `ConsultRecord` passed
 * as "entity", and with IS_PREVIEW it is shown read-only. Each kind of attachment lives in its own
 * adapter, and the activity fields `audioList`, `fileList` and `articleList` are repointed at
 * adapter data so that picker results and deletions edit the same list. On submit the title and
 * content are checked first. Attachments are then turned into JSON strings, with local paths
 * mapped through `OssService` and http addresses kept as they are, and passed to
 * `PostSettingV2Activity` under request 4040. This screen closes when that request returns OK or
 * when a `PostEvent` arrives.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.activity.contact.MyGroupDiskListActivity
import com.gartero.chat.activity.patient.pop.PopRecordForConsult
import com.gartero.chat.adapter.PostMediaAdapter
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.event.PostEvent
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.gartero.chat.utils.GlideImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.adapter4.NoticeNewsAdapter
import app.clinic.ConsultRecord
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VoiceEntity
import app.main.PermissionHelper2
import app.image.ImageAdapter
import callback.PermissionCallback
import java.io.File
import java.io.Serializable
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as a `BaseCommonActivity` by overriding its layout, view, status bar and network hooks, and
 * implements `PostMediaAdapter.OnOptEventListener`, whose single callback is left empty.
 */
class PostPopNoticeActivity : BaseCommonActivity<Any>(), PostMediaAdapter.OnOptEventListener {

    /**
     * Stays null in preview mode because `initImageList` returns early; otherwise it holds newly
     * picked media in `data` and prefilled images in `remoteData`, and both are read when the
     * picture array is built.
     */
    private var publishImgAdapter: PublishImgAdapter? = null

    /**
     * Holds the last result of the `PictureConfig.CHOOSE_REQUEST` picker, which replaces the image
     * adapter's data.
     */
    private var selectedMedia: List<LocalMedia>? = null

    private var audioAdapter: NoticeAudioAdapter? = null

    /**
     * Rebuilt on each `showVoiceRecorder` call, because the popup is destroyed when it is
     * dismissed.
     */
    private var recordPopup: PopRecordForConsult? = null

    /**
     * Holds either an http address taken from the prefilled notice or a local path from the video
     * picker; null or empty means no video, and the submit step then sends an empty "video" extra.
     */
    private var videoUrl: String? = null
    private var articleAdapter: NoticeNewsAdapter? = null

    private var pathList: List<String>? = null
    /**
     * Read from the "list" intent extra with an unchecked cast.
     */
    private var patients: List<PatientEntity>? = null
    private var fileAdapter: NoticeFileAdapter2? = null
    private var businessType: String? = null
    private var patientManage = false
    /**
     * Comes from the IS_PREVIEW extra; true switches off image editing, shows file checkboxes and
     * triggers `applyReadOnlyMode`.
     */
    private var isPreview = false
    private var fromIm = false
    private var isSubmitting = false


    /**
     * Set from the "entity" extra. It prefills the form through `fillNotice`, supplies pictures in
     * preview, and its id is written to the post parameters when non-empty.
     */
    private var noticeEntity: ConsultRecord? = null
    private var cycleId: String? = null
    private var fromType = 0

    /**
     * `fillNotice` and the delete handler repoint this list at the audio adapter's own data list,
     * so that the recorder callback and deletions work on a single list.
     */
    private var audioList: MutableList<VoiceEntity> = ArrayList()
    private var articleList: MutableList<NewsEntity> = ArrayList()
    /**
     * Repointed at the file adapter's data by `fillNotice`; `addDiskFiles` and `addLocalFile`
     * append to it and then push it back with `setList`.
     */
    private var fileList: MutableList<FileEntity> = ArrayList()


    /**
     * Binds a `PopRecordForConsult` to the recording views and shows it through `XPopup`. Its
     * callback reports a status: 0 adds a `VoiceEntity` for the recorded path, and -2 shows a
     * failure toast. The popup is dismissed in both cases. The add-audio button is shown or hidden
     * against a limit of five entries.
     */
    private fun showVoiceRecorder() {
        val voiceContainer =
            findViewById<RelativeLayout>(R.id.voice_container)
        val voiceIconView = findViewById<ImageView>(R.id.recording_icon)
        val voiceTextView = findViewById<TextView>(R.id.recording_tips)

        recordPopup = PopRecordForConsult(
            this,
            voiceContainer,
            voiceIconView,
            voiceTextView
        ) { path: String, duration: Int, status: Int ->
            // 0：录音完成，-2：录音失败
            if (status == 0) {


                // The duration arrives in milliseconds and integer division truncates it; 65432 ms
                // becomes 65 seconds, which is passed to `formatDuration` with "." as the
                // separator.
                audioList.add(VoiceEntity(path, StringUtils.formatDuration((duration / 1000).toLong(), ".")))


                val size = audioAdapter?.data?.size!!

                // The add button stays visible while the adapter holds fewer than five clips; at
                // five or more it is hidden.
                if (size < 5) {
                    findViewById<TextView>(R.id.tv_add_audio).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
                }

                audioAdapter?.setList(audioList)

                recordPopup?.dismiss()
            } else if (status == -2) {
                ToastUtils.show(
                    this,
                    "录音失败"
                )
                recordPopup?.dismiss()
            }
        }

        // `isDestroyOnDismiss(true)` releases the popup when it is dismissed, which is why a fresh
        // recorder is built for each recording.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .hasStatusBarShadow(false)
            .asCustom(recordPopup)
            .show()
    }


    /**
     * Second stage of the permission chain started by `tv_add_audio`. Only a grant opens the
     * recorder; a denial does nothing.
     */
    private class PermissionGrantCallback(
        private val activity: PostPopNoticeActivity
    ) : PermissionHelper.PermissionCallback {
        override fun onGranted() {
            activity.showVoiceRecorder()
        }

        override fun onDenied() {
        }
    }

    /**
     * Converts `FileRecord` items returned from the group disk picker (request 4030) into
     * `FileEntity` items. The record id is kept as a string `fileId`, so the click handler and the
     * JSON builders later treat these entries as disk files, since their id is greater than zero.
     * A null or empty list returns without touching the adapter.
     */
    fun addDiskFiles(list: List<FileRecord>? = null) {

        if (list.isNullOrEmpty()) return
        list.forEach {
            val f = FileEntity().apply {
                this.name = it.orgialName
                this.fileSize = it.sizeShow
                this.ossUrl = it.downUrl
                this.fileId = it.id.toString()
                this.filePath = it.filePath
                this.parent = it.parent
            }
            fileList.add(f)
        }
        fileAdapter?.setList(fileList)

    }

    /**
     * After the media permission is granted, opens the system content picker for any MIME type,
     * limited to openable items. The chosen URI comes back in `onActivityResult` under request
     * 2457, where it is resolved to a path and passed to `addLocalFile`.
     */
    private fun openFilePicker() {
        PermissionHelper2.requestMediaPermissions(
            this,
            object : PermissionCallback {
                override fun onAllGranted() {
                    // 打开系统文件选择器
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*" // 设置文件类型为所有类型
                    startActivityForResult(intent, 2457);
                }

                override fun onAllRefused() {
                }
            }
        )
    }


    /**
     * Copies a saved record into the form; null does nothing. The audio, file and picture fields
     * are JSON array strings parsed with `JsonUtils`, while video is a single address. It runs
     * after the adapters are built so that it can push data into them.
     */
    private fun fillNotice(d: ConsultRecord? = null) {
        d?.apply {
            findViewById<EditText>(R.id.et_notice_title)
                .setText(this.title)
            findViewById<EditText>(R.id.et_content)
                .setText(this.content)

            if (!TextUtils.isEmpty(this.audio)) {
                val list = JsonUtils.fromJsonList(this.audio, VoiceEntity::class.java)
                // After `setNewInstance`, `audioList` is pointed at the adapter's list, so later
                // recordings and deletions change what the adapter shows.
                audioAdapter?.setNewInstance(list)
                audioAdapter?.let { audioList = it.data }
            }

            if (!TextUtils.isEmpty(this.video)) {
                // The delete icon is shown here even in preview; `applyReadOnlyMode` runs
                // afterwards in `initView2` and hides it again.
                findViewById<Group>(R.id.group_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_video_del).visibility = View.VISIBLE
                videoUrl = this.video
                Glide.with(this@PostPopNoticeActivity)
                    .load(this.video)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_video)!!)
            }

            if (!TextUtils.isEmpty(this.file)) {
                val fl = JsonUtils.fromJsonList(this.file, FileEntity::class.java)
                // Checkboxes appear only in preview mode.
                fileAdapter?.showCheckbox = isPreview
                fileAdapter?.setNewInstance(fl)
                fileAdapter?.let { fileList = it.data }
            }

            // Pictures are skipped in preview, where `applyReadOnlyMode` shows them in a separate
            // read-only grid. Otherwise each address is wrapped as a `ContentNode` and handed to
            // `setRemoteImages`, and it is sent back on submit ahead of newly picked images.
            if (!isPreview && !TextUtils.isEmpty(this.picture)) {
                val list = JsonUtils.fromJsonList(this.picture, String::class.java)

                val mediaList = list.map { path ->
                    ContentNode().apply { this.imgUrl = path }
                }.toMutableList()

                publishImgAdapter?.setRemoteImages(mediaList)
            }
        }

    }

    /**
     * A null entity is ignored. The file is saved under the download directory, in a folder named
     * from its address, with its own name, the same place the item click checks for a local copy.
     * Loading is dismissed on success, error and finish.
     */
    fun downloadFile(j: FileEntity? = null) {
        if (j == null) {
            return
        }
        showLoading()
        HttpClient.downloadFile(
            this,
            j.ossUrl,
            ChatUiUtils.getDownloadDirectory(this, j.ossUrl),
            j.name,
            object : FileCallback() {
                override fun onSuccess(response: Response<File>?) {
                    dismissLoading()
                    // `body()` may be null when the response is null; the result is passed to
                    // `openFile` unchanged.
                    ChatUiUtils.openFile(this@PostPopNoticeActivity, response?.body())
                }

                override fun onError(response: Response<File>?) {
                    dismissLoading()
                    super.onError(response)

                }

                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }
            }
        )


    }



    /**
     * One watcher instance is attached to both the title and the content fields, so any edit in
     * either one re-evaluates the submit button.
     */
    val titleWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            refreshSubmitState()
        }
    }

    /**
     * On the first call, builds a `NoticeAudioAdapter` over `audioList` that knows the preview
     * flag, and binds it to `rv_audio` with a `CustomLinearLayoutManager`. Later calls only reset
     * its data to `audioList`.
     */
    private fun initAudioList() {

        if (audioAdapter == null) {
            audioAdapter =
                NoticeAudioAdapter(this, audioList, isPreview).apply {
                    this.addChildClickViewIds(R.id.iv_item_del)
                    setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.iv_item_del) {
                            // Any clip that is playing is stopped, whichever row is being deleted.
                            if (AudioPlayer.getInstance().isPlaying) {
                                AudioPlayer.getInstance().stopPlay()
                            }
                            audioAdapter!!.removeAt(position)
                            // Re-syncs `audioList` with the adapter after the removal, so the next
                            // recording is appended to the current contents.
                            audioList = audioAdapter!!.data

                            // A deletion that brings the count below five shows the add-audio
                            // button again.
                            if (audioAdapter!!.data.size < 5) {
                                findViewById<TextView>(R.id.tv_add_audio).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
                            }
                        }
                    }
                }
            findViewById<RecyclerView>(R.id.rv_audio).apply {
                val customLayoutManager = CustomLinearLayoutManager(this@PostPopNoticeActivity)
                layoutManager = customLayoutManager
                adapter = audioAdapter
            }
        } else {
            audioAdapter!!.setNewInstance(audioList)
        }


    }

    /**
     * On the first call, builds a `NoticeFileAdapter2` over `fileList` with handlers for delete
     * and open, and binds it to `rv_file`. Later calls reset the data to `fileList`.
     */
    private fun initFileList() {

        if (fileAdapter == null) {
            fileAdapter =
                NoticeFileAdapter2(this, fileList).apply {
                    this.addChildClickViewIds(R.id.iv_item_del)
                    setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.iv_item_del) {
                            fileAdapter!!.removeAt(position)
                            // After a removal, fewer than five files makes `tv_add_file` visible
                            // again.
                            if (fileAdapter!!.data.size < 5) {
                                findViewById<TextView>(R.id.tv_add_file).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.tv_add_file).visibility = View.GONE
                            }
                        }
                    }
                    setOnItemClickListener { adapter, view, position ->
                        val b = fileAdapter!!.getItem(position)!!
                        // There are three ways to open a file. A positive fileId means a disk
                        // file, opened through GroupDiskFileActivity. An http URL opens a local
                        // copy of the same name in the folder named from its address if one
                        // exists, otherwise it downloads after the media permission. Anything else
                        // is treated as a local path and opened directly.
                        if (!TextUtils.isEmpty(b.fileId) && b.fileId!!.toInt() > 0) {
                            // The disk screen receives a `FileRecord` rebuilt from the entry. Size
                            // is set to 0, and the display size strings are filled from
                            // `fileSize`.
                            val file = FileRecord().apply {
                                this.orgialName = b.name
                                this.size = 0
                                this.id = b.fileId!!.toInt()
                                this.parent = b.parent
                                this.sizeStr = b.fileSize
                                this.sizeShow = b.fileSize
                                this.filePath = b.filePath
                                this.downUrl = b.ossUrl
                            }
                            startActivity(
                                Intent(
                                    this@PostPopNoticeActivity, GroupDiskFileActivity::class.java
                                ).putExtra(
                                    "entity", file
                                )
                            )
                        } else if (b.ossUrl?.startsWith("http") == true) {
                            val f =
                                ChatUiUtils.getDownloadFile(b.ossUrl, b.name)
                            if (f.exists()) {
                                ChatUiUtils.openFile(
                                    this@PostPopNoticeActivity,
                                   f
                                )
                            } else {
                                PermissionHelper2.requestMediaPermissions(
                                    this@PostPopNoticeActivity,
                                    object : PermissionCallback {
                                        override fun onAllGranted() {
                                            downloadFile(b)
                                        }

                                        override fun onAllRefused() {
                                        }
                                    }
                                )
                            }
                        } else {
                            // When `ossUrl` is null, `openFile` receives a null `File`.
                            ChatUiUtils.openFile(this@PostPopNoticeActivity, b.ossUrl?.let { File(it) })
                        }

                    }
                }
            findViewById<RecyclerView>(R.id.rv_file).apply {
                val customLayoutManager = CustomLinearLayoutManager(this@PostPopNoticeActivity)
                layoutManager = customLayoutManager
                adapter = fileAdapter
            }
        } else {
            fileAdapter!!.setNewInstance(fileList)
        }


    }


    /**
     * Builds a `NoticeNewsAdapter` over `articleList`, bound to `rv_article`, whose delete icon
     * removes the row from the adapter. Later calls reset its data to `articleList`.
     */
    private fun initArticleList() {

        if (articleAdapter == null) {
            articleAdapter =
                NoticeNewsAdapter(this, articleList).apply {
                    this.addChildClickViewIds(R.id.iv_item_del)
                    setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.iv_item_del) {
                            articleAdapter!!.removeAt(position)
                        }
                    }
                }
            findViewById<RecyclerView>(R.id.rv_article).apply {
                val customLayoutManager = CustomLinearLayoutManager(this@PostPopNoticeActivity)
                layoutManager = customLayoutManager
                adapter = articleAdapter
            }
        } else {
            articleAdapter!!.setNewInstance(articleList)
        }


    }

    /**
     * Fills a parameter map with the same attachment encoding that the submit branch uses, and
     * adds `cycleId` and the record id when present. Title and content are trimmed. Audio is
     * written only when present and video only when set, while "picture" and "file" are always
     * written, as "[]" when empty. Non-http audio, video and file paths go through
     * `pathToUploadNotPic`, and non-http image paths through `pathToUpload`.
     */
    private fun buildPostParams(map: java.util.HashMap<String, Any>) {

        if (!TextUtils.isEmpty(cycleId)) {
            map["cycleId"] = cycleId.toString()
        }

        if (!TextUtils.isEmpty(noticeEntity?.id)) {
            map["id"] = noticeEntity?.id.toString()
        }
        map["title"] = findViewById<EditText>(R.id.et_notice_title).text.toString().trim()

        map["content"] = findViewById<EditText>(R.id.et_content).text.toString().trim()

        val audios = audioAdapter?.data

        if (!audios.isNullOrEmpty()) {

            val audioArray = JSONArray()

            audios.forEach {

                // When `url` is null, `startsWith` yields null and null != false is true, so the
                // null value is written unchanged; only a non-null url that does not start with
                // http is converted.
                val url = if (it.url?.startsWith("http") != false) it.url
                else OssService.pathToUploadNotPic(it.url)

                val o = JSONObject().apply {
                    this.put("url", url)
                    this.put("time", it.time)
                }
                audioArray.put(o)
            }
            map["audio"] = audioArray.toString()
        }

        if (!TextUtils.isEmpty(videoUrl)) {

            val url = if (videoUrl!!.startsWith("http")) videoUrl
            else OssService.pathToUploadNotPic(videoUrl!!)
            map["video"] = url.toString()
        }

        val imgArray = JSONArray()
        // Prefilled images are added first, so they keep their order ahead of images picked in
        // this session.
        var remoteImgs = publishImgAdapter?.remoteData
        if (!remoteImgs.isNullOrEmpty()) {
            remoteImgs.forEach {
                imgArray.put(it.path)
            }
        }

        publishImgAdapter?.data?.let {

            if (it.size > 0) {

                for (item in it) {

                    // A compressed item uploads its `compressPath`, and any other item its
                    // `realPath`. The http check, however, looks at `item.path`.
                    val realPath = if (item.isCompressed) {
                        item.compressPath
                    } else {
                        item.realPath
                    }

                    val url = if (item.path.startsWith("http")) item.path
                    else OssService.pathToUpload(realPath)

                    imgArray.put(url)
                }
            }

        }

        map["picture"] = imgArray.toString()

        val fileArray = JSONArray()
        // This local value shadows the `fileList` field and reads the adapter's current data.
        val fileList = fileAdapter?.data

        if (!fileList.isNullOrEmpty() && fileList.size > 0) {

            fileList.forEach {

                // `ossUrl!!` throws if an entry has no address.
                val url = if (it.ossUrl!!.startsWith("http")) it.ossUrl
                else {
                    OssService.pathToUploadNotPic(it.ossUrl)
                }

                val o = JSONObject().apply {
                    this.put("name", it.name)
                    this.put("fileSize", it.fileSize)
                    this.put("ossUrl", url)

                    // Disk metadata (`fileId`, `filePath`, `parent`) is added only for entries
                    // whose id parses to a number greater than zero; local and uploaded files
                    // carry just name, size and address.
                    if (!TextUtils.isEmpty(it.fileId) && it.fileId!!.toInt() > 0) {
                        this.put("fileId", it.fileId)
                        this.put("filePath", it.filePath)
                        this.put("parent",it.parent)
                    }
                }
                fileArray.put(o)
            }
        }
        map["file"] = fileArray.toString()

    }

    /**
     * Does nothing unless `preview` is true. Otherwise it hides the keyboard, disables the content
     * field, and hides the bottom group and every add and delete control. Pictures are then taken
     * straight from `noticeEntity.picture`: an empty or unparsable list hides `rv_image`, and a
     * non-empty one fills a three-column `ImageAdapter` grid.
     */
    private fun applyReadOnlyMode(preview: Boolean = false) {

        if (!preview) {
            return
        }
        findViewById<EditText>(R.id.et_content).clearFocus()

        KeyboardUtils.hideKeyboard(
            this,
            findViewById<EditText>(R.id.et_content)
        )
        // 禁用输入
        findViewById<EditText>(R.id.et_content).isEnabled = false

        findViewById<Group>(R.id.group_bottom).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_article).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_video).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_video_del).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_file).visibility = View.GONE
        findViewById<TextView>(R.id.tv_img_tag).text = "图片"

        if (TextUtils.isEmpty(noticeEntity?.picture)) {
            findViewById<RecyclerView>(R.id.rv_image).visibility = View.GONE
        } else {
            val list = JsonUtils.fromJsonList(noticeEntity?.picture, String::class.java)

            if (list.isNullOrEmpty()) {

                findViewById<RecyclerView>(R.id.rv_image).visibility = View.GONE

            } else {
                findViewById<RecyclerView>(R.id.rv_image).visibility = View.VISIBLE


                val adapter = ImageAdapter(this, list, 0)
                findViewById<RecyclerView>(R.id.rv_image).apply {
                    layoutManager = GridLayoutManager(
                        this@PostPopNoticeActivity, 3
                    )
                    this.adapter = adapter
                }

                // Every picture address becomes a `ContentNode`, so the preview screen receives
                // the whole list and can start at the tapped position.
                val images = list.map { item ->
                    ContentNode().apply {
                        this.imgUrl = item
                    }
                }
                adapter.setOnItemClickListener { adapter, view, position ->
                    startActivity(
                        Intent(
                            BaseApplication.getInstance(),
                            PicturePreviewV2Activity::class.java,
                        ).putExtra("list", images as Serializable)
                            .putExtra("position", position)
                    )
                }
            }
        }
    }

    /**
     * Serves here as the submit check. A title or content that is empty after trimming shows a
     * toast and returns false, with the title checked first; for example, a title of "  " trims to
     * "" and stops at the first branch.
     */
    override fun isBackEnabled(): Boolean {

        if (TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_notice_title).text.toString()
                    .trim()
            )
        ) {
            ToastUtils.show(this, "请输入公告标题")
            return false
        }

        if (TextUtils.isEmpty(
                findViewById<EditText>(R.id.et_content).text.toString()
                    .trim()
            )
        ) {
            ToastUtils.show(this, "请输入公告内容")
            return false
        }

        return true
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_post_pop_notice
    }

    /**
     * Posts `cachedString` and `dataMap` as a raw request while loading is shown. On success it
     * logs the body, dismisses loading, and forwards `what`, the body and `strings` to
     * `handleResponseString`. The error branch logs the body and calls `showNetworkError`.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {


        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(
                    this@PostPopNoticeActivity.simpleName,
                    "onError:" + response.body()
                )
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    this@PostPopNoticeActivity.simpleName,
                    "onSuccess:" + response.body()
                )

                dismissLoading()

                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    /**
     * Ignores both parameters and always sets white status and navigation bars with dark font and
     * dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()

    }

    /**
     * Registers with `EventBus`, matched by the unregister in `onDestroy`, and then reads all
     * intent extras. The order of the later steps matters. The adapters must exist before
     * `fillNotice` fills them. The watchers are attached before `fillNotice` sets text, so the
     * submit button reflects the prefilled title and content. `applyReadOnlyMode` runs last so
     * that it can hide controls `fillNotice` may have shown.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        PictureSelector.create(this)

        patientManage = intent.getBooleanExtra("pat_manage", false)
        businessType = intent.getStringExtra("businessType")
        patients = intent.getSerializableExtra("list") as MutableList<PatientEntity>?
        cycleId = intent.getStringExtra("cycleId")
        noticeEntity = intent.getSerializableExtra("entity") as ConsultRecord?
        isPreview = intent.getBooleanExtra("IS_PREVIEW", false)
        fromIm = intent.getBooleanExtra("fromIM", false)
        fromType = intent.getIntExtra("fromType", 0)
        findViewById<TextView>(R.id.tv_title).text = "发布文章/公告"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_right).text = "发布记录"
        findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#1C1C1C"))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        initImageList()
        initAudioList()
        initFileList()

        bindTextWatchers()
        fillNotice(noticeEntity)
        applyReadOnlyMode(isPreview)
    }

    /**
     * The same `titleWatcher` is attached to both fields.
     */
    private fun bindTextWatchers() {
        findViewById<EditText>(R.id.et_notice_title).addTextChangedListener(titleWatcher)
        findViewById<EditText>(R.id.et_content).addTextChangedListener(titleWatcher)
    }

    /**
     * Enables submit only when both the title and the content are non-empty after trimming;
     * whitespace-only text counts as empty.
     */
    private fun refreshSubmitState() {

        val titleFilled = !TextUtils.isEmpty(
            findViewById<EditText>(R.id.et_notice_title).text.toString().trim()
        )

        val contentFilled = !TextUtils.isEmpty(
            findViewById<EditText>(R.id.et_content).text.toString().trim()
        )

        if (titleFilled && contentFilled) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        }
    }


    /**
     * Skipped in preview, so `publishImgAdapter` stays null and every `?.` call on it does
     * nothing. Otherwise it binds the built adapter to `rv_image` in a three-column grid.
     */
    private fun initImageList() {

        if (isPreview) {
            return
        }

        publishImgAdapter = PublishImgAdapter.ImageAdapterBuilder().build(this)

        findViewById<RecyclerView>(R.id.rv_image).layoutManager =
            GridLayoutManager(this, 3)

        findViewById<RecyclerView>(R.id.rv_image).adapter = publishImgAdapter


    }

    /**
     * Returns immediately for any result other than `RESULT_OK`, so a cancelled picker or a
     * cancelled settings screen (request 4040) leaves the form unchanged. Otherwise it dispatches
     * on the request code: images, video (1056), 1058, articles (1060), system file picker (2457),
     * disk files (4030) and the settings screen (4040).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }

        // 图片视频选择
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectedMedia = PictureSelector.obtainSelectorList(data)

            if (selectedMedia != null && selectedMedia!!.size >= 1) {

                // The selection replaces the adapter's local media; a selection with no items is
                // ignored.
                publishImgAdapter?.setData(selectedMedia!! as ArrayList<LocalMedia>)

            }
        }
        // 视频
        else if (requestCode == 1056) {
            // A non-empty result hides the add button and slides the video group into view. It
            // then keeps only the first item, whose compressed path is preferred over its real
            // path. An empty result restores the add button and hides the video group.
            val medias: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(data)

            if (!medias.isNullOrEmpty()) {

                findViewById<TextView>(R.id.tv_add_video).visibility = View.GONE

                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.ctrl_video),
                    Slide(Gravity.TOP)
                )
                val group = findViewById<Group>(R.id.group_video)
                if (group.visibility != View.VISIBLE) {
                    findViewById<Group>(R.id.group_video).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_video_del).visibility = View.VISIBLE
                }

                val firstMedia: LocalMedia = medias[0]

                // 获取视频的路径
                val path = if (firstMedia.isCompressed) {
                    firstMedia.compressPath
                } else {
                    firstMedia.realPath
                }

                videoUrl = path

                // When both the compressed and the real path are empty, the item's `path` is used
                // instead.
                if (TextUtils.isEmpty(path)) {
                    videoUrl = firstMedia.path
                }
                Glide.with(this)
                    .load(videoUrl)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_video)!!)
            } else {
                findViewById<TextView>(R.id.tv_add_video).visibility = View.VISIBLE
                val group = findViewById<Group>(R.id.group_video)
                if (group.visibility != View.GONE) {
                    findViewById<Group>(R.id.group_video).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_video_del).visibility = View.GONE
                }
            }
        }
        else if (requestCode == 1058) {
            return
        }

        // 文章
        else if (requestCode == 1060) {
            val news = data?.getSerializableExtra("list") as MutableList<NewsEntity>?

            if (news.isNullOrEmpty()) {
                return
            }
            // Returned articles are appended without a limit or a duplicate check, and the adapter
            // is told to redraw.
            articleList.addAll(news)
            articleAdapter?.notifyDataSetChanged()
        }
        else if (2457 == requestCode) {


            if (null == data) {
                return
            }
            val uri = data.data
            try {

                // Resolving the URI or adding the file may throw; the exception is caught and
                // printed, and the dialog flow simply ends.
                addLocalFile(UriPathUtils.getPathFromUri(this, uri))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 文件
        else if (requestCode == 4030) {
            if (null == data) {
                return
            }
            addDiskFiles(data.getSerializableExtra("list") as List<FileRecord>?)
        }

        else if (requestCode == 4040) {

            // The settings screen returned OK, so the composed notice has been handled and this
            // screen closes.
            finish()
        }
    }

    @OnClick(
        R.id.iv_left_img,
        R.id.tv_add_audio,
        R.id.tv_add_video,
        R.id.iv_video_del,
        R.id.iv_video,
        R.id.tv_add_article,
        R.id.btn_submit,
        R.id.tv_add_file,
        R.id.tv_pic_replace
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_img -> finish()
            R.id.tv_pic_replace ->
                startActivity(
                    Intent(this, PostRecordActivity::class.java).putExtra(
                        "type",
                        "2"
                    )
                )


            // Opens the gallery for a single video. Recording is capped at 30 seconds, listed
            // videos are filtered at 180 seconds, and the maximum file size is 100 * 1024. The
            // result returns under request 1056.
            R.id.tv_add_video -> {
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setVideoQuality(1)
                    .setRecordVideoMaxSecond(30)
                    .setFilterVideoMaxSecond(180)
                    .setSelectMaxFileSize((100 * 1024).toLong())
                    .forResult(1056)

            }

            R.id.iv_video -> {
                ChatUiUtils.openVideoPreview(
                    this@PostPopNoticeActivity,
                    videoUrl,
                    null
                )
            }

            // Requests permission 1 and then, only if granted, permission 3.
            // `PermissionGrantCallback` opens the recorder only after both are granted.
            R.id.tv_add_audio -> {
                PermissionHelper.requestPermission(
                    1, object :
                        PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            PermissionHelper.requestPermission(
                                3,
                                PermissionGrantCallback(this@PostPopNoticeActivity)

                            )
                        }

                        override fun onDenied() {
                        }
                    })
            }

            // Clearing `videoUrl` makes the next submit send an empty video, and the image
            // resource is reset to 0 so that no thumbnail remains.
            R.id.iv_video_del -> {

                findViewById<TextView>(R.id.tv_add_video).visibility = View.VISIBLE

                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.ctrl_video),
                    Slide(Gravity.TOP)
                )
                videoUrl = null
                findViewById<ImageView>(R.id.iv_video).setImageResource(0)
                findViewById<Group>(R.id.group_video).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_video_del).visibility = View.GONE

            }


            // After the title and content check, builds the audio, video, picture and file values
            // the same way `buildPostParams` does, but without `cycleId` or record id. It then
            // opens `PostSettingV2Activity` under request 4040.
            R.id.btn_submit -> {
                if (!isBackEnabled()) {
                    return
                }
                // 处理音频数据
                val audioArray = JSONArray()
                if (!audioAdapter?.data.isNullOrEmpty()) {

                    audioAdapter?.data!!.forEach { audio ->
                        val url = if (audio.url?.startsWith("http") != false) audio.url
                        else OssService.pathToUploadNotPic(audio.url)

                        val o = JSONObject().apply {
                            this.put("url", url)
                            this.put("time", audio.time)
                        }
                        audioArray.put(o)
                    }

                }

                // 处理视频数据
                val postVideo = if (!TextUtils.isEmpty(videoUrl)) {

                    val url = if (videoUrl!!.startsWith("http")) videoUrl
                    else OssService.pathToUploadNotPic(videoUrl!!)
                    url.toString()

                } else ""

                val imgArray = JSONArray()
                val remoteImgs = publishImgAdapter?.remoteData
                if (!remoteImgs.isNullOrEmpty()) {
                    remoteImgs.forEach {
                        imgArray.put(it.path)
                    }
                }

                publishImgAdapter?.data?.let {

                    if (it.size > 0) {

                        for (item in it) {

                            val realPath = if (item.isCompressed) {
                                item.compressPath
                            } else {
                                item.realPath
                            }

                            val url = if (item.path.startsWith("http")) item.path
                            else OssService.pathToUpload(realPath)

                            imgArray.put(url)
                        }
                    }

                }

                val fileArray = JSONArray()
                val fileList = fileAdapter?.data

                if (!fileList.isNullOrEmpty() && fileList.size > 0) {

                    fileList.forEach {

                        val url = if (it.ossUrl!!.startsWith("http")) it.ossUrl
                        else {

                            OssService.pathToUploadNotPic(it.ossUrl)
                        }

                        val o = JSONObject().apply {
                            this.put("name", it.name)
                            this.put("fileSize", it.fileSize)
                            this.put("ossUrl", url)

                            if (!TextUtils.isEmpty(it.fileId) && it.fileId!!.toInt() > 0) {
                                this.put("fileId", it.fileId)
                                this.put("filePath", it.filePath)
                                this.put("parent", it.parent)
                            }
                        }
                        fileArray.put(o)
                    }

                }


                // Title and content are passed untrimmed here, whereas `buildPostParams` trims
                // them. Empty arrays are sent as "" rather than "[]", and "imgIg" carries the
                // first picture or "" when there are none.
                startActivityForResult(
                    Intent(
                        this@PostPopNoticeActivity,
                        PostSettingV2Activity::class.java
                    ).putExtra("isNotice", true).putExtra(
                        "title",
                        findViewById<EditText>(R.id.et_notice_title).text.toString()
                    )
                        .putExtra(
                            "newsInfo",
                            findViewById<EditText>(R.id.et_content).text.toString()
                        )
                        .putExtra("img", if (imgArray.length() > 0) imgArray.toString() else "")
                        .putExtra(
                            "imgIg",
                            if (imgArray.length() > 0) imgArray.get(0).toString()
                            else ""
                        )
                        .putExtra("video", postVideo)
                        .putExtra(
                            "file",
                            if (fileArray.length() > 0) fileArray.toString() else ""
                        ).putExtra(
                            "audio",
                            if (audioArray.length() > 0) audioArray.toString() else ""
                        ), 4040
                )
            }

            // The dialog passes a type. Type 1 opens the group disk list under request 4030. Type
            // 2 asks for media permission and then calls `openFilePicker`, which requests media
            // permission again before opening the system picker.
            R.id.tv_add_file -> {

                ChatUiUtils.showSendFileDialog(
                    this
                ) { type ->

                    if (1 == type) {

                        startActivityForResult(
                            Intent(
                                this,
                                MyGroupDiskListActivity::class.java
                            ),
                            4030
                        )

                    } else if (2 == type) {

                        PermissionHelper2.requestMediaPermissions(
                            this,
                            object : PermissionCallback {
                                override fun onAllGranted() {
                                    openFilePicker()
                                }

                                override fun onAllRefused() {
                                }
                            }
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Returns for a null path or a missing file. Otherwise it appends an entry whose `ossUrl` is
     * the local path, so that submit uploads it through `pathToUploadNotPic` and a tap opens it
     * directly.
     */
    private fun addLocalFile(path: String? = null) {

        if (path == null) {
            return
        }

        val file = File(path)

        if (!file.exists()) {
            return
        }

        // The name is everything after the last separator; "/sdcard/Download/report.pdf" gives
        // "report.pdf".
        val name = path.substring(path.lastIndexOf(File.separator) + 1)

        val f = FileEntity().apply {
            this.name = name
            this.fileSize = AppUtils.formatFileSize(file.length())
            this.ossUrl = path
        }
        fileList.add(f)
        // The limit is checked after the append; with four files, adding one gives five and hides
        // `tv_add_file`.
        if (fileList.size < 5) {
            findViewById<TextView>(R.id.tv_add_file).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_add_file).visibility = View.GONE
        }
        fileAdapter?.setList(fileList)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any `PostEvent` closes this screen, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostEvent(event: PostEvent) {

        finish()
    }

    /**
     * Tag 0 broadcasts `DeptNoticeChangeEvent` and shows "sent" while staying on screen. Tag 1
     * shows "published", sets `RESULT_OK` and finishes. Other tags do nothing.
     */
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {

        if (tag == 0) {
            EventBus.getDefault().post(
                DeptNoticeChangeEvent()
            )
            ToastUtils.show(this, "已发送")
        } else if (tag == 1) {
            ToastUtils.show(this@PostPopNoticeActivity, "已发布")
            setResult(RESULT_OK)
            finish()

        }
    }

    /**
     * Left empty, so a removal inside the image adapter changes only that adapter's data, which
     * the picture array reads at submit.
     */
    override fun onMediaRemoved(position: Int, list: java.util.ArrayList<LocalMedia>?) {

    }
}
