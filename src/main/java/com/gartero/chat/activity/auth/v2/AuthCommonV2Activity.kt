/*
 * Collects an institution, department and job certification form with proof images, and posts it
 * for review. initView2 reads the intent extras, attaches the company text watcher and builds the
 * image grid. It then prefills the form from an existing AuthInfoEntity if one was passed.
 * updateSubmitButton is re-run from the text watcher, the adapter selection callback and the
 * gallery result, so the submit button tracks both the company text and the image count. On
 * submit, the three fields are validated, a params map is built with remote image paths plus local
 * ones mapped to upload paths, and it is posted; confirming the success dialog returns RESULT_OK.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import app.main.PermissionHelper2
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.AuthTypeEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_auth_common_v2.*
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONObject
import callback.PermissionCallback
import java.util.HashMap

/**
 * Implements OnOptEventListener so the image adapter reports selection changes and taps on its add
 * tile back to this activity.
 */
class AuthCommonV2Activity : BaseCommonActivity<Any?>(), PublishImgAdapter.OnOptEventListener {
    var authType: String? = null
    private var authTypeName: String? = null
    private var exponent: String? = null
    /**
     * Zero means no existing record: submitAuth adds authId to the request only when it is
     * non-zero, so a fresh submission omits it.
     */
    private var authId = 0
    private var compPost: String? = null
    var authTypeEntity: AuthTypeEntity? = null
    var authInfoEntity: AuthInfoEntity? = null
    var extraInfo: String? = null
    private var imgAdapter   : PublishImgAdapter? = null
    private var selectedMedia: List<LocalMedia>? = null

