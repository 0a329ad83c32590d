/*
 * Lets the user pick patients from five server-backed groups shown in an expandable list, and
 * returns the choice to the calling screen as a "list" extra. On start it builds the group shells,
 * fetches each group's count from one statistics endpoint, and fetches the first page of patients
 * for each group separately. Each group type string picks its URL in urlForType and its request
 * body in buildParams, and results are matched back to their group by type. The "source" extra
 * switches between multi-select with a submit button and a referral mode in which
 * onChildItemChecked keeps only one patient checked. Checked state lives on the group and patient
 * entities held by the adapter, and getCheckedPatients reads it.
 */
package com.gartero.chat.activity.patient

import app.adapter4.WorkPatientGroupAdapter2
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.io.Serializable
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class ToChoosePatientActivity : BaseCommonActivity<Any?>(), WorkPatientGroupAdapter2.OnChildActionListener {
    private var adapter: WorkPatientGroupAdapter2? = null
    /**
     * Read from the "source" intent extra, defaulting to 0, and copied into the adapter's
     * selectMode; the value 1 hides select-all and submit and shows the referral button.
     */
    private var source = 0
    private var groupList: MutableList<WorkPatientGroupEntity>? = null
    /**
     * Patients the caller had already selected; each loaded page is compared against them by patNo
     * so they show as checked again, and null when the extra is absent.
     */
    private var checkedData: MutableList<PatientEntity>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_to_choose_patient
    }

    fun initData() {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        source = intent.getIntExtra("source", 0)
        checkedData =
            intent.getSerializableExtra("checkedData") as MutableList<PatientEntity>?
        val tvTitleBottomDivider = findViewById<View>(R.id.title_bottom_divider)
        tvTitleBottomDivider!!.visibility = View.GONE
        val tvTitle = findViewById<TextView?>(R.id.tv_title) as TextView
        tvTitle.text = "选择患者"
        if (source == 1) {
            (findViewById<View>(R.id.cb_all) as CheckBox).visibility = View.GONE
            (findViewById<View>(R.id.btn_submit) as TextView).visibility = View.GONE
            findViewById<TextView>(R.id.btn_referral).visibility = View.VISIBLE
        }

        // initList must run first because the count and page callbacks look up groups in groupList
        // and in the adapter data.
        initList()
        loadCounts()
        loadAll()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A patient picked on the search screen is handed straight back to the caller
        if (resultCode == RESULT_OK && requestCode == 1060) {
            // The search screen's result Intent is passed on as it is, so the caller gets whatever
            // extras that screen set.
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun initList() {
        // The order of these five groups is the display order; each type string is also a key in
        // urlForType, buildParams, loadCounts and loadAll.
        groupList = ArrayList<WorkPatientGroupEntity>()
        groupList!!.add(WorkPatientGroupEntity("15"))
        groupList!!.add(WorkPatientGroupEntity("401"))
        groupList!!.add(WorkPatientGroupEntity("501"))
        groupList!!.add(WorkPatientGroupEntity("6"))
        groupList!!.add(WorkPatientGroupEntity("8"))
        adapter = WorkPatientGroupAdapter2(this, groupList, this)
        adapter!!.selectMode = source
        adapter!!.addChildClickViewIds(R.id.iv_check)
        // Tapping a group's check icon flips the group flag and copies it to every child loaded so
        // far; pages that arrive later are checked in loadPatients when the group is already
        // checked.
        adapter!!.setOnItemChildClickListener { _, view: View, i: Int ->
            if (view.getId() == R.id.iv_check) {
                // 处理点击事件
                val item = this@ToChoosePatientActivity.adapter?.getItemOrNull(i) as WorkPatientGroupEntity?
                if (item != null) {
                    item.isChecked = !item.isChecked
                }
                // This fetches the same item as above, so children take the group's new, already
                // flipped state.
                val item2 = this@ToChoosePatientActivity.adapter?.getItemOrNull(i) as WorkPatientGroupEntity?
                val children = item2?.childPatient
                if (children != null) {
                    for (j in children.indices) {
                        children.get(j)!!.isChecked = item2.isChecked
                    }
                }
                this@ToChoosePatientActivity.adapter?.notifyItemChanged(i)
            }
        }

        val rv = findViewById<RecyclerView>(R.id.rv_patient)
        val layoutManager = CustomLinearLayoutManager(this)
        rv.setLayoutManager(layoutManager)
        rv.setAdapter(adapter)
    }

    /**
     * Five independent requests whose responses may come back in any order; each response is
     * applied only to the group whose type it was requested for.
     */
    private fun loadAll() {
        this.loadPatients("15")
        this.loadPatients("401")
        this.loadPatients("501")
        this.loadPatients("6")
        this.loadPatients("8")
    }

    override fun loadMore(position: Int, item: WorkPatientGroupEntity) {
        // Asks for the page after the last non-empty page applied, e.g. lastPage 2 requests page
        // 3.
        loadPatients(item.type, item.lastPage + 1)
    }

    private fun loadCounts() {
        // A single request carries all group counts, and each named sub-object of "data" feeds one
        // group's countNumber.
        HttpClient.post(
            this, ApiUrls.selectMessageReportListStatisticsUrl, emptyMap<String, Any>(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    findGroup("15")
                        ?.countNumber = jsonObject.getJSONObject("data").getJSONObject("nursingRecordCount")
                        .getInt("countNumber")
                    findGroup("401")?.countNumber = jsonObject.getJSONObject("data").getJSONObject("beHospitalSelf")
                        .getInt("countNumber")
                    findGroup("501")?.countNumber = jsonObject.getJSONObject("data").getJSONObject("outHospitalSelf")
                        .getInt("countNumber")
                    findGroup("6")?.countNumber = jsonObject.getJSONObject("data").getJSONObject("diseaseGroupCount")
                        .getInt("countNumber")
                    findGroup("8")?.countNumber = jsonObject.getJSONObject("data").getJSONObject("personalGroupCount")
                        .getInt("countNumber")
                    // The list is re-set and redrawn only after all five counts are written, so
                    // the headers update together.
                    adapter?.setList(groupList)
                    adapter?.notifyDataSetChanged()
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    private fun findGroup(type: String?): WorkPatientGroupEntity? {
        return groupList?.firstOrNull { it.type == type }
    }

    /**
     * A page defaults to 1, and the type is captured by the callback so the result goes to the
     * right group even if the requests overlap.
     */
    private fun loadPatients(type: String, currentPage: Int = 1) {
        val url = urlForType(type)
        val params = buildParams(type, currentPage)
        HttpClient.post(
            this, url, params,
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val list: MutableList<PatientEntity>? =
                        JsonUtils.fromJsonList<PatientEntity>(
                            jsonObject.getJSONObject("data")
                                .getString("list"), PatientEntity::class.java
                        )
                    // Restores earlier selections by comparing every previously checked patient
                    // with every patient on this page by patNo.
                    if (!checkedData.isNullOrEmpty()) {
                        for (checked in checkedData!!) {
                            for (patient in list.orEmpty()) {
                                if (checked.patNo == patient?.patNo) {
                                    patient!!.isChecked = true
                                }
                            }
                        }
                    }
                    val group = groupList?.firstOrNull { it.type == type }
                    // A group ticked as a whole before this page arrived also checks every newly
                    // loaded patient.
                    if (group?.isChecked == true) {
                        for (patient in list.orEmpty()) {
                            patient!!.isChecked = true
                        }
                    }
                    applyPatients(type, list, currentPage)
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * Every listed type sends page and pageSize 200, and some add a type code, e.g. "401" at page
     * 2 gives {page=2, pageSize=200, type=3}; an unlisted type gets an empty map.
     */
    private fun buildParams(type: String, currentPage: Int = 1): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        when (type) {
            "8", "6", "1", "12", "2" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
            }

            "15" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
            }

            "301" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
                params.put("type", 2)
            }

            "401", "402" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
                params.put("type", 3)
            }

            "501", "502" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
                params.put("type", 4)
            }

            "302" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
                params.put("type", 2)
            }

            "1301", "1302" -> {
                params.put("page", currentPage)
                params.put("pageSize", 200)
                params.put("type", 6)
            }
        }
        return params
    }

    private fun urlForType(type: String): String {
        // "401" and "501" share one URL and differ only in the type value from buildParams; any
        // unlisted type falls to messageZxInfoUrl.
        return when (type) {
            "2" -> ApiUrls.linkDoctorPageUrl
            "301" -> ApiUrls.selectIndexFourReportListUrl
            "302" -> ApiUrls.selectIndexFourDepartReportListUrl
            "401" -> ApiUrls.selectIndexFourReportListUrl
            "501" -> ApiUrls.selectIndexFourReportListUrl
            "1301" -> ApiUrls.selectIndexFourReportListUrl
            "1302" -> ApiUrls.selectIndexFourDepartReportListUrl
            "1" -> ApiUrls.selectOnlineConsultPageUrl
            "6" -> ApiUrls.diseaseGroupPageUrl
            "8" -> ApiUrls.personalGroupTagPageUrl
            "12" -> ApiUrls.selectDepartmentLinkPageUrl
            "15" -> ApiUrls.selectMyNursingRecordForDoctorUrl
            else -> ApiUrls.messageZxInfoUrl
        }
    }

    @OnClick(R.id.btn_head_back, R.id.btn_submit, R.id.ll_filter, R.id.btn_referral)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_referral -> {
                // Unlike submit, referral returns the checked list even when it is empty.
                val intent1 = Intent()
                val choose1 =
                    getCheckedPatients()
                intent1.putExtra("list", choose1 as Serializable?)
                setResult(RESULT_OK, intent1)
                finish()
            }

            R.id.btn_head_back -> finish()
            R.id.ll_filter -> {
                // Request code 1060 is the one onActivityResult waits for to forward the search
                // result.
                startActivityForResult(
                    Intent(this, SearchPatientListActivity::class.java).putExtra("businessType", "90")
                        .putExtra("manage_type", 4), 1060
                )
            }

            R.id.btn_submit -> {
                val choose =
                    getCheckedPatients()
                // Submit is refused with a toast when no patient is checked, so the caller never
                // gets an empty list from this button.
                if (choose.isEmpty()) {
                    ToastUtils.show(this, "请选择患者")
                    return
                }
                val intent = Intent()
                // The list is passed as Serializable under "list", the same key the referral
                // branch uses.
                intent.putExtra("list", choose as Serializable?)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun applyPatients(
        type: String,
        list: MutableList<PatientEntity>? = null,
        currentPage: Int = 1
    ) {
        // An empty or null page changes nothing, so lastPage stays at the last page that had rows
        // and a later loadMore asks for the same next page again.
        if (list == null || list.isEmpty()) return
        // The group is found by type in the adapter's data, not in groupList.
        val group = adapter?.data?.firstOrNull { it.type == type }
        group?.lastPage = currentPage
        group?.lastPageSize = list.size
        // Pages are appended, so children keep the order they were loaded in; if childPatient is
        // null the safe call adds nothing.
        group?.childPatient?.addAll(list)
        adapter?.let { it.notifyItemChanged(it.data.indexOf(group)) }
    }

    /**
     * Collects checked children group by group in display order; a patient listed in two groups is
     * returned once per group, with no removal of duplicates.
     */
    fun getCheckedPatients(): MutableList<PatientEntity?> {
        val list: MutableList<PatientEntity?> = ArrayList<PatientEntity?>()
        for (group in adapter!!.data) {
            if (group.childPatient!!.any { it.isChecked }) {
                list.addAll(group.childPatient!!.filter { it.isChecked })
            }
        }
        return list
    }


    /**
     * Gives the same selection as getCheckedPatients, but as patNo values.
     */
    fun getCheckedPatientNos(): MutableList<String?> {
        val list: MutableList<String?> = ArrayList<String?>()
        for (group in adapter!!.data) {
            if (group.childPatient!!.any { it.isChecked }) {
                list.addAll(group.childPatient!!.filter { it.isChecked }.map { it.patNo }
                                        as MutableList<String?>)
            }
        }
        return list
    }

    override fun onItemChecked(groupPosition: Int) {
        val group = adapter?.data?.get(groupPosition)
        if (group != null) {
            // The group box mirrors whether every loaded child is checked; a group with no loaded
            // children becomes checked because all is true on an empty list.
            group.isChecked = group.childPatient!!.all { it.isChecked }
        }

        adapter?.notifyItemChanged(groupPosition)
    }

    // Only the given child stays checked; every other child in every group is unchecked
    override fun onChildItemChecked(groupPosition: Int, childPosition: Int) {
        // The loop walks every child of every group, so a check left in another group is also
        // cleared.
        for ((i, group) in adapter!!.data.withIndex()) {
            for ((j, child) in group.childPatient!!.withIndex()) {
                if (i == groupPosition) {
                    if (childPosition != j && child.isChecked) {
                        child.isChecked = false
                    }
                } else {
                    if (child.isChecked) {
                        child.isChecked = false
                    }
                }
            }
        }

        // A full refresh is used because cleared checks can be in any group, not just the tapped
        // one.
        adapter!!.notifyDataSetChanged()

        // The referral button is enabled once a single patient has been chosen.
        findViewById<TextView>(R.id.btn_referral).isEnabled = true
    }
}
