/*
 * Lets the user compose a bulk message and post it to ApiUrls.patientNoticeUrl. The message has a
 * title, body text, voice clips, one video, images, files, patient recipients and txwj entries.
 * initView2 reads the intent extras and builds the image, audio and file lists. It then fills the
 * fields from an existing ConsultRecord if one was passed, and in preview mode makes the screen
 * read-only. Content picked in other screens comes back through onActivityResult, keyed by request
 * code, into fields such as videoUrl, patientNos and txwjList, and into the adapters. On submit,
 * isBackEnabled validates the input, then handleMessage2 fills dataMap through buildSubmitParams
 * and posts it; onSuccess2 handles the flag passed as what.
 */
package com.gartero.chat.activity.patient

import json.AppUtils
import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.adapter4.NoticeNewsAdapter
import android.content.Intent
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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
import com.gartero.chat.entity.AppTxwj
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import app.image.ImageAdapter
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import json.JsonUtils
import callback.PermissionCallback
import app.clinic.ConsultRecord
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VoiceEntity
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import oss.OssService
import app.main.PermissionHelper2
import com.lxj.xpopup.XPopup

/**
 * dataMap, cachedString, showLoading, dismissLoading and handleResponseString are not declared in
 * this class, so they are inherited members of BaseCommonActivity.
 */
class PostNoticeActivity : BaseCommonActivity<Any>(), PostMediaAdapter.OnOptEventListener {
    /**
     * 加载图片选择适配器
     */
    private var imageAdapter: PublishImgAdapter? = null
    /**
     * Holds the last selection returned by the image picker for CHOOSE_REQUEST, which is then
     * handed to imageAdapter.setData.
     */
    private var selectedMedia: MutableList<LocalMedia>? = null
    private var patManage = false
    private var audioAdapter: NoticeAudioAdapter? = null
    /**
     * Kept in a field so the recording callback can dismiss the popup after a clip is saved or
     * recording fails.
     */
    private var recordPopup: PopRecordForConsult? = null
    /**
     * The single video. It is either a remote URL taken from the notice or a local path from the
     * picker, and it is null after the video is removed. buildSubmitParams converts local paths
     * before sending.
     */
    private var videoUrl: String? = null
    private var articleAdapter: NoticeNewsAdapter? = null
    /**
     * Comes from the intent extra "list" or from the 1058 result. Only the 1058 result is
     * deduplicated by patNo.
     */
    private var patients: MutableList<PatientEntity>?= null
    /**
     * patNo strings of the chosen patients. Null or empty means no recipients, which blocks submit
     * unless businessType is "2".
     */
    private var patientNos: MutableList<String>?= null
    /**
     * Always the first entry of txwjList. Its id is passed back to SelTxwjActivity the next time
     * the picker opens.
     */
    private var selectedTxwj: AppTxwj? = null
    /**
     * Every entry in this list is sent in the "txwj" array, not only selectedTxwj.
     */
    private var txwjList: MutableList<AppTxwj>? = null
    private var fileAdapter: NoticeFileAdapter2? = null
    /**
     * "2" hides the patient selector and drops the patient requirement. At submit, "1" gives what
     * = 0 and any other value gives what = 1.
     */
    private var businessType: String? = null
    /**
     * Existing record used to prefill the form. When its id is non-empty, that id is sent as
     * templateId.
     */
    private var notice: ConsultRecord? = null
    /**
     * Read-only mode. It is read before the lists are built because setupImageList and
     * setupAudioList depend on it.
     */
    private var preview = false
    /**
     * In preview mode this hides the patient selector, unless the patNo check in applyPreviewMode
     * hides it anyway.
     */
    private var fromIm = false

    /**
     * 语音列表
     */
    private var audioList: MutableList<VoiceEntity> = mutableListOf()

    /**
     * 新闻列表
     */
    private var articleList: MutableList<NewsEntity> = mutableListOf()

    /**
     * 文件列表
     */
    private var fileList: MutableList<FileEntity> = mutableListOf()

