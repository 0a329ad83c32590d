/*
 * Shows a form for submitting a work-certificate authentication (request type "6"), with an
 * association, a post picked from a server dictionary, and at least one image. initView2 reads the
 * optional "entity" and "cycle" extras, builds the image grid, pre-fills and locks fields from
 * those extras, and sets the submit button's state. The fields assId, postId and authId are filled
 * by the association screen result, the post picker and the extras, and are read at submit time.
 * checkCanSubmit runs after every change to enable the button; validateInput runs on tap before
 * doSubmitRequest posts the form.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AssociationListActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import json.JsonUtils
import kotlin.collections.toMutableList
import network.HttpClient
import oss.OssService
import org.json.JSONArray
import org.json.JSONObject

class AuthMagazineV2Activity : BaseCommonActivity<Any?>(), PublishImgAdapter.OnOptEventListener {
    private var assId = 0
    private var authId = 0
    private var postId: String? = null
    private var authInfo: AuthInfoEntity? = null
    private var cycle: CircleEntity? = null
    private var assName: String? = null
    private var adapter: PublishImgAdapter? = null
    private var remoteData: MutableList<LocalMedia>? = null
    /**
     * Cache of post options; it stays empty until the first successful dictionary fetch, and
     * fetchJob uses that emptiness to decide whether to hit the network.
     */
    private var dataList: MutableList<DictionaryEntity> = ArrayList<DictionaryEntity>()

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_magazine_v2
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("认证填写")
        findViewById<ImageView>(R.id.iv_right).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)
        // Either extra may be absent, so authInfo and cycle can be null; initViewData checks both.
        authInfo = getIntent().getSerializableExtra("entity") as AuthInfoEntity?
        cycle = getIntent().getSerializableExtra("cycle") as CircleEntity?
        initRv()
        initViewData()
        checkCanSubmit()
    }

    private fun initRv() {
        adapter = PublishImgAdapter.ImageAdapterBuilder().build(this)
        adapter?.setOnOptEventListener(this)
        val rvCertZz = findViewById<RecyclerView>(R.id.rv_cert_zz)
        rvCertZz.setLayoutManager(GridLayoutManager(this, 3))
        rvCertZz.setAdapter(adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave all state unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            188 -> {
                val result = PictureSelector.obtainSelectorList(data)
                // An empty selection keeps the images already in the grid rather than clearing
                // them.
                if (result.isNullOrEmpty()) {
                    return
                }
                remoteData = result
                adapter?.data = result
                checkCanSubmit()
            }

            4114 -> {
                // 4114 is the request code used when opening AssociationListActivity below; a
                // missing "assId" falls back to 0, which validateInput rejects.
                assId = data!!.getIntExtra("assId", 0)
                findViewById<TextView>(R.id.tv_ass_name).setText(data.getStringExtra("assName"))
                checkCanSubmit()
            }

            else -> {}
        }
    }


    @OnClick(R.id.close, R.id.btn_help, R.id.ll_ass_name, R.id.ll_job_zz, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.close -> finish()
            R.id.btn_help -> ViewUtils.openCustomerService(this)
            R.id.ll_job_zz -> fetchJob()
            R.id.ll_ass_name ->                 // 选择协会
                startActivityForResult(
                    Intent(
                        this,
                        AssociationListActivity::class.java
                    ).putExtra("hospType", "-2"), 4114
                )

            R.id.btn_submit -> if (validateInput()) {
                doSubmitRequest()
            }

            else -> {}
        }
    }

    private fun fetchJob() {
        if (dataList.isEmpty()) {
            // Only the "magzine_post" dictionary type is requested; on failure dataList stays
            // empty, so the next tap tries again.
            HttpClient.post(this, ApiUrls.dictListUrl, mapOf("dictType" to "magzine_post"), object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // Expects data.magzine_post to be a JSON array; if either key is absent,
                    // org.json throws before the picker opens.
                    val data = jsonObject.getJSONObject("data").getJSONArray("magzine_post")
                    dataList = JsonUtils.fromJsonList(data.toString(), DictionaryEntity::class.java)
                    showOthPicker()
                }
            })
        } else {
            showOthPicker()
        }
    }

    private fun showOthPicker() {
        // Only the first level is used because setPicker below passes null for levels two and
        // three; choosing the third entry gives options1 = 2, so dataList[2]'s label is shown and
        // its dictValue becomes postId.
        val builder = OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
            findViewById<TextView>(R.id.tv_zz_job).setText(dataList.get(options1).dictLabel)
            postId = dataList.get(options1).dictValue
        }
        builder.setTitleText("选择职务")
            .setTitleBgColor(ContextCompat.getColor(this.activity, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this.activity, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this.activity, R.color.account_edit_hint_color))
            .isDialog(true)
        val pvOptions = builder.build<DictionaryEntity>()
        pvOptions.setPicker(dataList.toMutableList(), null, null)
        pvOptions.show()
    }

    /**
     * authInfo sets authId and locks the association row; parseInt throws on a non-numeric compId.
     * The cycle block runs afterwards, so when both extras are present its linkId and title win.
     */
    private fun initViewData() {
        if (authInfo != null) {
            authId = authInfo!!.authId
            if (TextUtils.isEmpty(authInfo!!.compId) == false) {
                assId = Integer.parseInt(authInfo!!.compId)
            }
            findViewById<TextView>(R.id.tv_ass_name).setText(authInfo!!.compName)
            findViewById<TextView>(R.id.tv_ass_name).setEnabled(false)
            findViewById<TextView>(R.id.tv_ass_name).setOnClickListener(null)
            findViewById<View>(R.id.ll_ass_name).setEnabled(false)
            findViewById<TextView>(R.id.tv_zz_job).setText(authInfo!!.compPostName)
        }
        //如果有传道协会/科室信息，则直接显示
        if (cycle != null) {
            assId = Integer.valueOf(cycle!!.linkId)
            findViewById<TextView>(R.id.tv_ass_name).setText(cycle!!.title)
            findViewById<TextView>(R.id.tv_ass_name).setEnabled(false)
        }
    }

    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * Any add or remove in the image grid re-evaluates the submit button.
     */
    override fun onSelectionChanged(opt: Int, data: MutableList<LocalMedia?>?, position: Int) {
        checkCanSubmit()
    }

    //提交工作证认证
    private fun doSubmitRequest() {
        showLoading()
        val authParams: MutableMap<String, Any> = HashMap()
        authParams.put("compId", assId)
        authParams.put("compName", findViewById<TextView>(R.id.tv_ass_name).getText())
        // postId is only set by the picker; a post pre-filled from authInfo leaves it unchanged.
        authParams.put("postId", java.lang.String.valueOf(postId))
        authParams.put("type", "6")
        // authId is sent only when an existing record was passed in; a value of 0 means a new
        // submission.
        if (authId != 0) {
            authParams.put("authId", authId)
        }
        // Image list order is remote entries first, then the adapter's current data.
        val array = JSONArray()
        //远程数据
        if (!adapter?.getRemoteData().isNullOrEmpty()) {
            if (adapter?.getRemoteData()?.size!! > 0) {
                for (item in adapter?.getRemoteData()!!) {
                    array.put(item.getPath())
                }
            }
        }
        //添加的数据
        if (adapter?.getData() != null) {
            if (adapter?.getData()?.size!! > 0) {
                for (item in adapter?.getData()!!) {
                    val filePath: String?
                    //压缩过的path
                    if (item.isCompressed()) {
                        filePath = item.getCompressPath()
                    } else {
                        filePath = item.getRealPath()
                    }
                    // Items whose path starts with "http" are already hosted and are sent as-is;
                    // only local files go through OssService.pathToUpload.
                    if (item.getPath().startsWith("http")) {
                        array.put(item.getPath())
                    } else {
                        array.put(OssService.pathToUpload(filePath))
                    }
                }
            }
        }
        authParams.put("imgs", array)
        //提交
        HttpClient.post(this, ApiUrls.postUserAuthUrl, authParams, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // Only the positive button sets RESULT_OK and closes the screen; the negative
                // action does nothing, so the user stays on the form.
                ChatUiUtils.showConfirmDialog(this@AuthMagazineV2Activity, "温馨提示", "提交成功！审核通过后我们会\n以短信通知您", "知道了", null, true, object : DialogOptCallback {
                    override fun onNegtiveAction() {
                    }

                    override fun onPositiveAction() {
                        setResult(RESULT_OK)
                        finish()
                    }
                })
            }
        })
    }

    //检测是否可以提交
    private fun checkCanSubmit() {
        //1.需要填写协会名称
        //3.需要上传图片（至少一张）
        val assName = !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_ass_name).getText().toString())
        // The button needs a non-empty association name and at least one image in the adapter; the
        // post choice is not checked here but in validateInput. The local assName shadows the
        // field of the same name.
        val imgSelected = !adapter?.getData().isNullOrEmpty()
        if (assName && imgSelected) {
            findViewById<View>(R.id.btn_submit).setEnabled(true)
        } else {
            findViewById<View>(R.id.btn_submit).setEnabled(false)
        }
    }

    //检测输入是否合法
    private fun validateInput(): Boolean {
        // assId stays 0 until an association is chosen from the list, or comes from authInfo's
        // compId or cycle's linkId. Showing a name alone does not set it.
        if (assId == 0) {
            ToastUtils.show(this, "请选择协会")
            return false
        }
        // The post is judged by the label text, so a post name pre-filled from authInfo passes
        // even if the picker was never opened.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_zz_job).getText().toString().trim())) {
            ToastUtils.show(this, "请选择协会职务")
            return false
        }
        return true
    }
}
