/*
 * Edits the attachments of a health record: local and remote images, cloud-imaging entries (each a
 * path plus a remark), and files. Patient fields and an optional RecordEntity come from the
 * intent. The entity's JSON strings fill three adapters, and each section's label and list are
 * shown only while they hold items. New items come back through onActivityResult under three
 * request codes: the image picker, the cloud-image screen and the system file browser. Saving
 * posts every list as a JSON array string to one of two URLs chosen by flag, then posts a
 * RecordEvent, returns RESULT_OK and finishes.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter4.PdfUploadAdapter
import app.adapter4.UploadFileAdapter2
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import app.main.PermissionHelper2
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import callback.PermissionCallback
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Implements OnOptEventListener so the image adapter can report add clicks and selection changes
 * back here, where image section visibility is recomputed.
 */
class DiseaseRecordInfoActivity : BaseCommonActivity<Any?>(), PublishImgAdapter.OnOptEventListener {

    private var imageAdapter: PublishImgAdapter? = null
    private var videoAdapter: PdfUploadAdapter? = null

    private var recordEntity: RecordEntity? = null
    /**
     * Holds the remote image nodes built from the entity's img JSON; it is only assigned when an
     * entity was passed in, and stays null otherwise.
     */
    private var imageList: MutableList<ContentNode?>? = null
    /**
     * Passed to the adapter's constructor and later through setList; the delete handler reads
     * videoList.size after adapter.removeAt, so its visibility check depends on the adapter
     * working on this same list.
     */
    private val videoList: MutableList<VideoEntity> = ArrayList<VideoEntity>()
    private val fileList: MutableList<FileEntity> = ArrayList<FileEntity>()
    private var fileAdapter: UploadFileAdapter2? = null
    private var patientName: String? = null
    private var patientSex: String? = null
    private var patientAge: String? = null
    private var patNo: String? = null
    private var cardNo: String? = null
    private var patientId: String? = null
    /**
     * Read from the intent with default 0. With 0 the request also carries id and cardNo and goes
     * to editPatientHealthUrl; with 1 saving needs at least one item and goes to
     * editRecordHealthInfoV1Url.
     */
    private var flag = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_disease_record
    }

    override fun initView2(savedInstanceState: Bundle?) {
        PictureSelector.create(this)
        (findViewById<View>(R.id.tv_title) as TextView).text = "添加检查报告"

        patNo = getIntent().getStringExtra("patNo")
        patientName = getIntent().getStringExtra("name")
        patientSex = getIntent().getStringExtra("sex")
        patientAge = getIntent().getStringExtra("age")
        patientId = getIntent().getStringExtra("id")
        cardNo = getIntent().getStringExtra("cardNo")
        flag = getIntent().getIntExtra("flag", 0)

        (findViewById<View>(R.id.tv_name) as TextView).text = patientName + " " + patientSex + " " + patientAge
        // Adapters must exist before the entity is parsed below, because those steps reach them
        // through safe calls and would silently skip filling them if they were still null.
        initImageList()
        initFileList()

        // Without an entity, no section is filled and every section keeps the visibility set in
        // the layout.
        recordEntity = getIntent().getSerializableExtra("entity") as RecordEntity?
        if (recordEntity != null) {
            imageList = ArrayList<ContentNode?>()
            // Each of the three blocks follows one rule: a non-empty JSON string parsed into a
            // non-empty list shows the label and list, while an empty string or an empty array
            // such as [] hides both.
            if (!TextUtils.isEmpty(recordEntity!!.img)) {
                val urlList: MutableList<String>? = JsonUtils.fromJsonList(recordEntity!!.img, String::class.java)
                if (urlList!!.isNotEmpty()) {
                    findViewById<View>(R.id.tv_illness_image).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.rv_recycle).setVisibility(View.VISIBLE)
                    for (s in urlList) {
                        imageList?.add(ContentNode(s))
                    }
                    // Remote images go in through setRemoteImages and are kept apart from the
                    // adapter's local LocalMedia data; saving serializes both groups.
                    imageAdapter?.setRemoteImages(imageList)
                } else {
                    findViewById<View>(R.id.tv_illness_image).setVisibility(View.GONE)
                    findViewById<View>(R.id.rv_recycle).setVisibility(View.GONE)
                }
            } else {
                findViewById<View>(R.id.tv_illness_image).setVisibility(View.GONE)
                findViewById<View>(R.id.rv_recycle).setVisibility(View.GONE)
            }
            if (!TextUtils.isEmpty(recordEntity!!.file)) {
                val fileEntities: MutableList<FileEntity>? = JsonUtils.fromJsonList(recordEntity!!.file, FileEntity::class.java)
                if (fileEntities!!.isNotEmpty()) {
                    findViewById<View>(R.id.tv_pdf).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.rv_recycle3).setVisibility(View.VISIBLE)
                    // Appends rather than replaces, which is harmless here because fileList is
                    // still empty on first setup.
                    fileList.addAll(fileEntities)
                    fileAdapter?.setList(fileList)
                } else {
                    findViewById<View>(R.id.tv_pdf).setVisibility(View.GONE)
                    findViewById<View>(R.id.rv_recycle3).setVisibility(View.GONE)
                }
            } else {
                findViewById<View>(R.id.tv_pdf).setVisibility(View.GONE)
                findViewById<View>(R.id.rv_recycle3).setVisibility(View.GONE)
            }
            if (!TextUtils.isEmpty(recordEntity!!.video)) {
                val videoEntities: MutableList<VideoEntity>? = JsonUtils.fromJsonList(recordEntity!!.video, VideoEntity::class.java)
                if (videoEntities!!.isNotEmpty()) {
                    findViewById<View>(R.id.tv_yunyingxiang).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.rv_recycle2).setVisibility(View.VISIBLE)
                    videoList.addAll(videoEntities)
                    videoAdapter?.setList(videoList)
                } else {
                    findViewById<View>(R.id.tv_yunyingxiang).setVisibility(View.GONE)
                    findViewById<View>(R.id.rv_recycle2).setVisibility(View.GONE)
                }
            } else {
                findViewById<View>(R.id.tv_yunyingxiang).setVisibility(View.GONE)
                findViewById<View>(R.id.rv_recycle2).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Recreated on every showUploadOptions call; each option dismisses it before acting.
     */
    private var uploadDialog: BottomSheetDialog? = null

    /**
     * 显示上传选项对话框
     */
    private fun showUploadOptions() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_upload_opt, null)
        uploadDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
        uploadDialog!!.setContentView(view)

        view.findViewById<View>(R.id.lin_upload_image).setOnClickListener(View.OnClickListener { v: View? ->
            uploadDialog!!.dismiss()
            // Counts local plus remote images against the limit of 8, but the picker's remaining
            // slots subtract only the remote ones. Example: 3 remote and 2 local give count 5 and
            // remaining 5, and the picker opens with the 2 local items passed in. With 8 remote
            // the toast is shown and nothing opens.
            val count: Int =
                (imageAdapter!!.getData()?.size ?: 0) + imageAdapter!!.getRemoteCount()
            val remaining = 8 - imageAdapter!!.getRemoteCount()
            if (count >= 8) {
                ToastUtils.show(this, "图片最多上传8张")
                return@OnClickListener
            }
            PictureUtils.selectImages(this, imageAdapter!!.getData(), remaining)
        })
        view.findViewById<View>(R.id.lin_upload_yyx).setOnClickListener(View.OnClickListener { v: View? ->
            uploadDialog!!.dismiss()
            // Flag "1" is sent as a string and marks a new entry; the result on request code
            // 0x1119 with flag "1" is appended to videoList.
            startActivityForResult(
                Intent(this, UploadCloudImagesActivity::class.java).putExtra(
                    "flag",
                    "1"
                ), 0x1119
            )
        })
        view.findViewById<View>(R.id.lin_upload_pdf).setOnClickListener(View.OnClickListener { v: View? ->
            uploadDialog!!.dismiss()
            // Only asks for media permission here; openFilePicker asks for the same permissions
            // again itself before it launches the browser.
            PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                override fun onAllGranted() {
                    openFilePicker()
                }

                // A refusal does nothing, with no message to the user.
                override fun onAllRefused() {
                }
            })
        })

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(View.OnClickListener { v: View? ->
            uploadDialog!!.dismiss()
        })
        uploadDialog!!.show()
    }

    private fun openFilePicker() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                val intent: Intent

                // 打开系统文件浏览器
                intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.setType("*/*") // 允许所有文件类型
                startActivityForResult(intent, 0x999)
            }

            override fun onAllRefused() {
            }
        })
    }


    /**
     * Sets up both the image grid and the cloud-imaging list.
     */
    private fun initImageList() {
        imageAdapter =
            PublishImgAdapter.ImageAdapterBuilder().setLayoutId(R.layout.item_upload_video)//item布局id
                .setMaxCount(8)
                .build(this)
        imageAdapter!!.setPermissionGranted(true)
        //增加点击回调
        imageAdapter!!.setOnOptEventListener(this)
        val rvRecycle: RecyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        // Four images per row.
        rvRecycle.setLayoutManager(GridLayoutManager(this, 4))
        rvRecycle.setAdapter(imageAdapter)

        videoAdapter = PdfUploadAdapter(this, videoList)
        videoAdapter!!.addChildClickViewIds(R.id.iv_delete)
        // After a delete the section is shown again only if entries remain, so removing the last
        // one hides the label and list.
        videoAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (view!!.getId() == R.id.iv_delete) {
                videoAdapter?.removeAt(position)
                if (videoList.size > 0) {
                    findViewById<View>(R.id.tv_yunyingxiang).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.rv_recycle2).setVisibility(View.VISIBLE)
                } else {
                    findViewById<View>(R.id.tv_yunyingxiang).setVisibility(View.GONE)
                    findViewById<View>(R.id.rv_recycle2).setVisibility(View.GONE)
                }
            }
        })
        // Tapping an entry opens the cloud-image screen in edit mode with flag "2", its position,
        // path and remark. The result on 0x1119 then replaces videoList at that position.
        videoAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int ->
            val intent = Intent(
                this,
                UploadCloudImagesActivity::class.java
            ).putExtra("position", position)
                .putExtra("flag", "2")
                .putExtra("path", videoAdapter?.getItem(position)?.path)
                .putExtra("remark", videoAdapter?.getItem(position)?.remark)
            startActivityForResult(intent, 0x1119)
        })
        val rvRecycle2: RecyclerView = findViewById<RecyclerView>(R.id.rv_recycle2)
        rvRecycle2.setLayoutManager(CustomLinearLayoutManager(this))
        rvRecycle2.setAdapter(videoAdapter)
    }

    /**
     * 初始化文件列表
     */
    private fun initFileList() {
        // Builds the adapter and its listeners on the first call; any later call only resets its
        // data to fileList. initView2 is the only caller.
        if (fileAdapter == null) {
            fileAdapter = UploadFileAdapter2(this, fileList)
            fileAdapter!!.addChildClickViewIds(R.id.iv_delete)
            fileAdapter!!.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                if (view!!.getId() == R.id.iv_delete) {
                    fileAdapter!!.removeAt(position)
                    if (fileList.size > 0) {
                        findViewById<View>(R.id.tv_pdf).setVisibility(View.VISIBLE)
                        findViewById<View>(R.id.rv_recycle3).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<View>(R.id.tv_pdf).setVisibility(View.GONE)
                        findViewById<View>(R.id.rv_recycle3).setVisibility(View.GONE)
                    }
                }
            })
            fileAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int ->
                val entity = fileAdapter!!.getItem(position)
                // An http path or ossUrl marks the file as remote. It is looked up by name in a
                // folder named from its address and opened directly if present, otherwise
                // downloaded once media permission is granted.
                if ((entity!!.path != null && entity.path!!.startsWith("http")) || (entity.ossUrl != null && entity.ossUrl!!.startsWith("http"))) {
                    // A non-empty path is preferred over ossUrl. Example: an empty path with an
                    // http ossUrl resolves to the ossUrl.
                    val mFile = ChatUiUtils.getDownloadFile(
                        if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path, entity.name
                    )
                    if (mFile.exists()) {
                        ChatUiUtils.openFile(this, mFile)
                    } else {
                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                            override fun onAllGranted() {
                                downloadFile(entity)
                            }

                            override fun onAllRefused() {
                            }
                        })
                    }
                } else {
                    // A non-http entry is treated as a file already on the device, such as one
                    // added through addFile, and is opened from its stored path.
                    val filePath = if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path
                    ChatUiUtils.openFile(this, File(filePath))
                }
            })
            val rvFiles: RecyclerView = findViewById<RecyclerView>(R.id.rv_recycle3)
            rvFiles.setLayoutManager(CustomLinearLayoutManager(this))
            rvFiles.setAdapter(fileAdapter)
        } else {
            fileAdapter!!.setNewData(fileList)
        }
    }

    /**
     * Uses the same path-or-ossUrl choice as the click handler. The file is saved under
     * entity.name in the directory getDownloadDirectory returns for that URL; that name is also
     * what the click handler looks up before deciding to download.
     */
    private fun downloadFile(entity: FileEntity?) {
        if (entity != null) {
            showLoading()
            HttpClient.downloadFile(
                this,
                if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path,
                ChatUiUtils.getDownloadDirectory(this, if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path),
                entity.name,
                object : FileCallback() {
                    override fun onSuccess(response: Response<File?>?) {
                        dismissLoading()
                        // Opens the downloaded file straight away, so the user does not need to
                        // tap a second time.
                        ChatUiUtils.openFile(this@DiseaseRecordInfoActivity, response?.body())
                    }

                    override fun onError(response: Response<File?>?) {
                        dismissLoading()
                        super.onError(response)
                    }

                    override fun onFinish() {
                        dismissLoading()
                        super.onFinish()
                    }
                })
        }
    }


    /**
     * 添加文件
     */
    private fun addFile(filePath: String? = null) {
        if (filePath != null) {
            val mFile = File(filePath)
            if (!mFile.exists()) {
                return
            }
            // 添加到文件列表
            val fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1)
            val fileEntity = FileEntity()
            fileEntity.name = fileName
            // size and fileSize get the same formatted value; only fileSize is sent on save.
            fileEntity.size = AppUtils.formatFileSize(mFile.length())
            fileEntity.fileSize = AppUtils.formatFileSize(mFile.length())
            fileEntity.path = filePath
            // No duplicate check, so picking the same file twice adds two entries.
            fileList.add(fileEntity)
            fileAdapter?.setList(fileList)

            // 显示文件上传区域
            findViewById<TextView>(R.id.tv_pdf).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_recycle3).visibility = View.VISIBLE
        }
    }


    /**
     * dataMap and cachedString are inherited fields. dataMap is rebuilt on each call so that keys
     * from an earlier request do not carry over, and cachedString supplies the URL for the post
     * below.
     */
    override fun handleMessage2(id: Int, vararg strings: String) {
        dataMap = ArrayMap<String, Any>()
        // patNo is always sent, while id and cardNo are added only when flag is 0.
        if (flag == 0) {
            dataMap.put("id", patientId)
            dataMap.put("cardNo", cardNo)
        }
        dataMap.put("patNo", patNo)
        // Only id 1 fills the payload and sets cachedString. Any other id would post just the
        // identifier keys to whatever URL cachedString already holds.
        when (id) {
            // 保存
            1 -> {
                val imgs = JSONArray()
                if ((imageAdapter?.getData()?.size ?: 0) > 0) {
                    for (o in imageAdapter!!.getData()) {
                        var localMedia = o
                        val realPath =
                            if (localMedia.isCompressed) localMedia.compressPath else localMedia.realPath
                        imgs.put(OssService.pathToUpload(realPath))
                    }
                }
                if ((imageAdapter?.getRemoteData()?.size ?: 0) > 0) {
                    for (o in imageAdapter!!.getRemoteData()!!) {
                        // Remote images are written by their realPath and are not uploaded again.
                        imgs.put(o.realPath)
                    }
                }
                dataMap.put("img", imgs.toString())

                val files = JSONArray()
                if ((fileAdapter?.getData()?.size ?: 0) > 0) {
                    for (entity in fileAdapter!!.getData()) {
                        // Order of choice: an http path, then an http ossUrl, and otherwise the
                        // local path passed through pathToUploadNotPic. Example: a picked
                        // /sdcard/x.pdf with no ossUrl is uploaded that way.
                        val path =
                            (if ((entity.path != null && entity.path!!.startsWith("http"))) {
                                entity.path
                            } else {
                                (if (entity.ossUrl != null && entity.ossUrl!!
                                        .startsWith("http")
                                ) {
                                    entity.ossUrl
                                } else {
                                    OssService.pathToUploadNotPic(
                                        entity.path
                                    )
                                })
                            })
                        val obj = JSONObject()
                        obj.put("name", entity.name)
                        obj.put("ossUrl", path)
                        obj.put("fileSize", entity.fileSize)
                        obj.put("fileId", "")
                        obj.put("parent", "")
                        obj.put("filePath", "")
                        files.put(obj)
                    }
                }
                // img, file and video are each sent as a string holding a JSON array, which is []
                // when that section is empty.
                dataMap.put("file", files.toString())

                val vids = JSONArray()
                if ((videoAdapter?.getData()?.size ?: 0) > 0) {
                    for (entity in videoAdapter!!.getData()) {
                        var obj = JSONObject()
                        obj.put("path", entity.path)
                        obj.put("remark", entity.remark)
                        vids.put(obj)
                    }
                }
                dataMap.put("video", vids.toString())

                // The target depends only on flag, matching the extra identifier keys added above.
                cachedString =
                    if (this.flag == 0) ApiUrls.editPatientHealthUrl else ApiUrls.editRecordHealthInfoV1Url

            }
        }
        // Loading stays visible until the callback: success dismisses it before handling the body,
        // and an error logs the body and calls showNetworkError.
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // The request id is handed on with the body and the extra strings; onSuccess2
                    // acts only on tag 1.
                    handleResponseString(
                        id, response.body(),
                        *strings
                    )
                }
            })
    }

    /**
     * After a successful save it shows a toast, posts RecordEvent(4) on the default EventBus for
     * any subscribers, sets RESULT_OK for the caller and closes.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 1) {
            ToastUtils.show(this, "保存成功")
            EventBus.getDefault().post(RecordEvent(4))
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * ButterKnife binds these three view ids to onClick.
     */
    @OnClick(
        R.id.left_btn,
        R.id.tv_save,
        R.id.tv_add
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.left_btn -> finish()
            // 上传
            R.id.tv_add -> showUploadOptions()
            // 保存
            R.id.tv_save -> {
                // Only flag 1 demands content. allOk counts the non-empty groups, so a single
                // remote image gives 1 and saving proceeds. With flag 0, empty lists are saved as
                // they are.
                if (flag == 1) {
                    var allOk = 0
                    if ((imageAdapter?.getData()?.size ?: 0) > 0) allOk++
                    if ((imageAdapter?.getRemoteData()?.size ?: 0) > 0) allOk++
                    if ((fileAdapter?.getData()?.size ?: 0) > 0) allOk++
                    if ((videoAdapter?.getData()?.size ?: 0) > 0) allOk++
                    if (allOk == 0) {
                        ToastUtils.show(this, "请至少上传一项")
                        return
                    }
                }

                handleMessage2(1)
            }
        }
    }

    override fun onAddClicked() {
        // The add tile hands off to PublishImgHelper, which opens the image source.
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * The callback's arguments are ignored; visibility is recomputed from the adapter's local plus
     * remote counts, so the section hides only when both are empty.
     */
    override fun onSelectionChanged(curCount: Int, list: MutableList<LocalMedia?>?, maxCount: Int) {
        val allImgCount: Int = imageAdapter!!.getData().size + (imageAdapter!!
            .getRemoteData()?.size ?: 0)
        if (allImgCount > 0) {
            findViewById<View>(R.id.tv_illness_image).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.rv_recycle).setVisibility(View.VISIBLE)
        } else {
            findViewById<View>(R.id.tv_illness_image).setVisibility(View.GONE)
            findViewById<View>(R.id.rv_recycle).setVisibility(View.GONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the request code whose result carries the PictureSelector list. It becomes the
        // adapter's local data, while remote images are held separately.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            val selectList: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(data)
            // An empty selection leaves the previous local images and the section visibility as
            // they were.
            if (selectList!!.isNotEmpty()) {
                findViewById<View>(R.id.tv_illness_image).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.rv_recycle).setVisibility(View.VISIBLE)
                // Replaces the local list with the whole selection rather than appending to it,
                // which fits the picker being opened with the current local data.
                imageAdapter?.setData(selectList)
                val allImgCount: Int = imageAdapter!!.getData().size + (imageAdapter!!
                    .getRemoteData()?.size ?: 0)
            }
        } else if (requestCode == 0x1119 && resultCode == RESULT_OK) {
            // 云影像返回值
            val path = data!!.getStringExtra("path")
            val remark = data.getStringExtra("remark")
            // This local flag shadows the activity's flag field and holds only the returned mode
            // string.
            val flag = data.getStringExtra("flag")
            val position = data.getIntExtra("position", 0)
            val entity = VideoEntity(path, remark)
            // Kotlin's equals on a nullable String returns false for null, so a missing flag falls
            // through to replacing at position, which defaults to 0.
            if (flag.equals("1")) {
                videoList.add(entity)
            } else {
                videoList.set(position, entity)
            }
            videoAdapter?.setList(videoList)
            findViewById<View>(R.id.tv_yunyingxiang).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.rv_recycle2).setVisibility(View.VISIBLE)
        } else if (requestCode == 0x999 && resultCode == RESULT_OK) {
            // 文件选择结果
            if (data == null) return
            val uri = data.data
            // Conversion failures are caught and printed, so a Uri that cannot become a path adds
            // nothing. A null result is also ignored by addFile.
            try {
                addFile(UriPathUtils.getPathFromUri(this, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
