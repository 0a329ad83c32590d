/*
 * Shows a four-step onboarding checklist and sends the user to the screen for whichever step is
 * open. initView2 builds the fixed four-row list and binds it to the adapter. Each onResume then
 * fires separate requests that write each row's status and point count into the list by index and
 * redraw that row. A row's action button works only once its status is "1", and steps two to four
 * also pass through ChatUiUtils.ensureMedicalInstitutionAuth with workType and authType, which
 * stay null until the labels request answers. Leaving by the back arrow or by system back reports
 * RESULT_OK.
 */
package com.gartero.chat.activity.work

import app.adapter5.BusinessGuideAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthSelectIdentityActivity
import com.gartero.chat.activity.my.BananaPointActivity
import com.gartero.chat.activity.patient.ServiceNewSettingActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.BusinessGuideEntity
import com.gartero.chat.utils.ChatUiUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import androidx.core.content.ContextCompat
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 新手引导：职业认证、咨询设置、患者报到、完成咨询。
 */
class BusinessGuideActivity : BaseCommonActivity<Any>() {

    /**
     * Holds four rows at positions 0 to 3, the indexes each loader writes to. It must exist before
     * any response arrives, which holds because initView2 runs before onResume.
     */
    private var guideList: MutableList<BusinessGuideEntity>? = null

    private var adapter: BusinessGuideAdapter? = null

    /**
     * Set only by loadUserLabels and passed to the auth check for steps two to four. It is null
     * until that request succeeds and keeps its old value if the parsed label is null.
     */
    private var workType: String? = null
    private var authType: String? = null

    override fun getLayoutId(): Int = R.layout.activity_business_guide

    override fun handleMessage2(tag: Int, vararg strings: String?) {}

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // The colour and the dark font are fixed here rather than taken from the arguments.
        ImmersionBar.with(this).statusBarColor(R.color.gray_10).statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "新手引导"
        findViewById<android.view.View>(R.id.title_bottom_divider).visibility = android.view.View.GONE
        findViewById<TextView>(R.id.tv_right).apply {
            text = "我的积分"
            visibility = android.view.View.VISIBLE
            setTextColor(ContextCompat.getColor(this@BusinessGuideActivity, R.color.text_dark_common))
        }
        // The list must be built before setupRecyclerView hands it to the adapter.
        buildGuideItems()
        setupRecyclerView()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {}

    fun buildGuideItems() {
        // Row order matches the indexes used by the status and point loaders, so reordering these
        // entries means changing those indexes too.
        guideList = mutableListOf(
            BusinessGuideEntity(
                0, R.drawable.ic_guide_auth, 0,
                "第一步：职业认证", "实名认证、职业认证",
                "https://assets.example/app_res/xinShouYinDao/czys_zyrz.jpg"
            ),
            BusinessGuideEntity(
                1, R.drawable.ic_guide_consult_setting, 0,
                "第二步：咨询设置", "服务价格设置",
                "https://assets.example/app_res/xinShouYinDao/czys_zxsz.jpg"
            ),
            BusinessGuideEntity(
                2, R.drawable.ic_guide_ilink, 0,
                "第三步：患者报到", "分享二维码给患者扫码报到",
                "https://assets.example/app_res/xinShouYinDao/czys_zlhz.jpg"
            ),
            BusinessGuideEntity(
                3, R.drawable.ic_guide_consult_get, 0,
                "第四步：完成咨询", "完成一次咨询服务",
                "https://assets.example/app_res/xinShouYinDao/czys_wczx.jpg"
            )
        )
    }

