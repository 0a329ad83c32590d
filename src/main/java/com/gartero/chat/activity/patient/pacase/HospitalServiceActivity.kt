/*
 * Edits one patient's hospital service record. On start it loads any existing record (except for
 * type "5") and prefills the supervising doctors; on submit it posts either an add or an update
 * request. The submit gathers doctors, picked photos, cloud images from UploadCloudImagesActivity
 * and PDFs from the system picker. Local photos and PDFs are first uploaded through OssService,
 * and onUploadDone re-enters handleMessage2 once the last upload answers. Picker results arrive in
 * onActivityResult under request codes 4377, 4389, 2457 and the picture selector's code, and they
 * fill the shared lists cloudImages, pdfFiles, directors and the image adapter; onSuccess2 handles
 * replies by the tag that handleMessage2 sent with them (0 load, 1 submit).
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter4.UploadFileAdapter
import app.adapter4.UploadPdfAdapter
import app.clinic.FileEntity
import app.clinic.VideoEntity
import app.main.PermissionHelper2
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgAdapter.OnOptEventListener
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DirectorEntity
import com.gartero.chat.entity.HospitalManageEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ScreenUtils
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_add_hospital_service.*
import com.bigkoo.pickerview.view.OptionsPickerView
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import oss.OssService
import java.io.File
import java.io.Serializable

class HospitalServiceActivity : BaseCommonActivity<Any>(), OnOptEventListener {

    /**
     * Patient number, id, visit type and display name are read once from the launching Intent
     * ("patNo", "patId", "type", "name") in initView2. The visit type decides the title, the
     * visible sections and whether the existing record is loaded.
     */
    private var patientNo: String? = null
    private var patientId: String? = null
    private var visitType: String? = null
    /**
     * Hospital and department sent as "hosp" and "dept" on submit. They come from the loaded
     * record and may later be overwritten by the checked directors returned from
     * SelectDirectorMedicalActivity.
     */
    private var compId: String? = null
    private var compDept: String? = null
    /**
     * Id of the loaded record, set only when that record's type equals visitType. It is sent as
     * "id" on an update and inside each doctor object.
     */
    private var recordId: String? = null
    private var hospitalManage: HospitalManageEntity? = null
    private var patientName: String? = null
    /**
     * Type of the loaded record. Comparing it with visitType decides between an update ("2") and a
     * new record ("1") on submit, and how the doctor list is prefilled.
     */
    private var entityType: String? = null
    private lateinit var imgAdapter: PublishImgAdapter

    private val cloudImages: MutableList<VideoEntity> = ArrayList()
    private var cloudImageAdapter: UploadPdfAdapter? = null

    private val pdfFiles: MutableList<FileEntity> = ArrayList()
    private var pdfAdapter: UploadFileAdapter? = null

    /**
     * Doctors of the loaded record, or a one-item list built from the record's single doctor. It
     * is sent only while directors is still null.
     */
    private var doctorList: MutableList<HospitalManageEntity.DoctorListBean>? = null
    /**
     * Non-null only after SelectDirectorMedicalActivity returns. From then on, its checked entries
     * replace doctorList in the submit.
     */
    private var directors: MutableList<DirectorEntity>? = null
    private var uploadSheet: BottomSheetDialog? = null

    /**
     * Built lazily on first show from lin_type with two fixed entries. Its selection callback
     * ignores the chosen index, so picking an entry changes no field.
     */
    private val options: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(this) { options1, _, _, _ ->
        }
            .setTitleText("选择记录类型")
            .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
            .isDialog(true)
            .build<String>().apply {
                setPicker(listOf("入院报到", "出院报告"))
            }
    }


    override fun initView2(savedInstanceState: Bundle?) {
        patientNo = intent.getStringExtra("patNo")
        patientId = intent.getStringExtra("patId")
        visitType = intent.getStringExtra("type")
        patientName = intent.getStringExtra("name")
        // An empty or missing name keeps the layout's own title text.
        if (!TextUtils.isEmpty(patientName)) {
            tv_title_name.text = patientName
        }

        // Only types "2", "5" and "6" set a title; any other type keeps the layout default.
        if (visitType.equals("2")) {
            tv_title.text = "门诊报到"
        } else if (visitType.equals("5")) {
            tv_title.text = "病情记录"
        } else if (visitType.equals("6")) {
            tv_title.text = "等待住院"
        }

        // Type "5" hides the doctor selection group and shows tv_bq instead. This matches the
        // submit, which skips the doctor check for that type.
        if (visitType.equals("5")) {
            group.visibility = View.GONE
            tv_bq.visibility = View.VISIBLE

        } else {
            group.visibility = View.VISIBLE
            tv_bq.visibility = View.GONE
        }

        setupImageList()
        setupPdfList()
        // Type "5" never loads a record, so hospitalManage stays null and every submit for it is
        // sent as a new record.
        if (!visitType.equals("5")) {
            handleMessage2(0)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_add_hospital_service

    /**
     * Number of OssService uploads still waiting for an answer. A submit is held back while it is
     * above zero.
     */
    private var pendingUploads = 0
    /**
     * Set by any failed upload in the current round. It is cleared at the next submit attempt, so
     * a retry uploads only what is not yet in uploadedUrls.
     */
    private var uploadFailed = false
    /**
     * Maps a local file path to its stored address plus suffix. Because of this cache, the
     * resubmit after the last upload, and any retry after a failure, find these paths already
     * stored and do not upload them again.
     */
    private val uploadedUrls = HashMap<String, String>()

    /**
     * The address of a stored file. A file not stored yet is uploaded and counted in
     * pendingUploads; once the last upload answers, the submit (args) is sent again.
     */
    private fun uploadedUrl(path: String, suffix: String, vararg args: String?): String {
        // A path stored earlier returns at once, with no new upload and no change to
        // pendingUploads.
        uploadedUrls[path]?.let { return it }
        val fileName = OssService.getFriendUpdateName(path)
        pendingUploads++
        showLoading()
        OssService.uploadFile(fileName, path, object : OssService.TransferCallback {
            override fun onSuccess(result: String?) {
                // The suffix is appended to the returned address before caching: "!resizepic" for
                // photos, "" for PDFs.
                uploadedUrls[path] = result + suffix
                onUploadDone(*args)
            }

            override fun onFailure(error: String?) {
                uploadFailed = true
                ToastUtils.show(this@HospitalServiceActivity, error)
                onUploadDone(*args)
            }

            override fun onProgress(progress: Long, total: Long) {}
        })
        // The empty string is never sent: the caller sees pendingUploads above zero and returns
        // before the arrays are used.
        return ""
    }

    /**
     * Only the last answering upload goes on. For example, with two local photos pendingUploads is
     * 2; the first answer leaves 1 and returns, the second leaves 0 and resubmits. If any upload
     * failed, only the loading indicator is closed and nothing is sent.
     */
    private fun onUploadDone(vararg args: String?) {
        if (--pendingUploads > 0) return
        // The resubmit passes the same args, so an update stays an update and the record id is
        // kept.
        if (uploadFailed) dismissLoading() else handleMessage2(1, *args)
    }

    /**
     * Builds and posts the request for tag 0 (load the patient's record) or tag 1 (submit). For
     * tag 1, args[0] is "1" for a new record and "2" for an update.
     */
    override fun handleMessage2(tag: Int, vararg args: String?) {
        // A fresh map on each call means no key from an earlier request, such as the id of a load,
        // carries over into a submit.
        dataMap = ArrayMap<String, Any?>()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.getHospitalServiceUrl
                dataMap.put("id", patientId)
            }

            1 -> {
                dataMap.put("type", visitType)
                dataMap.put("hosp", compId)
                dataMap.put("dept", compDept)

                val dArray = JSONArray()
                // Each doctor object carries its uuid. On an update with a known recordId it also
                // carries that id.
                if (doctorList != null && doctorList!!.size > 0) {
                    for (bean in doctorList!!) {
                        val dObject = JSONObject()
                        if (args[0].equals("2")) {
                            if (!TextUtils.isEmpty(recordId)) {
                                dObject.put("id", recordId)
                            }
                        }
                        dObject.put("uuid", bean.uuid)
                        dArray.put(dObject)
                    }
                }

                val dArray1 = JSONArray()
                // Only checked directors are sent. For example, if the picker returned three
                // directors and two were checked, "doctorList" holds two objects.
                if (directors != null && directors!!.size > 0) {
                    for (entity in directors!!) {
                        if (entity.isChecked) {
                            val dObject = JSONObject()
                            if (args[0].equals("2")) {
                                if (!TextUtils.isEmpty(recordId)) {
                                    dObject.put("id", recordId)
                                }
                            }
                            dObject.put("uuid", entity.doctorUuid)
                            dArray1.put(dObject)
                        }
                    }
                }

                // Once the director picker has returned, its selection replaces the loaded
                // doctors, even when no director is checked.
                if (directors != null) {
                    dataMap.put("doctorList", dArray1)
                } else {
                    dataMap.put("doctorList", dArray)
                }

                // The picked images, cloud images and PDFs go with it, once every local file is
                // stored (a failed upload shows why and sends nothing). None is sent where none
                // was picked, so an edit keeps the record's own.
                if (pendingUploads > 0) return
                // Any failure is cleared here, so a later submit that finds everything stored is
                // sent. Failures raised during this call's own uploads set the flag again.
                uploadFailed = false
                val imgs = JSONArray()
                // Remote images already have an address and are sent as is.
                imgAdapter.getRemoteData()?.forEach { imgs.put(it.path) }
                // Local photos are uploaded from the compressed copy when one exists, otherwise
                // from the real path; any path starting with "http" is sent unchanged.
                imgAdapter.data?.forEach { imgs.put(if (it.path.startsWith("http")) it.path else uploadedUrl(if (it.isCompressed) it.compressPath else it.realPath, "!resizepic", *args)) }
                val videos = JSONArray()
                // Cloud images are already stored by UploadCloudImagesActivity, so only their path
                // and remark are sent.
                cloudImages.forEach { videos.put(JSONObject().put("path", it.path).put("remark", it.remark)) }
                val files = JSONArray()
                pdfFiles.forEach { files.put(JSONObject().put("name", it.name).put("fileSize", it.size).put("ossUrl", if (it.path.startsWith("http")) it.path else uploadedUrl(it.path, "", *args))) }
                // While uploads are pending this call stops here, and onUploadDone calls it again
                // once all have answered.
                if (pendingUploads > 0 || uploadFailed) return
                if (imgs.length() > 0) dataMap.put("img", imgs.toString())
                if (videos.length() > 0) dataMap.put("videoList", videos.toString())
                if (files.length() > 0) dataMap.put("fileList", files.toString())

                // Only "1" adds a record. Any other value updates the record with recordId.
                if (args[0].equals("1")) {
                    cachedString = ApiUrls.addHospitalServiceUrl
                } else {
                    dataMap.put("id", recordId)
                    cachedString = ApiUrls.updateHospitalServiceUrl
                }
            }
        }
        // Both the load and the submit carry the patient number.
        dataMap.put("patNo", patientNo)
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@HospitalServiceActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@HospitalServiceActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and args are passed on so the reply is handled for the request that made
                // it.
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            // A reply without a non-null "data" object leaves every field unchanged, so a submit
            // then sends a new record.
            0 -> if (jsonObject != null && jsonObject.has("data") && !jsonObject.isNull("data")) {
                hospitalManage =
                    JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), HospitalManageEntity::class.java)
                if (hospitalManage != null) {
                    entityType = hospitalManage?.type
                    compId = hospitalManage?.compId
                    compDept = hospitalManage?.compDept
                    if (!TextUtils.isEmpty(entityType)) {
                        // A record of the same type is edited in place: its id and doctors are
                        // taken over and the doctor names are joined for display.
                        if (visitType.equals(entityType)) {
                            recordId = hospitalManage?.id
                            val stringBuilder = StringBuilder()
                            doctorList = hospitalManage?.doctorList
                            if (hospitalManage?.doctorList != null && hospitalManage!!.doctorList.size > 0) {
                                for (doctorListBean in hospitalManage!!.doctorList) {
                                    stringBuilder.append(doctorListBean.realName).append("、")
                                }
                                // Removes the trailing separator. For example, names A and B build
                                // "A、B、", which becomes "A、B". The list is non-empty here, so at
                                // least one separator exists.
                                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                                tv_select_experts.text = stringBuilder.toString()
                            }
                        } else {
                            // A record of another type is not edited. Only its single doctor is
                            // copied into a one-item doctorList, so a new record starts with that
                            // doctor.
                            if (!TextUtils.isEmpty(hospitalManage?.doctorUuid)) {
                                doctorList = ArrayList()
                                val bean: HospitalManageEntity.DoctorListBean =
                                    HospitalManageEntity.DoctorListBean()
                                bean.compId=compId
                                bean.compDept=compDept
                                bean.uuid = hospitalManage?.doctorUuid
                                bean.realName = hospitalManage?.realName
                                bean.compDeptName = hospitalManage?.compDeptName
                                bean.compName = hospitalManage?.compName
                                doctorList?.add(bean)
                                tv_select_experts.text = hospitalManage?.realName
                            }
                        }
                    }
                }
            }

            // A successful submit returns RESULT_OK to the caller and closes the screen.
            1 -> {
                ToastUtils.show(this, "提交成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    private fun setupImageList() {
        // The photo grid holds at most 8 images, shown three per row.
        imgAdapter = PublishImgAdapter.ImageAdapterBuilder()
            .setLayoutId(R.layout.item_upload_video)
            .setMaxCount(8).build(this)
        imgAdapter.setPermissionGranted(true)
        imgAdapter.setOnOptEventListener(this)
        rv_recycle.layoutManager = GridLayoutManager(this, 3)
        rv_recycle.adapter = imgAdapter


        cloudImageAdapter = UploadPdfAdapter(this, cloudImages)
        cloudImageAdapter!!.addChildClickViewIds(R.id.iv_delete)
        //监听删除按钮
        cloudImageAdapter?.setOnItemChildClickListener { adapter, v, position ->
            if (v.id == R.id.iv_delete) {
                // The label reads cloudImages, the list the adapter was built with, after the row
                // is removed.
                cloudImageAdapter?.removeAt(position)
                tv_yunyingxiang.text = "云影像（${cloudImages.size}）"
            }
        }

        // Tapping a cloud image opens it for editing with flag "2" and its position. The edited
        // entry comes back under request code 4377 and replaces the one at that position.
        cloudImageAdapter?.setOnItemClickListener { adapter, v, position ->
            val intent = Intent(this, UploadCloudImagesActivity::class.java)
                .putExtra("position", position)
                .putExtra("flag", "2")
                .putExtra("path", (cloudImageAdapter?.getItem(position) as VideoEntity?)?.path)
                .putExtra("remark", (cloudImageAdapter?.getItem(position) as VideoEntity?)?.remark)
            startActivityForResult(
                intent,
                4377
            )
        }
        rv_recycle2.layoutManager = CustomLinearLayoutManager(this)
        rv_recycle2.adapter = cloudImageAdapter
    }

    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * Shows the total of local and remote photos; for example, 2 picked plus 3 remote gives 5. The
     * grid is hidden when the total is 0.
     */
    override fun onSelectionChanged(i: Int, select: MutableList<LocalMedia>?, i1: Int) {
        var size = imgAdapter.data?.size!!
        size += imgAdapter.getRemoteData()?.size ?: 0
        tv_illness_image.text = "图片资料（$size）"
        if (size > 0) {
            rv_recycle.visibility = View.VISIBLE
        } else {
            rv_recycle.visibility = View.GONE
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.btn_submit,
        R.id.lin_type,
        R.id.add,
        R.id.lin_select_experts
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()

            R.id.btn_submit -> {
                // Types "2" and "6" need a supervising doctor, judged by the displayed names
                // rather than by the lists.
                if (visitType.equals("2") || visitType.equals("6")) {
                    if (TextUtils.isEmpty(tv_select_experts.text.toString().trim())) {
                        ToastUtils.show(this, "请选择主管医护专家")
                        return
                    }
                }
                // An update ("2") is sent only when a record was loaded and its type equals
                // visitType. Every other case adds a new record ("1").
                if (hospitalManage == null || visitType.equals("5")) {
                    handleMessage2(1, "1")
                } else {
                    if (!TextUtils.isEmpty(entityType)) {
                        if (visitType.equals(entityType)) {
                            handleMessage2(1, "2")
                        } else {
                            handleMessage2(1, "1")
                        }
                    } else {
                        handleMessage2(1, "1")
                    }
                }

            }

            R.id.lin_type -> {
                ScreenUtils.hideKeyboard(this)
                options.show()
            }

            R.id.add -> showUploadSheet()

            R.id.lin_select_experts -> {
                val bundle = Bundle()
                bundle.putString("patNo", patientNo)
                // The director picker is seeded the same way the load prefilled doctorList. For a
                // record of the same type it gets the current doctorList; for another type it gets
                // a one-item list with the record's doctor. With no loaded type, it gets only the
                // patient number.
                if (!TextUtils.isEmpty(entityType)) {
                    if (visitType.equals(entityType)) {
                        if (doctorList != null) {
                            bundle.putSerializable("doctorList", doctorList as Serializable?)
                        }
                    } else {
                        val doctorList = ArrayList<HospitalManageEntity.DoctorListBean>()
                        val doctorList1: HospitalManageEntity.DoctorListBean = HospitalManageEntity.DoctorListBean()
                        doctorList1.compId=compId
                        doctorList1.compDept=compDept
                        doctorList1.uuid = hospitalManage?.doctorUuid
                        doctorList1.realName = hospitalManage?.realName
                        doctorList1.compDeptName = hospitalManage?.compDeptName
                        doctorList1.compName = hospitalManage?.compName
                        doctorList.add(doctorList1)
                        bundle.putSerializable("doctorList", doctorList)
                    }
                }
                startActivityForResult(
                    Intent(this, SelectDirectorMedicalActivity::class.java).putExtras(bundle),
                    4389
                )
            }


        }
    }


    /**
     * Asks for media permissions, then lets the user pick one PDF through the system picker. The
     * result arrives under request code 2457.
     */
    private fun openPdfPicker() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                }
                startActivityForResult(intent, 2457)
            }

            override fun onAllRefused() {}
        })

    }

    /**
     * Built once. A later call only hands the current pdfFiles to the existing adapter.
     */
    private fun setupPdfList() {
        if (pdfAdapter == null) {
            pdfAdapter = UploadFileAdapter(this, pdfFiles)
            pdfAdapter!!.addChildClickViewIds(R.id.delete)
            //监听删除按钮
            pdfAdapter?.setOnItemChildClickListener { adapter, v, position ->
                if (v.id == R.id.delete) {
                    pdfAdapter!!.removeAt(position)
                    tv_pdf.text = "PDF文件（${pdfFiles.size}）"
                }
            }
            pdfAdapter?.setOnItemClickListener { adapter, v, position ->
                val result = pdfAdapter!!.getItem(position)
                // A stored PDF (an "http" path) opens from the local download directory if it was
                // fetched before; otherwise it is downloaded first. A local PDF opens directly
                // from its path.
                if (result.path?.startsWith("http") == true) {
                    //查看本地目录是否有相同的文件
                    val fileAt = ChatUiUtils.getDownloadFile(result.path, result.name)
                    if (fileAt.exists()) {
                        // 有文件,打开
                        ChatUiUtils.openFile(this, fileAt)
                    } else {
                        // 无文件，下载到 专用目录
                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                            override fun onAllGranted() {
                                uploadAndOpenPdf(
                                    result
                                )
                            }

                            override fun onAllRefused() {
                            }

                        })
                    }
                } else {
                    ChatUiUtils.openFile(this,  result.path?.let { File(it) })
                }
            }
            rv_recycle3.layoutManager = CustomLinearLayoutManager(this)
            rv_recycle3.adapter = pdfAdapter
        } else {
            pdfAdapter!!.setNewInstance(pdfFiles)
        }
    }

    /**
     * Downloads the stored PDF into the directory from ChatUiUtils under its own name, then opens
     * it. The loading indicator is closed on success, on error and on finish. A null entry does
     * nothing.
     */
    private fun uploadAndOpenPdf(name: FileEntity? = null) {
        if (name == null) return
        showLoading()
        HttpClient.downloadFile(this, name.path, ChatUiUtils.getDownloadDirectory(this, name.path), name.name, object : FileCallback() {
            override fun onSuccess(response: Response<File>?) {
                dismissLoading()
                val file: File? = response?.body()
                ChatUiUtils.openFile(this@HospitalServiceActivity,file)
            }

            override fun onError(response: Response<File>?) {
                dismissLoading()
                super.onError(response)
            }

            override fun onFinish() {
                dismissLoading()
                super.onFinish()
            }
        })
    }


    /**
     * A new bottom sheet is inflated on every call. Each option dismisses it before starting its
     * own flow.
     */
    private fun showUploadSheet() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_upload_opt, null)
        uploadSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
        uploadSheet?.setContentView(view)
        view.findViewById<View>(R.id.lin_upload_image).setOnClickListener {
            uploadSheet?.dismiss()
            // 打开相册
            PictureUtils.selectImages(this, imgAdapter.data, 8 - imgAdapter.getRemoteCount())
        }
        view.findViewById<View>(R.id.lin_upload_yyx).setOnClickListener {
            uploadSheet?.dismiss()
            // Flag "1" marks a new cloud image, which comes back under 4377 and is appended.
            startActivityForResult(
                Intent(this, UploadCloudImagesActivity::class.java).putExtra("flag", "1"),
                4377
            )
        }
        view.findViewById<View>(R.id.lin_upload_pdf).setOnClickListener {
            uploadSheet?.dismiss()
            // Permissions are asked here, and openPdfPicker asks again before opening the picker.
            PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                override fun onAllGranted() {
                    openPdfPicker()
                }

                override fun onAllRefused() {}
            })
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { uploadSheet?.dismiss() }
        uploadSheet?.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under CHOOSE_REQUEST are read as picture-selector results. An empty selection leaves
        // the current images untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainSelectorList(data)
            // A non-empty selection replaces the adapter's local photos and shows the photo
            // section with the combined count.
            if (selectList.isNotEmpty()) {
                tv_illness_image.visibility = View.VISIBLE
                rv_recycle.visibility = View.VISIBLE
                imgAdapter.setData(selectList)
                var size = imgAdapter.data?.size!!
                size += imgAdapter.getRemoteData()?.size ?: 0
                tv_illness_image.text = "图片资料（$size）"
            }
        } else if (requestCode == 4377 && resultCode == RESULT_OK) {
            val path = data?.getStringExtra("path")
            val remark = data?.getStringExtra("remark")
            val flag = data?.getStringExtra("flag")
            // A missing position defaults to 0. It is used only when the returned flag is not "1",
            // and then replaces that entry.
            val position = data?.getIntExtra("position", 0)!!
            val videoEntity =
                VideoEntity(
                    path,
                    remark
                )
            if (flag.equals("1")) {
                cloudImages.add(videoEntity)
            } else {
                cloudImages[position] = videoEntity
            }
            cloudImageAdapter?.setList(cloudImages)
            tv_yunyingxiang.visibility = View.VISIBLE
            rv_recycle2.visibility = View.VISIBLE
            tv_yunyingxiang.text = "云影像（${cloudImages.size}）"
        } else if (requestCode == 2457) {  //选择pdf
            if (data == null) return
            val uri = data.data
            try {
                val path = UriPathUtils.getPathFromUri(this, uri)
                addPdfFromPath(path)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show(this, "文件读取失败")
            }
        } else if (requestCode == 4389 && resultCode == RESULT_OK) {
            val name = data?.getStringExtra("realName")
            // From here on, the submit sends these directors' checked entries instead of
            // doctorList. A checked entry may also replace compId and compDept.
            directors = data?.getSerializableExtra("dirList") as MutableList<DirectorEntity>
            tv_select_experts.text = name
            if (directors != null && directors!!.size > 0) {
                for (entity in directors!!) {
                    if (entity.isChecked) {
                        if (TextUtils.isEmpty(entity.compName)) {
                            compId = entity.compId
                        }
                        if (TextUtils.isEmpty(entity.compDeptName)) {
                            compDept = entity.compDept
                        }
                    }
                }
            }
        }
    }


    /**
     * Adds one local PDF, named after the last path segment and sized from the file. A null or
     * missing path adds nothing. The file is uploaded only on submit.
     */
    private fun addPdfFromPath(path: String? = null) {
        if (path == null) return
        val file = File(path)
        if (!file.exists()) return
        val name = path.substring(path.lastIndexOf(File.separator) + 1)
        val pdfItem = FileEntity()
        pdfItem.name = name
        pdfItem.size = AppUtils.formatFileSize(file.length())
        pdfItem.path = path
        pdfFiles.add(pdfItem)
        pdfAdapter?.setList(pdfFiles)
        tv_pdf.visibility = View.VISIBLE
        rv_recycle3.visibility = View.VISIBLE
        tv_pdf.text = "PDF文件（${pdfFiles.size}）"
    }

}
