/*
 * Shows a doctor's patient-management groups as a list in a RecyclerView and keeps their counts
 * and subgroups in step with the server. initView first builds a fixed list of group entities and
 * their adapter, then adds a header when businessType is "1", then calls loadGroupData.
 * loadGroupData's statistics request writes counts and "我的"/"科室" subgroups into the entities by
 * type, then calls requestLabels, whose response fills the child lists of groups 6, 7 and 8. The
 * entities in patientGroups are the state both steps share, and each step notifies the adapter
 * after changing them. A DiseaseGroupEvent or EvaEvent arriving through EventBus runs the same
 * load again.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.adapter4.WorkPatientGroupAdapter5
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.patient.DocEvaActivity
import com.gartero.chat.activity.patient.OnlinePatientListActivity
import com.gartero.chat.activity.patient.PatientListByGroupActivity
import com.gartero.chat.activity.patient.PostDeptNoticeActivity
import com.gartero.chat.activity.patient.SearchPatEvaActivity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.activity.patient.pacase.PatientAddressBookActivity
import com.gartero.chat.activity.referral.MyReferralActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.PatientManageChildGroup
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.databinding.HeaderWorkPatientManageBinding
import json.JsonUtils
import network.HttpClient

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WorkPatientManageFragment : BaseRefreshFragment() {
    /**
     * Read from the arguments in initView; the value "1" adds a header view, which moves every
     * adapter position after it up by one.
     */
    var businessType: String? = null
    var param2: String? = null
    @JvmField
    var headerBinding: HeaderWorkPatientManageBinding? = null
    /**
     * Built once in setupAdapter; the apply methods find entries by their type string and change
     * those entities in place before notifying the adapter.
     */
    var patientGroups: MutableList<WorkPatientGroupEntity>? = null
    var adapter: WorkPatientGroupAdapter5? = null
    /**
     * Must be set before initView runs, because setupAdapter calls it only once, right after the
     * adapter is attached.
     */
    private var recyclerViewCallback: ((RecyclerView) -> Unit)? = null

    @JvmName("setRecyclerViewCallback")
    fun setRecyclerViewCallback(callback: ((RecyclerView) -> Unit)?) {
        this.recyclerViewCallback = callback
    }

    /**
     * 提供方法来获取当前的回调函数
     * 用户可以获取当前的回调函数，并在Fragment中调用它
     */
    fun getRecyclerViewCallback(): ((RecyclerView) -> Unit)? {
        return recyclerViewCallback
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_work_patient_manage
    }

    private fun openPatientAddressBook(view: View) {
        startActivity(Intent(getHostContext(), PatientAddressBookActivity::class.java))
    }

    private fun openCreationMethod(view: View) {
        startActivity(Intent(getHostContext(), SelectCreationMethodForPostNoticeActivity::class.java))
    }

    private fun openDeptNotice(view: View) {
        startActivity(
            Intent(getHostContext(), PostDeptNoticeActivity::class.java)
                .putExtra("businessType", "2")
        )
    }

    private fun openMyReferral(view: View) {
        startActivity(Intent(getHostContext(), MyReferralActivity::class.java))
    }

    private fun openSearchPatEva(view: View) {
        startActivity(Intent(getHostContext(), SearchPatEvaActivity::class.java))
    }

    /**
     * The order matters: setupHeader adds its view to the adapter, so setupAdapter must run first,
     * and loadGroupData needs patientGroups to exist before its responses arrive.
     */
    override fun initView() {
        // 注册 EventBus 监听
        EventBus.getDefault().register(this)
        
        // With no arguments or no such key this is null, which counts as "not 1": no header and no
        // position shift.
        businessType = arguments?.getString("businessType")
        setupAdapter()
        setupHeader()
        loadGroupData()
    }

    /**
     * A refresh makes the same two-step statistics-then-labels load as the first load.
     */
    override fun refresh() {
        loadGroupData()
    }

    /**
     * Its response goes to applyDiseaseGroups; on failure nothing changes, and the groups keep
     * their previous children.
     */
    fun requestLabels() {
        val params: MutableMap<String, Any?> = HashMap()
        params["labelNumber"] = 5
        HttpClient.post(this, ApiUrls.patientManagementGroupLabelStatisticsUrl, params,
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    applyDiseaseGroups(jsonObject)
                }

                override fun onFailure(msg: String) {
                }
            })
    }

     /**
      * Posts an empty parameter map; the label request is chained from onSuccess, so it is sent
      * only after the counts have been applied.
      */
     fun loadGroupData() {
         HttpClient.post(
             this,
             ApiUrls.patientManagementStatisticsUrl,
            HashMap(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    applyGroupCounts(jsonObject)
                    requestLabels()
                }

                // A failed request is ignored; counts and subgroups keep whatever the last
                // successful load set.
                override fun onFailure(msg: String) {
                }
            })
    }
    
    /**
     * 重新加载分组数据
     */
     fun reloadGroupData() {
          // Makes the same request and handles its result the same way as loadGroupData, including
          // the chained requestLabels call.
          HttpClient.post(
              this,
              ApiUrls.patientManagementStatisticsUrl,
            HashMap(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    applyGroupCounts(jsonObject)
                    requestLabels()
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * Pairs with the register call in initView, so events stop reaching this fragment once it is
     * destroyed.
     */
    override fun onDestroy() {
        // 注销 EventBus 监听
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    /**
     * EventBus 事件处理：疾病分组变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        // Any change to the disease groups reloads the statistics, and through them the labels.
        loadGroupData()
    }

    /**
     * EventBus 事件处理：评价提交推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        // 当收到医生评价推送时，重新加载数据
        refresh()
    }


    /**
     * Replaces the child lists of the groups of type 6, 7 and 8 with the server's diseaseGroup,
     * departmentGroup and selfGroup arrays, and notifies one adapter row after each.
     */
    private fun applyDiseaseGroups(json: JSONObject) {
        // getJSONObject and getJSONArray throw JSONException when a key is missing, which stops
        // the remaining assignments and notifications.
        val data = json.getJSONObject("data")

        var diseaseGroup = this.patientGroups?.firstOrNull { "6" == it.type }
    
        // The parsed list replaces the group's childGroup reference outright, so any children
        // added earlier are dropped.
        val dgList = JsonUtils.fromJsonList<PatientManageChildGroup>(data.getJSONArray("diseaseGroup").toString(), PatientManageChildGroup::class.java)
        if (diseaseGroup != null) {
            diseaseGroup.childGroup = dgList
        }
        // The row index is fixed, not looked up: type 6 sits at index 5 of patientGroups, so it is
        // row 6 with the header ("1") and row 5 without it.
        adapter?.notifyItemChanged(if ("1"==businessType) 6 else 5)
        diseaseGroup = this.patientGroups?.firstOrNull { "7" == it.type }

        val deptgList = JsonUtils.fromJsonList<PatientManageChildGroup>(data.getJSONArray("departmentGroup").toString(), PatientManageChildGroup::class.java)
        if (diseaseGroup != null) {
            diseaseGroup.childGroup = deptgList
        }
        // Type 7 is at index 6 of patientGroups, so the row is 7 with a header and 6 without one.
        adapter?.notifyItemChanged(if ("1"==businessType) 7 else 6)
        diseaseGroup = this.patientGroups?.firstOrNull { "8" == it.type }

        val selfList = JsonUtils.fromJsonList<PatientManageChildGroup>(data.getJSONArray("selfGroup").toString(), PatientManageChildGroup::class.java)
        if (diseaseGroup != null) {
            diseaseGroup.childGroup = selfList
        }
        // Type 8 is the last entry, at index 10, so the row is 11 with a header and 10 without
        // one.
        adapter?.notifyItemChanged(if ("1"==businessType) 11 else 10)
    }

    /**
     * Copies the statistics into groups matched by type; each lookup that finds no group of that
     * type in patientGroups skips its assignment, but getInt still needs its key to be present.
     */
    private fun applyGroupCounts(json: JSONObject) {
        val data = json.getJSONObject("data")
        var patientGroup = this.patientGroups?.firstOrNull { "1" == it.type }

        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("onlineConsultingCount")
        }
        patientGroup = this.patientGroups?.firstOrNull { "2" == it.type }
        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("linkDoctorCount")
        }

        // Each firstOrNull reassigns patientGroup, so every block below acts only on the group
        // found by the lookup just above it.
        patientGroup = this.patientGroups?.firstOrNull { "12" == it.type }
        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("linkDeptCount")
        }

        patientGroup = this.patientGroups?.firstOrNull { "18" == it.type }
        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("favoriteCount")
        }

        patientGroup = this.patientGroups?.firstOrNull { "16" == it.type }
        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("countNumber")
        }

        patientGroup = this.patientGroups?.firstOrNull { "17" == it.type }
        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("remarkCount")
        }

        patientGroup = this.patientGroups?.firstOrNull { "15" == it.type }
        if (patientGroup != null) {
            patientGroup.countNumber = data.getInt("nursingRecordCount")
        }

        // These two checks test the type 15 group found above, so both hospital counts go onto
        // that same group as nursingRecordCount.
        if (patientGroup != null) {
            patientGroup.nursingBeHospitalCount = data.getInt("nursingBeHospitalCount")
        }
        if (patientGroup != null) {
            patientGroup.nursingNotBeHospitalCount = data.getInt("nursingNotBeHospitalCount")
        }

        // 添加住院病人子分组
        patientGroup = this.patientGroups?.firstOrNull { "4" == it.type }
        // The "我的" call clears first and the "科室" call appends, so after a load each of the groups
        // 4, 13, 5 and 3 has exactly two children, in that order, and they are not duplicated
        // across reloads.
        doHandChildMap(patientGroup, data.getJSONObject("beHospitalSelf"),"我的", true)
        doHandChildMap(patientGroup, data.getJSONObject("beHospitalDepartment"),"科室", false)

        // 添加待入院病人子分组
        patientGroup = this.patientGroups?.firstOrNull { "13" == it.type }
        doHandChildMap(patientGroup, data.getJSONObject("awaitOutPatientSelf"),"我的", true)
        doHandChildMap(patientGroup, data.getJSONObject("awaitOutPatientSelfDepartment"),"科室", false)

        // 添加出院病人子分组
        patientGroup = this.patientGroups?.firstOrNull { "5" == it.type }
        doHandChildMap(patientGroup, data.getJSONObject("outHospitalSelf"),"我的", true)
        doHandChildMap(patientGroup, data.getJSONObject("outHospitalSelfDepartment"),"科室", false)

        // 添加门诊病人子分组
        patientGroup = this.patientGroups?.firstOrNull { "3" == it.type }
        doHandChildMap(patientGroup, data.getJSONObject("outpatient"),"我的", true)
        doHandChildMap(patientGroup, data.getJSONObject("outPatientDepartment"),"科室", false)

        //设置科室分组权限
        patientGroup = this.patientGroups?.firstOrNull { "7" == it.type }
        // This is read even when no type 7 group exists, so a missing userAuthType key throws
        // before the notification below.
        val userAuthType = data.getString("userAuthType")
        if (patientGroup != null) {
            patientGroup.userAuthType = userAuthType
        }

        // One full refresh covers every count and subgroup changed above, so no per-row positions
        // need to be computed here.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 由统计数据生成子分组并加入分组；clear 为 true 时先清空原有子分组
     */
    private fun doHandChildMap(patientGroup: WorkPatientGroupEntity?,childData: JSONObject,groupName: String, clear: Boolean) {
        // Builds one child from five integer fields; for example countNumber 12 and severeNum 3 in
        // childData give a child showing 12 and 3 under groupName.
        val outpatient = PatientManageChildGroup()
        outpatient.groupName =groupName
        outpatient.countNumber = childData.getInt("countNumber")
        outpatient.severeNum = childData.getInt("severeNum")
        outpatient.middleNum = childData.getInt("middleNum")
        outpatient.normalNum = childData.getInt("normalNum")
        outpatient.mildNum = childData.getInt("mildNum")
        // If the group or its childGroup list is null, the safe calls skip both the clear and the
        // add, and the new child is dropped.
        if (clear) {
            patientGroup?.childGroup?.clear()
        }
        patientGroup?.childGroup?.add(outpatient)
    }

    /**
     * Only when businessType is "1" does the header exist; otherwise headerBinding stays null and
     * all the adapter rows keep their unshifted positions.
     */
    private fun setupHeader() {
        if ("1"==businessType) {
            headerBinding = HeaderWorkPatientManageBinding.inflate(layoutInflater)
            // The header is added to the adapter, so setupAdapter must already have created it;
            // with a null adapter, the header is never shown.
            adapter?.addHeaderView(headerBinding!!.root)

            headerBinding?.textHistory?.setOnClickListener { v: View -> openPatientAddressBook(v) }
            headerBinding?.textMsg?.setOnClickListener { v: View -> openCreationMethod(v) }
            // Opens the notice page with a fixed businessType of "2", not this fragment's own
            // businessType.
            headerBinding?.textNotice?.setOnClickListener { v: View -> openDeptNotice(v) }
            headerBinding?.textReferral?.setOnClickListener { v: View -> openMyReferral(v) }
            headerBinding?.textSearch?.setOnClickListener { v: View -> openSearchPatEva(v) }
        }
    }

    /**
     * Calls requireView, which throws when the fragment's view does not exist yet, so this must
     * run only after the layout has been inflated.
     */
    private fun setupAdapter() {
        // The list order fixes the row indexes that applyDiseaseGroups notifies by number, so
        // reordering it means changing those numbers too.
        patientGroups = mutableListOf(
            WorkPatientGroupEntity("15"), // 随访记录
            WorkPatientGroupEntity("4"), // 住院病人
            WorkPatientGroupEntity("13"),   // 待住院病人
            WorkPatientGroupEntity("5"),    // 出院病人
            WorkPatientGroupEntity("3"),    // 门诊病人
            WorkPatientGroupEntity("6"), //病种分组
            WorkPatientGroupEntity("7"), //科室分组
            WorkPatientGroupEntity("16"), // 转诊
            WorkPatientGroupEntity("17"), // 备注跟踪
            WorkPatientGroupEntity("18"), // 收藏
            WorkPatientGroupEntity("8")
        )

        // The adapter renders these same entities, which is why changing them in place and
        // notifying the adapter updates the rows.
        adapter = WorkPatientGroupAdapter5(getHostContext(), patientGroups)

        // Dispatches on the clicked item's type; types with no branch here, such as 4, 5, 7 and 8,
        // do nothing when clicked, and type 15 opens DocEvaActivity with a fixed businessType of
        // "1".
        adapter?.setOnItemClickListener { _, _, position ->
            if ("1" == adapter!!.getItem(position)!!.type) {
                //在线咨询
                startActivity(
                    Intent(getHostContext(), OnlinePatientListActivity::class.java)
                        .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                    )
            } else if ("3" == adapter!!.getItem(position)!!.type) {
                //门诊病人
                startActivity(Intent(
                    getHostContext(),
                    PatientListByGroupActivity::class.java
                )
                    .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                    .putExtra("thirdBusinessType","")
                )
            }else if ("2" == adapter!!.getItem(position)!!.type) {
                //联系医生
                startActivity(
                    Intent(getHostContext(), PatientListByGroupActivity::class.java)
                        .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                )
            } else if ("6" == adapter!!.getItem(position)!!.type) {
                //病种分组
                adapter!!.getItem(position)!!.isCollapse =
                    !adapter!!.getItem(position)!!.isCollapse
                // The click position counts data items only, so the header count is added back;
                // with a header, the type 6 item at position 5 redraws row 6.
                adapter!!.notifyItemChanged(position + adapter!!.headerLayoutCount)
            } else if ("12" == adapter!!.getItem(position)!!.type) {
                //联系科室
                startActivity(
                    Intent(getHostContext(), PatientListByGroupActivity::class.java)
                        .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                )
            } else if ("13" == adapter!!.getItem(position)!!.type) {
                //待入院病人
                startActivity(
                    Intent(getHostContext(), PatientListByGroupActivity::class.java)
                        .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                        .putExtra("thirdBusinessType","")
                )
            } else if ("15" == adapter!!.getItem(position)!!.type) {
                //随访记录
                startActivity(
                    Intent(getHostContext(), DocEvaActivity::class.java)
                        .putExtra("businessType","1")
                )
            } else if ("18" == adapter!!.getItem(position)!!.type) {
                //患者关爱
                startActivity(Intent(
                    getHostContext(),
                    PatientListByGroupActivity::class.java
                )
                    .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                    .putExtra("thirdBusinessType","")
                )
            } else if ("17" == adapter!!.getItem(position)!!.type) {
                //备注跟踪
                startActivity(Intent(getHostContext(), PatientListByGroupActivity::class.java)
                    .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                    .putExtra("thirdBusinessType","")
                )
            } else if ("16" == adapter!!.getItem(position)!!.type) {
                //转诊
                startActivity(Intent(getHostContext(), PatientListByGroupActivity::class.java)
                    .putExtra("businessType",(adapter?.getItem(position) as WorkPatientGroupEntity?)?.type)
                    .putExtra("thirdBusinessType","")
                )
            }
        }

        // rv_recycle must be in fragment_work_patient_manage, or findViewById returns null and the
        // property access on the next line fails.
        val recycle = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recycle.layoutManager = CustomLinearLayoutManager(getHostContext())
        recycle.setAdapter(adapter)
        
        // 如果已设置回调函数，则在初始化完成后调用
        recyclerViewCallback?.let { 
            // This finds the same RecyclerView that was just configured, so the callback receives
            // it with its layout manager and adapter already set.
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
            it(recyclerView)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String): WorkPatientManageFragment {
            val fragment = WorkPatientManageFragment()
            val args = Bundle()
            args.putString("businessType", businessType)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
