/*
 * Adds or edits one hospital-stay record for a patient and collects image, cloud-image and PDF
 * attachments for it. initView2 reads the intent extras, shapes the layout by type ("3" shows the
 * admission-time group, "4" hides it), builds the three attachment lists and loads the current
 * record with handleMessage2(0). The parsed reply reaches onSuccess2, which fills the doctor
 * names, hospital and department ids and, when the stored type matches, the record id, times and
 * bed. Child screens report back through onActivityResult under fixed request codes. Submit
 * validates the form and posts an add or an edit through handleMessage2(1, ...).
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DirectorEntity
import com.gartero.chat.entity.HospitalManageEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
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

import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import app.adapter4.UploadFileAdapter
import app.adapter4.UploadPdfAdapter
import app.main.PermissionHelper2
import api.ApiUrls
import callback.PermissionCallback
import com.bigkoo.pickerview.builder.TimePickerBuilder
import json.JsonUtils
import network.HttpClient
import androidx.core.content.ContextCompat

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class HospitalManagementActivity: BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {
    /**
     * Screen mode taken from the intent. "3" shows the admission-time group, "4" hides it and
     * prefills the discharge time, and both "3" and "8" send bed and admission time on submit.
     */
    private var type: String? = null
    private var patId: String? = null
    private var patNo: String? = null
    /**
     * Set only when the loaded record's type equals this screen's type. It is sent as "id" in edit
     * requests and attached to each doctor entry.
     */
    private var entityId: String? = null
    /**
     * Type of the record returned by the load. onClick compares it with type to choose between
     * edit and add.
     */
    private var entityType: String? = null
    private var hospitalEntity: HospitalManageEntity? = null
    /**
     * Doctors from the loaded record. They are sent on submit only while directorList is still
     * null, that is, when the user has not returned from the doctor selector.
     */
    private var doctorList: MutableList<HospitalManageEntity.DoctorListBean>? = null
    /**
     * Set from the selector result under request code 4388. Once it is non-null it replaces
     * doctorList in the submit payload, and only its checked entries are sent.
     */
    private var directorList: MutableList<DirectorEntity>? = null

    private var imageAdapter: PublishImgAdapter? = null
    private var cloudImageAdapter: UploadPdfAdapter? = null
    private var pdfAdapter: UploadFileAdapter? = null
    private var imageList: MutableList<ContentNode>? = null
    private var pdfList : MutableList<FileEntity> = mutableListOf()
    private var cloudImageList : MutableList<VideoEntity> = mutableListOf()
    /**
     * Admission time from the loaded record, in seconds or milliseconds. showDatePicker uses it as
     * the earliest selectable discharge time.
     */
    private var inTime: Long = 0
    private var pendingText: String? = null
    /**
     * Hospital and department ids sent as "hosp" and "dept". They come from the loaded doctors or
     * from the first checked director.
     */
    private var compId: String? = null
    private var compDept: String? = null
    private var uploadOptDialog: BottomSheetDialog? = null
    private var patientName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_hospital_management
    }

    /**
     * Listener callback from PublishImgAdapter for its add cell. It hands the work to
     * PublishImgHelper.
     */
    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * The picker result comes back under request code 2457, which onActivityResult turns into a
     * PDF entry. A refused permission does nothing.
     */
    private fun launchPdfPicker() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "application/pdf"
                startActivityForResult(i, 2457)
            }

            override fun onAllRefused() {

            }
        })
    }

    /**
     * Saves the file under its own name in a folder derived from its address, then opens the
     * downloaded file on success. A null entry is ignored.
     */
    private fun downloadPdf(fileEntity: FileEntity? = null) {
        if (fileEntity == null) return
        showLoading()
        HttpClient.downloadFile(this, fileEntity.path, ChatUiUtils.getDownloadDirectory(this, fileEntity.path), fileEntity.name,
            object : FileCallback() {
                override fun onSuccess(response: Response<File?>?) {
                    dismissLoading()
                    ChatUiUtils.openFile(this@HospitalManagementActivity, response?.body())
                }

                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }

                override fun onError(response: Response<File>?) {
                    dismissLoading()
                    super.onError(response)
                }
            })
    }


    /**
     * The first call creates the adapter over pdfList and attaches it to the list view. Later
     * calls only hand pdfList to the existing adapter again.
     */
    private fun setupPdfList() {
        if (pdfAdapter == null) {
            pdfAdapter = UploadFileAdapter(this, pdfList)
            pdfAdapter!!.addChildClickViewIds(R.id.iv_delete)
            pdfAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_delete) {
                    pdfAdapter!!.removeAt(position)
                    // The count label is rebuilt from pdfList after each removal.
                    findViewById<TextView>(R.id.tv_pdf).text = "PDF文件（${pdfList.size}）"
                }
            }

            pdfAdapter!!.setOnItemClickListener { adapter, view, position ->
                val item = pdfAdapter!!.getItem(position)
                // A path starting with "http" is remote. A copy with the same name in the folder
                // named from its address is opened if present; otherwise the file is downloaded
                // after permission is granted. Any other path is opened as a local file.
                if (item.path != null && item.path!!.startsWith("http")) {
                    val downloadFile = ChatUiUtils.getDownloadFile(item.path, item.name)
                    if (downloadFile.exists()) {
                        ChatUiUtils.openFile(this, downloadFile)
                    } else {
                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                            override fun onAllGranted() {
                                downloadPdf(item)
                            }

                            override fun onAllRefused() {

                            }
                        })
                    }
                } else {
                    ChatUiUtils.openFile(this, item.path?.let { File(it) })
                }
            }
            val recyclerView: RecyclerView = findViewById(R.id.rv_recycle3)
            recyclerView.layoutManager = CustomLinearLayoutManager(this)
            recyclerView.adapter = pdfAdapter
        } else {
            pdfAdapter?.setNewInstance(pdfList)
        }
    }

    /**
     * Tag 0 loads the record and tag 1 saves it. Tag 1 needs strings[0]: "1" posts to the add URL
     * and anything else posts to the edit URL with "id". A new dataMap is made on every call so
     * that keys from an earlier request are not sent again. Both tags add patNo.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        when(tag) {
            0->{
                cachedString = ApiUrls.patientLinkDoctorZipUrl
            }
            1->{
                dataMap["type"] = type
                // Bed and admission time are sent only for types "3" and "8". The time is parsed
                // back from the label text the picker wrote.
                if (type.equals("3") || type.equals("8")) {
                    dataMap["bed"] = findViewById<EditText>(R.id.et_beds).text.toString()
                    dataMap["inTime"] = DateUtils2.parseIsoDateTimeToSeconds(
                        findViewById<TextView>(R.id.tv_select_time).text.toString())
                }
                dataMap["hosp"] = compId
                dataMap["dept"] = compDept
                val usersArray = JSONArray()
                if (doctorList != null && doctorList!!.size > 0) {
                    for (i in doctorList!!) {
                        val userJson = JSONObject()
                        // The record id is attached to each doctor entry only in edit mode and
                        // only when a record id is known.
                        if (strings[0].equals("2") && !TextUtils.isEmpty(entityId)) {
                            userJson.put("id", entityId)
                        }
                        userJson.put("uuid", i.uuid)
                        usersArray.put(userJson)
                    }
                }
                val array = JSONArray()
                if (directorList != null && directorList!!.size > 0) {
                    for (i in directorList!!) {
                        // Unchecked directors are skipped, so if nothing is checked an empty array
                        // is sent.
                        if (i.isChecked) {
                            val userJson = JSONObject()
                            if (strings[0].equals("2") && !TextUtils.isEmpty(entityId)) {
                                userJson.put("id", entityId)
                            }
                            userJson.put("uuid", i.getDoctorUuid())
                            array.put(userJson)
                        }
                    }
                }
                // The doctor-selector result wins whenever it exists. Otherwise the doctors loaded
                // from the server are sent back unchanged.
                if (directorList != null) {
                    dataMap["doctorList"] = array
                } else {
                    dataMap["doctorList"] = usersArray
                }
                if (strings[0].equals("1")) {
                    cachedString = ApiUrls.doctorZipAddUrl
                }else{
                    dataMap["id"] = entityId
                    cachedString = ApiUrls.doctorZipEditUrl
                }
            }
        }
        dataMap["patNo"] = patNo
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@HospitalManagementActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The reply body goes to handleResponseString with the same tag and strings, and
                // onSuccess2 handles the parsed reply for each tag.
                handleResponseString(tag, response.body(), *strings)
            }


            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@HospitalManagementActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

        })
    }

    /**
     * Tag 0 fills the form from the loaded record. Tag 1 confirms the save, returns RESULT_OK and
     * closes the screen.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when(tag) {
            0->{
                val data1 = JsonUtils.fromJson(jsonObject?.getJSONObject("data").toString(), HospitalManageEntity::class.java)
                hospitalEntity = data1
                if (hospitalEntity != null) {
                    entityType = hospitalEntity!!.type
                    val name = StringBuilder()
                    doctorList = hospitalEntity!!.doctorList
                    if (hospitalEntity!!.doctorList != null && hospitalEntity!!.doctorList.size > 0) {
                        for (entity in hospitalEntity!!.doctorList) {
                            // Each pass overwrites compId and compDept, so the last doctor in the
                            // list decides them.
                            compId = entity.compId
                            compDept = entity.compDept
                            name.append(entity.realName).append("、")
                        }
                        // Drops the trailing separator. For example, "A、B、" becomes "A、B". This
                        // runs only when at least one name was appended, so the builder is never
                        // empty here.
                        name.deleteCharAt(name.length - 1)
                        findViewById<TextView>(R.id.tv_select_experts).text = name.toString()
                    }
                    // Record details are copied only when the stored type equals this screen's
                    // type. Otherwise entityId stays null and submit adds a new record instead of
                    // editing.
                    if (!TextUtils.isEmpty(entityType) && type.equals(entityType)) {
                        entityId = hospitalEntity!!.id
                        inTime = hospitalEntity!!.inTime
                        if (hospitalEntity!!.inTime > 0) {
                            // More than 10 digits is read as milliseconds, and anything else is
                            // read as seconds. For example, the 10-digit value 1700000000 is
                            // multiplied by 1000 before formatting.
                            if (hospitalEntity!!.inTime.toString().length > 10) {
                                findViewById<TextView>(R.id.tv_select_time).text = (DateUtils2.formatDateTime(hospitalEntity!!.inTime))
                            } else {
                                findViewById<TextView>(R.id.tv_select_time).text = (DateUtils2.formatDateTime(hospitalEntity!!.inTime* 1000))
                            }
                        }
                        if (hospitalEntity!!.outTime > 0) {
                            if (hospitalEntity!!.outTime.toString().length > 10) {
                                findViewById<TextView>(R.id.tv_select_out_time).text = (DateUtils2.formatDateTime(hospitalEntity!!.outTime))
                            } else {
                                findViewById<TextView>(R.id.tv_select_out_time).text = (DateUtils2.formatDateTime(hospitalEntity!!.outTime* 1000))
                            }
                        }
                        findViewById<EditText>(R.id.et_beds).setText(if (!TextUtils.isEmpty(hospitalEntity?.bed)) hospitalEntity?.bed else "")
                    }
                }
            }
            1->{
                ToastUtils.show(this,"提交成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Types other than "3" and "4" leave the layout groups as they are in the layout file. The
     * lists are built before the load request so that results can fill them.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        patNo = intent.getStringExtra("patNo")
        patId = intent.getStringExtra("patId")
        type = intent.getStringExtra("type")
        patientName = intent.getStringExtra("name")
        if (!TextUtils.isEmpty(patientName)) {
            findViewById<TextView>(R.id.tv_name).text = patientName
        }
        if (type.equals("4")) {
            findViewById<TextView>(R.id.tv_title).text = "非住院"
            findViewById<Group>(R.id.group).visibility = View.GONE
            findViewById<Group>(R.id.group_ry).visibility = View.GONE
            // The non-inpatient form starts with the current time as its discharge time.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            findViewById<TextView>(R.id.tv_select_out_time).text = sdf.format(Date())
            findViewById<Group>(R.id.group3).visibility = View.GONE
        }else if (type.equals("3")) {
            findViewById<TextView>(R.id.tv_title).text = "住院"
            findViewById<Group>(R.id.group).visibility = View.GONE
            findViewById<Group>(R.id.group_ry).visibility = View.VISIBLE
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            findViewById<TextView>(R.id.tv_select_time).text = sdf.format(Date())
            findViewById<Group>(R.id.group3).visibility = View.VISIBLE
        }
        setupImageList()
        setupPdfList()
        handleMessage2(0)
    }

    private fun setupImageList() {
        // Holds at most 8 pictures and shows them in a 3-column grid.
        imageAdapter = PublishImgAdapter.ImageAdapterBuilder().setLayoutId(R.layout.item_upload_video).setMaxCount(8).build(this)
        imageAdapter?.setPermissionGranted(true)
        imageAdapter?.setOnOptEventListener(this)
        val imageRv: RecyclerView = findViewById(R.id.rv_recycle)
        imageRv.layoutManager = GridLayoutManager(this, 3)
        imageRv.adapter = imageAdapter

        cloudImageAdapter = UploadPdfAdapter(this, cloudImageList)
        cloudImageAdapter!!.addChildClickViewIds(R.id.iv_delete)
        cloudImageAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                cloudImageAdapter?.removeAt(position)
                findViewById<TextView>(R.id.tv_yunyingxiang).text = "云影像（${cloudImageList.size}）"
            }
        }
        // Tapping a cloud image reopens the upload screen in edit mode with flag "2" and its
        // position, so the result replaces that entry.
        cloudImageAdapter!!.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(
                Intent(this, UploadCloudImagesActivity::class.java)
                    .putExtra("position", position)
                    .putExtra("flag", "2")
                    .putExtra("path", cloudImageAdapter?.getItem(position)?.path)
                    .putExtra("remark", cloudImageAdapter?.getItem(position)?.remark), 4377)
        }
        val recyclerView2: RecyclerView = findViewById(R.id.rv_recycle2)
        recyclerView2.layoutManager = CustomLinearLayoutManager(this)
        recyclerView2.adapter = cloudImageAdapter
    }

    /**
     * The count covers local selections plus remote images. The grid is hidden when the total is
     * 0.
     */
    override fun onSelectionChanged(totalSelected: Int, selected: MutableList<LocalMedia>?, maxCount: Int) {
        val totalCount = (imageAdapter!!.data.size + if (imageAdapter?.remoteData != null) imageAdapter!!.remoteData!!.size else 0)
        val tv: TextView = findViewById(R.id.tv_illness_image)
        val recycle: RecyclerView = findViewById(R.id.rv_recycle)
        tv.text = "图片资料（$totalCount）"
        if (totalCount > 0) {
            recycle.visibility = View.VISIBLE
        }else{
            recycle.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's list replaces the adapter data instead of being appended to it. The label
        // again adds the remote count.
        if ((requestCode == PictureConfig.CHOOSE_REQUEST) && (resultCode == Activity.RESULT_OK)) {
            val selected = PictureSelector.obtainSelectorList(data)
            if (selected.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_illness_image).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_recycle).visibility = View.VISIBLE
                imageAdapter?.data = selected
                val totalImg = imageAdapter?.data?.size!! + if (imageAdapter?.remoteData != null) imageAdapter?.remoteData!!.size else 0
                findViewById<TextView>(R.id.tv_illness_image).text = ("图片资料（$totalImg）")
            }
        }else if ((requestCode == 4377) && (resultCode == Activity.RESULT_OK)) {
            val path = data?.getStringExtra("path")
            val remark = data?.getStringExtra("remark")
            val flag = data?.getStringExtra("flag")
            // The position defaults to 0 when absent. It is used only for the replace branch.
            val position = data!!.getIntExtra("position", 0)
            val videoEntity = VideoEntity(path, remark)
            //1为新增，2为编辑
            if (flag == "1") {
                cloudImageList.add(videoEntity)
            }else {
                cloudImageList[position] = videoEntity
            }
            cloudImageAdapter?.setList(cloudImageList)
            findViewById<TextView>(R.id.tv_yunyingxiang).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_recycle2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_yunyingxiang).text = "云影像（${cloudImageList.size}）"
        }else if (requestCode == 2457 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            val uri: Uri? = data.data
            // A URI that cannot be resolved only prints the stack trace, and no entry is added.
            try {
                val path = UriPathUtils.getPathFromUri(this, uri)
                handlePdfFile(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if ((requestCode == 4388) && (resultCode == Activity.RESULT_OK)) {
            val name = data?.getStringExtra("realName")
            // The selector returns the whole director list with check flags. The hospital and
            // department labels come from the first checked entry whose name is non-empty. For
            // example, with checked entries for hospitals X and Y, X is shown and its compId is
            // kept. If nothing is checked, both labels are cleared and the ids stay unchanged.
            directorList = data?.getSerializableExtra("dirList") as MutableList<DirectorEntity>
            findViewById<TextView>(R.id.tv_select_experts).text = name
            if (directorList != null && directorList!!.size > 0) {
                var hosp = ""
                var dept = ""
                for (entity in directorList!!) {
                    if (entity.isChecked) {
                        if (TextUtils.isEmpty(hosp)) {
                            hosp = entity.compName
                            compId = entity.compId
                        }
                        if (TextUtils.isEmpty(dept)) {
                            dept = entity.compDeptName
                            compDept = entity.compDept
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_select_hospital).text = hosp
                findViewById<TextView>(R.id.tv_select_department).text = dept
            }
        }
    }

    /**
     * A null path or a missing file is ignored. Otherwise the name is the text after the last
     * separator, so "/sdcard/Download/report.pdf" becomes "report.pdf".
     */
    private fun handlePdfFile(path: String? = null) {
        if (path == null) return
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val newfile = path.substring(path.lastIndexOf(File.separator)+1)
        val fileEntity = FileEntity()
        fileEntity.name = newfile
        fileEntity.size = AppUtils.formatFileSize(file.length())
        fileEntity.path = path
        pdfList.add(fileEntity)
        pdfAdapter?.setList(pdfList)
        findViewById<TextView>(R.id.tv_pdf).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_recycle3).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_pdf).text = "PDF文件（${pdfList.size}）"
    }

    /**
     * Builds a new bottom sheet on each call, and each option dismisses it before acting.
     */
    private fun showUploadOptions() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_upload_opt, null)
        uploadOptDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
        uploadOptDialog!!.setContentView(view)
        view.findViewById<View>(R.id.lin_upload_image).setOnClickListener {
            uploadOptDialog?.dismiss()
            // The picture limit leaves room for remote images. For example, with 3 remote images
            // the picker allows 5.
            PictureUtils.selectImages(this, imageAdapter?.data!!, 8 - imageAdapter!!.getRemoteCount())
        }
        view.findViewById<View>(R.id.lin_upload_yyx).setOnClickListener {
            uploadOptDialog?.dismiss()
            // Flag "1" marks a new cloud image, so the result is appended to cloudImageList.
            startActivityForResult(
                Intent(this, UploadCloudImagesActivity::class.java)
                    .putExtra("flag", "1"), 4377)
        }
        view.findViewById<View>(R.id.lin_upload_pdf).setOnClickListener {
            uploadOptDialog?.dismiss()
            PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                override fun onAllGranted() {
                    launchPdfPicker()
                }

                override fun onAllRefused() {

                }
            })
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            uploadOptDialog?.dismiss()
        }
        if (uploadOptDialog != null) {
            uploadOptDialog!!.show()
        }
    }

    /**
     * Tag "1" edits the admission time and "2" edits the discharge time. Seconds are hidden. The
     * latest date is 2100-03-28, since month index 2 is March.
     */
    private fun showDatePicker(tag: String?) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val endDate = Calendar.getInstance()
        val endDate2 = Calendar.getInstance()
        // For a discharge time the earliest date is the known admission time, or now when none is
        // known. Any other tag allows dates from 1970-01-01.
        if (tag == "2") {
            if (inTime > 0) {
                if (inTime.toString().length > 10) {
                    endDate2.setTimeInMillis(inTime)
                } else {
                    endDate2.setTimeInMillis(inTime * 1000)
                }
            }
        }else{
            endDate2[1970, 0] = 1
        }
        val selectedDate = Calendar.getInstance()
        selectedDate[2100, 2] = 28
        val pvTime = TimePickerBuilder(
            this
        ) { date, v -> //回调，选中以后
            if (tag == "1") findViewById<TextView>(R.id.tv_select_time).text =
                dateFormat.format(date) else findViewById<TextView>(R.id.tv_select_out_time).text =
                dateFormat.format(date)
        }.setDate(endDate)
            .setRangDate(endDate2, selectedDate)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isCyclic(false)
            .setTitleText(if ((tag == "1")) "选择入院时间" else "选择出院时间")
            .setContentTextSize(17)
            .setLineSpacingMultiplier(2f)
            .setTitleColor(ContextCompat.getColor(this,R.color.gray_c))
            .setTitleColor(ContextCompat.getColor(this,R.color.gray_c))
            .setTitleBgColor(ContextCompat.getColor(this,R.color.white))
            .setSubmitColor(ContextCompat.getColor(this,R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this,R.color.gray_b))
            .isDialog(true)
            .build()
        pvTime.show()
    }

    /**
     * Submit checks the required fields and then chooses add or edit. The experts entry opens the
     * doctor selector with the current doctors.
     */
    @OnClick(R.id.iv_back, R.id.btn_submit, R.id.id_1465, R.id.id_12f3, R.id.banner_mask, R.id.id_12f6, R.id.id_12ef)
    fun onClick(v: View) {
        when (v.id) {
            com.gartero.chat.R.id.btn_submit -> {
                //住院
                if (type.equals("3") && TextUtils.isEmpty(
                        findViewById<TextView>(R.id.tv_select_time).text.toString().trim())) {
                    ToastUtils.show(this,"请选择入院时间")
                    return
                }
                //非住院
                if (type.equals("4")) {
                }

                if (TextUtils.isEmpty(
                        findViewById<TextView>(R.id.tv_select_experts).text.toString().trim())) {
                    ToastUtils.show(this,"请选择主管医护专家")
                    return
                }
                // Edit ("2") is chosen only when a record was loaded and its non-empty type equals
                // this screen's type. Every other case adds ("1").
                if (hospitalEntity != null) {
                    if (!TextUtils.isEmpty(entityType)) {
                        if (type.equals(entityType)) {
                            handleMessage2(1, "2")
                        } else {
                            handleMessage2(1, "1")
                        }
                    } else {
                        handleMessage2(1, "1")
                    }
                } else {
                    handleMessage2(1, "1")
                }
            }

            R.id.tv_select_time -> {
                ScreenUtils.hideKeyboard(this)
                showDatePicker("1")
            }

            R.id.tv_select_out_time -> {
                showDatePicker("2")
            }

            R.id.tv_select_experts -> {
                // The current doctors are passed so that the selector can show them. Its result
                // returns under request code 4388.
                val bundle = Bundle()
                bundle.putString("patNo", patNo)
                if (doctorList != null) {
                    bundle.putSerializable("doctorList", doctorList as Serializable)
                }
                startActivityForResult(
                    Intent(this, SelectDirectorMedicalActivity::class.java).putExtras(bundle),
                    4388)
            }

            R.id.tv_image -> {
                showUploadOptions()
            }

            R.id.iv_back -> {
                finish()
            }
        }
    }
}
