/*
 * Shows two patient-group rows, built as groups of type "4" and "5", fills them with personal and
 * department counts fetched from the server, and opens a patient list when a row's v_1 or v_2 view
 * is tapped. The businessType argument picks the path: "1" loads review statistics and binds them
 * by list position through bindGroupCounts, while "2" loads patient statistics and binds them by
 * group type through bindEntityCounts. Any other value, including a missing argument, loads
 * nothing. Both paths write into the shared groupEntities list and then pass it to the adapter, so
 * setupAdapter must build that list before any load. EventBus events rerun the same load through
 * refresh.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.WorkPatientGroupAdapter3
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.DocEvaPatListActivity
import com.gartero.chat.activity.patient.PatientListByGroupActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DocEvaFragment : BaseRefreshFragment() {

    var title: String? = null

    var searchKeyword: String? = null
    var businessType: String? = null
    var secondBusinessType: String? = null

    /**
     * Rows shown by the adapter; setupAdapter replaces it with a new two-item list, type "4" at
     * index 0 and type "5" at index 1, and both loaders rely on that layout.
     */
    var groupEntities: MutableList<WorkPatientGroupEntity>? = null
    /**
     * Created once by setupAdapter; later calls keep it and only swap in the new list.
     */
    var adapter: WorkPatientGroupAdapter3? = null


    override fun getLayoutId(): Int = R.layout.fragment_doc_eva

    override fun initData() {
        // Pairs with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, so initData must not run again without an unregister in between.
        EventBus.getDefault().register(this)
        // These keys match the ones written by newInstance; a missing argument gives null, which
        // neither branch below matches, so no load starts.
        businessType = arguments?.getString(BusinessKeys.businessTypeKey)
        secondBusinessType = arguments?.getString("secondBusinessType")

        // Must come before the loads, because their response handlers write into the list built
        // here.
        setupAdapter()
        if (TextUtils.equals("1", businessType)) {
            loadMedicalReviewStatistics()
        } else if (TextUtils.equals("2", businessType)) {
            loadPatientStatistics()
        }
    }

    override fun refresh() {
        // Same dispatch as initData; the event subscribers below call this, so each event
        // refetches the counts for the current type.
        if (TextUtils.equals("1", businessType)) {
            loadMedicalReviewStatistics()
        } else if (TextUtils.equals("2", businessType)) {
            loadPatientStatistics()
        }
    }

    /**
     * key 以 dept 开头时绑定科室统计数，否则绑定个人统计数
     */
    fun bindGroupCounts(position: Int, key: String, json: JSONObject) {
        // getJSONObject throws JSONException when the key is absent, and each unguarded getInt
        // below does the same for its field, so a partial object stops binding midway.
        val jsonObject = json.getJSONObject(key)

        // Example: key "deptBeHospitalMap" with countNumber 12, severeNum 2, middleNum 3 and
        // mildNum 7 at position 0 sets the first group's deptNum to 12, severeNumDept to 2,
        // middleNumDept to 3 and mildNumDept to 7, and leaves normalNumDept as it was. get throws
        // if the list has no item at position.
        if (key.startsWith("dept")) {
            groupEntities?.get(position)?.deptNum = jsonObject.getInt("countNumber")
            groupEntities?.get(position)?.severeNumDept = jsonObject.getInt("severeNum")
            groupEntities?.get(position)?.middleNumDept = jsonObject.getInt("middleNum")
            groupEntities?.get(position)?.mildNumDept = jsonObject.getInt("mildNum")
            // normalNum is optional here, unlike in bindEntityCounts; when it is absent the
            // previous value stays.
            if (jsonObject.has("normalNum")) {
                groupEntities?.get(position)?.normalNumDept = jsonObject.getInt("normalNum")
            }
        } else {
            groupEntities?.get(position)?.personalNum = jsonObject.getInt("countNumber")
            groupEntities?.get(position)?.severeNum = jsonObject.getInt("severeNum")
            groupEntities?.get(position)?.middleNum = jsonObject.getInt("middleNum")
            groupEntities?.get(position)?.mildNum = jsonObject.getInt("mildNum")
            if (jsonObject.has("normalNum")) {
                groupEntities?.get(position)?.normalNum = jsonObject.getInt("normalNum")
            }
        }
    }

    /**
     * key 含 Department 时绑定科室统计数，否则绑定个人统计数
     */
    fun bindEntityCounts(entity: WorkPatientGroupEntity?, key: String, json: JSONObject) {
        // The key is read before the safe calls on entity, so a missing key throws even when no
        // group matched.
        val jsonObject = json.getJSONObject(key)

        // The match is case-sensitive: "outPatientDepartment" and "awaitOutPatientSelfDepartment"
        // go to the department fields, while "outpatient" and "beHospitalSelf" go to the personal
        // ones; normalNum is required on both branches.
        if (key.contains("Department")) {
            entity?.deptNum = jsonObject.getInt("countNumber")
            entity?.severeNumDept = jsonObject.getInt("severeNum")
            entity?.middleNumDept = jsonObject.getInt("middleNum")
            entity?.mildNumDept = jsonObject.getInt("mildNum")
            entity?.normalNumDept = jsonObject.getInt("normalNum")
        } else {
            entity?.personalNum = jsonObject.getInt("countNumber")
            entity?.severeNum = jsonObject.getInt("severeNum")
            entity?.middleNum = jsonObject.getInt("middleNum")
            entity?.mildNum = jsonObject.getInt("mildNum")
            entity?.normalNum = jsonObject.getInt("normalNum")
        }
    }

    fun setKeyword(keyWord: String) {
        searchKeyword = keyWord
    }

    /**
     * 加载评审统计请求
     */
    fun loadMedicalReviewStatistics() {
        // Paired with hideLoading in both callbacks, so the indicator is cleared whether the
        // request succeeds or fails.
        loading()

        var url = ""
        // initData and refresh call this only when businessType is "1", so on those paths the
        // review statistics URL is the one posted to.
        if ("1" == businessType) {
            url = ApiUrls.medicalReviewStatisticsUrl
        } else if ("2" == businessType) {
            url = ApiUrls.patReviewStatisticsUrl
        }
        HttpClient.post(this, url, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // A response without a data object throws JSONException inside this callback, and
                // nothing is bound.
                val dataJson = jsonObject.getJSONObject("data")

                // Positions 0 and 1 are the type "4" and "5" groups built by setupAdapter; each
                // gets its personal map first, then its dept-prefixed map.
                bindGroupCounts(0, "beHospitalMap", dataJson)
                bindGroupCounts(0, "deptBeHospitalMap", dataJson)

                bindGroupCounts(1, "outBeHospitalMap", dataJson)
                bindGroupCounts(1, "deptOutBeHospitalMap", dataJson)

                // Pushes the updated list to the adapter so the rows show the new counts.
                adapter?.setList(groupEntities)
            }

        })
    }

    /**
     * 加载患者统计请求
     */
    fun loadPatientStatistics() {
        // Unlike the review path, this one shows no loading indicator and ignores failures, so the
        // earlier counts stay on screen.
        HttpClient.post(
            this,
            ApiUrls.patientManagementStatisticsUrl,
            HashMap(),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {}
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    handleCountsResponse(jsonObject)
                }
            })
    }

    fun handleCountsResponse(json: JSONObject) {
        val jsonObject = json.getJSONObject("data")

        // 按类型找到对应分组，分别绑定本人与科室统计
        val entity4 = groupEntities?.firstOrNull { "4" == it.type }
        // firstOrNull matches by type, not by position, so the order of groupEntities does not
        // matter here.
        bindEntityCounts(entity4, "beHospitalSelf", jsonObject)
        bindEntityCounts(entity4, "beHospitalDepartment", jsonObject)

        // setupAdapter creates no type "13" or "3" group, so with that list entity13 and entity3
        // are null; their binds store nothing but still need the keys in the response.
        val entity13 = groupEntities?.firstOrNull { "13" == it.type }
        bindEntityCounts(entity13, "awaitOutPatientSelf", jsonObject)
        bindEntityCounts(entity13, "awaitOutPatientSelfDepartment", jsonObject)

        val entity5 = groupEntities?.firstOrNull { "5" == it.type }
        bindEntityCounts(entity5, "outHospitalSelf", jsonObject)
        bindEntityCounts(entity5, "outHospitalSelfDepartment", jsonObject)

        val entity3 = groupEntities?.firstOrNull { "3" == it.type }
        bindEntityCounts(entity3, "outpatient", jsonObject)
        bindEntityCounts(entity3, "outPatientDepartment", jsonObject)

        adapter?.setList(groupEntities)
    }

    /**
     * 初始化适配器
     */
    fun setupAdapter() {
        // Rebuilt on every call with fresh entities, so counts from earlier responses are dropped
        // until the next load.
        groupEntities = mutableListOf(
            WorkPatientGroupEntity("4"),
            WorkPatientGroupEntity("5")
        )

        // The adapter, click handling and RecyclerView wiring are set up only once; later calls go
        // to the else branch.
        if (adapter == null) {
            adapter = WorkPatientGroupAdapter3(
                getHostContext(), groupEntities, businessType )
            // Only these two child views trigger the listener below.
            adapter!!.addChildClickViewIds(R.id.v_1, R.id.v_2)
            adapter!!.setOnItemChildClickListener { _, view, position ->

                    var thirdBusinessType = ""
                    // Row 0, group "4", sends third type "3" and row 1, group "5", sends "4"; any
                    // other position leaves the initial value.
                    when (position) {
                        0 -> thirdBusinessType = "3"
                        1 -> thirdBusinessType = "4"
                        else -> {}
                    }

                    // For review type "1", v_1 and v_2 open the same list screen and differ only
                    // in secondBusinessType, "1" or "2"; for example, v_2 on row 1 sends "1", "2"
                    // and "4".
                    if (TextUtils.equals("1", businessType)) {
                        if (R.id.v_1 == view.id) {
                            startActivity(
                                Intent(
                                    getHostContext(),
                                    DocEvaPatListActivity::class.java
                                )
                                    .putExtra("businessType", businessType)
                                    .putExtra("secondBusinessType", "1")
                                    .putExtra("thirdBusinessType", thirdBusinessType)
                            )
                        } else if (R.id.v_2 == view.id) {
                            startActivity(
                                Intent(
                                    getHostContext(),
                                    DocEvaPatListActivity::class.java
                                )
                                    .putExtra("businessType", businessType)
                                    .putExtra("secondBusinessType", "2")
                                    .putExtra("thirdBusinessType", thirdBusinessType)
                            )
                        }
                    } else if (TextUtils.equals("2", businessType)) {
                        var businessTypeStr    = ""
                        var beHospital1    = ""
                        var beHospital2 = ""
                        // For patient type "2", the row's group type becomes businessType and v_1
                        // or v_2 picks its sub-type; for example, v_2 on row 1 sends "5" and
                        // "502".
                        when (position) {
                            0 -> {
                                businessTypeStr = "4"

                                beHospital1 = "401"
                                beHospital2 = "402"
                            }

                            1 -> {
                                businessTypeStr = "5"

                                beHospital1 = "501"
                                beHospital2 = "502"
                            }

                            else -> {}
                        }

                        if (R.id.v_1 == view.id) {
                            startActivity(Intent(getHostContext(), PatientListByGroupActivity::class.java)
                                .putExtra("businessType", businessTypeStr)
                                .putExtra("secondBusinessType", beHospital1)
                                .putExtra("thirdBusinessType", "")
                            )
                        } else if (R.id.v_2 == view.id) {
                            startActivity(Intent(getHostContext(), PatientListByGroupActivity::class.java)
                                .putExtra("businessType", businessTypeStr)
                                .putExtra("secondBusinessType", beHospital2)
                                .putExtra("thirdBusinessType", "")
                            )
                        }
                    }
                }

            // requireView throws IllegalStateException when the fragment has no view yet, so this
            // first setup must run after the view exists.
            val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_recycler)
            recyclerView.layoutManager = CustomLinearLayoutManager(getHostContext())
            recyclerView.adapter = adapter
        } else {
            // Replaces the adapter's data with the fresh list built above.
            adapter?.setNewInstance(groupEntities)
        }
    }

    override fun onDestroy() {
        // Without this, EventBus keeps a reference to the destroyed fragment and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so refresh starts its request from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        refresh()
    }

    /**
     * Handled the same way as the disease-group event: each EvaEvent refetches the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, childType: String):DocEvaFragment {
            val fragment = DocEvaFragment()
            val bundle = Bundle()
            bundle.putString("businessType", businessType)
            bundle.putString("secondBusinessType", childType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
