/*
 * Builds a patient-management list: a header of shortcut buttons above group rows chosen by the
 * businessType argument ("10" gives nine groups, "11" gives five). initView reads the argument,
 * builds the adapter, attaches the header, then sends the count requests for that mode (five for
 * "10", three for "11") plus one user-label request. Each count response is routed by its request
 * index to the update method for that mode. That method writes numbers into the matching
 * WorkPatientGroupEntity and refreshes its row, shifted by one for the header. EventBus
 * disease-group and evaluation events rerun the count requests, and the user-label response
 * supplies the authType that gates the notice shortcut.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.common.PublishArticleActivity
import com.gartero.chat.activity.patient.DocEvaActivity
import com.gartero.chat.activity.patient.PatientListByGroupActivity
import com.gartero.chat.activity.patient.SearchPatEvaActivity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.activity.patient.pacase.PatientAddressBookActivity
import com.gartero.chat.activity.referral.MyReferralActivity
import api.ApiUrls
import app.adapter4.WorkPatientGroupAdapter
import app.databinding.HeaderWorkPatientManageBinding
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.PatientManageChildGroup
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import json.JsonUtils
import network.HttpClient
import com.gartero.chat.utils.ChatUiUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PatientManageFragment : BaseRefreshFragment() {

    // TODO: Rename and change types of parameters
    private var businessType: String? = null
    private var param2: String? = null

    /**
     * Inflated in setupHeader and null until then.
     */
    var headerBinding: HeaderWorkPatientManageBinding? = null

    /**
     * Stays null when businessType is neither "10" nor "11"; the adapter then receives null, and
     * every lookup in the update methods finds nothing. Row order here fixes adapter positions:
     * list index plus one, because the header takes position 0.
     */
    var patientGroups: MutableList<WorkPatientGroupEntity>?=null

    /**
     * Supplies the layout that must contain the rv_recycle list looked up in setupRecyclerView.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_manage_v2
    }
    private var adapter: WorkPatientGroupAdapter? = null
    /**
     * Both this and authType are filled only by a successful loadUserLabels response and stay null
     * until then.
     */
    private var workType :String ?=null
    private var authType :String ?=null
    /**
     * Must run after businessType is read and before setupHeader. setupHeader adds the header
     * through a safe call on this adapter, so a null adapter would skip the header silently.
     */
    private fun setupRecyclerView() {
        // 在Fragment初始化时加载数据
        if ("10"==businessType) {
            // Nine groups for mode "10". loadPrimaryCounts index 0 fills 16 and 15, index 1 fills
            // 4 and 5, index 2 fills 18 and 17, index 3 fills 28 and 2, and index 4 fills the
            // child groups of 26.
            patientGroups = mutableListOf(
                WorkPatientGroupEntity(
                    type = "16",
                ),
                WorkPatientGroupEntity(
                    type = "15",
                ),
                WorkPatientGroupEntity(
                    type = "4",
                ),
                WorkPatientGroupEntity(
                    type = "5"
                ),
                WorkPatientGroupEntity(
                    type = "18",
                ),
                WorkPatientGroupEntity(
                    type = "17",
                ),
                WorkPatientGroupEntity(
                    type = "28",
                ),
                WorkPatientGroupEntity(
                    type = "2"
                ),
                WorkPatientGroupEntity(
                    type = "26",
                )
            )
        }else if ("11"==businessType){
            // Five groups for mode "11". loadSecondaryCounts index 0 fills 16 and 15, index 1
            // fills 4 and 5, and index 2 fills the child groups of 25.
            patientGroups = mutableListOf(
                WorkPatientGroupEntity(
                    type = "16",
                ),
                WorkPatientGroupEntity(
                    type = "15",
                ),
                WorkPatientGroupEntity(
                    type = "4",
                ),
                WorkPatientGroupEntity(
                    type = "5"
                ),
                WorkPatientGroupEntity(
                    type = "25",
                ),
            )
        }
        // 初始化适配器
        adapter = WorkPatientGroupAdapter(requireContext(), patientGroups).apply {
            // 设置点击事件
            setOnItemClickListener { _, _, position ->
                if ("4" == getItem(position).type){
                    // Types 4, 5, 3 and 13 send a second-level code made of the type followed by
                    // 01 for mode "10" and 02 otherwise; for example, type 4 in mode "11" gives
                    // "402". Type 29 uses 290/291 instead.
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("secondBusinessType", if ("10" == businessType) "401" else "402")
                    )
                }else if ("5" == getItem(position).type){
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("secondBusinessType",if ("10" == businessType) "501" else "502")
                    )
                }else if ("3" == getItem(position).type){
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("secondBusinessType",if ("10" == businessType) "301" else "302")
                    )
                }else if ("13" == getItem(position).type){
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("secondBusinessType",if ("10" == businessType) "1301" else "1302")
                    )
                }else if ("15" == getItem(position).type){
                    // This group opens a different screen with a fixed businessType of "1",
                    // whatever the fragment's mode.
                    startActivity(
                        Intent(requireContext(), DocEvaActivity::class.java)
                            .putExtra("businessType", "1")
                    )
                }else if ("18" == getItem(position).type){
                    // Types 18 and 17 pass an empty thirdBusinessType and no second-level code.
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("thirdBusinessType", "")
                    )
                }else if ("17" == getItem(position).type){
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("thirdBusinessType", "")
                    )
                }else if ("16" == getItem(position).type){
                    // Type 16 passes the fragment's own mode as the second-level code, falling
                    // back to "11" for any mode other than "10".
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("secondBusinessType",if ("10" == businessType) "10" else "11")
                            .putExtra("thirdBusinessType", "")
                    )
                }else if ("29" == getItem(position).type){
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", getItem(position).type)
                            .putExtra("secondBusinessType",if ("10" == businessType) "290" else "291")
                            .putExtra("thirdBusinessType", "")
                    )
                }else  if ("28" == getItem(position).type){
                    // Types 28 and 2 carry only the type itself. Any other type, such as 25 or 26,
                    // matches no branch, so a tap on it does nothing in this listener.
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", "28")
                    )
                }else  if ("2" == getItem(position).type){
                    startActivity(
                        Intent(requireContext(), PatientListByGroupActivity::class.java)
                            .putExtra("businessType", "2")
                    )
                }
            }
        }

        // The qualified this@PatientManageFragment reference is needed because, inside apply, a
        // bare adapter names the RecyclerView's own property.
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(requireContext())
            adapter = this@PatientManageFragment.adapter
        }
    }

    private fun setupHeader() {
        headerBinding = HeaderWorkPatientManageBinding.inflate(layoutInflater)

        // Adding the header shifts every group row down one position, which is why each update
        // notifies indexOf plus one.
        adapter?.addHeaderView(headerBinding!!.root)
        headerBinding?.textHistory?.setOnClickListener {
           startActivity(Intent(requireContext(),PatientAddressBookActivity::class.java))
        }
        headerBinding?.textMsg?.setOnClickListener {
            startActivity(Intent(requireContext(),SelectCreationMethodForPostNoticeActivity::class.java))
        }
        headerBinding?.textNotice?.setOnClickListener {
            // authType is null until loadUserLabels succeeds, so taps before then pass null to the
            // check. When the check returns false, the tap stops here.
            if (!ChatUiUtils.ensureMedicalWorkerAuth(requireContext(), authType)) return@setOnClickListener
            startActivity(Intent(requireContext(),PublishArticleActivity::class.java).putExtra("isNotice",true))
        }
        headerBinding?.textReferral?.setOnClickListener {
            startActivity(Intent(requireContext(),MyReferralActivity::class.java))
        }
        headerBinding?.textSearch?.setOnClickListener {
            startActivity(Intent(requireContext(),SearchPatEvaActivity::class.java))
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param businessType Business type.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PatientManageFragment.
         */
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            PatientManageFragment().apply {
                // initView reads "businessType" back with this same key.
                arguments = Bundle().apply {

                    putString("businessType", businessType)
                    putString("param2", param2)
                }
            }
    }

    override fun initView() {
        // Pairs with the unregister in onDestroy; the two subscribers below receive events only
        // while registered.
        EventBus.getDefault().register(this)
        // A missing argument leaves businessType null, so no groups are built and loadGroupCounts
        // sends nothing.
        businessType = arguments?.getString("businessType") // key 要和存入时的一致

        // 初始化RecyclerView
        setupRecyclerView()
        // 添加头部
        setupHeader()

       // Counts are requested only after the adapter and header exist, because every response
       // notifies adapter rows.
       loadGroupCounts()
        loadUserLabels()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Both events rerun every count request for the current mode. Main-thread delivery lets the
     * resulting updates touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        loadGroupCounts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        loadGroupCounts()
    }

    /**
     * Posts an empty body. Failures are ignored, so workType and authType keep whatever they held
     * before.
     */
    private fun loadUserLabels() {
        val params: Map<String, Any> = emptyMap()
        HttpClient.post(this, ApiUrls.userLabelUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {

            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // getJSONObject and getString throw JSONException if "data" or "userLabelList" is
                // absent. userLabelList is read as a JSON string and parsed into a single entity.
                val data = jsonObject.getJSONObject("data")
                var authDefaultEntity = JsonUtils.fromJson(
                    data.getString("userLabelList"),
                    AuthDefaultEntity::class.java
                )
              // A null parse result leaves both fields unchanged.
              if (authDefaultEntity!=null){
                  workType=authDefaultEntity.workType
                  authType=authDefaultEntity.authType
              }
            }
        })
    }
    /**
     * Fires all requests at once without waiting. Each index updates its own disjoint groups, so
     * responses may arrive in any order. Any mode other than "10" and "11" sends nothing.
     */
    fun loadGroupCounts() {
        if ("10" == businessType){
            loadPrimaryCounts(0)
            loadPrimaryCounts(1)
            loadPrimaryCounts(2)
            loadPrimaryCounts(3)
            loadPrimaryCounts(4)
        }else if ("11" == businessType){
            loadSecondaryCounts(0)
            loadSecondaryCounts(1)
            loadSecondaryCounts(2)
        }

    }

    /**
     * Indexes 0, 1 and 2 map to deptPatient1Url, deptPatient2Url and deptPatient3Url, and any
     * other index keeps the first. The callback captures index, so the response returns to the
     * matching branch of updateGroupCounts.
     */
    private fun loadSecondaryCounts(index: Int=0) {
        var url = ApiUrls.deptPatient1Url

        when (index) {
            0 -> {
                url = ApiUrls.deptPatient1Url
            }

            1 -> {
                url = ApiUrls.deptPatient2Url
            }

            2 -> {
                url = ApiUrls.deptPatient3Url
            }
        }
        // A failed request is dropped, and the affected rows keep their previous counts.
        HttpClient.post(this, url, HashMap<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                updateGroupCounts(index, jsonObject)
            }
        })

    }


    /**
     * Indexes 0 to 4 select myPatient1Url to myPatient5Url; index 4 maps to myPatient5Url even
     * though it is listed before 2 in the when. Any other index keeps myPatient1Url, and every
     * response goes to updateAllGroupCounts.
     */
    private fun loadPrimaryCounts(index: Int = 0) {
        var url = ApiUrls.myPatient1Url

        when (index) {
            0 -> {//获取我的患者数量、评价数量

                url = ApiUrls.myPatient1Url
            }

            1 -> {

                url = ApiUrls.myPatient2Url
            }

            4 -> {

                url = ApiUrls.myPatient5Url
            }

            2 -> {

                url = ApiUrls.myPatient3Url
            }

            3 -> {

                url = ApiUrls.myPatient4Url
            }
        }
        HttpClient.post(this, url, HashMap<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                updateAllGroupCounts(index, jsonObject)
            }
        })

    }

    /**
     * Handles mode "11" responses. getJSONObject throws if a non-null response lacks "data", while
     * a null response gives null data and changes nothing. A group is updated only if it is
     * present in patientGroups and the response has its key.
     */
    private fun updateGroupCounts(index: Int = 0, response: JSONObject?) {
        val data = response?.getJSONObject("data")

        when(index) {
            0 -> {
                patientGroups?.find { it.type == "16"}?.apply {
                    if (data?.has("countNumber") == true) {
                        applyCounts(this, data.getJSONObject("countNumber"))
                        // 列表有头部，位置需要加1
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

                patientGroups?.find { it.type == "15" }?.apply {
                    if (data?.has("nursingCount") == true) {
                        applyCounts(this, data.getJSONObject("nursingCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }
            }
            1 -> {
                patientGroups?.find { it.type == "4" }?.apply {
                    if (data?.has("beHospitalCount") == true) {
                        applyCounts(this, data.getJSONObject("beHospitalCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

                patientGroups?.find { it.type == "5" }?.apply {
                    if (data?.has("outHospitalCount") == true) {
                        applyCounts(this, data.getJSONObject("outHospitalCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

            }

            2-> {
                patientGroups?.find { it.type == "25" }?.apply {
                    if (data?.has("diseaseGroup") == true) {
                        // Child groups are replaced, not merged: the old entries are cleared
                        // before the parsed diseaseGroup array is added, so repeated reloads do
                        // not duplicate them.
                        childGroup.clear()
                        var dgList = JsonUtils.fromJsonList(
                            data.getJSONArray("diseaseGroup").toString(),
                            PatientManageChildGroup::class.java
                        )
                        // map is called only for its side effect of changing each parsed element
                        // in place, and the list it returns is discarded.
                        dgList?.map {
                            it.businessType="6"//子分组需要单独设定businessType为6
                        }
                        childGroup.addAll(dgList)
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }


            }
        }
    }
    /**
     * Handles mode "10" responses. Branches 0 and 1 read the same keys as updateGroupCounts.
     * Branch 2 fills 18 and 17 from favoriteCount and remarkCount, branch 3 fills 28 and 2 from
     * vipCount and newLinkCount, and branch 4 replaces the child groups of 26.
     */
    private fun updateAllGroupCounts(index: Int = 0, response: JSONObject?) {
        val data = response?.getJSONObject("data")

        when(index) {
            0 -> {
                patientGroups?.find { it.type == "16"}?.apply {
                    if (data?.has("countNumber") == true) {
                        applyCounts(this, data.getJSONObject("countNumber"))
                        // Example: in mode "10", type 15 is list index 1, so its row is adapter
                        // position 2.
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

                patientGroups?.find { it.type == "15" }?.apply {
                    if (data?.has("nursingCount") == true) {
                        applyCounts(this, data.getJSONObject("nursingCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }
            }
            1 -> {
                patientGroups?.find { it.type == "4" }?.apply {
                    if (data?.has("beHospitalCount") == true) {
                        applyCounts(this, data.getJSONObject("beHospitalCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

                patientGroups?.find { it.type == "5" }?.apply {
                    if (data?.has("outHospitalCount") == true) {
                        applyCounts(this, data.getJSONObject("outHospitalCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

            }

            2-> {
                patientGroups?.find { it.type == "18" }?.apply {
                    if (data?.has("favoriteCount") == true) {
                        applyCounts(this, data.getJSONObject("favoriteCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

                patientGroups?.find { it.type == "17" }?.apply {
                    if (data?.has("remarkCount") == true) {
                        applyCounts(this, data.getJSONObject("remarkCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }
            }
            3-> {
                patientGroups?.find { it.type == "28" }?.apply {
                    if (data?.has("vipCount") == true) {
                        applyCounts(this, data.getJSONObject("vipCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }

                patientGroups?.find { it.type == "2" }?.apply {
                    if (data?.has("newLinkCount") == true) {
                        applyCounts(this, data.getJSONObject("newLinkCount"))
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }
            }

            4-> {
                patientGroups?.find { it.type == "26" }?.apply {
                    if (data?.has("diseaseGroup") == true) {
                        // Same clear-then-add replacement as in updateGroupCounts, applied here to
                        // group 26.
                        childGroup.clear()
                        var dgList = JsonUtils.fromJsonList(
                            data.getJSONArray("diseaseGroup").toString(),
                            PatientManageChildGroup::class.java
                        )
                        dgList?.map {
                            it.businessType="6"//子分组需要单独设定businessType为6
                        }
                        childGroup.addAll(dgList)
                        adapter?.notifyItemChanged(patientGroups?.indexOf(this)?.plus(1)!!)
                    }
                }
            }
        }
    }

    /**
     * Copies five numbers from counts onto entity and writes 0 for any missing key, so values from
     * an earlier response never linger. Example: {"countNumber":12,"severeNum":3} sets countNumber
     * 12, severeNum 3 and the other three to 0. A null entity turns every assignment into a no-op.
     * A present but non-numeric value makes getInt throw JSONException.
     */
    private fun applyCounts(entity: WorkPatientGroupEntity? = null,  counts: JSONObject?) {
        entity?.countNumber = if (counts?.has("countNumber") == true) counts.getInt("countNumber") else 0
        entity?.severeNum = if (counts?.has("severeNum") == true) counts.getInt("severeNum") else 0
        entity?.middleNum = if (counts?.has("middleNum") == true) counts.getInt("middleNum") else 0
        entity?.normalNum = if (counts?.has("normalNum") == true) counts.getInt("normalNum") else 0
        entity?.mildNum = if (counts?.has("mildNum") == true) counts.getInt("mildNum") else 0
    }


}
