/*
 * Shows one ConsultRecord, passed in the launching Intent, as a read-only detail screen with
 * actions on it: collect or uncollect, delete, open its attachments, and reuse it in
 * PostNoticeActivity. initView2 reads the extras and sets button labels and visibility from the
 * type extra and from ownership. It then builds the audio and file adapters, lets bindNotice fill
 * the views from the record's JSON-encoded fields, and calls updateViewState last to lock the
 * editors and hide controls. The record held in notice is the shared state: toggleCollect updates
 * its status and the click handlers read its id. Server calls go through HttpClient, and on
 * success they post a GroupMsgCollectEvent on EventBus.
 */
package com.gartero.chat.activity.patient

import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.adapter4.NoticeNewsAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import app.clinic.ConsultRecord
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VoiceEntity
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.AppTxwj
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.GroupMsgCollectEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.image.ImageAdapter
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import app.main.PermissionHelper2
import network.HttpClient
import org.json.JSONObject
import callback.PermissionCallback
import java.io.File
import java.io.Serializable

class PostNoticeDetailActivity : BaseCommonActivity<Any?>() {
    
    /**
     * Record shown on screen, read from the "entity" extra. It is null when the extra is missing;
     * then bindNotice fills nothing and every notice?. read yields null.
     */
    private var notice: ConsultRecord? = null
    /**
     * Fixed at true here. It is passed to the audio adapter, decides whether updateViewState does
     * anything, and sets the file adapter's showCheckbox.
     */
    private var readOnly = true
    /**
     * True when the screen is opened with the "fromIM" extra; updateViewState then hides every
     * action control.
     */
    private var fromIm = false

    override fun getLayoutId(): Int {
        return R.layout.activity_post_notice_detail
    }

