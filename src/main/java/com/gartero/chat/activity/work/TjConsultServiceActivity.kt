/*
 * Lets the user pick a paid consultation service to recommend, either for a doctor passed in the
 * intent or, when no doctor is passed, from the user's own settings. Each onResume clears the list
 * and runs two requests in order. Code 1 fetches the service settings and adds one entry for each
 * enabled, approved service. Code 0 then fetches the dictionary, copies its remark text onto the
 * matching entries, and builds or refreshes the adapter. The adapter keeps one checked entry.
 * Submit either opens TjDescActivity for the doctor or returns the checked entries to the caller.
 */
package com.gartero.chat.activity.work

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.ServiceNewSettingActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.ServiceTimeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.adapter5.TjConsultServiceAdapter
import app.clinic.ConsultServiceInfo
import app.clinic.DoctorProfile
import api.ApiUrls
import androidx.core.content.ContextCompat
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import java.io.Serializable

/**
 * Request codes for handleMessage2 and onSuccess2 are 1 for the doctor settings and 0 for the
 * dictionary. Code 4000 is the TjDescActivity round trip.
 */
class TjConsultServiceActivity : BaseCommonActivity<Any?>() {

    /**
     * Patient number from the intent extra patNo. It is only forwarded to TjDescActivity on
     * submit.
     */
    @JvmField
    var patNo: String? = null

    /**
     * Doctor from the intent extra entity. Null puts the screen in self mode: the settings button
     * is shown, the doctor card is hidden, the selection is returned as a result, and more
     * services can be listed.
     */
    @JvmField
    var doctorInfo: DoctorProfile? = null

    // state
    private val serviceList = mutableListOf<DictionaryEntity>()
    /**
     * Created once by setupAdapter and reused. Later loads only replace its data.
     */
    private var adapter: TjConsultServiceAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_tj_consult_service

