/*
 * Shows one care record that is looked up by the id passed in the intent, and lets the user edit
 * or delete it. handleMessage2 posts the id to either the detail URL (code 0) or the delete URL
 * (code 1) through the inherited dataMap and cachedString fields. It passes the response, with the
 * same code, to handleResponseString, and onSuccess2 branches on that code. A detail response
 * fills the text, risk, image, audio and file sections, and each section is hidden when its field
 * is empty. Editing goes through AddNewMedicalRecordActivity and reloads on an OK result, while a
 * confirmed delete returns an OK result and closes the screen.
 */
package com.gartero.chat.activity.patient.pacase

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter4.NoticeAudioAdapter
import app.adapter4.NoticeFileAdapter2
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.FileRecord
import app.clinic.VoiceEntity
import app.main.PermissionHelper2
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.HospitalRecordEntity
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.image.ImageAdapter
import callback.PermissionCallback
import java.io.File
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_check_medical_record.*
import network.HttpClient
import api.ApiUrls
import org.json.JSONObject

/**
 * Implements PublishImgAdapter.OnOptEventListener, but on this screen only the add callback does
 * anything, and selection changes are ignored.
 */
class CheckMedicalRecordActivity : BaseCommonActivity<Any?>(), PublishImgAdapter.OnOptEventListener {
    /**
     * These intent extras are read once in initView2 and passed unchanged to the edit screen, and
     * recordId also keys both requests.
     */
    private var cardNo: String? = null
    private var patNo: String? = null
    private var patientName: String? = null
    private var recordId: String? = null
    /**
     * Holds the last parsed detail, and stays null until a detail response that carries data
     * arrives.
     */
    private var hospitalRecord: HospitalRecordEntity? = null

    private var audioAdapter: NoticeAudioAdapter? = null
    /**
     * This list is never filled here, so giving it to the adapter shows an empty list until parsed
     * items replace it.
     */
    private val audioList = ArrayList<VoiceEntity>()

