/*
 * Collects a written recommendation note with pictures, cloud-image entries and PDF files, posts
 * them in one request, then opens the returned group chat. initView2 reads patNo, uuid and a
 * dictionary entry from the intent and builds three lists: a picture grid, a cloud-image list and
 * a PDF list. New items come back through onActivityResult from the picture selector, from the
 * document picker (request 2457) and from UploadCloudImagesActivity (request 4377). Each of these
 * updates its list and the count shown in its header. submitContent reads each adapter's data,
 * turns it into JSON and maps the dictionary label to a service type before posting.
 */
package com.gartero.chat.activity.work

import json.AppUtils
import app.adapter4.UploadFileAdapter
import app.adapter4.UploadPdfAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import butterknife.OnClick
import callback.PermissionCallback
import app.clinic.FileEntity
import app.clinic.VideoEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pacase.UploadCloudImagesActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UriPathUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.io.File
import kotlinx.android.synthetic.main.activity_tj_desc.*
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONObject
import app.main.PermissionHelper2

/**
 * 推荐说明：填写说明并附带图片、云影像与PDF后提交
 */
class TjDescActivity: BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {
    /**
     * A new dialog is built on every showUploadOptions call, and only the latest one is held here.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Shows the pdfList entries; it is built once in setupPdfList.
     */
    private var pdfAdapter: UploadFileAdapter? = null
    /**
     * Shows the videoList entries, which are the cloud-image rows.
     */
    private var videoAdapter: UploadPdfAdapter? = null
    /**
     * Holds locally picked pictures (data) and earlier uploaded ones (remoteData); every count
     * shown adds the two together.
     */
    private var imageAdapter: PublishImgAdapter? = null

    //资源数据
    private var patNo: String? = null
    /**
     * Read from the "uuid" extra and sent as recommendUuid in submitContent.
     */
    private var recommendUuid: String? = null
    /**
     * Picks the service type in submitContent; when it is null the type sent is "1".
     */
    private var dictionary: DictionaryEntity? = null

