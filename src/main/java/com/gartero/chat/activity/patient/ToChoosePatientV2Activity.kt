/*
 * Lets the user pick patients from grouped lists and returns them to the caller as a serializable
 * "list" extra. On start it fetches counts for the fixed groups, then the consult group and the
 * user's own groups, and only then builds the adapter. Patients are fetched page by page when the
 * adapter calls loadData or loadMore, and each page is appended to the group's childPatient. Its
 * checked state comes from the incoming checkedData and the group's flag. When source is 1 the
 * screen switches to a single pick that is returned through the referral button.
 */
package com.gartero.chat.activity.patient

import app.adapter4.WorkPatientGroupAdapter4
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.WorkPatientGroupV2Entity
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import java.io.Serializable

/**
 * Implements the adapter's ChildActionListener so the adapter can ask for patient pages through
 * loadData and loadMore, and can report check changes through onItemChecked and onChildChecked.
 */
class ToChoosePatientV2Activity : BaseCommonActivity<Any>(), WorkPatientGroupAdapter4.ChildActionListener {

    /**
     * Patients chosen earlier, passed in by the caller; each fetched page is matched against them
     * by patNo so they show as checked again. Null when no extra was given.
     */
    private var checkedData: MutableList<PatientEntity>? = null
    /**
     * Read from the "source" extra; the value 1 switches to the referral layout, and the value is
     * also handed to the adapter as its selectionMode.
     */
    private var source = 0
    private var qfType = 0
    /**
     * Single list shared with the adapter: it is cleared on the first count response, appended to
     * by both count requests, and indexed by adapter position in loadPatients.
     */
    private val groups = arrayListOf<WorkPatientGroupV2Entity>()
    private var adapter: WorkPatientGroupAdapter4? = null

    override fun getLayoutId(): Int = R.layout.activity_to_choose_patient_new

    override fun initView2(savedInstanceState: Bundle?) {
        source = intent.getIntExtra("source", 0)
        // Unchecked cast, so the caller must pass a serializable list of PatientEntity or nothing.
        checkedData = intent.getSerializableExtra("checkedData") as MutableList<PatientEntity>?
        qfType = intent.getIntExtra("qfType", 0)
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "选择患者"
        // With source 1 there is no select-all and no submit; the referral button is the only way
        // to return a result, and onChildChecked enables it.
        if (source == 1) {
            findViewById<CheckBox>(R.id.cb_all).visibility = View.GONE
            findViewById<TextView>(R.id.btn_submit).visibility = View.GONE
            findViewById<TextView>(R.id.btn_referral).visibility = View.VISIBLE
        }
        // Starts the chain: fixed group counts, then the consult and own groups, then the adapter.
        loadAllGroups()
    }

