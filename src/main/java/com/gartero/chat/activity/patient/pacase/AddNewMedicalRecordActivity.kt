/*
 * Provides a screen for creating or editing one patient care record: a disease name, a risk level,
 * a free-text description, and attached images, cloud videos, voice clips and documents. When an
 * "id" extra is passed, handleMessage2(0) loads the saved record and onSuccess2 fills the fields
 * and the four adapters from it. Pickers, the recorder popup and other activities add attachments,
 * either through onActivityResult request codes or through popup callbacks, and each attachment
 * goes into its adapter or backing list. Submitting calls handleMessage2(1), which turns every
 * adapter's contents into JSON strings in dataMap. Local paths are converted with OssService, and
 * the data is posted to the add URL or the edit URL. updateSubmitState is called after each change
 * and keeps the submit button disabled until a disease and a risk level are set.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.NoticeAudioAdapter
import app.adapter4.PdfUploadAdapter
import app.adapter4.UploadFileAdapter2
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VideoEntity
import app.clinic.VoiceEntity
import app.main.PermissionHelper2
import api.ApiUrls
import com.lxj.xpopup.XPopup
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.contact.MyGroupDiskListActivity
import com.gartero.chat.activity.patient.pop.PopRecordForConsult
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.HospitalRecordEntity
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.gartero.chat.utils.addTextChangeListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import callback.PermissionCallback
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList

/**
 * Also acts as the image grid's listener, so the grid reports selection changes and taps on its
 * add cell to this activity.
 */
