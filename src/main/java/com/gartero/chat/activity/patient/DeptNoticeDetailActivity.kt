/*
 * Shows one department notice, passed in as a serialized ConsultRecord, and lets a manager or its
 * author edit or delete it. initView2 reads the intent extras into notice, cycleId and isManager
 * before bindNoticeData runs, because those three fields decide which sections and buttons show
 * and which delete endpoint is called. bindNoticeData fills the text, images, audio, video and
 * files, creating the audio and file adapters on first use. Editing opens PostDeptNoticeActivity
 * for a result and closes this screen when it returns. Deleting posts to the server, broadcasts a
 * DeptNoticeChangeEvent and closes with RESULT_OK.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.DeptNoticeChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer

import app.clinic.ConsultRecord
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VoiceEntity

import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileForDeptAdapter
import app.adapter4.NoticeNewsAdapter

import app.image.ImageAdapter

import app.main.PermissionHelper2

import callback.PermissionCallback

import json.JsonUtils

import network.HttpClient

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.Serializable

import org.json.JSONObject

/**
 * 科室公告详情
 */
class DeptNoticeDetailActivity: BaseCommonActivity<Any>() {
    private var imageAdapter: PublishImgAdapter? = null
    private var selectedMedia: MutableList<LocalMedia>? = null
    private var audioAdapter: NoticeAudioAdapter? = null
    /**
     * Backing list handed to the audio adapter when it is created; it is re-pointed at the
     * adapter's data after an item is removed.
     */
    private var audioList:MutableList<VoiceEntity> = arrayListOf()
    /**
     * Set only when the notice has a video; the preview view that opens it stays hidden otherwise.
     */
    private var videoUrl: String? = null
    private var newsList: MutableList<NewsEntity> = arrayListOf()
    private var mediaPicker: NoticeNewsAdapter? = null
    private var imageUrls: List<String>? = null
    private var patients: List<PatientEntity>? = null
    /**
     * Backing list handed to the file adapter when it is created; the notice's files are loaded
     * through setList afterwards.
     */
    private var fileList: MutableList<FileEntity> = arrayListOf()
    private var fileAdapter: NoticeFileForDeptAdapter? = null
    /**
     * The notice shown on this screen, read from the "entity" extra; bindNoticeData reads it as
     * non-null.
     */
    private var notice: ConsultRecord? = null
    /**
     * Together with a non-empty cycleId, this selects the in-group delete endpoint and shows the
     * edit button.
     */
    private var isManager = false
    private var cycleId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_dept_notice_detail
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "公告详情"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // cycleId must be set before notice is bound, because bindNoticeData uses it to decide
        // button visibility.
        cycleId = intent.getStringExtra("cycleId")
        isManager = intent.getBooleanExtra("isManager", false)
        notice = intent.getSerializableExtra("entity") as ConsultRecord?
        if(TextUtils.isEmpty(cycleId))cycleId = notice?.cycleId
        bindNoticeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 2022 is the code btn_edit starts the edit screen with; returning from it passes
        // RESULT_OK to whoever opened this screen and closes it, so the edited notice is not shown
        // stale here.
        if(requestCode == 2022){//修改科室公告
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.ll_back, R.id.btn_edit, R.id.btn_del, R.id.iv_video)
    fun onClick(view: View){
        when(view.id){
            R.id.ll_back -> finish()
            R.id.iv_video -> {
                // videoUrl is set only when the notice has a video, and iv_video is hidden
                // otherwise.
                ChatUiUtils.openVideoPreview(this,videoUrl,null)
            }
            R.id.btn_edit -> {
                // The edit screen gets the same cycleId and notice this screen uses, so it works
                // on the same record.
                startActivityForResult(
                    Intent(
                        this,
                        PostDeptNoticeActivity::class.java
                    ).putExtra("cycleId", cycleId).putExtra("entity", notice), 2022
                )
            }
            R.id.btn_del -> {
                ChatUiUtils.showCommonDialogV2(this, null, null, "是否要删除此公告？",
                    object : DialogOptCallback {
                        override fun onPositiveAction() {
                            // Same test as the button visibility in bindNoticeData: a manager with
                            // a cycle id deletes through the in-group endpoint, everyone else
                            // through the plain one.
                            if (isManager && (!TextUtils.isEmpty(cycleId))) {
                                deleteInCycle()
                            } else {
                                //非圈子群内删除
                                deleteNotice()
                            }
                        }
                        override fun onNegtiveAction() {
                        }
                    })
            }
        }
    }

