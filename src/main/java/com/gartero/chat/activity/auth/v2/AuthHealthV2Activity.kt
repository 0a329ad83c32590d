/*
 * Collects an authentication form made of company, department and post text plus a three-column
 * grid of images, pre-fills it from a serialized entity passed in the launching Intent, and posts
 * it to the user-auth endpoint. initView2 reads the Intent extras, attaches the company watcher,
 * builds the image adapter, fills the fields and then sets the submit button state. That order
 * matters because updateSubmitState reads imgAdapter, which stays null until setupImageList runs.
 * The button is rechecked whenever the company text changes, the adapter reports a selection
 * change, or a gallery result arrives.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.AuthTypeEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import app.main.PermissionHelper2

import callback.PermissionCallback

import network.HttpClient

import oss.OssService

import org.json.JSONArray
import org.json.JSONObject

/**
 * 健康认证（V2）填写页：
 * - 从 Intent 读取认证信息，预填充表单；
 * - 使用 GridLayoutManager 展示认证图片；
 * - 校验公司、部门及职务的输入后提交认证。
 */
class AuthHealthV2Activity : BaseCommonActivity<Any>(),
    PublishImgAdapter.OnOptEventListener {

    private var authTypeEntity: AuthTypeEntity? = null

    private var authInfoEntity: AuthInfoEntity? = null

    private var dictionaryEntities: List<DictionaryEntity>? = null

    private var authInfoEntities: List<AuthInfoEntity>? = null


    /**
     * Zero means no existing record: submitAuth adds "authId" to the request only when this is
     * nonzero.
     */
    private var authId: Int = 0

    private var authType: String? = null

    private var authTypeName: String? = null

    private var compPost: String? = null
    private var extraText: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_auth_health_v2
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Initialize titles.
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<TextView>(R.id.tv_title).text = "认证填写"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // Fetch auth parameters from the previous page, and set them to local.
        authType = intent.getStringExtra("authType")
        // Falls back to 0 when the extra is absent, which keeps "authId" out of the request unless
        // fillAuthInfo later supplies one.
        authId = intent.getIntExtra("authId", 0)
        authTypeName = intent.getStringExtra("authTypeName")
        // A missing extra yields null, and fillAuthInfo then does nothing; an extra of another
        // type would throw ClassCastException at this cast.
        authInfoEntity = intent.getSerializableExtra("entity") as AuthInfoEntity?
        authTypeEntity = intent.getSerializableExtra("authTypeEntity") as AuthTypeEntity?

        // Initialize views.
        addCompanyTextWatcher()
        setupImageList()
        // Runs after the Intent extras are read, so when an entity is present its authType, authId
        // and authTypeName overwrite the values taken from the Intent.
        fillAuthInfo()
        updateSubmitState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            188 -> {
                val list = PictureSelector.obtainSelectorList(data)
                // A null or empty selection returns early, so the images already in the adapter
                // stay as they are.
                if (list == null || list.isEmpty()) return
                selectedMedia = list
                imgAdapter?.setData(list)
                updateSubmitState()
            }

            else -> {}
        }
    }

    /**
     * Holds the last gallery selection; submitAuth reads the image lists from imgAdapter rather
     * than from this field.
     */
    private var selectedMedia: List<LocalMedia>? = null
    private var imgAdapter: PublishImgAdapter? = null

    /**
     * ButterKnife routes clicks on these four view ids to onClick.
     */
    @OnClick(
        R.id.btn_submit,
        R.id.tv_service,
        R.id.iv_left,
        R.id.tv_check_exam
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                if (validateInput()) {
                    submitAuth()
                }
            }

            R.id.tv_service -> {
                ViewUtils.openCustomerService(this)
            }

            R.id.tv_check_exam -> {
                // 选择相册
                PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        PictureUtils.openGallery(this@AuthHealthV2Activity)
                    }

                    override fun onAllRefused() {
                    }
                })
            }

            R.id.iv_left -> {
                finish()
            }
        }
    }

    private fun fillAuthInfo() {
        // With no entity the form stays blank. The department field takes compDept first and uses
        // compDeptName only when compDept is empty. For example, compDept "" and compDeptName
        // "Cardiology" shows "Cardiology". When both are empty the field is left untouched.
        authInfoEntity?.let {
            authType = it.authType
            authId = it.authId
            compPost = it.compPost
            authTypeName = it.authTypeName

            when {
                !TextUtils.isEmpty(it.compDept) -> {
                    findViewById<EditText>(R.id.et_dept).setText(it.compDept)
                }

                !TextUtils.isEmpty(it.compDeptName) -> {
                    findViewById<EditText>(R.id.et_dept).setText(it.compDeptName)
                }
            }

            // Setting the company text fires the watcher added earlier, which already reruns
            // updateSubmitState.
            findViewById<EditText>(R.id.et_company).setText(it.compName)
            findViewById<EditText>(R.id.et_job).setText(it.compPostName)
        }


    }

    // 单位名称已填写且已选择图片时，提交按钮才可点击
    private fun updateSubmitState() {
        // The company check does not trim. Company "A" with no images leaves the button disabled,
        // while a company of only spaces enables it once images exist; validateInput then trims
        // that value and rejects it with a toast.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company).text.toString()).not()
            && imgAdapter?.data?.isNotEmpty() == true
        ) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
            return
        }
        findViewById<Button>(R.id.btn_submit).isEnabled = false
    }


    /**
     * The adapter calls this after its image list changes; all three arguments are ignored and
     * only the button state is recomputed.
     */
    override fun onSelectionChanged(
        position: Int,
        data: MutableList<LocalMedia>?,
        adapterType: Int
    ) {
        updateSubmitState()
    }


    /**
     * 校验输入：公司名称、部门名称、职位名称。
     */
    private fun validateInput(): Boolean {
        // Checks run in the order company, department, post, each value trimmed; the first empty
        // value shows its own toast and stops the rest.
        val company = findViewById<EditText>(R.id.et_company).text.toString().trim()
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show(this, "请输入工作单位")
            return false
        }
        val dept = findViewById<EditText>(R.id.et_dept).text.toString().trim()
        if (TextUtils.isEmpty(dept)) {
            ToastUtils.show(this, "请输入工作部门")
            return false
        }

        val job = findViewById<EditText>(R.id.et_job).text.toString().trim()
        if (TextUtils.isEmpty(job)) {
            ToastUtils.show(this, "请填写工作职务")
            return false
        }
        return true
    }

    /**
     * 初始化图片 RecyclerView 及其适配器。
     */
    private fun setupImageList() {
        // Registering this activity as the listener is what routes onSelectionChanged and
        // onAddClicked back here.
        imgAdapter = PublishImgAdapter.ImageAdapterBuilder().build(this)
        imgAdapter?.setOnOptEventListener(this)
        findViewById<RecyclerView>(R.id.rv_cert).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_cert).adapter = imgAdapter

    }

    /**
     * 为公司名称添加文本变化监听器，并更新提交按钮状态。
     */
    private fun addCompanyTextWatcher() {
        findViewById<EditText>(R.id.et_company).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }

    /**
     * 提交认证：构建参数并发送请求，成功后弹窗提示用户将以短信接收审核结果。
     */
    private fun submitAuth() {
        showLoading()
        val map = HashMap<String, Any>()
        // Values are trimmed the same way as in validateInput, so the request carries exactly the
        // text that passed the checks.
        map["compName"] = findViewById<EditText>(R.id.et_company).text.toString().trim()
        map["deptId"] = findViewById<EditText>(R.id.et_dept).text.toString().trim()
        map["postId"] = findViewById<EditText>(R.id.et_job).text.toString().trim()
        map["type"] = "2"
        if (authId != 0) {
            map["authId"] = authId
        }

        // 收集图片路径
        val array = JSONArray()
        // Remote images go into the array first with their paths unchanged, followed by the
        // entries from the adapter's local data.
        if (imgAdapter?.remoteData?.isNotEmpty() == true) {
            for (media in imgAdapter?.remoteData!!) {
                array.put(media.path)
            }
        }
        if (imgAdapter?.data != null) {
            for (media in imgAdapter?.data!!) {
                // The compressed file is used when the media was compressed; otherwise the real
                // path is used.
                val localPath: String = if (media.isCompressed) {
                    media.compressPath
                } else {
                    media.realPath
                }
                // A path that already begins with "http" is sent unchanged; otherwise the chosen
                // local path is mapped through OssService.pathToUpload.
                val ossPath = (if (media.path.startsWith("http")) (media.path) else OssService.pathToUpload(
                    localPath
                ))
                array.put(ossPath)
            }
        }
        map["imgs"] = array

        HttpClient.post(
            this,
            ApiUrls.postUserAuthUrl,
            map,
            object : HttpClient.Listener {
                // On failure the loading indicator is dismissed and nothing else happens here, so
                // the user stays on the form.
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // Only the positive action sets RESULT_OK and finishes; the negative callback
                    // is empty, so the page stays open.
                    ChatUiUtils.showConfirmDialog(
                        this@AuthHealthV2Activity,
                        "温馨提示",
                        "提交成功！审核通过后我们会\n以短信通知您",
                        "知道了",
                        null,
                        true,
                        object : DialogOptCallback {
                            override fun onPositiveAction() {
                                setResult(RESULT_OK)
                                finish()
                            }

                            override fun onNegtiveAction() {
                            }
                        })
                }
            }
        )
    }


    /**
     * Tapping the add tile hands image picking to PublishImgHelper.bindPublishImg.
     */
    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }
}
