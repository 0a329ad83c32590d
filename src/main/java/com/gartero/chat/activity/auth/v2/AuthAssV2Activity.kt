/*
 * Collects an association certification (the association, a job taken from an existing auth
 * record, and certificate images) and posts it with type 4. The association id comes from the
 * intent's auth entity, then from the circle entity, which wins when both are present because it
 * is applied second, or from AssociationListActivity via request code 4114. Image handling is
 * delegated to PublishImgAdapter, whose add and selection callbacks feed back into this activity
 * to update the submit button. A successful post shows a confirm dialog whose positive action,
 * through SubmitSuccessCallback, returns RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AssociationListActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import network.HttpClient
import api.ApiUrls
import oss.OssService

import org.json.JSONArray
import org.json.JSONObject

class AuthAssV2Activity : BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {

    /**
     * Stays 0 unless an auth entity is passed in. A non-zero value is added to the submit request
     * as authId.
     */
    private var authId = 0

    /**
     * A value of 0 means no association has been chosen, and checkInputs rejects submit while it
     * stays 0.
     */
    private var compId = 0

    /**
     * Only set from the auth entity's compPost, and sent as postId.
     */
    private var postId: String? = null

    private var postName: String? = null

    private var authInfo: AuthInfoEntity? = null
    private var circleInfo: CircleEntity? = null

    private var imgAdapter: PublishImgAdapter? = null

    private var seletedImgs: List<LocalMedia>? = null

    private val dictList: MutableList<DictionaryEntity> = ArrayList()

    /**
     * Called by the adapter when its images change, so the button follows additions and removals.
     */
    override fun onSelectionChanged(
        position: Int,
        list: List<LocalMedia>?,
        count: Int
    ) {
        refreshSubmitState()
    }

    override fun getLayoutId(): Int = R.layout.activity_auth_ass_v2

    /**
     * Ignores both arguments and always uses dark status bar icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<TextView>(R.id.tv_title).text = "认证填写"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        authInfo = intent.getSerializableExtra("entity") as AuthInfoEntity?
        circleInfo = intent.getSerializableExtra("cycle") as CircleEntity?
        initImgAdapter()
        // fillCircleInfo runs after fillAuthInfo, so a circle's linkId and title replace the auth
        // entity's association.
        fillAuthInfo()
        fillCircleInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            188 -> {
                val list = PictureSelector.obtainSelectorList(data)
                // An empty selection keeps the current images instead of clearing them.
                if (list.isNullOrEmpty()) return
                seletedImgs = list
                imgAdapter?.setData(list)
                refreshSubmitState()
            }
            4114 -> {
                // The association list returns its id and name as the assId and assName extras. 0
                // is used when assId is absent.
                compId = data?.getIntExtra("assId", 0)!!
                findViewById<TextView>(R.id.tv_ass_name).text = data?.getStringExtra("assName")
                refreshSubmitState()
            }
        }
    }

    @OnClick(
        R.id.btn_submit,
        R.id.back,
        R.id.customer_service,
        R.id.tv_ass_name
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> if (checkInputs()) submitAuth()
            R.id.back -> finish()
            R.id.customer_service -> ViewUtils.openCustomerService(this)
            R.id.tv_ass_name -> openActivityForResult(  AssociationListActivity::class.java, null, 4114)
        }
    }

    private fun fillAuthInfo() {
        if (authInfo == null) return
        authId = authInfo!!.authId
        // compId arrives as a string and is parsed only when non-empty, so an empty value leaves
        // compId at 0.
        if (!TextUtils.isEmpty(authInfo!!.compId)) {
            compId = authInfo!!.compId.toInt()
        }
        findViewById<TextView>(R.id.tv_ass_name).text = authInfo!!.compName
        // The field is disabled and its click listener cleared, so a prefilled association cannot
        // be replaced.
        findViewById<TextView>(R.id.tv_ass_name).isEnabled = false
        findViewById<TextView>(R.id.tv_ass_name).setOnClickListener(null)
        findViewById<TextView>(R.id.tv_ass_job).text = authInfo!!.compPostName
        // The job shown is sent as its dictionary value.
        postId = authInfo!!.compPost
    }

    private fun fillCircleInfo() {
        if (circleInfo == null) return
        compId = circleInfo!!.linkId!!.toInt()
        findViewById<TextView>(R.id.tv_ass_name).text = circleInfo!!.title
        findViewById<TextView>(R.id.tv_ass_name).isEnabled = false
    }

    private fun refreshSubmitState() {
        // The button is enabled only when an association name is shown and the adapter holds at
        // least one image. The job field is checked later, in checkInputs.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_ass_name).text.toString())
            && !imgAdapter?.data.isNullOrEmpty()
        ) {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
            return
        }
        findViewById<Button>(R.id.btn_submit).isEnabled = false
    }

    private fun checkInputs(): Boolean {
        if (compId == 0) {
            ToastUtils.show(this, "请选择协会")
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_ass_job).text.toString().trim())) {
            ToastUtils.show(this, "请选择协会职务")
            return false
        }
        return true
    }

    /**
     * 初始化图片选择
     */
    private fun initImgAdapter() {
        val builder: PublishImgAdapter.ImageAdapterBuilder = PublishImgAdapter.ImageAdapterBuilder()
        imgAdapter = builder.build(this)
        imgAdapter?.setOnOptEventListener(this)
        findViewById<RecyclerView>(R.id.rv_cert).layoutManager =  GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_cert).adapter = imgAdapter
    }

    private fun submitAuth() {
        showLoading()
        // The body carries compId, the shown association name, postId and type "4", plus authId
        // only when it is non-zero, and imgs as a JSON array.
        val parameter: MutableMap<String, Any> = HashMap()
        parameter["compId"] = compId
        parameter["compName"] = findViewById<TextView>(R.id.tv_ass_name).text
        parameter["postId"] = postId.toString()
        parameter["type"] = "4"
        if (authId != 0) {
            parameter["authId"] = authId
        }
        val imgArr = JSONArray()
        // Images already on the server come first and are sent by their stored path.
        if (!imgAdapter?.remoteData.isNullOrEmpty() && imgAdapter?.remoteData!!.size > 0) {
            for (img in imgAdapter?.remoteData!!) {
                imgArr.put(img.path)
            }
        }
        if (!imgAdapter?.data.isNullOrEmpty() && imgAdapter?.data!!.size > 0) {
            for (img in imgAdapter?.data!!) {
                // For local items, the compressed file is used when the item is marked compressed.
                // Paths that already start with http are sent unchanged, and the others go through
                // OssService.pathToUpload. For example, one remote image plus two local ones gives
                // a three-entry array.
                val path = if (img.isCompressed) img.compressPath else img.realPath
                imgArr.put(if (img.path.startsWith("http")) img.path else OssService.pathToUpload(path))
            }
        }
        parameter["imgs"] = imgArr
        HttpClient.post(this@AuthAssV2Activity, ApiUrls.postUserAuthUrl, parameter,
            object : HttpClient.Listener {
                override fun onSuccess(response: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    ChatUiUtils.showConfirmDialog(
                        this@AuthAssV2Activity,
                        "温馨提示",
                        "提交成功！审核通过后我们会\n以短信通知您",
                        "知道了",
                        null,
                        true,
                        SubmitSuccessCallback(this@AuthAssV2Activity)
                    )
                }

                // On failure only the loading state is cleared, and the screen stays open for
                // another try.
                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })
    }

    /**
     * The adapter's add tile opens the shared image picker flow.
     */
    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

}