    fun setupRecyclerView() {
        adapter = BusinessGuideAdapter(this, guideList).apply {
            // Only these two child views inside a row raise the child-click callback below. The
            // tv_right here is the row's own button, not the title-bar one handled by onClick.
            addChildClickViewIds(R.id.iv_how, R.id.tv_right)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_how) {
                    // 说明页标题按列表位置取
                    val t = when (position) {
                        0 -> "职业认证"
                        1 -> "咨询设置"
                        2 -> "智连患者"
                        3 -> "完成咨询"
                        else -> ""
                    }
                    startActivity(
                        Intent(this@BusinessGuideActivity, BusinessShowActivity::class.java)
                            .putExtra("title", t)
                            .putExtra("image", getItem(position).imageUrl)
                    )
                } else if (R.id.tv_right == view.id) {
                    // Any status other than "1", including a null status before its loader
                    // answers, makes the tap do nothing.
                    if (!TextUtils.equals("1", getItem(position).status)) return@setOnItemChildClickListener
                    // The type picks the destination. Type 0 opens identity selection with no auth
                    // check, types 1 to 3 must first pass ensureMedicalInstitutionAuth, and any
                    // other type does nothing.
                    when (getItem(position).type) {
                        0 -> startActivity(Intent(this@BusinessGuideActivity, AuthSelectIdentityActivity::class.java))
                        1 -> if (!ChatUiUtils.ensureMedicalInstitutionAuth(this@BusinessGuideActivity, workType, authType)) {
                            return@setOnItemChildClickListener
                        }
                        else {
                            // Started for a result so that a RESULT_OK return refreshes the four
                            // statuses in onActivityResult.
                            startActivityForResult(
                                Intent(this@BusinessGuideActivity, ServiceNewSettingActivity::class.java),
                                REQ_SERVICE_SETTING_GUIDE
                            )
                        }
                        2 -> if (!ChatUiUtils.ensureMedicalInstitutionAuth(this@BusinessGuideActivity, workType, authType)) {
                            return@setOnItemChildClickListener
                        }
                        else startActivity(Intent(this@BusinessGuideActivity, ilinkQrCodeActivity::class.java))
                        3 -> if (!ChatUiUtils.ensureMedicalInstitutionAuth(this@BusinessGuideActivity, workType, authType)) {
                            return@setOnItemChildClickListener
                        }
                        else startActivity(Intent(this@BusinessGuideActivity, NewConsultActivity::class.java))
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@BusinessGuideActivity)
            adapter = this@BusinessGuideActivity.adapter
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_right)
    fun onClick(v: android.view.View) {
        when (v.id) {
            // The title-bar button labelled 我的积分 opens the points screen.
            R.id.tv_right -> startActivity(Intent(this, BananaPointActivity::class.java))
            R.id.iv_back -> {
                // Returns RESULT_OK to the caller on exit through the back arrow, the same as
                // onBackPressed.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Runs on first show and on every return, so labels, statuses and points are fetched again
     * each time. The requests are independent and may answer in any order.
     */
    override fun onResume() {
        super.onResume()
        loadUserLabels()
        refreshGuideStatus()
        loadXingDouCounts()
    }

    /**
     * Sends one request per row, and each response updates only its own row. A failed request is
     * ignored, so that row keeps its last value.
     */
    fun refreshGuideStatus() {
        loadOccupationStatus()
        loadConsultSettingStatus()
        loadPatientReportStatus()
        loadConsultCompletedStatus()
    }

    fun loadUserLabels() {
        // Reads data.userLabelList as a JSON string and parses it into a single AuthDefaultEntity.
        HttpClient.post(this, ApiUrls.userLabelUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val data = jsonObject.getJSONObject("data")
                val userLabelList = data.getString("userLabelList")
                val labelEntity = JsonUtils.fromJson(userLabelList, AuthDefaultEntity::class.java)
                if (labelEntity != null) {
                    workType = labelEntity.workType
                    authType = labelEntity.authType
                }
            }
        })
    }

    fun loadOccupationStatus() {
        HttpClient.post(this, ApiUrls.newUserPassOccupationUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // The data string becomes row 0's status, and the row's button acts only when that
                // status is "1".
                val result = jsonObject.getString("data")
                guideList!![0].status = result
                adapter?.notifyItemChanged(0)
            }
        })
    }

    fun loadConsultSettingStatus() {
        // Sends fixed arguments, and the data string in the response becomes row 1's status.
        val map = mapOf("arg" to "k", "type" to "jf7")
        HttpClient.post(this, ApiUrls.openAiGUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {}

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val result = jsonObject.getString("data")
                guideList!![1].status = result
                adapter?.notifyItemChanged(1)
            }
        })
    }

    fun loadPatientReportStatus() {
        HttpClient.post(this, ApiUrls.newUserPassPatientUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val result = jsonObject.getString("data")
                guideList!![2].status = result
                adapter?.notifyItemChanged(2)
            }
        })
    }

    fun loadConsultCompletedStatus() {
        HttpClient.post(this, ApiUrls.completConsultationUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // Unlike the other three status loaders, this one reads the status from a nested
                // data.result field.
                val data = jsonObject.getJSONObject("data")
                val result = data.getString("result")
                guideList!![3].status = result
                adapter?.notifyItemChanged(3)
            }
        })
    }

    fun loadXingDouCounts() {
        HttpClient.post(this, ApiUrls.newUserPassStarBeanUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val data = jsonObject.getJSONObject("data")
                // All four point counts arrive in one object, keyed occupation, setup, patient and
                // diagnosis, which map to rows 0 to 3 in that order. A missing key makes getInt
                // throw the declared JSONException before any row is written.
                val occNum = data.getInt("occupation")
                val settingNum = data.getInt("setup")
                val patientNum = data.getInt("patient")
                val diagNum = data.getInt("diagnosis")
                guideList!![0].xingDouNum = occNum
                guideList!![1].xingDouNum = settingNum
                guideList!![2].xingDouNum = patientNum
                guideList!![3].xingDouNum = diagNum
                // All four rows changed, so the whole list is redrawn instead of single rows.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A settings screen closed without RESULT_OK triggers no refresh here.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQ_SERVICE_SETTING_GUIDE) {
            refreshGuideStatus()
        }
    }

    override fun onBackPressed() {
        // Gives the same RESULT_OK as the back arrow, so the caller sees one outcome however the
        // screen closes.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        /**
         * Request code that ties the settings screen's result back to onActivityResult.
         */
        private const val REQ_SERVICE_SETTING_GUIDE = 0x1112
    }
}