    /**
     * Invoked by the adapter whenever its selection changes, so the button state follows removals
     * as well as additions.
     */
    override fun onSelectionChanged(position: Int, current: List<LocalMedia>?, total: Int) {
        updateSubmitButton()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_auth_common_v2
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * The watcher is attached before fillAuthInfo, so prefilled company text fires
     * afterTextChanged and re-evaluates the submit button.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        iv_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.drawable.ic_team_helper)
        tv_title.text = "认证填写"
        authType = intent.getStringExtra("authType")
        authTypeName = intent.getStringExtra("authTypeName")
        authId = intent.getIntExtra("authId", 0)
        authTypeEntity = intent.getSerializableExtra("authTypeEntity") as AuthTypeEntity?
        authInfoEntity = intent.getSerializableExtra("entity") as AuthInfoEntity?
        bindTextWatcher()
        setupImageGrid()
        // Runs last, so values from a passed entity override authType, authId and authTypeName
        // read from the intent above.
        fillAuthInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns early and keeps the current selection.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode== 188) {
            val current = PictureSelector.obtainSelectorList(data)
            // An empty result also leaves the previous images in place instead of clearing the
            // grid.
            if (current.isNullOrEmpty()) {
                return
            }
            selectedMedia = current
            // The picked list replaces the adapter data as a whole rather than being appended.
            imgAdapter?.setData(current)
            updateSubmitButton()
        }
    }

    @OnClick(R.id.iv_left, R.id.iv_right, R.id.tv_check_exam, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            R.id.iv_right -> ViewUtils.openCustomerService(this)
            // The gallery opens only after every media permission is granted; a refusal does
            // nothing.
            R.id.tv_check_exam -> PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                override fun onAllGranted() {
                    PictureUtils.openGallery(this@AuthCommonV2Activity)
                }

                override fun onAllRefused() {}
            })
            R.id.btn_submit -> if (this.checkFormValid()) {
                submitAuth()
            }
        }
    }

    private fun fillAuthInfo() {
        // Only runs when an existing record was passed in; the company field is disabled so a
        // resubmission keeps the same institution, while department and job stay editable.
        authInfoEntity?.apply {
            this@AuthCommonV2Activity.authType = this.authType
            this@AuthCommonV2Activity.authId = this.authId
            this@AuthCommonV2Activity.authTypeName = this.authTypeName
            this@AuthCommonV2Activity.compPost = this.compPost
            et_company.isEnabled = false
            et_company.setText(compName)
            et_dept.setText(compDeptName)
            et_job.setText(compPostName)
        }
    }


    private fun updateSubmitButton() {
        // Not trimmed here, unlike checkFormValid: a company of only spaces enables the button but
        // is rejected on submit.
        val hasCompany = !TextUtils.isEmpty(et_company.text.toString())
        // For example, company text "A" with no images gives false, so the button stays disabled.
        val hasImage = imgAdapter?.getData()?.isNotEmpty() == true
        btn_submit.isEnabled = hasCompany && hasImage
    }

    /**
     * Checks company, then department, then job, in that order, and stops at the first field that
     * is empty after trimming, showing its toast.
     */
    private fun checkFormValid(): Boolean {
        val company = et_company.text.toString().trim()
        if (TextUtils.isEmpty(company)) {
            ToastUtils.show(this, "所在机构/学校")
            return false
        }
        val dept = et_dept.text.toString().trim()
        if (TextUtils.isEmpty(dept)) {
            ToastUtils.show(this, "请填写部门/院系")
            return false
        }
        val job = et_job.text.toString().trim()
        if (TextUtils.isEmpty(job)) {
            ToastUtils.show(this, "请填写职务")
            return false
        }
        return true
    }

    private fun setupImageGrid() {
        imgAdapter = PublishImgAdapter.ImageAdapterBuilder().build(this)
        imgAdapter?.setOnOptEventListener(this)
        // Images are laid out three per row.
        rv_cert.layoutManager = GridLayoutManager(this, 3)
        rv_cert.adapter = imgAdapter
    }

    private fun bindTextWatcher() {
        et_company.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
    }

    private fun submitAuth() {
        // Both HTTP callbacks call dismissLoading, so the loading state ends on either outcome.
        showLoading()
        val params: MutableMap<String, Any> = HashMap()
        params["compName"] = et_company.text.toString().trim()
        params["deptId"] = et_dept.text.toString().trim()
        params["postId"] = et_job.text.toString().trim()
        // Every submission from this screen sends type "3".
        params["type"] = "3"
        // When authId is 0 it is left out of params entirely.
        if (authId != 0) {
            params["authId"] = authId
        }
        // Remote paths are added first and local selections after them, so the request lists
        // images in that order.
        val imgs = JSONArray()
        val remoteImgs = imgAdapter?.getRemoteData()
        if (remoteImgs.isNullOrEmpty().not()) {
            imgAdapter?.getRemoteData()?.let { imgs.apply { it.forEach { img -> put(img.path) } } }
        }

        imgAdapter?.getData()?.let {
            if (it.size > 0) {
                it.forEach { media ->
                    val path = if (media.isCompressed) media.compressPath else media.realPath
                    // A path starting with "http" is sent unchanged; any other path is passed
                    // through OssService.pathToUpload.
                    imgs.put(if (media.path.startsWith("http")) media.path else OssService.pathToUpload(path))
                }
            }
        }
        params["imgs"] = imgs

        HttpClient.post(this, ApiUrls.postUserAuthUrl, params, object : HttpClient.Listener {
            // A failure only hides the loading state; this callback shows no message.
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, *>) {
                dismissLoading()
                ChatUiUtils.showConfirmDialog(this@AuthCommonV2Activity, "温馨提示", "提交成功！审核通过后我们会\n以短信通知您", "知道了", null, true, object : DialogOptCallback {
                    override fun onNegtiveAction() {}

                    // Only the confirm action sets RESULT_OK and closes, so the caller learns of
                    // the submission only after the dialog is acknowledged.
                    override fun onPositiveAction() {
                        setResult(RESULT_OK)
                        finish()
                    }
                })
            }
        })
    }

    /**
     * The grid's add tile hands image picking to PublishImgHelper.
     */
    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

}