    /**
     * 绑定公告信息
     */
    private fun bindNoticeData(){
        // addTime is in seconds, which is why the formatter that takes seconds is used.
        findViewById<TextView>(R.id.tv_date_time).text = DateUtils2.formatDateTimeFromSeconds(notice?.addTime?.toLong()!!)
        findViewById<TextView>(R.id.tv_post_author).text = "发布人：${notice?.realName}"
        findViewById<TextView>(R.id.tv_notice_title).text = notice?.title
        findViewById<TextView>(R.id.tv_content).text = notice?.content
        // The picture field holds a JSON array of image URLs; the grid and its divider are hidden
        // both when the field is empty and when it parses to no entries.
        if(TextUtils.isEmpty(notice?.picture)){
            findViewById<RecyclerView>(R.id.rv_image).visibility = View.GONE
            findViewById<View>(R.id.line_2).visibility = View.GONE
        }else{
            var list = JsonUtils.fromJsonList(notice?.picture, String::class.java)
            if(list.isNullOrEmpty()){
                findViewById<RecyclerView>(R.id.rv_image).visibility = View.GONE
                findViewById<View>(R.id.line_2).visibility = View.GONE
            }else{
                findViewById<RecyclerView>(R.id.rv_image).visibility = View.VISIBLE
                var imageAdapter = ImageAdapter(this, list!!, 0)
                // Three images per row.
                findViewById<RecyclerView>(R.id.rv_image).layoutManager = GridLayoutManager(this, 3);
                findViewById<RecyclerView>(R.id.rv_image).adapter = imageAdapter
                // Each URL is wrapped in a ContentNode because the preview screen is given a list
                // of ContentNode items, not plain strings.
                var imageList: MutableList<ContentNode> = ArrayList<ContentNode>(list.size)
                for (s in list) {
                    var imageEntity =  ContentNode()
                    imageEntity.setImgUrl(s)
                    imageList.add(imageEntity)
                }
                imageAdapter.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(
                        BaseApplication.getInstance(),
                        PicturePreviewV2Activity::class.java
                    )
                    // The whole list goes with the tapped position, so the preview opens on that
                    // image and can page through the rest.
                    intent.putExtra("list", imageList as Serializable)
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }
        if(TextUtils.isEmpty(notice?.audio)){
            findViewById<RecyclerView>(R.id.rv_audio).visibility = View.GONE
            findViewById<View>(R.id.line_4).visibility = View.GONE
        }else{
            initAudioList()
            // The audio field is a JSON array of VoiceEntity objects; it replaces the adapter's
            // list after initAudioList has created and attached the adapter.
            var list = JsonUtils.fromJsonList(notice?.audio, VoiceEntity::class.java)
            audioAdapter?.setList(list)
        }

        if(!TextUtils.isEmpty(notice?.video)){
            findViewById<ImageView>(R.id.iv_video).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
            videoUrl = notice?.video
            // Loads the video address into the preview image, cropped to fill the view with
            // rounded corners of radius 20.
            Glide.with(this)
                .load(notice?.video)
                .transform(CenterCrop(), RoundedCorners(20))
                .into(findViewById<ImageView>(R.id.iv_video))
        }else{
            findViewById<ImageView>(R.id.iv_video).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
            findViewById<View>(R.id.line_3).visibility = View.GONE
        }

        //File显示逻辑
        if(TextUtils.isEmpty(notice?.file)){
            findViewById<RecyclerView>(R.id.rv_files).visibility = View.GONE
            findViewById<View>(R.id.line_5).visibility = View.GONE
        }else{
            initFileList()
            var list = JsonUtils.fromJsonList(notice?.file, FileEntity::class.java)
            if(list.isEmpty()){
                findViewById<RecyclerView>(R.id.rv_files).visibility = View.GONE
                findViewById<View>(R.id.line_5).visibility = View.GONE
            }else{
                // The list is read-only on this screen, so selection checkboxes stay off.
                fileAdapter?.showCheckbox = false
                fileAdapter?.setList(list)
            }
        }
        // Edit shows for a manager in a cycle or for the notice's author (uuid equal to the
        // current user's); delete shows in those cases only when the notice has an id. For
        // example, an author whose notice has an empty id sees edit but not delete.
        if(isManager && (!TextUtils.isEmpty(cycleId))) {
            findViewById<Button>(R.id.btn_edit).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_del).visibility = if (TextUtils.isEmpty(notice?.id)) View.GONE else View.VISIBLE
        }else{
            if (TextUtils.equals(notice?.uuid, UserInfo.getInstance().uuid)) {
                findViewById<Button>(R.id.btn_edit).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_del).visibility = if (TextUtils.isEmpty(notice?.id)) View.GONE else View.VISIBLE
            } else {
                findViewById<Button>(R.id.btn_edit).visibility = View.GONE
                findViewById<Button>(R.id.btn_del).visibility = View.GONE
            }
        }
    }
    /**
     * 文件列表初始化
     */
    private fun initFileList(){
        // Builds and attaches the adapter only once; later calls just reset its data to fileList.
        if(fileAdapter == null){
            fileAdapter = NoticeFileForDeptAdapter(this,  fileList)
            fileAdapter!!.showCheckbox = false
            fileAdapter!!.addChildClickViewIds(R.id.iv_del)
            fileAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if(view.id == R.id.iv_del){
                    (adapter as NoticeFileForDeptAdapter).removeAt(position)
                }
            }
            fileAdapter!!.setOnItemClickListener { adapter, view, position ->
                var entity = (adapter as NoticeFileForDeptAdapter).getItem(position)
                if(!TextUtils.isEmpty(entity.fileId) && entity.fileId!!.toInt() > 0){
                    var fileRecord = FileRecord()
                    fileRecord.orgialName = entity.name
                    // Size is set to 0 and only the display strings carry the size, taken from the
                    // entity's fileSize text.
                    fileRecord.size = 0L
                    fileRecord.id = entity.fileId!!.toInt()
                    fileRecord.parent = entity.parent
                    fileRecord.sizeStr = entity.fileSize
                    fileRecord.sizeShow = entity.fileSize
                    fileRecord.filePath = entity.filePath
                    fileRecord.downUrl = entity.ossUrl
                    startActivity(
                        Intent(
                            this@DeptNoticeDetailActivity,
                            GroupDiskFileActivity::class.java
                        ).putExtra("entity", fileRecord)
                    )
                }else  if (!TextUtils.isEmpty(entity.ossUrl) && entity.ossUrl!!.startsWith("http")){
                    //http开头的下载后打开
                    var file = ChatUiUtils.getDownloadFile(entity.ossUrl, attachmentFileName(entity.name))
                    // Any file already under this name in the folder named from its address is
                    // opened as is, without downloading again.
                    if(file.exists()){
                        ChatUiUtils.openFile(this,file)
                    }else{
                        // Downloading needs media permission first; if it is refused, nothing
                        // happens.
                        PermissionHelper2.requestMediaPermissions(this@DeptNoticeDetailActivity, object : PermissionCallback {
                            override fun onAllGranted() {
                                downloadAttachment(entity)
                            }
                            override fun onAllRefused() {
                            }
                        })
                    }
                }else if (!TextUtils.isEmpty(entity.ossUrl)){
                    // An address that does not start with "http" is treated as a path on the
                    // device.
                    ChatUiUtils.openFile(this@DeptNoticeDetailActivity,File(entity.ossUrl))
                }
            }
            findViewById<RecyclerView>(R.id.rv_files).layoutManager = CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_files).adapter = fileAdapter
        }else{
            fileAdapter!!.setList(fileList)
        }
    }
    /**
     * 附件下载
     **/
    private fun downloadAttachment(entity:FileEntity? = null){
        if(entity == null) return
        // dismissLoading is called in every callback, so the loading indicator closes whether the
        // download succeeds or fails.
        showLoading()
        // Saves into the directory derived from the address under the same name getDownloadFile
        // checks, so a later tap finds the cached copy instead of downloading again.
        HttpClient.downloadFile(this, entity!!.ossUrl, ChatUiUtils.getDownloadDirectory(this, entity.ossUrl), attachmentFileName(entity!!.name),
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
                    // Opens the downloaded file as soon as it is saved.
                    ChatUiUtils.openFile(this@DeptNoticeDetailActivity,response?.body())
                }

            })
    }

    /**
     * Keeps only the last path segment of an attachment name, treating backslashes as separators.
     * For example, "docs\\2\\report.pdf" becomes "report.pdf", "a/b.txt" becomes "b.txt", and null
     * stays null.
     */
    private fun attachmentFileName(name: String?): String? {
        if (name == null) return null
        return File(name.replace('\\', '/')).name
    }

    /**
     * 播放音频初始化
     **/
    private fun initAudioList(){
        // Builds and attaches the adapter only once; later calls reset its data to audioList.
        if(audioAdapter == null){
            audioAdapter = NoticeAudioAdapter(this, audioList,true)
            audioAdapter!!.addChildClickViewIds(R.id.iv_del)
            // Playback is stopped before the row is removed, and audioList is then pointed at the
            // adapter's data so a later setList(audioList) does not bring the removed entry back.
            audioAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_del) {
                    //停止播放的音频
                    if (AudioPlayer.getInstance().isPlaying) {
                        AudioPlayer.getInstance().stopPlay()
                    }
                    (adapter as NoticeAudioAdapter).removeAt(position)
                    audioList = (adapter as NoticeAudioAdapter).data
                }
            }
            findViewById<RecyclerView>(R.id.rv_audio).layoutManager = CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_audio).adapter = audioAdapter
        }else{
            audioAdapter!!.setList(audioList)
        }
    }
    /**
     * 删除科室公告(圈子群内删除）
     **/
    private fun deleteInCycle(){
        // Sends both the notice id and cycleId; deleteNotice sends only the id, to a different
        // endpoint.
        HttpClient.post(this, ApiUrls.deleteDoctorAnnouncementUrl, mapOf(
            Pair("id", notice?.id),
            Pair("cycleId", cycleId)
        ),object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, list: Map<String, Any>?) {
                // Both delete paths end the same way: the change event is broadcast before the
                // screen closes with RESULT_OK.
                EventBus.getDefault().post(DeptNoticeChangeEvent())
                ToastUtils.show(this@DeptNoticeDetailActivity, "已删除")
                setResult(RESULT_OK)
                finish()
            }

            override fun onFailure(msg: String?) {
            }
        })
    }
    /**
     * 删除科室公告(非圈子群内删除）
     **/
    private fun deleteNotice(){
        // Used when the user is not a manager in a cycle, which includes the notice's author.
        HttpClient.post(
            this, ApiUrls.indexDeleteDoctorAnnouncementUrl,
            mapOf(Pair("id", notice?.id)), object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    list: Map<String, Any>?
                ) {
                    EventBus.getDefault().post(DeptNoticeChangeEvent())
                    ToastUtils.show(this@DeptNoticeDetailActivity, "已删除")
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

}
