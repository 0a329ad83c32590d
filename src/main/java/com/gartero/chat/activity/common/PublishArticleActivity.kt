/*
 * Runs the screen for writing an article out of ordered content blocks and saving it as a draft,
 * previewing it or moving on to publish settings. Each block is a PublishArticleEntity whose
 * viewType selects its kind: 1 text, 2 images, 3 one video, 4 voice clips, 5 files, 6 links, 7 an
 * outer link. Footer buttons append blocks, child clicks and activity results fill them, and
 * currentPosition or imageIndex records which block a later result belongs to. Saving and preview
 * convert the blocks to JSON on a worker thread, uploading local media first, and then post to the
 * server from the main thread. On open, a stored unfinished draft can be loaded back into the
 * blocks.
 */
package com.gartero.chat.activity.common

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.lxj.xpopup.XPopup
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.contact.MyGroupDiskListActivity
import com.gartero.chat.activity.find.DynamicLinkEditActivity
import com.gartero.chat.activity.my.MyPostActivity
import com.gartero.chat.activity.patient.PostSettingV2Activity
import com.gartero.chat.activity.patient.pop.PopRecordForConsult
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.LinkEntity
import com.gartero.chat.entity.PublishArticleEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.widget.FoucsLinearLayoutManager
import com.gartero.chat.widget.RVItemTouchHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import app.clinic.VoiceEntity
import app.clinic.FileEntity
import app.clinic.FileRecord
import java.io.File
import api.ApiUrls
import oss.OssService
import json.JsonUtils
import app.publish.PublishArticleAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.main.PermissionHelper2
import callback.PermissionCallback
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * Also serves as the adapter's OnOptEventListener: the adapter reports image selection through
 * onSelectionChanged, and onAddClicked recomputes whether the next button is enabled after any
 * edit.
 */