    /**
     * Ignores both parameters and always uses white status and navigation bars with dark icons.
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
     * Order matters here: the extras are read first, the lists are built next, fillNoticeData runs
     * after that, and applyPreviewMode runs last so its visibility changes override those made
     * while filling.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        PictureSelector.create(this)
        patManage = intent.getBooleanExtra("pat_manage",false)
        businessType = intent.getStringExtra("businessType")
        // Unchecked cast. The result is null when the extra is absent.
        patients = intent.getSerializableExtra("list") as MutableList<PatientEntity>?
        notice = intent.getSerializableExtra("entity") as ConsultRecord?
        preview = intent.getBooleanExtra("IS_PREVIEW", false)
        fromIm = intent.getBooleanExtra("fromIM", false)
        findViewById<TextView>(R.id.tv_title).text = "群发医信"
        findViewById<View>(R.id.title_bottom_divider).visibility = android.view.View.GONE
        // Business type "2" is an outward announcement with no recipient list, so the patient row
        // is hidden and the body hint changes.
        if ("2" == businessType) {
            findViewById<View>(R.id.ctrl_select_patient).visibility = android.view.View.GONE
            findViewById<EditText>(R.id.et_content).hint = "请输入对外公告，所有医患在科室主页和个人主页均可见"
        }

        if (!patients.isNullOrEmpty()) {
            // Every passed patient must carry a patNo, because the !! throws on a null one. The
            // count shown is the size of this list, with no deduplication on this path.
            patientNos = patients!!.map { it.patNo!! }.toMutableList()
            findViewById<TextView>(R.id.tv_send_patient).text = "已选择 ${patientNos?.size} 人"
            findViewById<TextView>(R.id.tv_send_patient).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        }

        //图片列表
        setupImageList()

        //语音列表
        setupAudioList()

        // 文件列表
        setupFileList()

        //标题输入框
        setupTitleWatcher()

        //加载选中的消息
        fillNoticeData(notice)
        // Runs after fillNoticeData, so controls made visible there, such as iv_video_del, are
        // hidden again in preview mode.
        applyPreviewMode(preview)
    }

    /**
     * 添加通知文件
     */
    private fun addFileFromPath(path: String? = null) {
        // A null path, for example when UriPathUtils cannot resolve the URI, adds nothing.
        if (path == null)
            return

        val file = File(path)
        // A path that does not exist on disk is dropped silently, without showing a toast.
        if (!file.exists()) {
            return
        }

        // The name is the text after the last separator: "/sdcard/Download/a.pdf" gives "a.pdf".
        // With no separator, lastIndexOf returns -1, +1 gives 0, and the whole path is used.
        val fileName = path.substring(path.lastIndexOf(File.separator) + 1)
        val f = FileEntity()
        f.name = fileName
        f.fileSize = AppUtils.formatFileSize(file.length())
        // ossUrl holds the local path for now. buildSubmitParams later turns any value not
        // starting with "http" into an upload path.
        f.ossUrl = path
        fileList.add(f)
        // The add button stays visible while there are fewer than 5 files and is hidden once the
        // fifth is added.
        if (fileList.size < 5) {
            findViewById<TextView>(R.id.tv_add_file).visibility = android.view.View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_add_file).visibility = android.view.View.GONE
        }
        fileAdapter?.setList(fileList)
    }

    /**
     * 加载公告到页面
     */
    private fun fillNoticeData(notice: ConsultRecord?) {
        // With no record, the form stays empty and only the lists built earlier remain.
        if (notice == null)
            return

        //标题
        findViewById<EditText>(R.id.et_notice_title).setText(notice.title)
        //正文
        findViewById<EditText>(R.id.et_content).setText(notice.content)

        //语音文件
        if (!notice.voice.isNullOrEmpty()) {
            // voice is a JSON array of VoiceEntity objects, and it replaces the adapter's current
            // rows.
            val array = JsonUtils.fromJsonList(notice.voice, VoiceEntity::class.java)
            audioAdapter?.setList(array)
        }

        //小视频
        if (!notice.video.isNullOrEmpty()) {
            // The video group is shown with a rounded thumbnail, and videoUrl keeps the remote URL
            // so that submit sends it unchanged.
            findViewById<Group>(R.id.group_video).visibility = android.view.View.VISIBLE
            findViewById<ImageView>(R.id.iv_video_del).visibility = android.view.View.VISIBLE
            videoUrl = notice.video
            Glide.with(this).load(notice.video)
                .transform(CenterCrop(), RoundedCorners(20))
                .into(findViewById<ImageView>(R.id.iv_video))
        }

        //文件
        if (!notice.file.isNullOrEmpty()) {
            val array = JsonUtils.fromJsonList(notice.file, FileEntity::class.java)
            // Checkboxes on file rows follow the preview flag and are set before the data is
            // applied.
            fileAdapter?.showCheckbox = preview
            fileAdapter?.setList(array)
        }

        //图片
        if (!preview && !notice?.picture.isNullOrEmpty()) {
            // Only edit mode loads images here, as remote ContentNodes. In preview mode
            // imageAdapter is null and applyPreviewMode builds its own grid instead.
            val array = JsonUtils.fromJsonList(notice.picture, String::class.java)
            val list = mutableListOf<ContentNode>()
            for (u in array) {
                val c = ContentNode()
                c.imgUrl = u
                list.add(c)
            }

            // These remote URLs are read back through getRemoteData when the submit parameters are
            // built.
            imageAdapter?.setRemoteImages(list)
        }
    }

    /**
     * 编辑器提交之前校验数据
     */
    override fun isBackEnabled(): Boolean {
        // Used as the submit check. A non-blank title is required, and at least one selected
        // patient unless businessType is "2". A toast explains the first rule that fails.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_notice_title).text.toString().trim())) {
            ToastUtils.show(this, "请输入患教标题内容")
            return false
        }

        // patientNos is filled from the intent list or the 1058 result, and set to null when the
        // picker returns an empty list.
        if ("2" != businessType && patientNos.isNullOrEmpty()) {
            ToastUtils.show(this, "请选择患者")
            return false
        }

        return true
    }

    /**
     * The first call creates the adapter, wires its click handlers and attaches it to rv_file. A
     * later call only resets the adapter data to fileList.
     */
    private fun setupFileList() {
        if (fileAdapter == null) {
            val adapter = NoticeFileAdapter2(this, fileList)
            adapter.addChildClickViewIds(R.id.iv_item_del)
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_item_del) {
                    // Deleting a row re-evaluates the 5-file cap, so the add button reappears once
                    // there are 4 files.
                    adapter.removeAt(position)
                    if (adapter.data.size < 5) {
                        findViewById<TextView>(R.id.tv_add_file).visibility = android.view.View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_add_file).visibility = android.view.View.GONE
                    }
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                val entity = adapter.getItem(position)
                // A numeric fileId above 0 marks a file chosen from the group disk; addFiles sets
                // it from FileRecord.id. For example, fileId "12" opens GroupDiskFileActivity for
                // record 12. A non-numeric fileId makes toInt throw.
                if (!TextUtils.isEmpty(entity.fileId) && entity.fileId!!.toInt() > 0) {
                    val f = FileRecord()
                    f.orgialName = entity.name
                    // The byte size is unknown here, so it is set to 0, and the formatted text is
                    // carried in sizeStr and sizeShow.
                    f.size = 0L
                    f.id = entity.fileId!!.toInt()
                    f.parent = entity.parent
                    f.sizeStr = entity.fileSize
                    f.sizeShow = entity.fileSize
                    f.filePath = entity.filePath
                    f.downUrl = entity.ossUrl
                    startActivity(Intent(this@PostNoticeActivity, GroupDiskFileActivity::class.java)
                        .putExtra("entity", f))
                    return@setOnItemClickListener
                }
                // An http URL is opened from its folder, named from its address, if a file with the
                // same name is already there. Otherwise it is downloaded first, after media
                // permission is granted. Any other non-empty value is treated as a local path.
                if (entity.ossUrl?.startsWith("http") == true) {
                    val f = ChatUiUtils.getDownloadFile(entity.ossUrl, entity.name)
                    if (f.exists()) {
                        ChatUiUtils.openFile(this@PostNoticeActivity, f)
                    } else {
                        // If permission is refused, nothing happens and the tap is ignored.
                        PermissionHelper2.requestMediaPermissions(this@PostNoticeActivity, object : PermissionCallback {
                            override fun onAllGranted() {
                                downloadFile(entity)
                            }

                            override fun onAllRefused() {
                            }
                        })
                    }
                } else if (!TextUtils.isEmpty(entity.ossUrl)) {
                    // A local path, as stored by addFileFromPath, is opened directly from disk.
                    ChatUiUtils.openFile(this@PostNoticeActivity, File(entity.ossUrl))
                }
            }
            fileAdapter = adapter

            // The list uses a CustomLinearLayoutManager, the same as the audio and article lists.
            findViewById<RecyclerView>(R.id.rv_file).layoutManager = CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        } else {
            fileAdapter!!.setList(fileList)
        }
    }

    private fun setupTitleWatcher() {
        // Only afterTextChanged acts. Until the title is first edited, the button keeps whatever
        // state the layout gives it.
        findViewById<EditText>(R.id.et_notice_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
    }

    private fun updateSubmitButton() {
        // The text is trimmed, so a title of "   " becomes "" and disables the button.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_notice_title).text.toString().trim())) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
            return
        }

        findViewById<Button>(R.id.btn_submit).isEnabled = true
    }


    private fun setupAudioList() {
        if (audioAdapter == null) {
            // The preview flag is fixed when the adapter is built, which is why initView2 reads it
            // before calling this method.
            val adapter = NoticeAudioAdapter(this, audioList, preview)
            adapter.addChildClickViewIds(R.id.iv_item_del)
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_item_del) {
                    //停止正在播放的音频
                    if (AudioPlayer.getInstance().isPlaying) {
                        AudioPlayer.getInstance().stopPlay()
                    }

                    adapter.removeAt(position)
                    // audioList is pointed at the adapter's own data, so clips recorded later are
                    // appended to the same list the adapter shows.
                    audioList = adapter.data;
                    // The same 5-item cap as for files: the add button returns once the count
                    // drops below 5.
                    if (adapter.data.size < 5) {
                        findViewById<TextView>(R.id.tv_add_audio).visibility = android.view.View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_add_audio).visibility = android.view.View.GONE
                    }
                }
            }
            audioAdapter = adapter

            findViewById<RecyclerView>(R.id.rv_audio).layoutManager = CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_audio).adapter = audioAdapter
        } else {
            audioAdapter!!.setList(audioList)
        }
    }

    /**
     * 下载文件
     */
    private fun downloadFile(entity: FileEntity?) {
        // A null entity does nothing and shows no loading indicator.
        if (null != entity) {
            showLoading()
            // The file is saved under the directory returned by getDownloadDirectory for this URL,
            // with entity.name as the file name. When the user taps the file again, the click
            // handler first checks getDownloadFile for an existing copy.
            HttpClient.downloadFile(this@PostNoticeActivity, entity.ossUrl, ChatUiUtils.getDownloadDirectory(this, entity.ossUrl), entity.name,
                object : FileCallback() {
                    override fun onError(response: Response<File>?) {
                        dismissLoading()
                        super.onError(response)
                    }

                    // dismissLoading is called in every callback, so the spinner is cleared
                    // whether the download succeeds or fails.
                    override fun onFinish() {
                        dismissLoading()
                        super.onFinish()
                    }

                    override fun onSuccess(response: Response<File>?) {
                        dismissLoading()
                        //下载成功后打开下载的文件
                        ChatUiUtils.openFile(this@PostNoticeActivity, response?.body())
                    }
                })
        }
    }


    /**
     * 预览模式
     */
    private fun applyPreviewMode(preview: Boolean = false) {
        // In edit mode nothing changes. In preview mode, editing is disabled and all add and
        // delete controls are hidden.
        if (!preview)
            return

        findViewById<EditText>(R.id.et_content).clearFocus()
        KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.et_content))
        // The keyboard is hidden and the field disabled, so the body can no longer be edited.
        findViewById<EditText>(R.id.et_content).isEnabled = false
        findViewById<Group>(R.id.group_bottom).visibility = android.view.View.GONE
        findViewById<TextView>(R.id.tv_add_article).visibility = android.view.View.GONE
        findViewById<TextView>(R.id.tv_add_audio).visibility = android.view.View.GONE
        findViewById<TextView>(R.id.tv_add_video).visibility = android.view.View.GONE
        findViewById<ImageView>(R.id.iv_video_del).visibility = android.view.View.GONE
        findViewById<TextView>(R.id.tv_add_file).visibility = android.view.View.GONE
        findViewById<TextView>(R.id.tv_img_tag).text = "图片"
        // fromIm decides the default visibility of the patient row, but the patNo check below can
        // still hide it.
        if (fromIm)
            findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = android.view.View.GONE
        else
            findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = android.view.View.VISIBLE
        // With no patNo on the notice, the patient row is hidden even when the screen was not
        // opened from IM.
        if (TextUtils.isEmpty(notice?.patNo)) {
            findViewById<ConstraintLayout>(R.id.ctrl_select_patient).visibility = android.view.View.GONE
        } else {
            // patNo is a JSON array of strings. For example, ["P1","P2"] gives a size of 2 and the
            // label "已选择 2 人".
            val array = JsonUtils.fromJsonList(notice?.patNo, String::class.java)
            findViewById<TextView>(R.id.tv_send_patient).text = "已选择 ${array?.size} 人"
            findViewById<TextView>(R.id.tv_send_patient).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        }

        if (TextUtils.isEmpty(notice?.picture)) {
            findViewById<RecyclerView>(R.id.rv_image).visibility = android.view.View.GONE
        } else {
            val array = JsonUtils.fromJsonList(notice?.picture, String::class.java)
            // An empty or unparsable array hides the grid and returns early, so no click handler
            // is attached.
            if (array.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.rv_image).visibility = android.view.View.GONE
                return
            }

            findViewById<RecyclerView>(R.id.rv_image).visibility = android.view.View.VISIBLE
            // A separate ImageAdapter is used in preview mode because setupImageList returned
            // early and imageAdapter is null.
            val adapter = ImageAdapter(this, array, 0)
            findViewById<RecyclerView>(R.id.rv_image).layoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView>(R.id.rv_image).adapter = adapter
            // The URLs are wrapped in ContentNodes so the whole set can be passed as a
            // Serializable list to the image viewer.
            val list: MutableList<ContentNode> = ArrayList(array.size)
            for (s in array) {
                val c = ContentNode()
                c.setImgUrl(s)
                list.add(c)
            }

            // Tapping a cell opens PicturePreviewV2Activity with every image and the tapped
            // position.
            adapter.setOnItemClickListener { _, _, position ->
                startActivity(Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                    .putExtra("list", list as Serializable)
                    .putExtra("position", position))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_notice
    }

    /**
     * Any result other than RESULT_OK is dropped before the request code is checked. Cancelling
     * the video picker therefore leaves the current video in place. Codes used: CHOOSE_REQUEST images, 1056
     * video, 2457 system file picker, 1058 patients, 1060 articles, 112 txwj, 4030 group disk
     * files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are dropped before any branch runs.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectedMedia = PictureSelector.obtainSelectorList(data)
            // An empty selection leaves the current images as they are.
            if (selectedMedia == null || selectedMedia!!.size < 1) {
                return
            }
            imageAdapter?.setData(selectedMedia!! as ArrayList<LocalMedia>)
        } else if (requestCode == 1056) {
            val list = PictureSelector.obtainSelectorList(data)
            if (!list.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_add_video).visibility = android.view.View.GONE
                // The video area slides in from the top when its visibility changes.
                TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.ctrl_video), Slide(Gravity.TOP))
                if (findViewById<Group>(R.id.group_video).visibility != android.view.View.VISIBLE) {
                    findViewById<Group>(R.id.group_video).visibility = android.view.View.VISIBLE
                    findViewById<ImageView>(R.id.iv_video_del).visibility = android.view.View.VISIBLE
                }
                val media = list[0]
                // The compressed path is used when the media was compressed, otherwise realPath,
                // and media.path if that is empty. For example, an uncompressed clip with an empty
                // realPath falls back to path.
                videoUrl = if (media.isCompressed) media.compressPath else media.realPath
                if (TextUtils.isEmpty(videoUrl)) {
                    videoUrl = media.path
                }
                Glide.with(this).load(videoUrl)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_video))
            } else {
                // An empty result while RESULT_OK shows the add button again and hides the video
                // group.
                findViewById<TextView>(R.id.tv_add_video).visibility = android.view.View.VISIBLE
                if (findViewById<Group>(R.id.group_video).visibility != android.view.View.GONE) {
                    findViewById<Group>(R.id.group_video).visibility = android.view.View.GONE
                    findViewById<ImageView>(R.id.iv_video_del).visibility = android.view.View.GONE
                }
            }
        } else if (requestCode == 2457) {
            if (data == null) return
            val uri = data.data
            try {
                // Resolving the content URI may throw. The exception is only printed, so no file
                // is added.
                addFileFromPath(UriPathUtils.getPathFromUri(this, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 1058) {
            if (data == null) {
                return
            }
            // Non-null cast: a result without the "list" extra throws here.
            patients = data.getSerializableExtra("list") as MutableList<PatientEntity>
            // An empty list means the user cleared the selection, so the recipients are reset and
            // the label goes back to its prompt.
            if (patients!!.isEmpty()) {
                //取消选择
                patientNos = null
                findViewById<TextView>(R.id.tv_send_patient).text = "选择患者"
                findViewById<TextView>(R.id.tv_send_patient).setTextColor(ContextCompat.getColor(this, R.color.gray_8))
            } else {
                //去重
                val seen = HashSet<String?>()
                val result = mutableListOf<PatientEntity>()
                for (patient in patients!!) {
                    // The first patient with each patNo is kept. For example, A, B, A becomes A, B
                    // and the label shows 2.
                    if (seen.add(patient.patNo)) {
                        result.add(patient)
                    }
                }

                patients = result
                // toString turns a null patNo into the text "null" instead of throwing.
                patientNos = patients!!.map { (it.patNo.toString()) }.toMutableList()
                findViewById<TextView>(R.id.tv_send_patient).text = "已选择 ${patientNos?.size} 人"
                findViewById<TextView>(R.id.tv_send_patient).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
            }
        } else if (requestCode == 1060) {
            // The chosen articles are appended to the existing ones, not used to replace them.
            val list = data?.getSerializableExtra("list") as MutableList<NewsEntity>?
            if (list.isNullOrEmpty()) return

            articleList.addAll(list)
            articleAdapter?.notifyDataSetChanged()
        } else if (requestCode == 112) {
            if (data == null) return
            txwjList = data.getSerializableExtra("txwj") as MutableList<AppTxwj>
            // Only the first entry is shown as selected; an empty list makes the index throw.
            selectedTxwj = txwjList!![0]
            findViewById<TextView>(R.id.tv_sel_txwj).text = selectedTxwj!!.title.toString()
            findViewById<TextView>(R.id.tv_sel_txwj).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        } else if (requestCode == 4030) {
            if (data == null) return
            // Files from the group disk go through addFiles, which keeps their disk ids.
            addFiles(data.getSerializableExtra("list") as MutableList<FileRecord>?)
        }
    }

    /**
     * Unlike addFileFromPath, this method does not check for a duplicate or change the visibility
     * of the add button.
     */
    private fun addFiles(list: MutableList<FileRecord>? = null) {
        if (list.isNullOrEmpty()) return

        for (r in list) {
            val f = FileEntity()
            f.name = r.orgialName
            f.fileSize = r.sizeShow
            f.ossUrl = r.downUrl
            // The id is stored as text. The click handler and buildSubmitParams parse it back to
            // Int and treat values above 0 as disk files.
            f.fileId = "${r.id}"
            f.filePath = r.filePath
            f.parent = r.parent
            fileList.add(f)
        }

        fileAdapter?.setList(fileList)
    }

    /**
     * Bound through R ids, and the body compares the view id against the same R ids.
     */
    @OnClick(R.id.iv_back,
        R.id.ctrl_select_txwj,
        R.id.tv_add_video,
        R.id.iv_video,
        R.id.iv_video_del,
        R.id.ctrl_select_patient,
        R.id.tv_add_audio,
        R.id.tv_add_article,
        R.id.btn_submit,
        R.id.tv_add_file)
    fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.ctrl_select_txwj) {
            if (selectedTxwj != null)
                // The current selection's id is sent as txwjData so the picker receives it, or -1
                // when nothing is selected.
                startActivityForResult(Intent(this, SelTxwjActivity::class.java).putExtra("txwjData", selectedTxwj!!.id!!.toLong()), 112)
            else
                startActivityForResult(Intent(this, SelTxwjActivity::class.java).putExtra("txwjData", -1), 112)
        } else if (id == R.id.iv_video_del) {
            findViewById<TextView>(R.id.tv_add_video).visibility = android.view.View.VISIBLE
            TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.ctrl_video), Slide(Gravity.TOP))
            // Clearing videoUrl means buildSubmitParams sends no "video" key.
            videoUrl = null
            // Resource 0 clears the thumbnail so a stale frame is not left behind the hidden
            // group.
            findViewById<ImageView>(R.id.iv_video).setImageResource(0)
            findViewById<Group>(R.id.group_video).visibility = android.view.View.GONE
            findViewById<ImageView>(R.id.iv_video_del).visibility = android.view.View.GONE
        } else if (id == R.id.iv_video) {
            ChatUiUtils.openVideoPreview(this, videoUrl, null)
        } else if (id == R.id.ctrl_select_patient) {
            // In preview mode the recipients are loaded by notice id in a read-only screen, and
            // nothing opens without an id.
            if (preview) {
                if (notice?.id == null)
                    return

                startActivity(Intent(this, SelectedPatientActivity::class.java)
                    .putExtra("IS_PREVIEW", true)
                    .putExtra("noticeId", notice?.id))
            } else {
                // Both branches return through request code 1058. The first opens the chooser when
                // no patients are set; the second opens the current list for editing.
                if (patients.isNullOrEmpty()) {
                    val intent = Intent(this, ToChoosePatientV2Activity::class.java)
                        .putExtra("qfType", 1)
                    startActivityForResult(intent, 1058)
                } else {
                    val intent = Intent(this, SelectedPatientActivity::class.java)
                        .putExtra("list", patients as Serializable)
                    startActivityForResult(intent, 1058)
                }
            }
        } else if (id == R.id.tv_add_audio) {
            //录音权限 储存权限
            PermissionHelper.requestPermission(1, object : PermissionHelper.PermissionCallback {
                // The record permission is requested first, and the second request runs only after
                // it is granted. Denial of either stops silently.
                override fun onGranted() {
                    PermissionHelper.requestPermission(3, object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            //开始录音
                            startVoiceRecording()
                        }

                        override fun onDenied() {
                        }
                    })
                }

                override fun onDenied() {
                }
            })
        } else if (id == R.id.tv_add_video) {
            // Single video, at most 30 s when recording, with only videos up to 180 s listed. The
            // size limit is 100 * 1024 in the picker's units, and the result returns as 1056.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectionMode(1)// 单选
                .setVideoQuality(1)// 录制视频的质量 0 or 1
                .setRecordVideoMaxSecond(30)// 录制视频秒数 多少秒
                .setFilterVideoMaxSecond(3 * 60)// 查询多少秒内的视频
                .setSelectMaxFileSize(100 * 1024.toLong())
                .forResult(1056)
        } else if (id == R.id.tv_add_file) {
            // Option 1 opens the group disk (result 4030). Option 2 opens the system file picker
            // after media permission.
            ChatUiUtils.showSendFileDialog(this) { type ->
                when (type) {
                    1 -> {
                        startActivityForResult(Intent(this, MyGroupDiskListActivity::class.java), 4030)
                    }

                    2 -> {
                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                            override fun onAllGranted() {
                                // pickFile requests the media permission again before launching
                                // the picker.
                                pickFile()
                            }

                            override fun onAllRefused() {
                            }
                        })
                    }
                }
            }
        } else if (id == R.id.tv_add_article) {
            articleList.addAll(mutableListOf(NewsEntity(), NewsEntity()))
            articleAdapter?.notifyDataSetChanged()
        } else if (id == com.gartero.chat.R.id.btn_submit) {
            // The same validation as isBackEnabled: a blank title or missing recipients stop the
            // submit with a toast.
            if (!isBackEnabled()) {
                return
            }

            //群发医信
            val outpatientFlag = if ("1" == businessType) 0 else 1
            handleMessage2(outpatientFlag)
        }
    }

    /**
     * 选择文件
     */
    private fun pickFile() {
        PermissionHelper2.requestMediaPermissions(this@PostNoticeActivity, object : PermissionCallback {
            override fun onAllGranted() {
                // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE, so only files that
                // can be opened as a stream are offered. The result returns as 2457.
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
                chooseFile.setType("*/*")
                startActivityForResult(chooseFile, 2457)
            }

            override fun onAllRefused() {
            }
        })
    }

    private fun startVoiceRecording() {
        val ui_voice = findViewById<RelativeLayout>(R.id.voice_container)
        val ui_recordIcon = findViewById<ImageView>(R.id.recording_icon)
        val ui_recordTips = findViewById<TextView>(R.id.recording_tips)
        // state：0 录音完成，-2 录音失败
        recordPopup = PopRecordForConsult(this, ui_voice, ui_recordIcon, ui_recordTips) { fileName, time, state ->
            if (state == 0) {
                // time is in milliseconds and integer-divided to seconds. For example, 12500 gives
                // 12, which is formatted with "." as the separator.
                audioList!!.add(VoiceEntity(fileName, StringUtils.formatDuration((time / 1000).toLong(), ".")))
                // The same 5-item cap as for deletion: the add button is hidden once the adapter
                // holds 5 clips.
                if (audioAdapter!!.data.size < 5) {
                    findViewById<TextView>(R.id.tv_add_audio).visibility = android.view.View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_add_audio).visibility = android.view.View.GONE
                }

                audioAdapter?.setList(audioList)
                recordPopup?.dismiss()
            } else if (state == -2) {
                ToastUtils.show(this, "录音失败")
                recordPopup?.dismiss()
            }
        }

        // Touching outside does not dismiss the popup, so it closes only through the callback, and
        // it is destroyed on dismiss.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asCustom(recordPopup)
            .show()
    }

    override fun onMediaRemoved(position: Int, dataSource: ArrayList<LocalMedia>?) {

    }

    private fun setupArticleList() {
        if (articleAdapter == null) {
            val adapter = NoticeNewsAdapter(this, articleList)
            adapter.addChildClickViewIds(R.id.iv_item_del)
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_item_del) {
                    adapter.removeAt(position)
                }
            }
            articleAdapter = adapter

            findViewById<RecyclerView>(R.id.rv_article).layoutManager = CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_article).adapter = articleAdapter
        } else {
            articleAdapter!!.setList(articleList)
        }
    }

    /**
     * 初始化加载图片列表
     */
    private fun setupImageList() {
        // In preview mode imageAdapter stays null, so the imageAdapter?. calls in onActivityResult
        // and buildSubmitParams do nothing.
        if (preview)
            return

        imageAdapter = PublishImgAdapter.ImageAdapterBuilder().build(this)
        findViewById<RecyclerView>(R.id.rv_image).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_image).adapter = imageAdapter
    }

    /**
     * what carries the business flag from onClick and is passed unchanged to handleResponseString,
     * along with the response body.
     */
    override fun handleMessage2(what: Int, vararg args: String?) {
        // A new map is created for every submit, so values from an earlier attempt are not carried
        // over.
        dataMap = HashMap()
        showLoading()

        cachedString = ApiUrls.patientNoticeUrl
        buildSubmitParams(dataMap as HashMap<String, Any>)
        showLoading();

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@PostNoticeActivity.simpleName, "onError:" + response.body());
                // On error only the network-error UI is shown; handleResponseString is not called.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@PostNoticeActivity.simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    /**
     * Fills dataMap from the form. Remote "http" URLs are kept as they are, while local paths are
     * mapped through OssService. The "picture", "file" and "txwj" keys are always present, even
     * when empty.
     */
    private fun buildSubmitParams(dataMap: HashMap<String, Any>) {
        dataMap["title"] = findViewById<EditText>(R.id.et_notice_title).text.toString().trim()
        dataMap["content"] = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (!TextUtils.isEmpty(notice?.id)) {
            dataMap["templateId"] = "${notice?.id}"
        }
        if (!audioAdapter?.data.isNullOrEmpty()) {
            val array = JSONArray()
            for (a in audioAdapter!!.data) {
                // A null url makes startsWith return null, which is not equal to false, so url
                // stays null.
                val url = if (a.url?.startsWith("http") == false) OssService.pathToUploadNotPic(a.url) else a.url
                val r = JSONObject()
                r.put("url", url)
                r.put("time", a.time)
                array.put(r)
            }

            dataMap["voice"] = array
        }

        //视频
        if (!TextUtils.isEmpty(videoUrl)) {
            var l = videoUrl
            if (!l!!.startsWith("http")) {
                l = OssService.pathToUploadNotPic(l)
            }
            dataMap["video"] = "${l}"
        }

        // Remote images from the notice come first in the array, followed by newly picked local
        // images.
        val imgArray = JSONArray()
        val imgList = imageAdapter?.getRemoteData()
        if (!imgList.isNullOrEmpty()) {
            for (n in imgList) {
                imgArray.put(n.path)
            }
        }

        val localImgList = imageAdapter?.data
        if (!localImgList.isNullOrEmpty()) {
            for (n in localImgList) {
                //本地文件转换为上传路径
                var path = if (n.isCompressed) n.compressPath else n.realPath
                // n.path decides whether an image is remote. For local images, the compressed path
                // or realPath chosen above is converted with pathToUpload.
                val url = if (!n.path.startsWith("http")) OssService.pathToUpload(path) else n.path
                imgArray.put(url)
            }
        }
        dataMap["picture"] = imgArray

        val fileArray = JSONArray()
        if (fileAdapter != null && !fileAdapter!!.data.isNullOrEmpty()) {
            for (f in fileAdapter!!.data) {
                // ossUrl must be non-null, because the !! throws otherwise.
                val url = if (!f.ossUrl!!.startsWith("http")) OssService.pathToUploadNotPic(f.ossUrl) else f.ossUrl
                val r = JSONObject()
                r.put("name", f.name)
                r.put("fileSize", f.fileSize)
                r.put("ossUrl", url)
                // Disk metadata is added only for files that came from the group disk, meaning
                // those with a fileId above 0.
                if (!TextUtils.isEmpty(f.fileId) && f.fileId!!.toInt() > 0) {
                    r.put("fileId", f.fileId)
                    r.put("filePath", f.filePath)
                    r.put("parent", f.parent)
                }

                fileArray.put(r)
            }
        }
        dataMap["file"] = fileArray

        if (!patientNos.isNullOrEmpty()) {
            val array = JSONArray()
            for (s in patientNos!!) {
                array.put(s)
            }

            // Recipients are sent as the text of a JSON array, such as ["P1","P2"], and the key is
            // omitted when there are none.
            dataMap["patNo"] = array.toString()
        }

        val array = JSONArray()
        if (txwjList != null && txwjList!!.size > 0) {
            for (a in txwjList!!) {
                val r = JSONObject()
                r.put("title", a.title)
                r.put("url", a.url)
                // Each txwj id is sent as a Long; a null id throws.
                r.put("id", a.id!!.toLong())
                array.put(r)
            }
        }
        dataMap["txwj"] = array

        LogUtils.log("群发医信：", dataMap.toString())
    }

    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg args: String?) {
        // 0 shows "已发送" and 1 shows "已发布". Both set RESULT_OK and close the screen, and any other
        // value does nothing.
        when (what) {
            0 -> {
                ToastUtils.show(this, "已发送")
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
}