    private fun loadAllGroups() {
        showLoading()
        HttpClient.post(this, ApiUrls.tagCountStatisticsUrl, mapOf<String, Any>(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // Clearing here means a repeated load rebuilds the list instead of appending
                // duplicates.
                groups.clear()
                val data = jsonObject.getJSONObject("data")
                // Each fixed group is added only when its key is present and non-null, so the list
                // keeps the order report, cloud order, green express, then consult and own groups.
                addGroupCount(data, "patientReportGroup", "患者报到", "35")
                addGroupCount(data, "cloudOrderGroup", "购买过私人医生服务", "36")
                addGroupCount(data, "greenExpressGroup", "购买过绿通门诊服务", "37")
                // The second request is sent only after the first one succeeds, so the fixed
                // groups always come before the consult group.
                loadConsultGroup()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
            }
        })
    }

    private fun loadConsultGroup() {
        showLoading()
        HttpClient.post(this, ApiUrls.patientDiseaseForTagCountStatisticsUrl, mapOf<String, Any>(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // The finally block hides the loading indicator even when parsing throws, for
                // example when "consultGroup" or "selfGroup" is missing.
                try {
                    val data = jsonObject.getJSONObject("data")
                    val countNumber = data.getJSONObject("consultGroup").getInt("countNumber")
                    val consultGroup = WorkPatientGroupV2Entity().apply {
                        name = "线上咨询过"
                        this.countNumber = countNumber
                        businessType = "38"
                    }
                    groups.add(consultGroup)
                    val selfGroups = JsonUtils.fromJsonList(
                        data.getString("selfGroup"),
                        WorkPatientGroupV2Entity::class.java
                    )
                    // All own groups share business type "8", so loadPatients tells them apart by
                    // groupId, and getBusinessCode sends them to the personal tag URL.
                    selfGroups?.forEach { it.businessType = "8" }
                    groups.addAll(selfGroups)
                    setupAdapter()
                } finally {
                    dismissLoading()
                }
            }

            override fun onFailure(msg: String) {
                dismissLoading()
            }
        })
    }

    /**
     * Reads data[key].countNumber and appends a group with the given label and business type; a
     * missing or null key adds nothing.
     */
    private fun addGroupCount(data: JSONObject, key: String, name: String, type: String) {
        if (data.has(key) && !data.isNull(key)) {
            val count = data.getJSONObject(key).getInt("countNumber")
            groups.add(
                WorkPatientGroupV2Entity().apply {
                    this.name = name
                    countNumber = count
                    businessType = type
                }
            )
        }
    }

    /**
     * The first call builds the adapter and the RecyclerView; later calls only hand the refreshed
     * groups list to the existing adapter.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = WorkPatientGroupAdapter4(this, qfType, groups, this)
            adapter!!.selectionMode = source
            adapter!!.addChildClickViewIds(R.id.iv_check)
            // Tapping a group's check box either loads its patients with everything checked, or
            // toggles the group and all of its already loaded children.
            adapter!!.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_check) {
                    val group = adapter?.getItem(position) as WorkPatientGroupV2Entity?
                    // a group whose patients are not loaded yet loads them all checked
                    if (group != null && group.childPatient?.isEmpty() == true) {
                        loadData(position, group, true)
                    } else {
                        if (group != null) {
                            group.isChecked = !group.isChecked
                            group.childPatient?.forEach { patient ->
                                patient.isChecked = group.isChecked
                            }
                            if (group.isChecked) {
                                group.isCollapse = true
                            }
                        }
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
            val recyclerView = findViewById<RecyclerView>(R.id.rv_patient)
            recyclerView.layoutManager = CustomLinearLayoutManager(this)
            recyclerView.adapter = adapter
        } else {
            adapter!!.setNewInstance(groups)
        }
    }

    /**
     * Requests the group's stored lastPage rather than the next page; the all flag is passed
     * through as selectAll.
     */
    override fun loadData(position: Int, parent: WorkPatientGroupV2Entity, all: Boolean) {
        val type = parent.businessType.toString()
        loadPatients(type, parent.groupId, parent.lastPage, position, all)
    }

    /**
     * With only type given, the defaults request page 1 for index 0 without select-all.
     */
    fun loadPatients(type: String, groupId: String? = null, page: Int = 1, index: Int = 0, selectAll: Boolean = false) {
        val url = getBusinessCode(type)
        // A type outside buildParams' cases gets an empty map, so no paging fields are sent.
        val params = buildParams(type, page)
        // Only own groups carry a groupId; for the fixed groups the parameter is left out.
        if (!groupId.isNullOrEmpty()) {
            params["groupId"] = groupId
        }
        showLoading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                try {
                    val list = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        PatientEntity::class.java
                    )
                    // mark patients that were already checked
                    val patients = list
                    // Each fetched patient is compared with every earlier chosen patient; a match
                    // only sets checked and never clears it.
                    if (!checkedData.isNullOrEmpty()) {
                        patients.forEach { p ->
                            checkedData!!.forEach { c ->
                                if (TextUtils.equals(c.patNo, p?.patNo)) {
                                    p?.isChecked = true
                                }
                            }
                        }
                    }
                    // group checked state
                    var groupChecked = false
                    // Takes the first group with this type and, when a groupId is given, the same
                    // groupId as well; without a groupId the first group of that type decides.
                    for (g in groups) {
                        if (TextUtils.isEmpty(groupId)) {
                            if (g.businessType == type) {
                                groupChecked = g.isChecked
                                break
                            }
                        } else {
                            if (g.businessType == type && g.groupId == groupId) {
                                groupChecked = g.isChecked
                                break
                            }
                        }
                    }
                    // A checked group or a select-all request checks every patient on the page, in
                    // addition to the checkedData matches.
                    if (groupChecked || selectAll) {
                        patients.forEach { it.isChecked = true }
                    }

                    // The group updated here is groups[index], so index must be the adapter
                    // position of the group that asked for the page.
                    val entity = groups[index]
                    // Example: an empty page with selectAll false keeps the group collapsed only
                    // if it already was collapsed and already had patients, while any non-empty
                    // page sets it.
                    entity.isCollapse = patients.isNotEmpty() || selectAll ||
                        (entity.isCollapse && entity.childPatient!!.isNotEmpty())
                    // loadMore asks for lastPage + 1, so after page 2 has loaded the next request
                    // is for page 3.
                    entity.lastPage = page
                    entity.lastPageSize = patients.size
                    // Pages are appended, so a group's children accumulate across loadMore calls;
                    // childPatient must be non-null here.
                    entity.childPatient!!.addAll(patients)
                    // all() is true on an empty list, so a group with no patients is left checked.
                    entity.isChecked = entity.childPatient!!.all { it.isChecked }
                    adapter?.notifyItemChanged(index)
                } finally {
                    dismissLoading()
                }
            }

            override fun onFailure(msg: String) {
                dismissLoading()
            }
        })
    }

    /**
     * No selectAll is passed, so new patients are checked only through checkedData or a checked
     * group.
     */
    override fun loadMore(position: Int, entity: WorkPatientGroupV2Entity) {
        loadPatients(entity.businessType.toString(), entity.groupId, entity.lastPage + 1, position)
    }

    /**
     * Recomputes the group's check from its children after one child changes; a group with no
     * children ends up checked.
     */
    override fun onItemChecked(position: Int) {
        val group = adapter?.data?.get(position)
        if (group != null) {
            group.isChecked = group.childPatient!!.all { it.isChecked }
        }
        adapter?.notifyItemChanged(position)
    }

    /**
     * Single-choice rule: unchecks every patient in every group except the one at childPosition in
     * the group at position. That patient keeps the state the adapter gave it.
     */
    override fun onChildChecked(position: Int, childPosition: Int) {
        val data = adapter!!.data
        for (i in data.indices) {
            val childs = data[i].childPatient!!
            for (j in childs.indices) {
                if (i == position) {
                    if (childPosition != j && childs[j].isChecked) {
                        childs[j].isChecked = false
                    }
                } else {
                    if (childs[j].isChecked) {
                        childs[j].isChecked = false
                    }
                }
            }
        }
        adapter?.notifyDataSetChanged()
        findViewById<TextView>(R.id.btn_referral).isEnabled = true
    }

    /**
     * Every listed type pages 200 patients per request; the pairs from 301 to 1302 also send a
     * "type" of 2, 3, 4 or 6.
     */
    private fun buildParams(businessType: String, page: Int = 1): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        when (businessType) {
            "1", "2", "6", "8", "12", "15", "35", "36", "37", "38" -> {
                params["page"] = page
                params["pageSize"] = 200
            }
            "301", "302" -> {
                params["page"] = page
                params["pageSize"] = 200
                params["type"] = 2
            }
            "401", "402" -> {
                params["page"] = page
                params["pageSize"] = 200
                params["type"] = 3
            }
            "501", "502" -> {
                params["page"] = page
                params["pageSize"] = 200
                params["type"] = 4
            }
            "1301", "1302" -> {
                params["page"] = page
                params["pageSize"] = 200
                params["type"] = 6
            }
        }
        return params
    }

    /**
     * Only the four fixed group types have their own endpoint; every other type, including the own
     * groups' "8", uses the personal tag page URL.
     */
    private fun getBusinessCode(businessType: String): String = when (businessType) {
        "35" -> ApiUrls.patientReportUrl
        "36" -> ApiUrls.buyCloudOrderPageUrl
        "37" -> ApiUrls.buyGreenExpressPageUrl
        "38" -> ApiUrls.patientConsultPageUrl
        else -> ApiUrls.personalGroupTagPageUrl
    }

    /**
     * Walks the adapter's groups in order, so the result follows group order and holds only
     * patients already loaded. A patient checked in two groups is added twice.
     */
    private fun getCheckedPatientsList(): MutableList<PatientEntity> {
        val list = mutableListOf<PatientEntity>()
        for (group in adapter!!.data) {
            if (group.childPatient!!.any { it.isChecked }) {
                list.addAll(group.childPatient!!.filter { it.isChecked })
            }
        }
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1060 is the request code of the filter search; its result is passed straight back to
        // this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 1060) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    @OnClick(R.id.iv_back, R.id.ll_filter, R.id.btn_submit, R.id.btn_referral)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            // Opens the search with fixed extras; its result comes back through onActivityResult.
            R.id.ll_filter -> startActivityForResult(
                Intent(this, SearchPatientListActivity::class.java)
                    .putExtra("businessType", "90")
                    .putExtra("manage_type", 4)
                    .putExtra("qfType", 1),
                1060
            )
            com.gartero.chat.R.id.btn_submit -> {
                val list = getCheckedPatientsList()
                // Submit refuses an empty selection and shows a toast instead.
                if (list.isEmpty()) {
                    ToastUtils.show(this, "请选择患者")
                    return
                }
                setResult(RESULT_OK, Intent().putExtra("list", list as Serializable))
                finish()
            }
            R.id.btn_referral -> {
                // Unlike submit, the list is returned even when it is empty.
                val list = getCheckedPatientsList()
                setResult(RESULT_OK, Intent().putExtra("list", list as Serializable))
                finish()
            }
        }
    }
}