class AddNewMedicalRecordActivity : BaseCommonActivity<Any>(),
    PublishImgAdapter.OnOptEventListener {
    /**
     * Holds the last record parsed from the detail response; it is only read while onSuccess2
     * fills the form.
     */
    private var hospitalRecord: HospitalRecordEntity? = null
    /**
     * Holds "2", "3" or "4" once a risk level is chosen, and an empty string when none is chosen;
     * it is sent as dangerLevel on save.
     */
    private var dangerLevel: String? = ""
    /**
     * Non-empty when editing: it triggers the detail load in initView2 and sends the save to the
     * edit URL together with this id.
     */
    private var recordId: String? = null
    private var cardNo: String? = null
    private var patientNo: String? = null
    private var patientName: String? = null
    /**
     * A new upload sheet is built on every showUploadSheet call, while levelDialog is built once
     * and then reused.
     */
    private var uploadDialog: BottomSheetDialog? = null
    private var levelDialog: BottomSheetDialog? = null
    private var imageAdapter: PublishImgAdapter? = null
    private var videoAdapter: PdfUploadAdapter? = null
    private var audioAdapter: NoticeAudioAdapter? = null
    private var pdfAdapter: UploadFileAdapter2? = null

    //录音
    private var recordPopup : PopRecordForConsult? = null
    /**
     * This is a var because the audio delete handler re-points it at the adapter's data, and the
     * recorder callback then appends to whatever list it refers to.
     */
    private var audioList: MutableList<VoiceEntity> = ArrayList()
    private val pdfList: MutableList<FileEntity> = ArrayList()
    private val videoList: MutableList<VideoEntity> = ArrayList()
    /**
     * Upper bound shown by updateCountText.
     */
    private val maxCount = 2000

    /**
     * Counts both local picks and remote images, so the image group stays visible while either
     * kind remains, and hides only when both are empty.
     */
    override fun onSelectionChanged(position: Int, selected: MutableList<LocalMedia?>?, maxSelectNum: Int) {
        var count = imageAdapter?.data?.size ?: 0
        val remoteData = imageAdapter?.getRemoteData()
        val remoteSize = remoteData?.size ?: 0
        count += remoteSize
        if (count > 0) {
            findViewById<View>(R.id.group_img).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.group_img).visibility = View.GONE
        }
        updateSubmitState()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_new_medical_record
    }

    /**
     * Builds the request for one action code: 0 fetches the record detail, and 1 serialises the
     * whole form for saving. dataMap is replaced on every call so that nothing from an earlier
     * request leaks in, and cachedString holds the target URL. The reply is passed on with the
     * same what and args, so the response can be handled per action.
     */
    override fun handleMessage2(what: Int, vararg args: String?) {
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                dataMap["id"] = recordId
                cachedString = ApiUrls.nursingRecordDetailUrl
            }

            1 -> {
                dataMap["patNo"] = patientNo
                dataMap["disease"] = findViewById<EditText>(R.id.et_disease).text.toString()
                dataMap["dangerLevel"] = dangerLevel
                dataMap["introduce"] = findViewById<EditText>(R.id.et_content).text.toString()
                //录音
                val audioList = audioAdapter?.data
                if (audioList != null && !audioList.isEmpty()) {
                    val audios = JSONArray()
                    for (audio in audioList) {
                        val url =
                            if (audio.getUrl() != null && !audio.getUrl().startsWith("http")
                            ) {
                                OssService.pathToUploadNotPic(
                                    audio.getUrl()
                                )
                            } else {
                                audio.getUrl()
                            }

                        val audiotem = JSONObject()
                        audiotem.put("url", url)
                        audiotem.put("time", audio.getTime())
                        audios.put(audiotem)
                    }
                    dataMap["audio"] = audios.toString()
                }

                //图片
                val imgs = JSONArray()
                val remoteData = imageAdapter?.getRemoteData()
                if (remoteData != null && !remoteData.isEmpty()) {
                    for (i in remoteData.indices) {
                        imgs.put(remoteData.get(i).getPath())
                    }
                }
                val localMedias: List<LocalMedia>? = imageAdapter?.getData()
                if (localMedias != null && !localMedias.isEmpty()) {
                    for (i in localMedias.indices) {
                        // A compressed pick uses its compressed file as the upload source. For
                        // example, a compressed photo from the camera is keyed by getCompressPath,
                        // not by its original file.
                        val imgPath = if (localMedias.get(i).isCompressed())
                            localMedias.get(i).getCompressPath()
                        else
                            localMedias.get(i).getRealPath()

                        var  path = localMedias.get(i).getPath()
                        // An http path is already remote and is kept as is; any other path is
                        // replaced by the OSS key derived from imgPath.
                        if (!path.startsWith("http")) {
                            path = OssService.pathToUpload(
                                imgPath
                            )
                        }
                        imgs.put(path)
                    }
                }
                dataMap["img"] = imgs.toString()

                //文件
                val fileArr = JSONArray()
                val datas = pdfAdapter?.getData()
                if (datas != null && !datas.isEmpty()) {
                    for (i in datas.indices) {
                        // Order of preference: an http ossUrl, then an http path, otherwise the
                        // local path mapped through pathToUploadNotPic. For example, a file
                        // imported from the group disk has an http ossUrl and is sent unchanged.
                        val url: String?
                        if (datas.get(i).getOssUrl() != null && datas.get(i).getOssUrl()
                                .startsWith("http")
                        ) {
                            url = datas.get(i).getOssUrl()
                        } else {
                            if (datas.get(i).getPath() != null && datas.get(i).getPath()
                                    .startsWith("http")
                            ) {
                                url = datas.get(i).getPath()
                            } else {
                                url = OssService.pathToUploadNotPic(
                                    datas.get(i).getPath()
                                )
                            }
                        }

                        val obj = JSONObject()
                        obj.put("name", datas.get(i).getName())
                        obj.put("fileSize", datas.get(i).getFileSize())
                        obj.put("ossUrl", url)
                        // Only entries with a positive numeric fileId (those from importFiles)
                        // carry the disk fields fileId, filePath and parent. Locally picked files
                        // have no fileId and skip this block. A non-numeric fileId would make
                        // toInt throw.
                        if (!TextUtils.isEmpty(datas.get(i).getFileId())) {
                            if (datas.get(i).getFileId().toInt() > 0) {
                                obj.put("fileId", datas.get(i).getFileId())
                                obj.put("filePath", datas.get(i).getFilePath())
                                obj.put("parent", datas.get(i).getParent())
                            }
                        }
                        fileArr.put(obj)
                    }
                }
                dataMap["fileList"] = fileArr.toString()

                //视频
                val videoList = videoAdapter?.data
                val videoArr1 = JSONArray()
                if (videoList != null && !videoList.isEmpty()) {
                    for (video in videoList) {
                        val objVideo = JSONObject()
                        objVideo.put("path", video.path)
                        objVideo.put("remark", video.remark)
                        videoArr1.put(objVideo)
                    }
                }
                dataMap["videoList"] = videoArr1.toString()
                // Edit and create differ only in the key they send and the URL: id for edit,
                // cardNo for a new record.
                if (!TextUtils.isEmpty(recordId)) {
                    dataMap["id"] = recordId
                    cachedString = ApiUrls.editNursingRecordUrl
                } else {
                    dataMap["cardNo"] = cardNo
                    cachedString = ApiUrls.addNursingRecordUrl
                }

            }
        }
        // The loading indicator is dismissed in onSuccess; onError only logs and shows the network
        // error.
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        this@AddNewMedicalRecordActivity.simpleName,
                        "onError:" + response.body()
                    )
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        this@AddNewMedicalRecordActivity.simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    handleResponseString(what, response.body(), *args)
                }
            }
        )
    }

    /**
     * The detail load starts before the adapters are created. This is fine only because the reply
     * arrives asynchronously, after initView2 has returned, and onSuccess2 dereferences pdfAdapter
     * and videoAdapter with !!.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        // Its return value is discarded; it only creates a PictureSelector for this activity.
        PictureSelector.create(this)
        patientNo = this.intent.getStringExtra("patNo")
        cardNo = this.intent.getStringExtra("cardNo")
        patientName = this.intent.getStringExtra("name")
        recordId = this.intent.getStringExtra("id")
        if (!TextUtils.isEmpty(patientName)) {
            // Title is the patient name joined to the record label by a middle dot.
            findViewById<TextView>(R.id.tv_title).text = patientName + "·" + "医护记录"
        }
        if (!TextUtils.isEmpty(recordId)) {
            handleMessage2(0)
        }

        // Both text fields re-check the submit button on each edit, because disease is one of its
        // two required inputs.
        bindEditTouch()

        findViewById<EditText>(R.id.et_disease).addTextChangeListener {
            updateSubmitState()
        }
        findViewById<EditText>(R.id.et_content).addTextChangeListener {
            updateSubmitState()
        }

        initVideoList()
        initAudioList()
        initPdfList()
    }

    /**
     * Sets up two lists: the image grid (four columns, at most 8 items, with item_upload_video
     * rows) and the cloud-video list in rv_recycle2.
     */
    fun initVideoList() {
        imageAdapter = PublishImgAdapter.ImageAdapterBuilder()
            .setLayoutId(R.layout.item_upload_video)
            .setMaxCount(8)
            .build(this)
        imageAdapter?.setEditable(true)
        imageAdapter?.setOnOptEventListener(this)
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = imageAdapter

        videoAdapter = PdfUploadAdapter(this, videoList)
        videoAdapter!!.addChildClickViewIds( R.id.iv_delete)
        // After a delete, the video header and list are shown or hidden according to the size of
        // videoList.
        videoAdapter!!.setOnItemChildClickListener { adapter,v,position ->
            if (v.id == R.id.iv_delete) {
                videoAdapter!!.removeAt(position)
                if (videoList.size>0){
                    findViewById<TextView>(R.id.tv_yunyingxiang).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_recycle2).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_yunyingxiang).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_recycle2).visibility = View.GONE
                }
            }
        }
        // Tapping a video opens UploadCloudImagesActivity in flag "2" mode, with its position,
        // path and remark. The result comes back under request code 4377 and replaces the item at
        // that position.
        videoAdapter!!.setOnItemClickListener {  baseQuickAdapter,v,position ->
            val toCloudIntent = Intent(this, UploadCloudImagesActivity::class.java)
                .putExtra("position", position)
                .putExtra("flag", "2")
                .putExtra("path", (videoAdapter!!.getItem(position) as VideoEntity?)?.path)
                .putExtra("remark", (videoAdapter!!.getItem(position) as VideoEntity?)?.remark)
            startActivityForResult(toCloudIntent, 4377)
        }
        findViewById<RecyclerView>(R.id.rv_recycle2).layoutManager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_recycle2).adapter = videoAdapter
    }

    /**
     * Creates the adapter and its handlers only once; later calls just push audioList into it.
     */
    fun initAudioList() {
        if (audioAdapter == null) {
            audioAdapter = NoticeAudioAdapter(this, audioList)
            audioAdapter!!.addChildClickViewIds(R.id.iv_delete)
            audioAdapter!!.setOnItemChildClickListener { adapter,v,position ->
                if (v.id == R.id.iv_delete) {
                    // Playback is stopped before removal, so that no clip keeps playing after its
                    // row is gone.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlay()
                    }
                    audioAdapter!!.removeAt(position)
                    audioList = audioAdapter!!.getData()
                    // The add-audio control stays visible while fewer than 5 clips remain; at 5 it
                    // is hidden.
                    if (audioAdapter!!.getData().size <5){
                        findViewById<TextView>(R.id.tv_add_audio).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
                    }
                    updateSubmitState()
                }
            }
            findViewById<RecyclerView>(R.id.rv_audio).layoutManager =
                CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_audio).adapter = audioAdapter
        } else {
            audioAdapter!!.setList(audioList)
        }
    }

    /**
     * Same create-once pattern as initAudioList, backed by pdfList.
     */
    fun initPdfList() {
        if (pdfAdapter == null) {
            pdfAdapter = UploadFileAdapter2(this, pdfList)
            pdfAdapter!!.addChildClickViewIds(R.id.iv_delete)
            pdfAdapter!!.setOnItemChildClickListener({ adapter, v, position ->
                if (v.getId() == R.id.iv_delete) {
                    pdfAdapter!!.removeAt(position)
                    if (pdfList.size > 0) {
                        findViewById<TextView>(R.id.tv_pdf).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_recycle3).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_pdf).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_recycle3).visibility = View.GONE
                    }
                }
            })
            // A remote file (http path or ossUrl) is opened from the download cache if it is
            // already there. Otherwise media permission is requested, and then downloadFile
            // fetches the file and opens it. A local file is opened directly.
            pdfAdapter!!.setOnItemClickListener { baseQuickAdapter, view, position ->
                val item = pdfAdapter!!.getItem(position)
                if ((item.getPath() != null && item.getPath().startsWith("http")) || (item.getOssUrl() != null && item.getOssUrl().startsWith("http"))) {
                    // ossUrl takes priority over path when building the cached file's location,
                    // which matches the choice made in downloadFile.
                    val path = ChatUiUtils.getDownloadFile(if (!TextUtils.isEmpty(item.getOssUrl())) item.getOssUrl() else item.getPath(), item.getName())
                    if (path.exists()) {
                        ChatUiUtils.openFile(this@AddNewMedicalRecordActivity, path)
                    } else {
                        PermissionHelper2.requestMediaPermissions(
                            this@AddNewMedicalRecordActivity, object : PermissionCallback {
                                override fun onAllGranted() {
                                    downloadFile(item)
                                }

                                override fun onAllRefused() {
                                }
                            })
                    }
                } else {
                    val s =
                        if (!TextUtils.isEmpty(item.getOssUrl())) item.getOssUrl() else item.getPath()
                    // 打开本地文件
                    ChatUiUtils.openFile(this@AddNewMedicalRecordActivity, File(s))
                }
            }
           findViewById<RecyclerView>(R.id.rv_recycle3).layoutManager =
                CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_recycle3).adapter = pdfAdapter
        } else {
            pdfAdapter!!.setList(pdfList)
        }
    }

    /**
     * When the description box has more text than it can show, the touch listener stops the parent
     * from stealing the scroll gesture. It releases the parent on ACTION_UP and returns false, so
     * the EditText still handles the touch itself.
     */
    fun bindEditTouch() {
        findViewById<EditText>(R.id.et_content).setOnTouchListener { v: View, event: MotionEvent ->
            val editText = v as EditText
            if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    /**
     * ButterKnife routes these six view ids here; any other id falls through to the empty else
     * branch.
     */
    @OnClick(
        R.id.btn_submit,
        R.id.ivApplyBack,
        R.id.view4,
        R.id.tv_types,
        R.id.imge_voice,
        R.id.tv_yunyingxiang
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivApplyBack -> {
                finish()
            }

            R.id.view4 -> {
                showUploadSheet()
            }

            R.id.tv_types -> {
                showLevelSheet()
            }

            R.id.btn_submit -> {
                handleMessage2(1)
            }

            R.id.imge_voice -> {
                // Two permission requests run in sequence, and only when both are granted does
                // VoiceRecordPermissionCallback open the recorder. Denial of either does nothing.
                PermissionHelper.requestPermission(
                    1,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            PermissionHelper.requestPermission(
                                3,
                                VoiceRecordPermissionCallback(this@AddNewMedicalRecordActivity)
                            )
                        }

                        override fun onDenied() {
                        }
                    })
            }

            R.id.tv_yunyingxiang -> {
                // In the send-file dialog, type 1 opens the group disk picker (result code 4030),
                // and type 2 opens the system document picker through pickDocument.
                ChatUiUtils.showSendFileDialog(this) { type ->
                    if (1 == type) {
                        val intent = Intent(
                            this@AddNewMedicalRecordActivity,
                            MyGroupDiskListActivity::class.java
                        )
                        startActivityForResult(intent, 4030)
                    } else if (2 == type) {
                        PermissionHelper2.requestMediaPermissions(
                            this@AddNewMedicalRecordActivity,
                            object : PermissionCallback {
                                override fun onAllGranted() {
                                    pickDocument()
                                }

                                override fun onAllRefused() {
                                }
                            })
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * 显示上传文件底部弹窗
     */
    fun showUploadSheet() {
        // Builds a fresh sheet with three options: pick images, add a cloud video, or pick a
        // document.
        val view: View = LayoutInflater.from(this).inflate(
            R.layout.view_upload_opt,
            null
        )
        uploadDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG).apply {
            setContentView(view)
        }
        view.findViewById<View>(R.id.lin_upload_image).setOnClickListener {
            uploadDialog?.dismiss()
            // The limit of 8 counts local and remote images together. For example, 3 remote and 5
            // local makes 8, so a toast is shown and nothing opens. With 3 remote and 2 local, the
            // selector gets the current local list and a cap of 8 − 3 = 5.
            val size = imageAdapter?.data?.size ?: 0
            val remotecnt = imageAdapter?.getRemoteCount() ?: 0
            val mustIncludesize = size + remotecnt
            val imagecount = 8 - remotecnt
            if (mustIncludesize >= 8) {
                ToastUtils.show(
                    this@AddNewMedicalRecordActivity,
                    "图片最多上传8张"
                )
                return@setOnClickListener
            }

            PictureUtils.selectImages(this@AddNewMedicalRecordActivity, imageAdapter!!.getData(), imagecount)
        }
        view.findViewById<View>(R.id.lin_upload_yyx).setOnClickListener {
            uploadDialog?.dismiss()

            // Flag "1" asks UploadCloudImagesActivity for a new video; the result under code 4377
            // is appended rather than replacing an item.
            val toCloudIntent = Intent(this, UploadCloudImagesActivity::class.java)
                .putExtra("flag", "1")
            startActivityForResult(toCloudIntent, 4377)
        }
        view.findViewById<View>(R.id.lin_upload_pdf).setOnClickListener {
            uploadDialog?.dismiss()
            // pickDocument requests the same media permissions again before it launches the
            // picker.
            PermissionHelper2.requestMediaPermissions(
                this@AddNewMedicalRecordActivity,
                object : PermissionCallback {
                    override fun onAllGranted() {
                        pickDocument()
                    }

                    override fun onAllRefused() {
                    }
                })
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            uploadDialog?.dismiss()
        }
        uploadDialog?.show()
    }


    /**
     * The sheet and its handlers are built on first use and then reused. Each option sets both the
     * visible label and dangerLevel, and then re-checks the submit button.
     */
    fun showLevelSheet() {
        if (levelDialog == null) {
            val view: View = LayoutInflater.from(this).inflate(
                R.layout.view_level,
                null
            )
            levelDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG).apply {
                setContentView(view)
            }
            view.findViewById<View>(R.id.tv_High_risk).setOnClickListener {
                findViewById<TextView>(R.id.tv_types).text = "高风险"
                dangerLevel = "4"
                updateSubmitState()
                levelDialog?.dismiss()
            }
            view.findViewById<View>(R.id.tv_center_risk).setOnClickListener {
                findViewById<TextView>(R.id.tv_types).text = "中风险"
                dangerLevel = "3"
                updateSubmitState()
                levelDialog?.dismiss()
            }
            view.findViewById<View>(R.id.tv_low_risk).setOnClickListener {
                findViewById<TextView>(R.id.tv_types).text = "低风险"
                dangerLevel = "2"
                updateSubmitState()
                levelDialog?.dismiss()
            }
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                // Cancel clears the label as well, and because updateSubmitState checks the label
                // text, this disables submit.
                findViewById<TextView>(R.id.tv_types).text = ""
                dangerLevel = ""
                updateSubmitState()
                levelDialog?.dismiss()
            }
        }
        levelDialog?.show()
    }

    /**
     * Handles a successful reply by action code: 0 fills the form from the record detail, and 1
     * confirms the save, notifies listeners and closes.
     */
    @Throws(JSONException::class)
    override fun onSuccess2(
        what: Int,
        data: JSONObject?,
        msg: String?,
        vararg args: String?
    ) {
        when (what) {
            // Nothing happens unless the response contains a non-null "data" object; a reply
            // without one leaves the form empty.
            0 -> if (data != null && data.has("data") && !data.isNull("data")) {
                EventBus.getDefault().post(EvaEvent())
                val dataJson = data.getJSONObject("data").toString()
                hospitalRecord =
                    JsonUtils.fromJson(dataJson, HospitalRecordEntity::class.java)
                if (hospitalRecord != null) {
                    findViewById<EditText>(R.id.et_disease).setText(
                        hospitalRecord!!.getDisease()
                    )
                    if (!TextUtils.isEmpty(hospitalRecord!!.getIntroduce())) {
                        findViewById<EditText>(R.id.et_content).setText(
                            hospitalRecord!!.getIntroduce()
                        )
                    }
                    // Only "2", "3" and "4" get a label. Any other non-empty level is stored in
                    // dangerLevel but leaves the label blank, so submit stays disabled.
                    if (!TextUtils.isEmpty(hospitalRecord!!.getDangerLevel())) {
                        dangerLevel = hospitalRecord!!.getDangerLevel()
                        if (hospitalRecord!!.getDangerLevel() == "2") {
                            findViewById<TextView>(R.id.tv_types).text = "低风险"
                        } else if (hospitalRecord!!.getDangerLevel() == "3") {
                            findViewById<TextView>(R.id.tv_types).text = "中风险"
                        } else if (hospitalRecord!!.getDangerLevel() == "4") {
                            findViewById<TextView>(R.id.tv_types).text = "高风险"
                        }
                    }

                    // Saved images become ContentNode entries in the grid's remote list. These are
                    // kept apart from local picks and are re-sent as they are on save.
                    if (!TextUtils.isEmpty(hospitalRecord!!.getImg())) {
                        val imgList: List<String?> =
                            JsonUtils.fromJsonList(
                                hospitalRecord!!.getImg(),
                                String::class.java
                            )
                        if (imgList == null || imgList.isEmpty()) {
                            findViewById<View>(R.id.group_img).visibility = View.GONE
                        } else {
                            val imgs: MutableList<ContentNode?> =
                                ArrayList<ContentNode?>()
                            findViewById<View>(R.id.group_img).visibility = View.VISIBLE
                            for (i in imgList.indices) {
                                val contentNode = ContentNode()
                                contentNode.setImgUrl(imgList.get(i))
                                imgs.add(contentNode)
                            }
                            imageAdapter?.setRemoteImages(imgs)
                        }
                    } else {
                        findViewById<View>(R.id.group_img).visibility = View.GONE
                    }
                    // Files, videos and audio are parsed from JSON strings stored on the record. A
                    // missing or empty list hides its section. Audio has no hidden state here; its
                    // adapter is simply left unchanged.
                    if (!TextUtils.isEmpty(hospitalRecord!!.getFileList())) {
                        val fileList: MutableList<FileEntity> =
                            JsonUtils.fromJsonList(
                                hospitalRecord!!.getFileList(),
                                FileEntity::class.java
                            )

                        if (fileList == null || fileList.isEmpty()) {
                            findViewById<TextView>(R.id.tv_pdf).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rv_recycle3).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_pdf).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.rv_recycle3).visibility =
                                View.VISIBLE
                            pdfAdapter!!.setList(fileList)
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_pdf).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_recycle3).visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(hospitalRecord!!.getVideoList())) {
                        val videoList: MutableList<VideoEntity> =
                            JsonUtils.fromJsonList(
                                hospitalRecord!!.getVideoList(),
                                VideoEntity::class.java
                            )

                        if (videoList == null || videoList.isEmpty()) {
                            findViewById<TextView>(R.id.tv_yunyingxiang).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.rv_recycle2).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_yunyingxiang).visibility =
                                View.VISIBLE
                            findViewById<RecyclerView>(R.id.rv_recycle2).visibility =
                                View.VISIBLE
                            videoAdapter!!.setList(videoList)
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_yunyingxiang).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.rv_recycle2).visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(hospitalRecord!!.getAudio())) {
                        val audioList: MutableList<VoiceEntity> =
                            JsonUtils.fromJsonList(
                                hospitalRecord!!.getAudio(),
                                VoiceEntity::class.java
                            )
                        audioAdapter!!.setList(audioList)
                    }
                    // Re-checked after loading, so that a record with both a disease and a known
                    // level enables submit straight away.
                    updateSubmitState()
                }
            }

            1 -> {
                ToastUtils.show(
                    this@AddNewMedicalRecordActivity,
                    "保存成功"
                )
                EventBus.getDefault().post(EvaEvent())
                // RESULT_OK tells the caller that the record was saved.
                this@AddNewMedicalRecordActivity.setResult(RESULT_OK)
                this@AddNewMedicalRecordActivity.finish()
            }

            else -> {}
        }
    }


    /**
     * Every branch needs RESULT_OK, so cancelled pickers return here without changing anything.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // The picker result replaces the whole local selection. Previous local picks
                // survive only because their list was passed into the selector.
                val selectList = PictureSelector.obtainSelectorList(data)
                if (!selectList.isEmpty()) {
                    // 选择照片预览
                    findViewById<View>(R.id.group_img).visibility = View.VISIBLE
                    imageAdapter?.setData(selectList)
                }
                updateSubmitState()
            }

            // The flag sent when launching decides the action: "1" appends a new video, and
            // anything else replaces the entry at the returned position.
            4377 -> {
                if (resultCode == RESULT_OK) {
                    val path = data?.getStringExtra("path")
                    val remark = data?.getStringExtra("remark")
                    val position = data?.getIntExtra("position", 0)
                    val flag = data?.getStringExtra("flag")
                    val video: VideoEntity = VideoEntity(path, remark)
                    if ("1" == flag) {
                        videoList.add(video)
                    } else {
                        videoList.set(position!!, video)
                    }

                    videoAdapter!!.setList(videoList)
                    findViewById<TextView>(R.id.tv_yunyingxiang).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_recycle2).visibility = View.VISIBLE
                }
            }

            2457 -> {
                if (resultCode != RESULT_OK) {
                    return
                }
                if (data == null) {
                    return
                }

                // The content Uri is resolved to a file path. Any failure is only printed, and the
                // file is not added.
                val uri = data.getData()
                var filePath: String? = null
                try {
                    filePath = UriPathUtils.getPathFromUri(this, uri)
                    addPdfFile(filePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                updateSubmitState()
            }

            4030 -> {
                if (data == null) {
                    return
                }
                // The group disk picker returns the chosen records as a serializable list under
                // "list".
                val list =
                    data.getSerializableExtra("list") as List<FileRecord>?
                importFiles(list)
                updateSubmitState()
            }
        }
    }

    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this@AddNewMedicalRecordActivity)
    }

    /**
     * Converts disk records into FileEntity objects whose ossUrl is the download URL and whose
     * fileId is the record id. This is why they carry the disk fields on save and are never
     * uploaded again.
     */
    fun importFiles(records: List<FileRecord>?) {
        if (records == null || records.isEmpty()) return
        for (i in records.indices) {
            val file = FileEntity()
            file.setName(records.get(i).getOrgialName())
            file.setFileSize(records.get(i).getSizeShow())
            file.setOssUrl(records.get(i).getDownUrl())
            file.setFileId(records.get(i).getId().toString())
            file.setFilePath(records.get(i).getFilePath())
            file.setParent(records.get(i).getParent())
            pdfList.add(file)
        }
        pdfAdapter!!.setList(pdfList)
    }

    /**
     * Opens the system picker for any openable document type; the chosen Uri comes back under
     * request code 2457.
     */
    fun pickDocument() {
        PermissionHelper2.requestMediaPermissions(
            this@AddNewMedicalRecordActivity,
            object : PermissionCallback {
                override fun onAllGranted() {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.setType("*/*")
                    startActivityForResult(intent, 2457)
                }

                override fun onAllRefused() {
                }
            })
    }

    /**
     * Ignores a null path or a file that does not exist. The shown name is the part after the last
     * separator, so /sdcard/docs/report.pdf becomes report.pdf. The entry keeps the local path, so
     * on save it goes through pathToUploadNotPic.
     */
    fun addPdfFile(filePath: String?) {
        if (filePath != null) {
            val file = File(filePath)
            if (!file.exists()) {
                return
            }
            val fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1)
            val fileEntity = FileEntity()
            fileEntity.setName(fileName)
            fileEntity.setSize(AppUtils.formatFileSize(file.length()))
            fileEntity.setPath(filePath)
            pdfList.add(fileEntity)
            pdfAdapter!!.setList(pdfList)
            findViewById<TextView>(R.id.tv_pdf).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_recycle3).visibility = View.VISIBLE
        }
    }

    /**
     * Submit is enabled only when the disease text and the risk label are both non-blank after
     * trimming. Attachments and the description have no effect on this.
     */
    fun updateSubmitState() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_disease).text.toString().trim())) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
            return
        } else if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_types).text.toString().trim())) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
            return
        }
        findViewById<Button>(R.id.btn_submit).isEnabled = true
    }

    /**
     * Downloads from ossUrl when it is set, otherwise from path, into the directory ChatUiUtils
     * picks for that URL under the file's own name, and opens the result. The loading indicator is
     * dismissed on error, on finish and on success.
     */
    fun downloadFile(fileEntity: FileEntity?) {
        if (fileEntity != null) {
            var filePathUrl: String?
            filePathUrl = if (!TextUtils.isEmpty(fileEntity.getOssUrl())) fileEntity.getOssUrl() else fileEntity.getPath()
            showLoading()
            HttpClient.downloadFile(
                this,
                filePathUrl,
                ChatUiUtils.getDownloadDirectory(this, filePathUrl),
                fileEntity.getName(),
                object : FileCallback() {
                    override fun onError(response: Response<File?>?) {
                        dismissLoading()
                        super.onError(response)
                    }

                    override fun onFinish() {
                        dismissLoading()
                        super.onFinish()
                    }

                    override fun onSuccess(response: Response<File?>?) {
                        dismissLoading()
                        ChatUiUtils.openFile(
                            this@AddNewMedicalRecordActivity,
                            response?.body()
                        )
                    }
                })
        }
    }


    /**
     * Shows the recording popup in the layout's voice container. It cannot be dismissed by tapping
     * outside and is destroyed on dismiss. In the callback, arg2 0 means a clip is ready and -2
     * means failure; any other code is ignored.
     */
    fun showVoiceRecorder() {
        val audioContainer = findViewById<RelativeLayout>(R.id.voice_container)
        val iconView = findViewById<ImageView>(R.id.recording_icon)
        val tipView = findViewById<TextView>(R.id.recording_tips)
        recordPopup = PopRecordForConsult(this, audioContainer, iconView,tipView
        ) { res, arg1, arg2 ->
            when (arg2) {
                0 -> {
                    // arg1 is in milliseconds: 65000 becomes 65 seconds, which is formatted with
                    // "." as the separator and stored with the result path res.
                    val voice: VoiceEntity = VoiceEntity(res, StringUtils.formatDuration((arg1 / 1000).toLong(), "."))
                    audioList.add(voice)
                    // The size is read before setList, so it counts the clips the adapter held
                    // before this one was added.
                    val  size  = audioAdapter?.data?.size  ?: 0
                    if (size < 5){
                        findViewById<TextView>(R.id.tv_add_audio).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_add_audio).visibility = View.GONE
                    }
                    audioAdapter?.setList(audioList)
                    recordPopup?.dismiss()
                    updateSubmitState()
                }

                -2 -> {
                    ToastUtils.show(this, "录音失败")
                    recordPopup?.dismiss()
                }
            }
        }

        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asCustom(recordPopup)
            .show()
    }

    /**
     * Shows the current character count against maxCount, for example "120/2000". A maxCount of -1
     * skips the update.
     */
    fun updateCountText(currentCount: Int) {
        if (maxCount== -1) {
            return
        }
        val countText = "$currentCount/$maxCount"
        findViewById<TextView>(R.id.tx_num).text = countText
    }

}