class PublishArticleActivity : BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {
    /**
     * Static helpers that take the activity as an explicit parameter and reach its private members
     * from there.
     */
    companion object {
        /**
         * Holds the latest activity passed to setInstance; initView2 sets it and onDestroy clears
         * it.
         */
        private var instance: PublishArticleActivity? = null

        fun getInstance(): PublishArticleActivity? {
            return instance
        }

        fun setInstance(activity: PublishArticleActivity?) {
            instance = activity
        }

        /**
         * Called from saveDraft's worker thread. It stores the built array on the activity and
         * posts a what = 1 message carrying the array and isBack to the main-thread handler, which
         * then calls saveArticle.
         */
        @JvmStatic
        fun buildAndSendDraft(activity: PublishArticleActivity, isBack: Boolean) {
            // The list is read from the activity parameter. The JSON is built here on the calling
            // thread, which may block for seconds because of uploads and pauses.
            activity.contentJson = activity.buildArticleJson(activity.contentData)
            // Obtaining the message with the handler as its target is what lets sendToTarget
            // deliver it on the main looper.
            val msg = Message.obtain(activity.handler)
            msg.what = 1
            msg.obj = activity.contentJson
            val data = Bundle()
            // isBack travels in the message bundle so that the handler can pass it on to
            // saveArticle, which finishes the screen after a successful save only when it is true.
            data.putBoolean("isBack", isBack)
            msg.setData(data)
            msg.sendToTarget()
        }

        /**
         * Handles clicks on the child views of block b in adapter a. f is the adapter reported by
         * the click listener and is not read here.
         */
        @JvmStatic
        fun onItemChildClick(
            c: PublishArticleActivity,
            a: PublishArticleAdapter,
            f: BaseQuickAdapter<*, *>,
            view: View,
            b: Int
        ) {
            // Set before any branch runs, so the recorder callback and the activity results for
            // links, videos and files all target the block that was clicked, including a click on
            // ctrl_link, which has no branch of its own.
            c.currentPosition = b
            if (R.id.iv_del_item == view.id) {
                // Removal waits for confirmation in the dialog; cancelling leaves the block
                // untouched.
                ChatUiUtils.showConfirmDialog(
                    c,
                    "提示",
                    "移除后已填充内容将无法恢复，\n是否移除？",
                    "移除",
                    "取消",
                    false,
                    object : DialogOptCallback {
                        override fun onPositiveAction() {
                            // After removal the next button is re-evaluated, because the removed
                            // block may have been the only one with content.
                            a.removeAt(b)
                            c.onAddClicked()
                        }

                        override fun onNegtiveAction() {}
                    })
            } else if (R.id.iv_del_content == view.id) {
                // Clearing content this way applies only to a video block; for any other type this
                // click does nothing.
                if (3 == a.data!![b].viewType) {
                    a.data!![b].video = null
                    a.notifyItemChanged(b)
                    c.onAddClicked()
                }
            } else if (R.id.tv_add == view.id) {
                // The add action depends on the block type. An image block (type 2) has no branch
                // here, and type 1 gets nothing from this click.
                if (3 == a.data!![b].viewType) {
                    PermissionHelper2.requestMediaPermissionsWithRationale(
                        c,
                        "需要您同意以下权限才能使用相机或访问相册，以拍摄或选择视频用作发布文章",
                        object : PermissionCallback {
                            override fun onAllGranted() {
                                // Picks a single video with Glide previews. The request code 1056
                                // equals 0x420, which is the value onActivityResult handles for a
                                // picked video.
                                PictureSelector.create(c)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setImageEngine(GlideImageEngine.getInstance())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .setVideoQuality(1)
                                    .setRecordVideoMaxSecond(30)
                                    .setSelectMaxDurationSecond(180)
                                    .setSelectMaxFileSize(100L * 1024)
                                    .forResult(1056)
                            }

                            override fun onAllRefused() {}
                        })
                } else if (4 == a.data!![b].viewType) {
                    // Two permission requests run in sequence, and the second is made only after
                    // the first is granted. Denial at either step ends the flow without any
                    // message.
                    PermissionHelper.requestPermission(
                        1,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                PermissionHelper.requestPermission(
                                    3,
                                    object : PermissionHelper.PermissionCallback {
                                        override fun onGranted() {
                                            // onAddClicked runs as soon as the recorder opens,
                                            // before any clip is added; the recorder's success
                                            // callback calls it again after appending a clip.
                                            c.showVoiceRecorder()
                                            c.onAddClicked()
                                        }

                                        override fun onDenied() {}
                                    })
                            }

                            override fun onDenied() {
                            }
                        })
                } else if (5 == a.data!![b].viewType) {
                    // The dialog reports the option chosen, and onMediaOptionSelected turns it
                    // into either the group disk list or the system document picker.
                    ChatUiUtils.showSendFileDialog(c) {
                            v -> onMediaOptionSelected(c, v)
                    }
                } else if (6 == a.data!![b].viewType) {
                    // The link editor's result comes back under 4040 and is appended to the link
                    // list of the block at currentPosition.
                    c.startActivityForResult(
                        Intent(
                            c,
                            DynamicLinkEditActivity::class.java
                        ), 4040
                    )
                }
            } else if (R.id.tv_two_content_video == view.id || com.gartero.chat.R.id.iv_play == view.id) {
                // Both the video label and the play icon open a preview of the block's stored
                // video path or URL.
                ChatUiUtils.openVideoPreview(
                    c, a.data!![b].video,
                    null
                )
            }
        }

        /**
         * Option 1 opens the group disk list, whose result is 4030, and option 2 opens the
         * document picker, whose result is 0x999. Any other value does nothing.
         */
        @JvmStatic
        fun onMediaOptionSelected(activity: PublishArticleActivity, v: Int) {
            if (1 == v) {
                activity.startActivityForResult(
                    Intent(activity, MyGroupDiskListActivity::class.java), 4030
                )
            } else if (2 == v) {
                activity.openDocumentPicker()
            }
        }
    }

    /**
     * Inflated once, on first use, without a parent; initAdapter attaches it as the adapter's
     * footer and initFooterView wires its six add buttons.
     */
    private val footerView by lazy {
        LayoutInflater.from(this).inflate(R.layout.view_publish_article_footer, null)
    }
    /**
     * Handed to the adapter on creation. loadDraftFromJson appends to it directly and
     * buildArticleJson reads it when saving or previewing.
     */
    var contentData: MutableList<PublishArticleEntity> = ArrayList()
    private var publishAdapter: PublishArticleAdapter? = null
    /**
     * Replaced each time the recorder opens; the record callback uses it to dismiss itself.
     */
    private var recordPopup: PopRecordForConsult? = null
    /**
     * Read from the launching intent and forwarded unchanged to PostSettingV2Activity.
     */
    private var isNotice: Boolean = false

    /**
     * Reacts only after a change, so each title edit re-runs onAddClicked to enable or disable the
     * next button.
     */
    private var titleWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            onAddClicked()
        }
    }
    /**
     * Adapter position of the image block whose picker was last opened, as reported by
     * onSelectionChanged. It stays -1 until that happens and is used by the CHOOSE_REQUEST result.
     */
    private var imageIndex = -1
    /**
     * Position of the block last clicked. It stays -1 until the first child click and indexes the
     * block that the recorder, link, video and file results fill.
     */
    private var currentPosition = -1
    /**
     * Written first on the worker thread and again in the handler; saveArticle sends its string
     * form as newsContent.
     */
    private var contentJson: JSONArray? = null

    // Receives the built article content from the worker thread and saves it on the main thread.
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (1 == msg.what) {
            // The payload must be a non-null JSONArray; a null one stops here with a
            // NullPointerException.
            if (msg.obj == null) throw NullPointerException("null cannot be cast to non-null type org.json.JSONArray")
            contentJson = msg.obj as JSONArray
            // The isBack flag set in buildAndSendDraft defaults to false if the bundle lacks it.
            saveArticle(msg.data.getBoolean("isBack", false))
        }
        // Returning false marks the message as not consumed by this callback.
        return@Handler false
    }

    /**
     * Opens the recording popup over the layout's voice container views. Only two callback
     * statuses are handled: -2 shows a failure toast and closes the popup, and 0 appends the clip
     * to the block at currentPosition.
     */
    private fun showVoiceRecorder() {
        val view = findViewById<RelativeLayout>(R.id.voice_container)
        val iv = findViewById<ImageView>(R.id.recording_icon)
        val tv = findViewById<TextView>(R.id.recording_tips)
        recordPopup = PopRecordForConsult(
            this@PublishArticleActivity,
            view,
            iv,
            tv
        ) { voiceUrl: String, recordTime: Int, status: Int ->
            when (status) {
                -2 -> {
                    ToastUtils.show(this@PublishArticleActivity, "录音失败")
                    recordPopup?.dismiss()
                }
                0 -> {
                    // The block's voice list is created on the first clip, so a block loaded or
                    // added without clips can still receive one.
                    if (publishAdapter?.data?.get(currentPosition)?.voiceList == null) {
                        publishAdapter?.data?.get(currentPosition)?.voiceList = ArrayList()
                    }
                    // recordTime is in milliseconds and is reduced to whole seconds before
                    // formatting; for example, 65400 becomes 65, and any remainder is dropped.
                    publishAdapter?.data?.get(currentPosition)?.voiceList?.add(
                        VoiceEntity(
                            voiceUrl,
                            StringUtils.formatDuration((recordTime / 1000).toLong(), ".")
                        )
                    )
                    publishAdapter?.notifyItemChanged(currentPosition)
                    onAddClicked()
                    recordPopup?.dismiss()
                }
            }
        }
        // The popup is destroyed when dismissed and cannot be dismissed by a touch outside it, so
        // it closes only through the callback statuses above.
        XPopup.Builder(this@PublishArticleActivity)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asCustom(recordPopup)
            .show()
    }

    /**
     * Appends files picked from the group disk to the block at currentPosition. A null or empty
     * list changes nothing; refreshing the next button is left to the caller.
     */
    private fun addFileAttachments(
        list: List<FileRecord>? = null
    ) {
        // size < 1 is the empty check, so a list with one record already proceeds.
        if (list == null || list.size < 1) return
        if (publishAdapter?.data?.get(currentPosition)?.fileList == null) {
            publishAdapter?.data?.get(currentPosition)?.fileList = ArrayList()
        }
        for (file in list) {
            val fileEntity = FileEntity()
            fileEntity.name = file.orgialName
            fileEntity.fileSize = file.sizeShow
            fileEntity.ossUrl = file.downUrl
            // fileId is stored as a string; buildArticleJson later sends fileId, filePath and
            // parent only when this string parses to a number above zero.
            fileEntity.fileId = file.id.toString()
            fileEntity.filePath = file.filePath
            fileEntity.parent = file.parent
            publishAdapter?.data?.get(currentPosition)?.fileList?.add(fileEntity)
        }
        publishAdapter?.notifyItemChanged(currentPosition)
    }

    /**
     * Only the adapter position is kept; the count and the media list passed in are not used.
     */
    override fun onSelectionChanged(selectedImages: Int, data: MutableList<LocalMedia>?, adapterPosition: Int) {
        imageIndex = adapterPosition
    }

    /**
     * Lets the user pick one document of any MIME type once media permissions are granted. The
     * result under 0x999 is turned into a local path and passed to setFilePath.
     */
    private fun openDocumentPicker() {
        PermissionHelper2.requestMediaPermissions(
            this@PublishArticleActivity,
            object : PermissionCallback {
                override fun onAllGranted() {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.setType("*/*")
                    startActivityForResult(intent, 0x999)
                }

                override fun onAllRefused() {}
            })
    }

    /**
     * Appends an empty block of the given type; the default -1 matches no type in hasContent or
     * buildArticleJson.
     */
    private fun addContentItem(viewType: Int = -1) {
        val entity = PublishArticleEntity()
        entity.viewType = viewType
        publishAdapter?.addData(entity)
        // Scrolls to the last adapter position, itemCount - 1, so the new block comes into view.
        findViewById<RecyclerView>(R.id.rv_content).smoothScrollToPosition(publishAdapter?.itemCount!! - 1)
    }

    /**
     * Restores a stored draft from a response shaped as data.newsContext. newsContext is itself a
     * JSON string holding an optional title and newsContent, and newsContent is a string holding
     * the block array. Restored blocks are appended after any existing ones.
     */
    private fun loadDraftFromJson(jsonObject: JSONObject) {
        if (jsonObject.has("data") && !jsonObject.isNull("data")) {
            val data = jsonObject.getJSONObject("data")
            if (data.has("newsContext") && !data.isNull("newsContext")) {
                try {
                    // newsContext is parsed a second time because it arrives as a string, not a
                    // nested object.
                    val context = JSONObject(data.getString("newsContext"))
                    var title = ""
                    if (context.has("title")) {
                        title = context.getString("title")
                    }
                    findViewById<EditText>(R.id.et_title).setText(title)
                    // A missing newsContent throws here, and the catch below ends the restore with
                    // only the title set.
                    val newsContent = context.getString("newsContent")
                    val dataArr = JSONArray(newsContent)
                    // With an empty array the title is set but the list is not refreshed or
                    // changed.
                    if (dataArr.length() < 1) {
                        return
                    }
                    for (i in 0 until dataArr.length()) {
                        val item: JSONObject = dataArr.getJSONObject(i)
                        // Items whose content is missing or null are skipped entirely, so they
                        // leave no empty block behind.
                        if (item.has("content") && !item.isNull("content")) {
                            val type = item.getString("type")
                            val entity = PublishArticleEntity()
                            // A type that is not a number throws here; the rest of the array is
                            // then dropped by the catch, and blocks added before it are not
                            // followed by a refresh.
                            entity.viewType = type.toInt()
                            when (type) {
                                "1" -> {
                                    entity.text = item.getString("content")
                                }
                                "2" -> {
                                    val images = item.getString("content")
                                    // Image content is a JSON string list of paths; each becomes
                                    // an uncompressed LocalMedia whose path and realPath are the
                                    // same string.
                                    val dataArr = JsonUtils.fromJsonList(images, String::class.java)
                                    if (dataArr.isNotEmpty()) {
                                        entity.selectImageList = ArrayList()
                                        for (curPath in dataArr) {
                                            val media = LocalMedia()
                                            // With isCompressed false, buildArticleJson takes
                                            // realPath if the path has to be uploaded; a restored
                                            // http path is sent back unchanged.
                                            media.isCompressed = false
                                            media.setPath(curPath)
                                            media.realPath = curPath
                                            media.setMimeType("image")
                                            entity.selectImageList.add(media)
                                        }
                                    }
                                }
                                "3" -> {
                                    val videoStr = item.getString("content")
                                    val dataArr = JSONArray(videoStr)
                                    // Only the first element of the stored array is used as the
                                    // block's video.
                                    if (dataArr.length() > 0) {
                                        entity.video = dataArr.getString(0)
                                    }
                                }
                                "4" -> {
                                    val dataArr = JSONArray(item.getString("content"))
                                    if (dataArr.length() > 0) {
                                        entity.voiceList = ArrayList()
                                        for (j in 0 until dataArr.length()) {
                                            val voiceEntity = VoiceEntity()
                                            val cur = dataArr.getJSONObject(j)
                                            voiceEntity.url = cur.getString("url")
                                            voiceEntity.time = cur.getString("time")
                                            entity.voiceList.add(voiceEntity)
                                        }
                                    }
                                }
                                "5" -> {
                                    val dataArr = JSONArray(item.getString("content"))
                                    if (dataArr.length() > 0) {
                                        entity.fileList = ArrayList()
                                        for (j in 0 until dataArr.length()) {
                                            val cur = dataArr.getJSONObject(j)
                                            val fileEntity = FileEntity()
                                            fileEntity.ossUrl = cur.getString("ossUrl")
                                            fileEntity.name = cur.getString("name")
                                            fileEntity.fileSize = cur.getString("fileSize")
                                            // Disk-file details are restored only for a fileId
                                            // above zero; otherwise the entry keeps just its URL,
                                            // name and size.
                                            if (cur.has("fileId")) {
                                                val fileId = cur.getInt("fileId")
                                                if (fileId > 0) {
                                                    fileEntity.fileId = fileId.toString()
                                                    fileEntity.filePath = cur.getString("filePath")
                                                    fileEntity.parent = cur.getString("parent")
                                                }
                                            }
                                            entity.fileList.add(fileEntity)
                                        }
                                    }
                                }
                                "6" -> {
                                    val dataArr = JSONArray(item.getString("content"))
                                    if (dataArr.length() > 0) {
                                        entity.linkList = ArrayList()
                                        for (j in 0 until dataArr.length()) {
                                            val linkEntity = LinkEntity()
                                            val cur = dataArr.getJSONObject(j)
                                            // Stored url and name map onto link and linkTitle;
                                            // linkImg is not restored from the draft.
                                            linkEntity.link = cur.getString("url")
                                            linkEntity.linkTitle = cur.getString("name")
                                            entity.linkList.add(linkEntity)
                                        }
                                    }
                                }
                            }
                            // Other type values, including 7, are added with only their viewType
                            // set.
                            contentData?.add(entity)
                        }
                    }
                    // One full refresh after the loop redraws all appended blocks together.
                    publishAdapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    // Any JSON or parse failure is printed and swallowed, so a broken draft leaves
                    // the screen with whatever was restored before the failure.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * True when at least one block holds content for its type. Text must be non-empty; images,
     * voice, files and links need a non-empty list, and video a non-empty path. Types other than
     * 1–6 never count, and the adapter must already exist.
     */
    private fun hasContent(): Boolean {
        return publishAdapter?.data!!.any { it: PublishArticleEntity ->
            when (it.viewType) {
                1 -> !TextUtils.isEmpty(it.text)
                2 -> it.selectImageList != null && !it.selectImageList.isEmpty()
                3 -> !TextUtils.isEmpty(it.video)
                4 -> it.voiceList != null && !it.voiceList.isEmpty()
                5 -> it.fileList != null && !it.fileList.isEmpty()
                6 -> it.linkList != null && !it.linkList.isEmpty()
                else -> false
            }
        }
    }

    // Local media is uploaded; items without content are left out of the result.
    fun buildArticleJson(mContentData: List<PublishArticleEntity>): JSONArray? {
        // An empty list returns an empty array at once, without any upload or pause.
        if (mContentData.isEmpty()) {
            return JSONArray()
        }
        val contentArr = JSONArray()
        for (entity in mContentData) {
            val dataObj = JSONObject()
            // type is sent as a string, such as "3", which matches how loadDraftFromJson reads it
            // back with getString.
            dataObj.put("type", entity.viewType.toString())
            when (entity.viewType) {
                1 -> {
                    // Text is sent even when empty. A null text leaves no content key, because
                    // org.json's put with null removes the key.
                    dataObj.put("content", entity.text)
                }
                2 -> {
                    if (entity.selectImageList != null && !entity.selectImageList.isEmpty()) {
                        val dataArr = JSONArray()

                        for (cur in entity.selectImageList) {
                            var path = cur.getPath()
                            // A path starting with http is treated as already uploaded and kept.
                            // Any other path is uploaded, from the compressed file when the media
                            // is compressed and from realPath otherwise.
                            if (!path.startsWith("http")) {
                                path = OssService.pathToUpload(
                                    if (cur.isCompressed) cur.getCompressPath() else cur.realPath
                                )
                            } else {
                                path = cur.getPath()
                            }
                            dataArr.put(path)
                        }
                        dataObj.put("content", dataArr)
                    } else {
                        // continue skips both the put into the result and the one-second pause
                        // below.
                        continue
                    }
                }
                3 -> {
                    if (!TextUtils.isEmpty(entity.video)) {
                        var videoUrl: String?
                        if (!entity.video.startsWith("http")) {
                            videoUrl = OssService.pathToUploadNotPic(
                                entity.video
                            )
                        } else {
                            videoUrl = entity.video
                        }
                        // When the upload yields an empty URL, the whole video block is left out.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            val dataArr = JSONArray()
                            dataArr.put(videoUrl)
                            dataObj.put("content", dataArr)
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                }
                4 -> {
                    // If anything in the voice block throws outside the per-clip upload, the error
                    // is printed and the item is still added, carrying only its type.
                    try {
                        if (entity.voiceList != null && !entity.voiceList.isEmpty()) {
                            val mVoiceArr = JSONArray()
                            for (cur in entity.voiceList) {
                                var url = cur?.url
                                // A clip without a url has nothing to keep and is left out.
                                if (url == null) continue
                                // A non-http url is treated as a local recording. It is uploaded,
                                // and the call is followed by a 200 ms pause per uploaded clip. If
                                // the upload throws, the local path is kept.
                                if (!url.startsWith("http")) {
                                    try {
                                        url = OssService.pathToUploadNotPic(cur.url)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    Thread.sleep(200)
                                }
                                val voiceObj = JSONObject()
                                voiceObj.put("url", url)
                                voiceObj.put("time", cur.time)
                                mVoiceArr.put(voiceObj)
                            }
                            dataObj.put("content", mVoiceArr)
                        } else {
                            continue
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                5 -> {
                    if (entity.fileList != null && !entity.fileList.isEmpty()) {
                        val fileArr = JSONArray()
                        for (cur in entity.fileList) {
                            var url = cur.ossUrl
                            // A file's ossUrl holds a local path after setFilePath and is uploaded
                            // here; a URL from the disk list or a restored draft starts with http
                            // and is kept.
                            if (!url!!.startsWith("http")) {
                                url = OssService.pathToUploadNotPic(cur.ossUrl)
                            } else {
                                url = cur.ossUrl
                            }
                            val fileObj = JSONObject()
                            fileObj.put("name", cur.name)
                            fileObj.put("fileSize", cur.fileSize)
                            fileObj.put("ossUrl", url)
                            // Disk-file details go along only for a numeric fileId above zero. A
                            // fileId that is not a number makes toInt throw.
                            if (!TextUtils.isEmpty(cur.fileId) && cur.fileId.toInt() > 0) {
                                fileObj.put("fileId", cur.fileId)
                                fileObj.put("filePath", cur.filePath)
                                fileObj.put("parent", cur.parent)
                            }
                            fileArr.put(fileObj)
                        }
                        dataObj.put("content", fileArr)
                    } else {
                        continue
                    }
                }
                6 -> {
                    if (entity.linkList != null && !entity.linkList.isEmpty()) {
                        val linkArr = JSONArray()
                        for (cur in entity.linkList) {
                            val linkObj = JSONObject()
                            linkObj.put("name", cur.linkTitle)
                            linkObj.put("url", cur.link)
                            linkArr.put(linkObj)
                        }
                        dataObj.put("content", linkArr)
                    } else {
                        continue
                    }
                }
                // No footer button creates type 7. Its content is a plain string rather than an
                // array, and any type without a branch, such as -1, is added with only its type.
                7 -> {
                    if (!TextUtils.isEmpty(entity.outLink)) {
                        dataObj.put("content", entity.outLink)
                    } else {
                        continue
                    }
                }
            }
            // Only blocks that reach this point appear in the result, in their list order.
            contentArr.put(dataObj)
            // Each added block is followed by a one-second pause, so three filled blocks take at
            // least three seconds. This is why callers build off the main thread.
            Thread.sleep(1000)
        }
        return contentArr
    }

    /**
     * Asks the server for a stored draft with no parameters. A non-null data offers to load it; a
     * missing data or a failure only closes the loading indicator.
     */
    private fun checkUnfinishedDraft() {
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.getNewsForStorageUrl,
            emptyMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    // Loading runs only after the user confirms. It is followed by onAddClicked
                    // because the restored title and blocks may enable the next button.
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                        val activity = this@PublishArticleActivity
                        ChatUiUtils.showConfirmDialog(
                            activity,
                            "提示",
                            "有未完成的编辑内容，\n是否查看？",
                            "查看",
                            "取消",
                            false,
                            object : DialogOptCallback {
                                override fun onPositiveAction() {
                                    activity.loadDraftFromJson(jsonObject)
                                    activity.onAddClicked()
                                }

                                override fun onNegtiveAction() {
                                }
                            })
                    }
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })
    }


    /**
     * Returns the watcher field. The EditText keeps whichever instance bindTitleWatcher attached.
     */
    fun getTitleWatcher(): TextWatcher {
        return titleWatcher
    }

    /**
     * Replacing the field after bindTitleWatcher has run does not detach the listener already
     * attached to the title.
     */
    fun setTitleWatcher(titleWatcher: TextWatcher) {
        this.titleWatcher = titleWatcher
    }

    /**
     * Attaches the current titleWatcher; initView2 calls this once, before any other setup.
     */
    private fun bindTitleWatcher() {
        findViewById<EditText>(R.id.et_title).addTextChangedListener(titleWatcher)
    }

    /**
     * Each footer button appends a block of its type, from 1 for text to 6 for links.
     */
    private fun initFooterView() {
        footerView.findViewById<TextView>(R.id.tv_text)?.setOnClickListener { v ->
            addContentItem(
                1
            )
        }
        footerView.findViewById<TextView>(R.id.tv_img)?.setOnClickListener { v -> addContentItem(2) }
        footerView.findViewById<TextView>(R.id.tv_video)?.setOnClickListener { v ->
            addContentItem(
                3
            )
        }
        footerView.findViewById<TextView>(R.id.tv_voice)?.setOnClickListener { v -> addContentItem(4) }
        footerView.findViewById<TextView>(R.id.tv_file)?.setOnClickListener { v ->
            addContentItem(
                5
            )
        }
        footerView.findViewById<TextView>(R.id.tv_link)?.setOnClickListener { v -> addContentItem(6) }
    }

    private var itemTouchHelper: RVItemTouchHelper<PublishArticleEntity>? = null

    /**
     * Drag and swipe support is created once over the adapter's data; later calls only rebind the
     * helper to the current data and adapter. It needs initAdapter to have run first.
     */
    private fun initRecyclerView() {
        if (itemTouchHelper == null) {
            this.itemTouchHelper = RVItemTouchHelper<PublishArticleEntity>(
                publishAdapter?.data,
                publishAdapter
            )
            // The RVItemTouchHelper supplies the callbacks, and ItemTouchHelper attaches them to
            // the content list.
            val touchHelper = ItemTouchHelper(itemTouchHelper!!)
            touchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_content))
            itemTouchHelper?.setItemSwipeEnabled(true)
            itemTouchHelper?.setOnItemMoveListener(object : RVItemTouchHelper.OnItemMoveListener {
                override fun <T> moveListener(viewHolder: T?) {
                }
            })
        } else {
            // Keeps the touch helper pointed at the adapter's current list after the adapter is
            // reused.
            itemTouchHelper?.setDataAndAdapter(publishAdapter?.data, publishAdapter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_article_v2
    }

    /**
     * Sends the trimmed title and the built blocks to the preview endpoint, then opens the
     * returned HTML in MyWebViewActivity. Uploads and pauses run on the worker thread, while the
     * loading indicator stays up until the response arrives.
     */
    private fun previewArticle() {
        showLoading()
        val params: MutableMap<String, Any> = HashMap()
        val title = findViewById<EditText>(R.id.et_title).text.toString().trim()
        params["title"] = title
        // The article JSON is built on a worker thread, and the preview request is sent from the
        // main thread once it is ready.
        Thread {
            // A null build result falls back to an empty array string, so newsContent is always
            // valid JSON text.
            val json = buildArticleJson(contentData)?.toString() ?: JSONArray().toString()
            runOnUiThread {
                params["newsContent"] = json
                HttpClient.post(this, ApiUrls.previewNewsUrl, params, object : HttpClient.Listener {
                    override fun onSuccess(
                        jsonObject: JSONObject,
                        msg: String,
                        params: Map<String, Any>
                    ) {
                        dismissLoading()
                        // Without a content field the loading indicator closes and no preview
                        // opens.
                        val data = jsonObject.getJSONObject("data")
                        if (data.has("content") && !data.isNull("content")) {
                            val content: String = data.getString("content")
                            startActivity(
                                Intent(this@PublishArticleActivity, MyWebViewActivity::class.java)
                                    .putExtra("htmlStr", content)
                                    .putExtra("title", findViewById<EditText>(R.id.et_title).text.toString())
                                    .putExtra("hasMore", false)
                                    .putExtra("isPreviewArticle", true)
                            )
                        }
                    }

                    override fun onFailure(msg: String) {
                        dismissLoading()
                    }
                })
            }
        }.start()
    }

    /**
     * Shows the loading indicator on the main thread before the worker starts; it is dismissed
     * only in saveArticle's response callbacks.
     */
    private fun saveDraft(isBack: Boolean = false) {
        showLoading()
        Thread {
            buildAndSendDraft(this@PublishArticleActivity, isBack)
        }.start()
    }

    /**
     * Setup order matters: the watcher and footer come before the adapter, the adapter before the
     * touch helper, and the draft check runs last because restoring needs the adapter and title
     * view in place.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        setInstance(this)
        findViewById<TextView>(R.id.tv_title).text = "发布文章"
        findViewById<TextView>(R.id.tv_right).text = "发布记录"
        findViewById<TextView>(R.id.tv_right).setTextColor(
            getColor(R.color.colorAccent)
        )
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        isNotice = intent.getBooleanExtra("isNotice", false)
        bindTitleWatcher()
        initFooterView()
        initAdapter()
        initRecyclerView()
        // Starts the network request for a stored draft each time the view is set up.
        checkUnfinishedDraft()
    }

    /**
     * Posts the trimmed title and the string form of contentJson to the save endpoint. A toast
     * confirms the save, and isBack decides whether the screen then closes.
     */
    private fun saveArticle(isBack: Boolean = false) {
        val map: MutableMap<String, Any> = HashMap()
        map["title"] = findViewById<EditText>(R.id.et_title).text.toString().trim()
        map["newsContent"] = contentJson.toString()
        // The request and the success toast use the application instance as their context rather
        // than this activity.
        HttpClient.post(
            BaseApplication.getInstance(),
            ApiUrls.saveNewsUrl,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    ToastUtils.show(BaseApplication.getInstance(), "已保存")
                    // Closing happens only after a successful save; on failure the loading
                    // indicator is dismissed and the screen stays open.
                    if (isBack) finish()
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            },
        )
    }


    /**
     * Builds the adapter only once around contentData and registers this activity, the footer and
     * the clickable child views. Later calls just reset the adapter's list from contentData.
     */
    private fun initAdapter() {
        if (publishAdapter == null) {
            publishAdapter = PublishArticleAdapter(this, contentData!!)
            publishAdapter?.onOptEventListener = this
            publishAdapter?.addFooterView(footerView)
            // Only views listed here reach onItemChildClick; ctrl_link is listed, but no branch
            // there handles it.
            publishAdapter?.addChildClickViewIds(
                R.id.iv_del_item, R.id.tv_add,
                R.id.tv_two_content_video, com.gartero.chat.R.id.iv_play, R.id.iv_del_content,
                R.id.ctrl_link
            )
            publishAdapter?.setOnItemChildClickListener { f, view, i ->
                onItemChildClick(this, publishAdapter!!, f, view, i)
            }
            val layoutManager = FoucsLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_content).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.rv_content).adapter = publishAdapter
        } else {
            // On reuse the adapter is given contentData again through setList.
            publishAdapter?.setList(contentData)
        }
    }

    /**
     * Routes picker and editor results to the block chosen earlier. Any result other than
     * RESULT_OK is ignored for every request code, including 4045.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                if (data == null) return
                val selectList: ArrayList<LocalMedia?>? = PictureSelector.obtainSelectorList(data)
                // The picked images replace the whole image list of the block at imageIndex rather
                // than being appended to it.
                publishAdapter?.data?.get(imageIndex)?.selectImageList = selectList
                publishAdapter?.notifyItemChanged(imageIndex)
                onAddClicked()
            }
            0x420 -> {
                if (data == null) return
                val result: ArrayList<LocalMedia?>? = PictureSelector.obtainSelectorList(data)
                if (result == null || result.isEmpty()) return
                val selected = result[0]!!
                // Only the first picked video is used, stored as the compressed path when
                // compression happened and as realPath otherwise.
                publishAdapter?.data?.get(currentPosition)?.video =
                    if (selected.isCompressed) selected.compressPath else selected.realPath
                publishAdapter?.notifyItemChanged(currentPosition)
                onAddClicked()
            }
            4040 -> {
                if (data == null) return
                if (publishAdapter?.data?.get(currentPosition)?.linkList == null) {
                    publishAdapter?.data?.get(currentPosition)?.linkList = ArrayList()
                }
                val linkEntity = LinkEntity()
                // The path, title and imgUrl extras from the link editor become one new link
                // appended to the block.
                linkEntity.link = data.getStringExtra("path")
                linkEntity.linkTitle = data.getStringExtra("title")
                linkEntity.linkImg = data.getStringExtra("imgUrl")
                publishAdapter?.data?.get(currentPosition)?.linkList?.add(linkEntity)
                publishAdapter?.notifyItemChanged(currentPosition)
                onAddClicked()
            }
            0x999 -> {
                if (data == null) return
                val uri = data.data
                try {
                    // A failure to resolve the URI to a path is printed and swallowed, leaving the
                    // block unchanged.
                    setFilePath(UriPathUtils.getPathFromUri(this, uri))
                    onAddClicked()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4030 -> {
                if (data == null) return
                // The list extra is cast to FileRecord records; a missing extra arrives as null
                // and addFileAttachments ignores it.
                addFileAttachments(data.getSerializableExtra("list") as List<FileRecord>?)
                onAddClicked()
            }
            // 4045 is the request code used for PostSettingV2Activity, so a successful
            // publish-settings step closes this screen as well.
            4045 -> finish()
        }
    }

    /**
     * Adds a local file to the block at currentPosition. A null path or a file that does not exist
     * is ignored.
     */
    private fun setFilePath(path: String? = null) {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                // The name is the part after the last separator; for example,
                // "/sdcard/Download/a.pdf" gives "a.pdf".
                val fName = path.substring(path.lastIndexOf(File.separator) + 1)
                val fileEntity = FileEntity()
                fileEntity.name = fName
                fileEntity.fileSize = AppUtils.formatFileSize(file.length())
                // The local path is stored as ossUrl; because it does not start with http,
                // buildArticleJson uploads it when the article is saved.
                fileEntity.ossUrl = path
                if (publishAdapter?.data?.get(currentPosition)?.fileList == null) {
                    publishAdapter?.data?.get(currentPosition)?.fileList = ArrayList()
                }
                publishAdapter?.data?.get(currentPosition)?.fileList?.add(fileEntity)
                publishAdapter?.notifyItemChanged(currentPosition)
            }
        }
    }

    /**
     * With an empty title and no content the screen closes normally. Otherwise the draft is saved
     * first, and the screen closes only after the save succeeds.
     */
    override fun onBackPressed() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString().trim()) && !hasContent()) {
            super.onBackPressed()
        } else {
            saveDraft(true)
        }
    }

    override fun onDestroy() {
        // Clears the shared instance only if it still points here, so a newer activity registered
        // in the meantime keeps its reference.
        if (getInstance() === this) setInstance(null)
        super.onDestroy()
    }

    @OnClick(
        R.id.tv_left,
        R.id.tv_right,
        R.id.tv_next,
        R.id.tv_draft,
        R.id.tv_preview,
    )
    fun onClick(v: View) {
        when (v.id) {
            // Opens the post records list, passing position as the string "1".
            R.id.tv_right -> {
                startActivity(
                    Intent(this, MyPostActivity::class.java)
                        .putExtra("position", "1")
                )
            }
            R.id.tv_left -> {
                // Mirrors onBackPressed: an empty screen closes at once, and anything entered is
                // saved as a draft before closing.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString().trim()) && !hasContent()) {
                    finish()
                } else {
                    saveDraft(true)
                }
            }
            R.id.tv_next -> {
                // Moves on to publish settings with the notice flag, the launching intent's
                // fromType (default 0) and the trimmed title. 4045 is the request code whose
                // result closes this screen.
                startActivityForResult(
                    Intent(this, PostSettingV2Activity::class.java)
                        .putExtra("isNotice", this.isNotice)
                        .putExtra("fromType", intent.getIntExtra("fromType", 0))
                        .putExtra("title", findViewById<EditText>(R.id.et_title).text.toString().trim()),
                    4045
                )
            }
            R.id.tv_draft -> {
                // The draft and preview actions check the title first and then the content,
                // showing one toast for the first check that fails.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString().trim())) {
                    ToastUtils.show(this, "请输入标题")
                    return
                }
                if (!hasContent()) {
                    ToastUtils.show(this, "请编辑文章内容")
                    return
                }
                saveDraft(false)
            }
            R.id.tv_preview -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString().trim())) {
                    ToastUtils.show(this, "请输入标题")
                    return
                }
                if (!hasContent()) {
                    ToastUtils.show(this, "请编辑文章内容")
                    return
                }
                previewArticle()
            }
        }
    }

    /**
     * The next button is enabled only when the trimmed title is non-empty and hasContent is true;
     * each failed check disables it and returns early.
     */
    override fun onAddClicked() {
        val title: Editable = findViewById<EditText>(R.id.et_title).text
        if (TextUtils.isEmpty(title.trim())) {
            findViewById<TextView>(R.id.tv_next).isEnabled = (false)
            return
        }
        if (!hasContent()) {
            findViewById<TextView>(R.id.tv_next).isEnabled = (false)
            return
        }
        findViewById<TextView>(R.id.tv_next).isEnabled = (true)
    }
}