    //视频与PDF数据
    private val videoList: MutableList<VideoEntity> = ArrayList()
    /**
     * Grows only in addPdfFile and is refreshed into pdfAdapter after each add.
     */
    private val pdfList: MutableList<FileEntity> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_tj_desc
    }

    /**
     * The extras are read before anything can submit, because submitContent sends patNo,
     * recommendUuid and dictionary as they were set here.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text="推荐说明"
        title_bottom_divider.visibility=View.GONE
        patNo = intent.getStringExtra("patNo")
        recommendUuid = intent.getStringExtra("uuid")
        // A missing "dic" extra casts to null and leads to service type "1".
        dictionary = intent.getSerializableExtra("dic") as DictionaryEntity?
        setupRecyclerViews()
        setupPdfList()
        et_content.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Submit is enabled only while the note has text; pictures or files alone do not
                // enable it.
                btn_submit.isEnabled=editable.toString().isNotEmpty()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped for every request code.
        if (resultCode != RESULT_OK){
            return
        }
        when(requestCode){
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (selectList.isNotEmpty()) {
                    tv_illness_image.visibility = View.VISIBLE
                    rv_recycle.visibility = View.VISIBLE
                    // The header counts local and remote pictures together, e.g. 3 picked plus 2
                    // remote shows 图片资料（5）.
                    imageAdapter?.setData(selectList)
                    val localData = imageAdapter!!.data
                    var size = localData.size
                    val remoteData = imageAdapter!!.remoteData
                    remoteData?.apply{
                        size += this.size
                    }
                    tv_illness_image.text="图片资料（$size）"
                }
            }

            // 2457 is the request code pickPdfFile uses; the returned content Uri is resolved to a
            // file path before the file is added.
            2457 -> {
                if (data == null) return
                val uri = data.data
                try {
                    val pathFromUri = UriPathUtils.getPathFromUri(this, uri)
                    addPdfFile(pathFromUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "PDF文件读取失败")
                }
            }

            // 4377 serves both adding (flag "1", sent from the upload sheet) and editing (flag
            // "2", sent from an item click with its position).
            4377 -> {
                //添加视频资料
                val path = data?.getStringExtra("path")
                val remark = data?.getStringExtra("remark")
                val flag = data?.getStringExtra("flag")
                // The position defaults to 0 when absent, and the !! throws if data is null.
                val selectedPos = data?.getIntExtra("position",0)!!
                val videoEntity = VideoEntity(path,remark)
                //刷新适配器
                if(flag.equals("1")){
                    videoList.add(videoEntity)
                }else {
                    // Overwrites the row that was tapped, e.g. editing row 1 replaces videoList[1]
                    // in place.
                    videoList[selectedPos] = videoEntity
                }
                videoAdapter?.setList(videoList)
                tv_yunyingxiang.visibility = View.VISIBLE
                rv_recycle2.visibility = View.VISIBLE
                tv_yunyingxiang.text="云影像（${videoList.size}）"
            }
        }
    }

    /**
     * Recounts local plus remote pictures after the adapter changes, and hides the header and grid
     * once the total reaches 0.
     */
    override fun onSelectionChanged(
        selectedCount: Int,
        allMedia: MutableList<LocalMedia>?,
        maxCount: Int
    ) {
        val localData = imageAdapter!!.data
        var size = localData.size
        val remoteData = imageAdapter!!.remoteData
        remoteData?.apply{
            size += this.size
        }
        tv_illness_image.text="图片资料（$size）"
        if (size > 0){
            rv_recycle.visibility= View.VISIBLE
            tv_illness_image.visibility= View.VISIBLE
        }else{
            rv_recycle.visibility= View.GONE
            tv_illness_image.visibility= View.GONE
        }
    }

    /**
     * The add tile hands picture picking to PublishImgHelper.bindPublishImg.
     */
    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * ButterKnife routes clicks on these three ids here.
     */
    @OnClick(R.id.iv_close, R.id.iv_upload, R.id.btn_submit)
    fun onClick(view: View) {
        when(view.id){
            R.id.btn_submit -> {
                submitContent()
            }

            R.id.iv_close -> {
                finish()
            }

            R.id.iv_upload -> showUploadOptions()
        }
    }

    //选择PDF文件
    private fun pickPdfFile() {
        // The picker opens only after all media permissions are granted; if they are refused,
        // nothing happens.
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // Limits the chooser to PDFs; the result comes back under request code 2457.
                intent.type = "application/pdf"
                startActivityForResult(intent, 2457)
            }

            override fun onAllRefused() {}
        })
    }

    /**
     * Downloads value.path into its folder, named from the address, under value.name and opens the
     * file on success. Loading is dismissed in every callback, so it clears whichever one runs.
     */
    private fun uploadFile(value: FileEntity?=null) {
        // A null entry returns before loading is shown, so no dismiss is needed.
        if (value==null){
            return
        }
        showLoading()
        HttpClient.downloadFile(this, value.path, ChatUiUtils.getDownloadDirectory(this, value.path),
            value.name, object : FileCallback() {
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
                    ChatUiUtils.openFile(this@TjDescActivity, response?.body())
                }
            })
    }


    /**
     * The first call builds the adapter, its click handlers and the layout; later calls only pass
     * pdfList back through setNewInstance.
     */
    private fun setupPdfList() {
        if (pdfAdapter==null){
            pdfAdapter = UploadFileAdapter(this, pdfList)
            pdfAdapter!!.addChildClickViewIds(R.id.tv_delete)
            pdfAdapter!!.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_delete -> {
                        // After the row is removed, the header count is read from pdfList, and the
                        // header hides when it reaches 0.
                        pdfAdapter!!.removeAt(position)
                        if (pdfList.size==0){
                            tv_pdf.visibility = View.GONE
                        }
                        tv_pdf.text = "PDF文件（${pdfList.size}）"
                    }
                }
            }

            //设置item点击事件
            pdfAdapter!!.setOnItemClickListener { _, _, position ->
                val dictionary: FileEntity = pdfAdapter!!.getItem(position) as FileEntity
                // For an "http" PDF, a file already in its folder, named from the address, under
                // the same name is opened without downloading again. Otherwise media permission is
                // requested and the file is downloaded.
                if (dictionary.path!=null&&dictionary.path!!.startsWith("http")){
                    val file = ChatUiUtils.getDownloadFile(dictionary.path, dictionary.name)
                    if (file.exists()) {
                        ChatUiUtils.openFile(
                            this@TjDescActivity,
                            file
                        )
                    } else {
                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                            override fun onAllGranted() {
                                uploadFile(dictionary)
                            }

                            override fun onAllRefused() {}
                        })
                    }
                }else {
                    // A path that does not start with "http" is treated as a local file; a null
                    // path passes null to openFile.
                    ChatUiUtils.openFile(this@TjDescActivity, if (dictionary.path==null) null else File(dictionary.path!!))
                }
            }
            rv_recycle3.setLayoutManager(CustomLinearLayoutManager(this))
            rv_recycle3.setAdapter(pdfAdapter)
        }else{
            pdfAdapter!!.setNewInstance(pdfList)
        }

    }

    /**
     * Pictures sit in a 4-column grid capped at 8, the same 8 that showUploadOptions subtracts
     * remote pictures from.
     */
    private fun setupRecyclerViews() {
        //图片适配器
        imageAdapter = PublishImgAdapter.ImageAdapterBuilder()
            .setLayoutId(R.layout.item_upload_video)
            .setMaxCount(8) //设置最大图片数
            .build(this)
        // The adapter is told permission is granted up front.
        imageAdapter?.setPermissionGranted(true)
        imageAdapter?.setOnOptEventListener(this)
        rv_recycle.layoutManager= GridLayoutManager(this, 4)
        rv_recycle.adapter= imageAdapter
        //视频适配器
        videoAdapter = UploadPdfAdapter(this, videoList)
        videoAdapter?.addChildClickViewIds(R.id.iv_delete)
        videoAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // As with PDFs, the header hides only when videoList is empty after the
                    // removal.
                    videoAdapter?.removeAt(position)
                    if (videoList.size == 0) {
                        tv_yunyingxiang.visibility = View.GONE
                    }
                    tv_yunyingxiang.text = "云影像（${videoList.size}）"
                }
            }
        }

        //设置item点击事件
        videoAdapter?.setOnItemClickListener { _, _, position ->
            val dictionary: VideoEntity? = videoAdapter?.getItem(position) as VideoEntity?
            startActivityForResult(
                Intent(
                    this,
                    UploadCloudImagesActivity::class.java
                ).putExtra("position", position)
                    .putExtra("flag", "2").putExtra("path",dictionary?.path).putExtra("remark",dictionary?.remark),4377
            )
        }
        rv_recycle2.layoutManager=CustomLinearLayoutManager(this)
        rv_recycle2.adapter = videoAdapter
    }

    //展示上传选项
    private fun showUploadOptions() {
        // The sheet layout is inflated fresh each time, and each option dismisses the sheet before
        // acting.
        val sheetView: View = LayoutInflater.from(this).inflate(R.layout.view_upload_opt, null)
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
        bottomSheetDialog!!.setContentView(sheetView)
        sheetView.findViewById<View>(R.id.lin_upload_image).setOnClickListener { //上传图片
            bottomSheetDialog?.dismiss()
            val localData = imageAdapter!!.data
            // The picker's limit counts the local images passed in, so it is 8 (setMaxCount) less
            // the remote images, e.g. 2 remote allow 6 local in all.
            PictureUtils.selectImages(
                this,
                localData,
                8 - imageAdapter!!.getRemoteCount()
            )
        }
        // Flag "1" makes the 4377 result append a new cloud-image entry.
        sheetView.findViewById<View>(R.id.lin_upload_yyx).setOnClickListener {
            bottomSheetDialog?.dismiss()
            //上传视频
            startActivityForResult(
                Intent(
                    this,
                    UploadCloudImagesActivity::class.java
                ).putExtra("flag", "1"), 4377
            )
        }
        sheetView.findViewById<View>(R.id.lin_upload_pdf).setOnClickListener {
            bottomSheetDialog?.dismiss()
            //上传PDF
            PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                override fun onAllGranted() {
                    pickPdfFile()
                }

                override fun onAllRefused() {}
            })
        }
        sheetView.findViewById<View>(R.id.tv_cancel).setOnClickListener { bottomSheetDialog?.dismiss() }
        bottomSheetDialog?.show()
    }

    //提交信息
    private fun submitContent() {
        // Loading is dismissed only in the HTTP callbacks below.
        showLoading()
        //imageList
        val arrayImages = JSONArray()
        val localData = imageAdapter!!.data
        if (localData != null && localData.size > 0) {
            for (localMedia in localData) {
                // The compressed copy is preferred whenever compression ran on that picture.
                val realPath =
                    if (localMedia.isCompressed) localMedia.compressPath
                    else localMedia.realPath
                // Each local path is passed through OssService.pathToUpload, and its result is
                // what the array holds.
                arrayImages.put(OssService.pathToUpload(realPath))
            }
        }
        //已经存在的照片
        val remoteData = imageAdapter!!.remoteData
        if (null != remoteData && remoteData.size > 0) {
            for (localMedia in remoteData) {
                // Remote pictures keep their realPath unchanged and follow the local ones, so the
                // array lists local pictures first.
                arrayImages.put(localMedia.realPath)
            }
        }

        //pdfList
        val arrayPdfs = JSONArray()
        val pdfData = pdfAdapter!!.data
        if (pdfData != null && pdfData.size > 0) {
            for (mediaEntity: FileEntity? in pdfData) {
                // A null entry or path throws here; "http" paths are sent as they are, and others
                // go through pathToUploadNotPic.
                val isNetWork = mediaEntity!!.path!!.startsWith("http")
                val realPath = if (isNetWork) mediaEntity.path else OssService.pathToUploadNotPic(mediaEntity.path)
                val objectPdf = JSONObject()
                objectPdf.put("name", mediaEntity.name)
                objectPdf.put("size", mediaEntity.size)
                objectPdf.put("path", realPath)
                arrayPdfs.put(objectPdf)
            }
        }

        //videoList
        val arrayVideos = JSONArray()
        val videoData = videoAdapter!!.data
        if (videoData != null && videoData.size > 0) {
            for (mediaEntity: VideoEntity? in videoData) {
                val objectVideo = JSONObject()
                // Each cloud-image entry is sent with only its path and remark.
                objectVideo.put("path", mediaEntity!!.path)
                objectVideo.put("remark", mediaEntity.remark)
                arrayVideos.put(objectVideo)
            }
        }

        //serviceType
        val serviceTypeArray = JSONArray()
        var type: String? = null
        var serverTime: String? = null
        // Labels map as tw to 4, yydh to 5, and ztdh to 6, which also takes serverTime; any other
        // label leaves type null.
        when(dictionary?.dictLabel) {
            "text_tuijian_tw" -> {
                type="4"
            }
            "text_tuijian_yydh" -> {
                type="5"
            }
            "text_tuijian_ztdh" -> {
                type="6"
                serverTime = dictionary?.serverTime
            }
        }
        val serviceTypeObj = JSONObject()
        if (dictionary != null) {
            // Android's JSONObject.put removes the key for a null value, so an unmatched label
            // sends an object with no "type", only priceMsg.
            serviceTypeObj.put("type", type)
            serviceTypeObj.put("priceMsg", dictionary?.priceDesc)
            // serviceTime is sent only for type 6 and only when it is non-empty.
            if (!TextUtils.isEmpty(serverTime)) {
                serviceTypeObj.put("serviceTime", serverTime)
            }
        } else {
            // With no dictionary, the object carries just type "1" and no price.
            serviceTypeObj.put("type", "1")
        }
        serviceTypeArray.put(serviceTypeObj)

       // The three media arrays are sent as JSON strings, while serviceType is passed as the
       // JSONArray object itself.
       val map = mapOf(
            "uuid" to UserInfo.getInstance().uuid,
            "recommendUuid" to recommendUuid,
            "patNo" to patNo,
            "description" to et_content.text.toString(),
            "img" to arrayImages.toString(),
            "fileList" to arrayPdfs.toString(),
            "videoList" to arrayVideos.toString(),
            "serviceType" to serviceTypeArray
        )

        HttpClient.post(
            this,
            ApiUrls.pushBusinessCardUrl,
            map,
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // The response data must carry groupId; the chat opens before the activity
                    // returns RESULT_OK and finishes.
                    val obj = jsonObject.getJSONObject("data")
                    ChatUiUtils.openGroupChat(obj.getString("groupId"),this@TjDescActivity)
                    setResult(RESULT_OK)
                    finish()
                }
                // On failure only loading is cleared, and the note and attachments stay as they
                // are.
                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })

    }

    private fun addPdfFile(path: String? = null) {
        // A null path shows a toast, but a path with no existing file returns silently.
        if (path==null){
            ToastUtils.show(this, "PDF文件读取失败")
            return
        }
        val tempFile = File(path)
        if (!tempFile.exists()) return
        // The name is the text after the last separator, e.g. /sdcard/Download/a.pdf gives a.pdf.
        val fileName = path.substring(path.lastIndexOf(File.separator) + 1)
        val pdfEntity = FileEntity()
        pdfEntity.name = fileName
        // Size is stored as the formatted text from AppUtils.formatFileSize, not as a byte count.
        pdfEntity.size = AppUtils.formatFileSize(tempFile.length())
        pdfEntity.path = path
        //刷新适配器
        pdfList.add(pdfEntity)
        // The adapter is handed the whole list again after each add.
        pdfAdapter?.setList(pdfList)
        tv_pdf.visibility = View.VISIBLE
        rv_recycle3.visibility= View.VISIBLE
        tv_pdf.text="PDF文件（${pdfList.size}）"
    }

}