    /**
     * Ignores the passed color and dark-font flag and always uses gray_10 with dark status bar
     * text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.gray_10)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "推荐付费服务"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // Read before the branch below, which depends on whether the entity extra was supplied.
        patNo = intent.getStringExtra("patNo")
        doctorInfo = intent.getSerializableExtra("entity") as DoctorProfile?

        if (doctorInfo == null) {
            // No doctor: show the service-settings shortcut handled in onClick and hide the doctor
            // info group.
            findViewById<TextView>(R.id.tv_right).text = "服务设置"
            findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.text_dark_common))
            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
            findViewById<Group>(R.id.group_doc_info).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            findViewById<Group>(R.id.group_doc_info).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_name).text = doctorInfo?.realName
            findViewById<TextView>(R.id.tv_dept).text = doctorInfo?.compDeptName
            findViewById<TextView>(R.id.tv_post_job).text = doctorInfo?.hospTitleName
            findViewById<TextView>(R.id.tv_org).text = doctorInfo?.compName

            // The hospital grade label is hidden when the grade is empty or null, so it never
            // shows blank.
            if (TextUtils.isEmpty(doctorInfo?.hospGradeStr)) {
                findViewById<TextView>(R.id.tv_org_level).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_org_level).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_org_level).text = doctorInfo?.hospGradeStr
            }
            Glide.with(this)
                .load(doctorInfo?.imgUrl)
                .apply(ImageOptions.avatarOptions())
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        }

        // setupAdapter sets a new layout manager again when it first attaches the adapter.
        findViewById<RecyclerView>(R.id.rv_consult).layoutManager = CustomLinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so that code 1 does not append duplicates, for example after
        // coming back from ServiceNewSettingActivity.
        serviceList.clear()
        // Starts the chain with the settings request. The dictionary request is only sent from
        // that request's success branch.
        handleMessage2(1)
    }

    override fun handleMessage2(what: Int, vararg params: String?) {
        // A fresh map for each request, so the uuid added for code 1 is not sent with the
        // dictionary request.
        dataMap = HashMap()
        if (what == 0) {
            cachedString = ApiUrls.dictListUrl
            dataMap["dictType"] = "consultation_doctor_setting"
        } else if (what == 1) {
            cachedString = ApiUrls.doctorSettingListUrl
            // uuid is sent only when a doctor with a non-empty uuid was passed. Otherwise the
            // request has no parameters.
            if (!TextUtils.isEmpty(doctorInfo?.uuid)) {
                dataMap["uuid"] = doctorInfo?.uuid
            }
        }

        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                // On failure the chain stops: no dictionary request is sent and the adapter is not
                // updated.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    dismissLoading()
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // The body is handed on with the same code, and onSuccess2 branches on that
                    // code.
                    handleResponseString(what, response.body())
                }
            })
    }

    override fun onSuccess2(what: Int, json: JSONObject?, retDesc: String?, vararg params: String?) {
        when (what) {
            0 -> {
                // Parses data.consultation_doctor_setting as a list of dictionary entries, which
                // are matched by dictLabel.
                val result: List<DictionaryEntity>? = JsonUtils.fromJsonList(json?.getJSONObject("data")?.getString("consultation_doctor_setting"), DictionaryEntity::class.java)
                // An empty or missing dictionary shows a toast and closes the screen, even if the
                // settings were loaded.
                if (result.isNullOrEmpty()) {
                    ToastUtils.show(this, "系统开小差了，请稍候再试")
                    finish()
                    return
                }
                // For each label, the list entry with that label takes the remark of the
                // dictionary entry with the same label. A label missing from serviceList changes
                // nothing. A label missing from the dictionary sets that entry's remark to null.
                listOf(
                    "text_tuijian_tw",
                    "text_tuijian_video",
                    "text_tuijian_ztdh",
                    "text_tuijian_green_express",
                    "text_tuijian_cloud_house"
                ).forEach { it ->
                    serviceList.find { s -> s.dictLabel == it }?.remark =
                        result.find { k -> k.dictLabel == it }?.remark
                }
                // Reached only after both requests succeed, so the adapter gets the fully built
                // list.
                setupAdapter()
            }
            1 -> {
                // Reads data.list. Only its first record is used.
                val setArray = json?.getJSONObject("data")?.getString("list")
                val doctorSetList: List<ConsultServiceInfo> =
                    JsonUtils.fromJsonList(setArray, ConsultServiceInfo::class.java)

                // With no records nothing is added, but the dictionary request still runs and an
                // empty list is shown.
                if (doctorSetList.isNotEmpty()) {
                    // Each service is added only when its status field is "0" and its matching
                    // application field equals 2.
                    val set = doctorSetList[0]
                    // 图文咨询
                    if (TextUtils.equals("0", set.twStatus)
                        && 2 == set.twShenQing
                    ) {
                        serviceList.add(DictionaryEntity().apply {
                            dictLabel = "text_tuijian_tw"
                            serverName = "图文咨询"
                            remark = "图文咨询"
                            priceDesc = "￥${set.twPrice}"
                        })
                    }
                    // 直通电话
                    if (TextUtils.equals("0",set.quickTelStatus)
                        && 2 == set.ztShenQing
                    ) {
                        // The phone entry's price is per minute, and it also carries the
                        // service-time text built below.
                        serviceList.add(DictionaryEntity().apply {
                            dictLabel = "text_tuijian_ztdh"
                            serverName = "直通电话"
                            remark = "直通电话"
                            priceDesc = "￥${set.quickTelPrice}/分钟"
                            // serverTime stays empty when the slot text is empty or parses to no
                            // entries.
                            if (TextUtils.isEmpty(set.quickTelSlot)) {
                                serverTime = ""
                            } else {
                                val timeList: List<ServiceTimeEntity>? =
                                    JsonUtils.fromJsonList(
                                        set.quickTelSlot,
                                        ServiceTimeEntity::class.java
                                    )
                                if (timeList.isNullOrEmpty()) {
                                    serverTime = ""
                                } else {
                                    // Only slots with status "0" are written, each as type:time.
                                    // Times are separated by "，" and each type ends with "；". For
                                    // slot A with times t1 and t2 and slot B with t3, the result
                                    // is 服务时间：A:t1，t2；B:t3；. If every slot is filtered out, the
                                    // text is just 服务时间：.
                                    val sb =
                                        StringBuilder("服务时间：")
                                    timeList.filter { t -> t.status == "0" }.let { ds ->
                                        for (b in ds.indices) {
                                            sb.append(ds[b].type).append(":")
                                            for (c in ds[b].time.indices) {
                                                sb.append(ds[b].time[c])
                                                    .append(if (c == ds[b].time.size - 1) "；" else "，")
                                            }
                                        }
                                        serverTime = sb.toString()
                                    }
                                }
                            }
                        }
                        )
                    }
                    // 绿通门诊
                    if (TextUtils.equals("0",set.greenServiceStatus)
                        && 2 == set.ltShenQing
                    ) {
                        // The green-channel clinic is listed only in self mode or when the passed
                        // doctor is the signed-in user. The private doctor entry below follows the
                        // same rule.
                        if (doctorInfo == null || TextUtils.equals(UserInfo.getInstance().uuid, doctorInfo?.uuid))
                            serviceList.add(DictionaryEntity().apply {
                                dictLabel = "text_tuijian_green_express"
                                serverName = "绿通门诊"
                                remark = "绿通门诊"
                                priceDesc = "￥${set.greenPrice}"
                            })
                    }
                    // 私人医生
                    if (TextUtils.equals("0",set.exclusiveServiceStatus)
                        && 2 == set.shenQing
                    ) {
                        if (doctorInfo == null || TextUtils.equals(UserInfo.getInstance().uuid, doctorInfo?.uuid))
                            serviceList.add(DictionaryEntity().apply {
                                dictLabel = "text_tuijian_cloud_house"
                                serverName = "私人医生"
                                remark = "私人医生"
                                // exclusiveServiceContent must be JSON object text with a
                                // servicePrice key. Otherwise JSONObject or getString throws
                                // JSONException.
                                priceDesc =
                                    "￥" + JSONObject(set.exclusiveServiceContent).getString("servicePrice")
                            })
                    }
                }
                // Runs the dictionary request after the entries are built, whether or not any were
                // added.
                handleMessage2(0)
            }
        }
    }

    @OnClick(R.id.btn_submit, R.id.iv_back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_right -> startActivity(Intent(this, ServiceNewSettingActivity::class.java))
            R.id.btn_submit -> {
                // With a doctor, sends the first checked entry to TjDescActivity under request
                // code 4000. onActivityResult closes this screen when that activity returns
                // RESULT_OK.
                if (doctorInfo != null)
                    startActivityForResult(
                        Intent(this, TjDescActivity::class.java)
                            .putExtra("businessType", 1)
                            .putExtra("patNo", patNo)
                            .putExtra("uuid", doctorInfo?.uuid)
                            .putExtra(
                                "dic",
                                adapter?.data?.filter { it.isChecked }?.get(0) as Serializable
                            ), 4000
                    )
                else {
                    // In self mode, returns the checked entries in the list extra. Because
                    // selection is single, the list holds at most one entry.
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "list",
                            adapter?.data?.filter { it.isChecked } as Serializable
                        )
                    )
                    finish()
                }
            }
        }
    }

    /**
     * The first call creates the adapter over serviceList and attaches it. Later calls, one per
     * resume, push serviceList into the existing adapter and recompute the submit button.
     */
    fun setupAdapter() {
        if (adapter == null) {
            adapter = TjConsultServiceAdapter(this, serviceList)
            // Clicking an unchecked item checks it and unchecks any other, so at most one stays
            // checked. Clicking the checked item leaves it checked.
            adapter?.setOnItemClickListener { adpt, _, pos ->
                if (!adapter!!.data[pos].isChecked) {
                    adapter!!.data[pos].isChecked = !adapter!!.data[pos].isChecked
                    adapter!!.notifyItemChanged(pos)
                    for (i in adapter!!.data.indices) {
                        if (i != pos && adapter!!.data[i].isChecked) {
                            adapter!!.data[i].isChecked = false
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
                // Submit is enabled only while some entry is checked.
                findViewById<Button>(R.id.btn_submit).isEnabled =
                    adapter!!.data.any { it.isChecked }
            }

            with(findViewById<RecyclerView>(R.id.rv_consult)) {
                layoutManager = CustomLinearLayoutManager(this@TjConsultServiceActivity)
                // The qualified this is needed: inside with, a bare adapter would mean the
                // RecyclerView's own adapter property.
                adapter = this@TjConsultServiceActivity.adapter
            }
        } else {
            // The enabled state is recomputed from the new data, since earlier checks may be gone.
            adapter?.setList(serviceList)
            findViewById<Button>(R.id.btn_submit).isEnabled =
                serviceList.any { it.isChecked }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including backing out of TjDescActivity, leaves this
        // screen open.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Reports success to the caller with no data and closes.
            4000 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