    private var fileAdapter: NoticeFileAdapter2? = null
    private val fileList = ArrayList<FileEntity>()
    /**
     * The title gets a suffix only when a name was passed, and the detail fetch runs only for a
     * non-empty id, so a blank id leaves every section in its layout default. The adapters are set
     * up before any response can arrive.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        cardNo = intent.getStringExtra("cardNo")
        patNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        recordId = intent.getStringExtra("id")
        if (!TextUtils.isEmpty(patientName)) {
            tv_title.text = "$patientName·医护记录"
        }
        if (!TextUtils.isEmpty(recordId)) {
            handleMessage2(0)
        }

        initAudioList()
        initFileList()
    }

    @OnClick(R.id.iv_back2,R.id.btn_submit,R.id.tv_delete)
    fun onClick(view: View){
        when(view.id){
            R.id.iv_back2->{
            finish()
            }
            R.id.btn_submit->{
                // 4408 is the request code that onActivityResult checks before it reloads the
                // record.
                startActivityForResult(Intent(this, AddNewMedicalRecordActivity::class.java)
                    .putExtra("cardNo", cardNo)
                    .putExtra("patNo", patNo)
                    .putExtra("id", recordId)
                    .putExtra("name", patientName),4408)
            }
            R.id.tv_delete->{
                showDeleteDialog()
            }
        }
    }




    /**
     * Code 0 fetches the detail and code 1 deletes. dataMap is replaced on every call, so keys
     * from an earlier request are never resent.
     */
    override fun handleMessage2(
        what: Int,
        vararg msgStr: String?
    ) {
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                dataMap.put("id", recordId)
                cachedString = ApiUrls.nursingRecordDetailUrl
            }
            1 -> {
                // For a delete with an empty id, the map goes out with no id key at all.
                if (!TextUtils.isEmpty(recordId)) {
                    dataMap.put("id", recordId)
                }
                cachedString = ApiUrls.delNursingRecordUrl
            }
            else -> {}
        }
        // The loading indicator is dismissed in onSuccess before the body is handled.
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    // The what code and extra strings are passed through so that onSuccess2 can
                    // tell a detail reply from a delete reply.
                    handleResponseString(
                        what,
                        response.body(),
                        *msgStr
                    )
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body()
                    )
                    showNetworkError()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess2(
        what: Int,
        dataJson: JSONObject?,
        msg: String?,
        vararg msgStr: String?
    ) {
        when (what) {
            // A reply without a non-null "data" member changes nothing on screen and posts no
            // event.
            0 -> if (dataJson != null && dataJson.has("data") && !dataJson.isNull("data")) {
                // EvaEvent is posted on every successful detail load, as well as after a delete.
                org.greenrobot.eventbus.EventBus.getDefault().post(EvaEvent())
                hospitalRecord = JsonUtils.fromJson(
                    dataJson.getJSONObject("data").toString(),
                    HospitalRecordEntity::class.java
                )
                if (hospitalRecord != null) {
                    // Each section below follows the same rule: it is shown and filled when its
                    // field is non-empty, and hidden otherwise.
                    if (!TextUtils.isEmpty(hospitalRecord!!.disease)) {
                        group3.visibility = View.VISIBLE
                        et_disease.setText(hospitalRecord!!.disease)
                    } else {
                        group3.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(hospitalRecord!!.introduce)) {
                        group.visibility = View.VISIBLE
                        et_content.setText(hospitalRecord!!.introduce)
                    } else {
                        group.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(hospitalRecord!!.dangerLevel)) {
                        group2.visibility = View.VISIBLE
                        // dangerLevel "2", "3" and "4" map to low, medium and high risk labels.
                        // Any other non-empty value, for example "5", keeps the group visible and
                        // leaves tv_types with its earlier text.
                        if (hospitalRecord!!.dangerLevel.equals("2")) {
                            tv_types.text = "低风险"
                        } else if (hospitalRecord!!.dangerLevel.equals("3")) {
                            tv_types.text = "中风险"
                        } else if (hospitalRecord!!.dangerLevel.equals("4")) {
                            tv_types.text = "高风险"
                        }
                    } else {
                        group2.visibility = View.GONE
                        // Clearing the label matters because updateSubmitState treats an empty
                        // label as no risk level.
                        tv_types.text = ""
                    }
                    if (!TextUtils.isEmpty(hospitalRecord!!.img)) {
                        // img holds a JSON array of image URL strings.
                        val imgList = JsonUtils.fromJsonList(
                            hospitalRecord!!.img,
                            String::class.java
                        )
                        if (imgList.isNotEmpty()) {
                            tv_img_tag.visibility = View.VISIBLE
                            rv_image.visibility = View.VISIBLE
                            v9.visibility = View.VISIBLE
                            val imgAdapter = ImageAdapter(this, imgList, 0)
                            // The images are laid out in a four-column grid.
                            rv_image.layoutManager = GridLayoutManager(this, 4)
                            rv_image.adapter = imgAdapter
                            // The preview nodes are built in the same order as imgList, so the
                            // tapped position selects the same image in PicturePreviewV2Activity.
                            val list = java.util.ArrayList<ContentNode>(
                                imgList.size
                            )
                            for (s in imgList) {
                                list.add(ContentNode().also { it.imgUrl=s })
                            }
                            imgAdapter.setOnItemClickListener { adapter, view, position ->
                                startActivity(
                                    Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                                        .putExtra("list", list)
                                        .putExtra("position", position)
                                )
                            }
                        } else {
                            rv_image.visibility = View.GONE
                            tv_img_tag.visibility = View.GONE
                            v9.visibility = View.GONE
                        }
                    } else {
                        rv_image.visibility = View.GONE
                        tv_img_tag.visibility = View.GONE
                        v9.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(hospitalRecord!!.audio)) {
                        // Resetting the adapter to the empty field list first clears the items
                        // from any earlier load. The parsed list below is a local that shadows the
                        // field.
                        initAudioList()
                        val audioList = JsonUtils.fromJsonList(
                            hospitalRecord!!.audio, VoiceEntity::class.java
                        )
                        if (audioList.isNotEmpty()) {
                            line_image.visibility = View.VISIBLE
                            ctrl_audio.visibility = View.VISIBLE
                            audioAdapter?.setNewInstance(audioList)
                        } else {
                            ctrl_audio.visibility = View.GONE
                            // INVISIBLE keeps the divider's space in the layout, whereas the
                            // sections use GONE.
                            line_image.visibility = View.INVISIBLE
                        }
                    } else {
                        ctrl_audio.visibility = View.GONE
                        line_image.visibility = View.INVISIBLE
                    }

                    if (!TextUtils.isEmpty(hospitalRecord!!.fileList)) {
                        initFileList()
                        val dataList = JsonUtils.fromJsonList(
                            hospitalRecord!!.fileList,
                            FileEntity::class.java
                        )
                        if (dataList.isNotEmpty()) {
                            ctrl_file.visibility = View.VISIBLE
                            // Checkbox display is switched on before the new items are bound.
                            fileAdapter?.showCheckbox = true
                            fileAdapter?.setNewInstance(dataList)
                        } else {
                            ctrl_file.visibility = View.GONE
                        }
                    } else {
                        ctrl_file.visibility = View.GONE
                    }
                    // This runs after all fields are filled, so the button state reflects the
                    // record just loaded.
                    updateSubmitState()
                }
            }

            1 -> {
                // After a delete the caller gets RESULT_OK with type "2", and the screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(EvaEvent())
                ToastUtils.show(
                    this,
                    "删除成功"
                )
                val intent = Intent()
                intent.putExtra("type", "2")
                setResult(RESULT_OK, intent)
                finish()
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_medical_record
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results from any request are ignored.
        if (resultCode != RESULT_OK) {
            return
        }
        // The record was edited, reload its details
        if (requestCode == 4408) {
            handleMessage2(0)
        }
    }

    private fun showDeleteDialog() {
        // The dialog can only be closed with its buttons. The positive button dismisses it before
        // sending the delete request.
        val dialog = CustomDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setTitle("提示")
        dialog.setPositive("确定")
        dialog.setNegtive("取消")
        dialog.setMessage("是否要删除此医护记录？", "1")
            .setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    handleMessage2(1)
                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * The button is enabled when either the risk label or the content text is non-empty. For
     * example, a record with no dangerLevel and an empty introduce leaves it disabled.
     */
    private fun updateSubmitState() {
        if (TextUtils.isEmpty(tv_types.text.toString()) &&
            TextUtils.isEmpty(et_content.text.toString())
        ) {
            btn_submit.isEnabled = false
        } else {
            btn_submit.isEnabled = true
        }
    }

    /**
     * Downloads into the app download directory, in a folder named from the entity's address, under
     * the base name of the entity's name. A null
     * entity does nothing.
     */
    private fun openRemoteFile(entity: FileEntity? = null) {
        if (entity == null) {
            return
        }
        // The loading indicator is dismissed in onSuccess, onError and onFinish, so it closes
        // whichever way the download ends.
        showLoading()
        HttpClient.downloadFile(
            this,
            entity.ossUrl,
            ChatUiUtils.getDownloadDirectory(this, entity.ossUrl),
            localFileName(entity.name),
            object : FileCallback() {
                override fun onSuccess(response: Response<File>?) {
                    dismissLoading()
                    // The downloaded file from the response body is handed to
                    // ChatUiUtils.openFile.
                    ChatUiUtils.openFile(
                        this@CheckMedicalRecordActivity,
                        response?.body()
                    )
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
     * This keeps only the last path segment, so "docs/a/report.pdf" becomes "report.pdf", and a
     * null name stays null. The same name is used for the download target and for the
     * existing-copy lookup, so the two match.
     */
    private fun localFileName(name: String?): String? {
        return name?.let { File(it).name }
    }


    /**
     * The first call creates the adapter and layout manager. Later calls only rebind the adapter
     * to the field list.
     */
    private fun initAudioList() {
        if (audioAdapter == null) {
            audioAdapter = NoticeAudioAdapter(this, audioList, true)
            rv_audio.layoutManager = CustomLinearLayoutManager(this)
            rv_audio.adapter = audioAdapter
        } else {
            audioAdapter!!.setNewInstance(audioList)
        }
    }

    /**
     * The item click listener is attached once, when the adapter is first created. Later calls
     * only rebind the data.
     */
    fun initFileList() {
        if (fileAdapter == null) {
            fileAdapter?.showCheckbox = true
            fileAdapter = NoticeFileAdapter2(this, fileList)
            fileAdapter?.setOnItemClickListener { adapter, view, position ->
                val data: FileEntity = fileAdapter!!.getItem(position)
                // Files stored on the group disk open in the disk viewer
                if (!TextUtils.isEmpty(data.fileId) && data.fileId?.toInt()!! > 0) {
                    val entity = FileRecord()
                    entity.orgialName = data.name
                    // The byte size is set to 0, and the readable size text from fileSize fills
                    // both sizeStr and sizeShow.
                    entity.size = 0L
                    entity.id = data.fileId?.toInt()!!
                    entity.parent = data.parent
                    entity.sizeStr = data.fileSize
                    entity.sizeShow = data.fileSize
                    entity.filePath = data.filePath
                    entity.downUrl = data.ossUrl
                    startActivity(
                        Intent(this, GroupDiskFileActivity::class.java)
                            .putExtra("entity", entity)
                    )
                    return@setOnItemClickListener
                }
                // For an http or https URL, an existing local copy with the same base name, in the
                // folder named from its address, is opened directly. Otherwise media permissions
                // are requested and the file is downloaded, and a refusal does nothing. Any other
                // ossUrl value is opened as a local path.
                if (data.ossUrl?.startsWith("http") == true) {
                    val file = ChatUiUtils.getDownloadFile(
                        data.ossUrl, localFileName(data.name)
                    )
                    if (!file.exists()) {
                        // Media permissions are requested only when no local copy exists.
                        PermissionHelper2.requestMediaPermissions(this@CheckMedicalRecordActivity,
                            object : PermissionCallback {
                                override fun onAllGranted() {
                                    openRemoteFile(data)
                                }

                                override fun onAllRefused() {}
                            })
                    } else {
                        ChatUiUtils.openFile(this@CheckMedicalRecordActivity, file)
                    }
                } else {
                    ChatUiUtils.openFile(
                        this@CheckMedicalRecordActivity,
                        data.ossUrl?.let { File(it) }
                    )
                }
            }
            rv_file.layoutManager = CustomLinearLayoutManager(this)
            rv_file.adapter = fileAdapter
        } else {
            fileAdapter?.setNewInstance(fileList)
        }
    }

    override fun onAddClicked() {
        // Binding the image picker is left to PublishImgHelper.
        PublishImgHelper.bindPublishImg(this)
    }

    override fun onSelectionChanged(
        resourceType: Int,
        resultList: List<LocalMedia>?,
        listSize: Int
    ) {

    }

}
