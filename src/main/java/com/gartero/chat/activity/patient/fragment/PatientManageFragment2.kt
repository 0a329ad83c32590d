/*
 * Shows a patient-management screen with a header of shortcut links above a list of patient
 * labels, each with a count, and opens patient list, search and notice screens on taps. Loading
 * runs as a chain: refresh fetches consult teams, then fetches the label list whether or not that
 * request succeeded. The label response builds or updates the adapter, then fires one group-count
 * request plus one statistics request per fixed label. The label list, team list and auth type are
 * fields filled by callbacks and read later by click handlers and later responses, and EventBus
 * events restart the chain.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import app.adapter4.PatientLabelAdapter
import app.databinding.ViewHeaderWorkPatientManageV3Binding

import api.ApiUrls

import com.gartero.chat.R
import com.gartero.chat.activity.patient.PatientListNewV2Activity
import com.gartero.chat.activity.patient.PersonGroupV2Activity
import com.gartero.chat.activity.patient.SearchPatEvaActivity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.activity.patient.VisitInstructionsActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.DiseaseGroupEntity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import json.JsonUtils

import network.HttpClient

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

//患者管理
class PatientManageFragment2 : BaseRefreshFragment() {

    /**
     * Created once by setupLabelAdapter and reused after that, so its click listener and header
     * are attached only when it is first created.
     */
    private var labelAdapter: PatientLabelAdapter? = null
    /**
     * Replaced on every label-list response and handed to the adapter. Count callbacks look up
     * items in whichever list is current when their response arrives.
     */
    private var list: MutableList<NewLabelEntity>? = null
    /**
     * Stays null until the first successful team request. Only a non-null empty list causes groups
     * -9, -10 and -11 to be dropped from the label list.
     */
    private var consultTeamList: List<ConsultTeamEntity>? = null
    private var headerBinding: ViewHeaderWorkPatientManageV3Binding? = null

    private var businessType: String? = null
    private var extraParam: String? = null
    private var workType: String? = null
    /**
     * Filled by loadUserAuth and passed to the medical-worker auth check when the notice header
     * item is tapped. It is null until that response arrives.
     */
    private var authType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_manage_v3
    }

    /**
     * Registers for events before the first load, so an event that arrives during loading simply
     * starts another refresh chain. loadUserAuth runs separately from that chain.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        businessType = arguments?.getString("businessType")
        refresh()
        loadUserAuth()
    }

    /**
     * Only starts the chain at the team request. Labels and counts follow from its callbacks, so
     * each refresh produces a fresh label list and a new set of count requests.
     */
    override fun refresh() {
        loadConsultTeams()
    }

    override fun onDestroy() {
        // Balances the register call in initView, so the fragment stops receiving disease-group
        // and evaluation events once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 疾病分组事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        refresh() // 刷新页面
    }


    /**
     * Like the disease-group handler, this runs on the main thread and reruns the full load chain
     * rather than updating only the affected counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        refresh() // 刷新页面
    }

    /*
     * 加载医工标签信息
     */
    private fun loadUserAuth() {
        // Sends an empty body and parses the response's data.userLabelList string as a single
        // AuthDefaultEntity. If the request fails or parsing yields null, workType and authType
        // keep their previous values.
        HttpClient.post(this, ApiUrls.userLabelUrl, mapOf(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String?, Any?>) {
                val data = jsonObject.getJSONObject("data")
                val userLabelList = data.getString("userLabelList")
                val authDefaultEntity =
                    JsonUtils.fromJson(userLabelList, AuthDefaultEntity::class.java)
                if (authDefaultEntity != null) {
                    workType = authDefaultEntity.workType
                    authType = authDefaultEntity.authType
                }
            }
        })
    }

    /**
     * Posts map to url, writes the returned countNumber into the first list item whose groupId
     * equals groupId, then redraws the whole adapter. A response without countNumber sets the
     * count to 0, so a label showing 5 drops to 0. Responses for different labels may arrive in
     * any order, and each one touches only its own item.
     */
    private fun loadStatisticsCount(groupId: String, url: String, map: HashMap<String, Any>) {
        HttpClient.post(this, url, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String?, Any?>) {
                val data = jsonObject.getJSONObject("data")
                // 如果有返回数量，则赋值
                val countNumber = if (data.has("countNumber")) data.getInt("countNumber") else 0
                for (item in list!!) {
                    if (groupId == item.groupId) {
                        item.countNumber = countNumber
                        break
                    }
                }
                labelAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Both callbacks hide the loading indicator and continue to loadLabelList, so a failed team
     * request still shows labels. It leaves consultTeamList as it was, which is null on the first
     * load.
     */
    private fun loadConsultTeams() {
        HttpClient.post(context, ApiUrls.yqTeamListUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                loadLabelList()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String?, Any?>) {
                hideLoading()
                consultTeamList = JsonUtils.fromJsonList(
                    jsonObject.getString("data"),
                    ConsultTeamEntity::class.java
                )
                loadLabelList()
            }
        })
    }

    /**
     * Copies countNumber from each entry of data.selfGroup onto every list item with the same
     * groupId. This request and the per-label statistics requests are sent together, so for a
     * groupId matched by both, whichever response arrives last sets the shown count. Any exception
     * is caught and printed, and the adapter is redrawn only when selfGroup had entries.
     */
    private fun fetchGroupCounts() {
        HttpClient.post(
            this,
            ApiUrls.patientDiseaseForTagCountStatisticsUrl,
            mapOf(),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String?, Any?>
                ) {
                    try {
                        val data = jsonObject.getJSONObject("data")
                        val selfGroups = JsonUtils.fromJsonList(
                            data.getString("selfGroup"),
                            DiseaseGroupEntity::class.java
                        )
                        for (group in selfGroups) {
                            for (item in list!!) {
                                if (TextUtils.equals(group.groupId, item.groupId)) {
                                    item.countNumber = group.countNumber
                                }
                            }
                        }
                        if (selfGroups.isNotEmpty()) {
                            labelAdapter?.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    // type 在此列表中的下标即跳转页面的 position
    private val labelTypeOrder = listOf("32", "31", "39", "35", "1014", "1016", "1018", "40", "41", "42", "43")
    /**
     * Parses data.list into a new label list, assigns types to the fixed groupIds and sends count
     * requests. For example, an item with groupId -2 gets type 39, which is index 2 in
     * labelTypeOrder, so tapping it opens the patient list with position 2. A groupId not listed
     * here gets type 26 and opens the list by label name and id instead.
     */
    private fun loadLabelList() {
        HttpClient.post(this, ApiUrls.labelSortSelect3Url, mapOf(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String?, Any?>) {
                val data = jsonObject.getJSONObject("data")
                val liston = data.getString("list")
                list =
                    JsonUtils.fromJsonList(liston, NewLabelEntity::class.java)
                // Groups -9, -10 and -11 are removed only when the team list loaded and came back
                // empty; if the team request never succeeded, they stay. The filter collects
                // matching items first, so the list is not modified while it is being iterated.
                if (consultTeamList != null && consultTeamList!!.isEmpty()) {
                    val itemsToRemove =
                        list!!.filter { item -> listOf("-9", "-10", "-11").contains(item.groupId) }
                    itemsToRemove.forEach { item ->
                        list!!.remove(item)
                    }
                }
                list!!.forEach { labelEntity ->
                    when (labelEntity.groupId) {
                        "-1" -> labelEntity.type = "32"
                        "-2" -> labelEntity.type = "39"
                        "-3" -> labelEntity.type = "35"
                        "-5" -> labelEntity.type = "40"
                        "-6" -> labelEntity.type = "41"
                        "-7" -> labelEntity.type = "42"
                        "-8" -> labelEntity.type = "43"
                        "-9"->{
                            labelEntity.type="1014"
                            // These three groups take their count from peopleNum in the label
                            // response itself, which is why the request loop below sends nothing
                            // for them.
                            labelEntity.countNumber = labelEntity.peopleNum
                        }
                        "-10"->{
                            labelEntity.type="1016"
                            labelEntity.countNumber = labelEntity.peopleNum
                        }
                        "-11"->{
                            labelEntity.type="1018"
                            labelEntity.countNumber = labelEntity.peopleNum
                        }
                        else -> labelEntity.type = "26"  // 其他code使用默认值
                    }
                }
                // The adapter is set up before any count request is sent, so count callbacks find
                // labelAdapter already set and redraw it.
                setupLabelAdapter()
                fetchGroupCounts()
                for (item in list!!) {
                    val map = HashMap<String, Any>()
                    when (item.groupId) {
                        "-1" -> {
                            // The illness-all and evaluation statistics requests send type 0; the
                            // other fixed groups send an empty body.
                            map["type"] = 0
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patListIllnessAllStatisticsUrl,
                                map
                            )
                        }

                        "-2" -> {
                            map["type"] = 0
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patListEvaStatisticsUrl,
                                map
                            )
                        }

                        "-3" -> {
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patListIllnessSignStatisticsUrl,
                                map
                            )
                        }

                        "-5" -> {
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patListIllnessStarStatisticsUrl,
                                map
                            )
                        }

                        "-6" -> {
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patientDiseaseListV2ForCloudStatisticsUrl,
                                map
                            )
                        }

                        "-7" -> {
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patientDiseaseListV2ForGreenStatisticsUrl,
                                map
                            )
                        }

                        "-8" -> {
                            loadStatisticsCount(
                                item.groupId,
                                ApiUrls.patientDiseaseListV2ForConsultStatisticsUrl,
                                map
                            )
                        }
                        "-9"->{
                        }
                        "-10"->{
                        }

                        "-11"->{
                        }
                    }
                }
            }
        })
    }
    /**
     * On the first call this creates the adapter, its click handling, the RecyclerView binding and
     * the header. Every later call only swaps in the new list with setNewInstance, keeping the
     * existing header and listener.
     */
    private fun setupLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = PatientLabelAdapter(requireContext(), list)
            labelAdapter?.setOnItemClickListener { adapter, view, position ->
                val type = labelAdapter?.getItem(position)?.type
                val labelEntity = labelAdapter?.getItem(position)
                // Whether the type is in labelTypeOrder decides the target, and its index becomes
                // the position extra. Type 26 sends the label name and groupId instead, and any
                // other type does nothing.
                if (type in labelTypeOrder) {
                    val index = labelTypeOrder.indexOf(type)
                    startActivity(
                        Intent(requireContext(), PatientListNewV2Activity::class.java)
                            .putExtra("position", index)
                    )
                }
                else if ("26" == type) {
                    startActivity(
                        Intent(requireContext(), PatientListNewV2Activity::class.java)
                            .putExtra("labelName", labelEntity?.name)
                            .putExtra("labelId", labelEntity?.groupId)
                    )
                }
            }
            // Uses requireView, so this first setup must run while the fragment has a view.
            val rvRecycle = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
            rvRecycle.layoutManager = CustomLinearLayoutManager(requireContext())
            rvRecycle.adapter = labelAdapter
            setupHeader()
        } else {
            labelAdapter!!.setNewInstance(list)
        }
    }// Head数据绑定
    /**
     * Called only from the first adapter setup, so the header view and its click listeners are
     * added once.
     */
    private fun setupHeader() {
        headerBinding = ViewHeaderWorkPatientManageV3Binding.inflate(layoutInflater)
        labelAdapter?.addHeaderView(headerBinding!!.root)// Head 绑定事件
        headerBinding?.historyText?.setOnClickListener {
            startActivity(Intent(requireContext(),SelectCreationMethodForPostNoticeActivity::class.java))
        }
        headerBinding?.msgText?.setOnClickListener {
            startActivity(Intent(requireContext(),PatientListNewV2Activity::class.java))
        }

        headerBinding?.noticeText?.setOnClickListener {
            // The check uses whatever authType holds at tap time. If it returns false, the notice
            // screen is not opened.
            if (!ChatUiUtils.ensureMedicalWorkerAuth(requireContext(), authType)) {
                return@setOnClickListener
            }
            startActivity(Intent(requireContext(), VisitInstructionsActivity::class.java))
        }
        headerBinding?.referralText?.setOnClickListener {
            startActivity(Intent(requireContext(), PersonGroupV2Activity::class.java))
        }
        headerBinding?.searchText?.setOnClickListener {
            //搜索
            val intent = Intent(requireContext(), SearchPatEvaActivity::class.java)
            startActivity(intent)
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String): PatientManageFragment2 {
            val fragment = PatientManageFragment2()
            val args = Bundle()
            // Stored under the literal key businessType, which is the key initView reads, while
            // param2 goes under ArgumentKeys2.ARG_PARAM2.
            args.putString("businessType", businessType)
            args.putString(ArgumentKeys2.ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