    /**
     * Order matters here. The adapters are built before bindNotice, because bindNotice hands its
     * parsed lists to them through ?. calls, and a null adapter would drop them silently.
     * updateViewState runs last so it can hide controls that bindNotice made visible, such as
     * iv_video_del.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        // The cast gives null when the extra is absent; a value of another Serializable type would
        // throw ClassCastException.
        notice = intent.getSerializableExtra("entity") as ConsultRecord?
        fromIm = intent.getBooleanExtra("fromIM", false)
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        // Status "1" shows ic_link_collect, and any other value, including null, shows
        // ic_link_collected. toggleCollect applies the same rule after a change.
        findViewById<ImageView>(R.id.iv_right).setImageResource(
            if (TextUtils.equals("1", notice?.status)) R.drawable.ic_link_collect else R.drawable.ic_link_collected
        )
        var title = "记录详情"
        // type chooses buttons and title: "0" shows delete, "1" hides send_love, "2" hides both,
        // and any other value, including null, only relabels submit. The owner check below and
        // updateViewState can still override these choices.
        when (type) {
            "0" -> {
                findViewById<Button>(R.id.btn_delete).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_submit).text =  "使用记录创建"
            }
            "1" -> {
                findViewById<Button>(R.id.btn_send_love).visibility = View.GONE
                findViewById<Button>(R.id.btn_submit).text =  "使用模板创建"
                title = "群发医信模板"
            }
            "2" -> {
                findViewById<Button>(R.id.btn_send_love).visibility = View.GONE
                findViewById<Button>(R.id.btn_delete).visibility = View.GONE
                findViewById<Button>(R.id.btn_submit).text =  "使用模板创建"
                title = "群发医信模板"
            }
            else -> {
                findViewById<Button>(R.id.btn_submit).text =  "使用模板创建"
            }
        }
        findViewById<TextView>(R.id.tv_title).text = title
        // When the signed-in user's uuid equals the record's uuid, the user owns it: send_love is
        // hidden and delete is shown, whatever the type was.
        if (!TextUtils.isEmpty(notice?.uuid)) {
            if (TextUtils.equals(notice?.uuid, UserInfo.getInstance().uuid)) {
                findViewById<Button>(R.id.btn_send_love).visibility = View.GONE
                findViewById<Button>(R.id.btn_delete).visibility = View.VISIBLE
            }
        }
        initAudioList()
        initFileList()
        bindNotice(notice)
        updateViewState(readOnly)
    }

    /**
     * Set by bindNotice from the record's video field and opened when iv_video is tapped; stays
     * null when the record has no video.
     */
    private var videoUrl: String? = null
    /**
     * The parameter defaults to false, and false returns at once, so only a call with true changes
     * the views. initView2 passes the readOnly field, which is true.
     */
    private fun updateViewState(readOnly: Boolean = false) {
        if (!readOnly) return
        // Each editor loses focus and the keyboard is hidden before the field is disabled, so no
        // input method stays open on a field that can no longer take input.
        findViewById<EditText>(R.id.et_content).clearFocus()
        KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.et_content))
        findViewById<EditText>(R.id.et_content).isEnabled = false

        findViewById<EditText>(R.id.et_notice_title).clearFocus()
        KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.et_notice_title))
        findViewById<EditText>(R.id.et_notice_title).isEnabled = false

        findViewById<TextView>(R.id.tv_add_article).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_video).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_video_del).visibility = View.GONE
        findViewById<TextView>(R.id.tv_add_file).visibility = View.GONE

        findViewById<TextView>(R.id.tv_img_tag).text =  "图片"

        // From chat, every action control is hidden. Otherwise a non-owner sees only submit, and
        // the owner gets the patient row shown; the patNo check below can still hide that row.
        if (fromIm) {
            findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = View.GONE
            findViewById<Button>(R.id.btn_submit).visibility = View.GONE
            findViewById<Button>(R.id.btn_send_love).visibility = View.GONE
            findViewById<Button>(R.id.btn_delete).visibility = View.GONE
            findViewById<View>(R.id.v_bottom).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
            findViewById<Space>(R.id.sp_bottom).visibility = View.GONE
        } else {
            if (!TextUtils.equals(UserInfo.getInstance().uuid, notice?.uuid)) {
                findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = View.GONE
                findViewById<Button>(R.id.btn_send_love).visibility = View.GONE
                findViewById<Button>(R.id.btn_delete).visibility = View.GONE
                findViewById<View>(R.id.v_bottom).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
                findViewById<Space>(R.id.sp_bottom).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = View.VISIBLE
            }
        }
        // patNo is a JSON array of strings and only its length is shown; for example,
        // ["a","b","c"] puts a count of 3 in the label.
        if (TextUtils.isEmpty(notice?.patNo)) {
            findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = View.GONE
        } else {
            val selectedPatient = JsonUtils.fromJsonList(notice?.patNo, String::class.java)
            findViewById<TextView>(R.id.tv_send_patient).text = "已选择 " + selectedPatient?.size + " 人"
            findViewById<TextView>(R.id.tv_send_patient).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        }
        if (TextUtils.isEmpty(notice?.picture)) {
            findViewById<ConstraintLayout>(R.id.ctrl_image).visibility = View.GONE
            findViewById<View>(R.id.line_image).visibility = View.GONE
        } else {
            // picture is a JSON array of image URLs. A blank field, or an array that parses to
            // nothing, hides the image block.
            val pictures = JsonUtils.fromJsonList(notice?.picture, String::class.java)
            if (pictures == null || pictures.isEmpty()) {
                findViewById<ConstraintLayout>(R.id.ctrl_image).visibility = View.GONE
                findViewById<View>(R.id.line_image).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_image).visibility = View.VISIBLE
                findViewById<View>(R.id.line_image).visibility = View.GONE
                val imageAdapter2 =
                    ImageAdapter(this, pictures, 0)
                // Thumbnails are laid out three per row.
                findViewById<RecyclerView>(R.id.rv_image).layoutManager = GridLayoutManager(this, 3)
                findViewById<RecyclerView>(R.id.rv_image).adapter = imageAdapter2
                // Each URL is wrapped in a ContentNode in grid order, so the tapped position
                // indexes straight into the serializable list sent to the preview screen.
                val imgs = ArrayList<ContentNode>(pictures.size)
                for (pic in pictures) {
                    val n = ContentNode()
                    n.imgUrl = pic
                    imgs.add(n)
                }
                imageAdapter2.setOnItemClickListener { _, _, position ->
                    startActivity(
                        Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                            .putExtra("list", imgs as Serializable)
                            .putExtra("position", position)
                    )
                }
            }
        }
    }

    /**
     * 选择的患者
     */
    private var selectedPatient: List<PatientEntity>? = null

    /**
     * 选中的媒体
     */
    private var selectedMedia: List<LocalMedia>? = null

    private fun initAudioList() {
        if (audioAdapter == null) {
            audioAdapter =
                NoticeAudioAdapter(this, audioList, readOnly)
            audioAdapter?.addChildClickViewIds(R.id.iv_del)
            audioAdapter?.setOnItemChildClickListener { _, view, position ->
                val id = view.id
                if (id == R.id.iv_del) {
                    // Playback is stopped before the row is removed, so nothing keeps playing
                    // after its item is gone from the list.
                    if (AudioPlayer.getInstance().isPlaying) {
                        AudioPlayer.getInstance().stopPlay()
                    }
                    audioAdapter?.removeAt(position)
                    // Points audioList at the adapter's current data, so a later initAudioList
                    // call does not restore the removed row.
                    audioList = audioAdapter!!.data
                }
            }
            findViewById<RecyclerView>(R.id.rv_audio).layoutManager =
                CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_audio).adapter = audioAdapter
        } else {
            audioAdapter!!.setNewInstance(audioList)
        }
    }

    /**
     * Follows the same create-once pattern as the audio list, this time for files. A row tap opens
     * the file either from the group disk or through its URL.
     */
    private fun initFileList() {
        if (fileAdapter == null) {
            fileAdapter = NoticeFileAdapter2(this, files)
            fileAdapter?.addChildClickViewIds(R.id.iv_del)
            fileAdapter?.setOnItemChildClickListener { _, view, position ->
                val id = view.id
                if (id == R.id.iv_del) {
                    fileAdapter?.removeAt(position)
                }
            }
            fileAdapter?.setOnItemClickListener { _, _, position ->
                val item = fileAdapter!!.getItem(position)
                // A numeric fileId above 0 marks a group-disk file, which is copied into a
                // FileRecord and shown by GroupDiskFileActivity. fileId must be a decimal integer
                // string, since toInt throws otherwise. For example, "57" opens id 57, while "" or
                // "0" takes the URL path below.
                if (!TextUtils.isEmpty(item.fileId) && item.fileId!!.toInt() > 0) {
                    val file = FileRecord()
                    file.orgialName = item.name
                    // size is always 0 here; the readable size travels in sizeStr and sizeShow
                    // instead.
                    file.size = 0
                    file.id = item.fileId!!.toInt()
                    file.parent = item.parent
                    file.sizeStr = item.fileSize
                    file.sizeShow = item.fileSize
                    file.filePath = item.filePath
                    file.downUrl = item.ossUrl
                    startActivity(
                        Intent(
                            this@PostNoticeDetailActivity,
                            GroupDiskFileActivity::class.java
                        )
                            .putExtra("entity", file)
                    )
                } else {
                    // An http(s) URL is downloaded once into a folder named from its address under
                    // its bare file name and reused after that. Any other ossUrl is opened as a
                    // local path.
                    if (item.ossUrl != null && item.ossUrl!!.startsWith("http")) {
                        // The local name comes from localFileName, the same name downloadFile
                        // saves under.
                        val ext = localFileName(item.name)
                        val file =
                            ChatUiUtils.getDownloadFile(item.ossUrl, ext)
                        // A file downloaded earlier is opened directly, without asking for
                        // permission again.
                        if (file.exists()) {
                            ChatUiUtils.openFile(this@PostNoticeDetailActivity, file)
                        } else {
                            // Media permission is requested before the download starts. A refusal
                            // does nothing, so the tap has no effect.
                            PermissionHelper2.requestMediaPermissions(
                                this@PostNoticeDetailActivity,
                                object : PermissionCallback {
                                    override fun onAllGranted() {
                                        downloadFile(item)
                                    }

                                    override fun onAllRefused() {}
                                })
                        }
                    } else {
                        // A null ossUrl passes null to openFile.
                        ChatUiUtils.openFile(this@PostNoticeDetailActivity, item.ossUrl?.let { File(it) })
                    }
                }
            }
            findViewById<RecyclerView>(R.id.rv_file).layoutManager = CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        } else {
            fileAdapter!!.setNewInstance(files)
        }
    }

    private fun initArticleList() {
        if (articleAdapter == null) {
            articleAdapter = NoticeNewsAdapter(this, articles)
            articleAdapter!!.addChildClickViewIds(R.id.iv_del)
            articleAdapter!!.setOnItemChildClickListener { _, view, position ->
                val id = view.id
                if (id == R.id.iv_del) {
                    articleAdapter!!.removeAt(position)
                }
            }
            findViewById<RecyclerView>(R.id.rv_article).layoutManager =
                CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_article).adapter = articleAdapter
        } else {
            articleAdapter!!.setNewInstance(articles)
        }
    }

    /**
     * 图文消息列表
     */
    private var articles: MutableList<NewsEntity> = ArrayList()
    private var articleAdapter: NoticeNewsAdapter? = null

    /**
     * 图片地址列表
     */
    private val pictureUrls: List<String>? = null
    private var imageAdapter: PublishImgAdapter? = null

    /**
     * 语音列表
     */
    private var audioList: MutableList<VoiceEntity> = ArrayList()
    /**
     * Created once by initAudioList; bindNotice replaces its data with the record's voice list.
     */
    private var audioAdapter: NoticeAudioAdapter? = null

    /**
     * 文件列表
     */
    private var files: MutableList<FileEntity> = ArrayList()
    /**
     * Created once by initFileList; bindNotice replaces its data with the record's files and sets
     * showCheckbox from readOnly.
     */
    private var fileAdapter: NoticeFileAdapter2? = null

    /**
     * URL of the first questionnaire in the record's txwj list. A tap on ctrl_txwj opens it, and
     * it stays null when the record has none.
     */
    var txwjUrl: String? = null
    /**
     * Overwritten in initView2 by the "type" extra, which may be null.
     */
    private var type: String? = "0"

    /**
     * Fills the views from a record whose media fields are JSON strings, hiding each section when
     * its field is empty. A null record leaves every view as the layout defines it.
     */
    private fun bindNotice(book: ConsultRecord? = null) {
        if (book != null) {
            findViewById<EditText>(R.id.et_notice_title).setText(book.title)
            if (TextUtils.isEmpty(book.content)) {
                findViewById<TextView>(R.id.tv_text_tag).visibility = View.GONE
                findViewById<EditText>(R.id.et_content).visibility = View.GONE
                findViewById<View>(R.id.line_content).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_text_tag).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_content).visibility = View.VISIBLE
                findViewById<View>(R.id.line_content).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_content).setText(book.content)
            }
            if (!TextUtils.isEmpty(book.voice)) {
                findViewById<ConstraintLayout>(R.id.ctrl_audio).visibility = View.VISIBLE
                // The parsed list replaces the adapter data. The audioList field keeps its earlier
                // list until a row deletion reassigns it.
                val audios = JsonUtils.fromJsonList(book.voice, VoiceEntity::class.java)
                audioAdapter?.setNewInstance(audios)
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_audio).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(book.video)) {
                findViewById<ConstraintLayout>(R.id.ctrl_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
                // iv_video_del is made visible here, but updateViewState hides it again while
                // readOnly is true.
                findViewById<ImageView>(R.id.iv_video_del).visibility = View.VISIBLE
                findViewById<View>(R.id.line_video).visibility = View.VISIBLE
                videoUrl = book.video
                // The video URL is loaded into iv_video, center-cropped and given rounded corners
                // of radius 20.
                Glide.with(this).load(book.video)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_video))
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_video).visibility = View.GONE
                findViewById<View>(R.id.line_video).visibility = View.GONE
            }
            // The literal strings "null" and "[]" count as empty, so no parse is tried for them. A
            // valid array that still parses empty also hides the file block.
            if (!TextUtils.isEmpty(book.file) && !TextUtils.equals("null", book.file) && !TextUtils.equals("[]", book.file)
            ) {
                val fileArr = JsonUtils.fromJsonList(book.file, FileEntity::class.java)
                if (fileArr.isEmpty()) {
                    findViewById<ConstraintLayout>(R.id.ctrl_file).visibility = View.GONE
                } else {
                    fileAdapter?.showCheckbox = readOnly
                    fileAdapter?.setNewInstance(fileArr)
                }
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_file).visibility = View.GONE
            }

            if (!TextUtils.isEmpty(book.txwj) && !TextUtils.equals("null", book.txwj) && !TextUtils.equals("[]", book.txwj)
            ) {
                // Only the first questionnaire is used: its url goes to txwjUrl and its title to
                // the label.
                val txwjs = JsonUtils.fromJsonList(book.txwj, AppTxwj::class.java)
                if (txwjs.isEmpty()) {
                    findViewById<ConstraintLayout>(R.id.ctrl_txwj).visibility = View.GONE
                } else {
                    txwjUrl = txwjs[0].url
                    findViewById<TextView>(R.id.tv_send_txwj).text = txwjs[0].title
                }
            } else {
                findViewById<ConstraintLayout>(R.id.ctrl_txwj).visibility = View.GONE
            }
            if (!readOnly) {
                if (!TextUtils.isEmpty(book.picture)) {
                    val pictures = JsonUtils.fromJsonList(book.picture, String::class.java)
                    val imgs = ArrayList<ContentNode>()
                    for (pic in pictures) {
                        val n = ContentNode()
                        n.imgUrl = pic
                        imgs.add(n)
                    }
                    imageAdapter?.setRemoteImages(imgs)
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful returns are handled. Request code 2021 is the one btn_submit uses for
        // PostNoticeActivity. When that screen reports success, this one also reports RESULT_OK
        // and closes, passing the result back to whoever opened it.
        if (resultCode != RESULT_OK) return
        if (requestCode == 2021) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Sends the flipped status: "0" sends "1", and any other value, including null, sends "0". The
     * screen then relies on the status the server returns in data.status rather than the value it
     * sent. It stores that status on notice and picks the toast and icon from it. A failure is
     * ignored and leaves status and icon unchanged.
     */
    fun toggleCollect() {
        HttpClient.post(
            this,
            ApiUrls.messageCollectUrl,
            mapOf(
                "groupId" to notice?.id,
                "status" to if (TextUtils.equals(
                        "0",
                        notice?.status
                    )
                ) "1" else "0"
            ), object : HttpClient.Listener {
                override fun onSuccess(
                    res: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    EventBus.getDefault()
                        .post(GroupMsgCollectEvent())
                    val status: String =
                        res.getJSONObject("data").getString("status")
                    notice?.status = status
                    ToastUtils.show(
                        this@PostNoticeDetailActivity,
                        if (TextUtils.equals("1", status)) "已取消收藏" else "已收藏"
                    )
                    findViewById<ImageView>(R.id.iv_right).setImageResource(
                        if (TextUtils.equals("1", status)) R.drawable.ic_link_collect else R.drawable.ic_link_collected
                    )
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * Runs only after the confirm dialog in onClick. On success it notifies listeners, reports
     * RESULT_OK to the caller and closes the screen. A failure is silent and the screen stays
     * open.
     */
    fun deleteNotice() {
        HttpClient.post(
            this,
            ApiUrls.messageDeleteGroupUrl,
            mapOf("groupId" to notice?.id), object : HttpClient.Listener {
                override fun onSuccess(
                    res: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    EventBus.getDefault()
                        .post(GroupMsgCollectEvent())
                    ToastUtils.show(
                        this@PostNoticeDetailActivity,
                        "已删除"
                    )
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * ButterKnife binds these view ids to onClick; an id without its own branch in the when falls
     * to the empty else.
     */
    @OnClick(
        R.id.btn_back,
        R.id.tv_del,
        R.id.btn_delete,
        R.id.btn_submit,
        R.id.iv_video,
        R.id.iv_right,
        R.id.ctrl_select_patient,
        R.id.ctrl_txwj
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_delete -> {
                ChatUiUtils.showCommonDialogV2(
                    this,
                    null,
                    null,
                    "确认要删除该记录？",
                    object : DialogOptCallback {
                        override fun onPositiveAction() {
                            deleteNotice()
                        }

                        override fun onNegtiveAction() {}
                    }
                )
            }
            R.id.btn_back -> finish()
            // Opens PostNoticeActivity prefilled with this record under request code 2021, which
            // onActivityResult watches for.
            R.id.btn_submit ->
                startActivityForResult(
                    Intent(this, PostNoticeActivity::class.java)
                        .putExtra("businessType", "1")
                        .putExtra("entity", notice), 2021
                )
            R.id.iv_video -> ChatUiUtils.openVideoPreview(this, videoUrl, null)
            R.id.iv_right -> toggleCollect()
            // Without a record id the tap does nothing; with one, the selected patients open in
            // preview mode.
            R.id.ctrl_select_patient -> if (notice?.id != null) {
                startActivity(
                    Intent(
                        this,
                        SelectedPatientActivity::class.java
                    )
                        .putExtra("IS_PREVIEW", true)
                        .putExtra("noticeId", notice?.id)
                )
            }
            // txwjUrl is null when the record has no questionnaire, but bindNotice hides this row
            // in that case.
            R.id.ctrl_txwj -> {
                val intent = Intent(this, MyWebViewActivity::class.java)
                intent.putExtra("title", "调查问卷")
                intent.putExtra("hasMore", false)
                intent.putExtra("url", txwjUrl)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Keeps only the last path segment of a display name, so "a/b/report.pdf" becomes
     * "report.pdf"; null stays null.
     */
    private fun localFileName(name: String?): String? {
        return name?.let { File(it).name }
    }


    /**
     * A null entity returns before the loading indicator appears. Otherwise the file is saved
     * under the directory ChatUiUtils derives from its URL, using the stripped display name, and
     * opened on success.
     */
    private fun downloadFile(f: FileEntity? = null) {
        val file = (f ?: return)
        showLoading()
        HttpClient.downloadFile(
            this, file.ossUrl, ChatUiUtils.getDownloadDirectory(
                this, file.ossUrl
            ), localFileName(file.name), object : FileCallback() {
                override fun onSuccess(response: Response<File>?) {
                    dismissLoading()
                    ChatUiUtils.openFile(this@PostNoticeDetailActivity, response?.body())
                }

                override fun onError(response: Response<File>?) {
                    dismissLoading()
                    super.onError(response)
                }

                // The indicator is dismissed here as well as in onSuccess and onError, so loading
                // is cleared whichever callbacks run.
                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }
            }
        )
    }
}
