/*
 * Shows patient groups as labels with counts and opens a patient list for the tapped group. On
 * every onResume, loadSelfGroups replaces groups with the parsed selfGroup list and prepends a
 * consultGroup entry. It renders, then starts loadPurchaseGroups in its finally block, which
 * prepends up to four more count entries and renders again. The two requests run one after the
 * other and share the groups list. updateGroupList creates the adapter once and later only swaps
 * its list; a tap passes the group's businessType, groupId and name to
 * PatientListForLabelActivity.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.DiseaseGroupLabelAdapter
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DiseaseGroupEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class PatientAddressBookLabelActivity : BaseCommonActivity<Any?>() {

    /**
     * Created on the first render that is not an empty list, then reused across resumes.
     */
    private var groupAdapter: DiseaseGroupLabelAdapter? = null
    /**
     * Null until the first successful load; replaced by each loadSelfGroups response, and
     * addGroupEntry then grows it in place.
     */
    private var groups: MutableList<DiseaseGroupEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_address_book_label;
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ""
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_group).layoutManager = CustomLinearLayoutManager(this)
    }


    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }

    /**
     * Refetching on every resume brings the counts up to date whenever the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        loadSelfGroups()
    }

    private fun updateGroupList() {
        // Only a non-null empty list shows the empty view; a null list takes the else branch and
        // is handed to the adapter.
        if (groups != null && groups!!.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_group).visibility = View.GONE
            findViewById<TextView>(R.id.tv_none_data).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_none_data).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_group).visibility = View.VISIBLE
            if (groupAdapter == null) {
                groupAdapter = DiseaseGroupLabelAdapter(this, groups).apply {
                    // position indexes the adapter data, which includes the prepended count
                    // entries.
                    this.setOnItemClickListener { adapter, view, position ->
                        startActivity(Intent(
                            this@PatientAddressBookLabelActivity,
                            PatientListForLabelActivity::class.java
                        ).putExtra(
                            "businessType",
                            this.data.get(position).businessType
                        ).let {
                            // Prepended count entries get no groupId here, so they carry whatever
                            // DiseaseGroupEntity holds by default.
                            it
                                .putExtra("secondBusinessType", this.getItem(position).groupId)
                                .putExtra("child_group_name", this.getItem(position).name)
                        })
                    }
                }
                findViewById<RecyclerView>(R.id.rv_group).apply {
                    layoutManager = CustomLinearLayoutManager(this@PatientAddressBookLabelActivity)
                    adapter = groupAdapter
                }
            } else {
                // Replaces the adapter's data with the rebuilt groups.
                groupAdapter!!.setList(groups)
            }
        }
    }

    private fun loadSelfGroups() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.patientDiseaseForTagCountStatisticsUrl, emptyMap(), object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    response: JSONObject,
                    msg: String,
                    params: Map<String, Any> /*map 为任意参数*/
                ) {
                    // With try/finally, loading is dismissed and the second request starts even if
                    // parsing throws; the exception still propagates afterward.
                    try {
                        val groupData = response.getJSONObject("data")
                        groups = JsonUtils.fromJsonList(
                            groupData.getString("selfGroup"),
                            DiseaseGroupEntity::class.java
                        )
                        // Every self group is tagged with businessType "8", which the tap handler
                        // sends on.
                        groups?.forEach {
                            it.businessType = "8"
                        }
                        // Added before the purchase entries, so it ends up below them and above
                        // the self groups.
                        addGroupEntry(groupData, "consultGroup", "", "38")
                        updateGroupList()
                    } finally {
                        dismissLoading()

                        // Runs only on success, so after an onFailure the second request is never
                        // made.
                        loadPurchaseGroups()
                    }
                }
            })
    }

    private fun loadPurchaseGroups() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.tagCountStatisticsUrl, emptyMap(), object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    // A failure only hides loading; the list keeps what the first request
                    // rendered.
                    dismissLoading()
                }

                override fun onSuccess(
                    response: JSONObject,
                    msg: String,
                    params: Map<String, Any> /*map 为任意参数*/
                ) {
                    try {
                        val groupData = response.getJSONObject("data")
                        // Each call prepends, so after these four the top-down order is
                        // patiendFriendReportGroup, patientReportGroup, cloudOrderGroup,
                        // greenExpressGroup, consultGroup, then the self groups.
                        addGroupEntry(groupData, "greenExpressGroup", "购买过绿通门诊", "37")
                        addGroupEntry(groupData, "cloudOrderGroup", "购买过私人医生服务", "36")
                        addGroupEntry(
                            groupData,
                            "patientReportGroup", "", "35"
                        )
                        addGroupEntry(
                            groupData,
                            "patiendFriendReportGroup", "", "34"
                        )

                        updateGroupList()
                    } finally {
                        dismissLoading()
                    }
                }
            })
    }

    private fun addGroupEntry(
        groupData: JSONObject,
        key: String,
        name: String,
        businessType: String
    ) {
        // When groups is null, for example because selfGroup parsing returned null, the entry is
        // dropped.
        if (null == groups) {
            return
        }

        // A missing key or a JSON null skips the entry, so a null cloudOrderGroup adds nothing.
        if (!TextUtils.isEmpty(key) && groupData.has(key) && !groupData.isNull(key)) {
            val jsonObject = groupData.getJSONObject(key)
            // getInt throws JSONException if countNumber is missing; the caller's finally still
            // runs before it propagates.
            val count = jsonObject.getInt("countNumber")
            val group = DiseaseGroupEntity()
            group.name = name
            group.countNumber = count
            group.businessType = businessType
            // Index 0 puts each later call above the earlier ones.
            groups!!.add(0, group)
        }
    }
}
