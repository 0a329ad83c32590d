/*
 * Shows a paged, filterable patient list whose rows open a patient's records, and lets the user
 * pick patients for several bulk actions. Filter values live in public and private fields; every
 * setter stores its value and calls refresh(), which reloads the header counts and then has the
 * paging helper rebuild the request through buildUrl and parse rows through parseList. The
 * business type arguments choose between two list endpoints and their matching count endpoints,
 * and only business types "1" and "2" get the danger-level tab header. changeActionType switches
 * rows between plain and multi-select and drives the bottom action bar, while EventBus events from
 * elsewhere trigger a refresh.
 */
package com.gartero.chat.activity.patient.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import app.adapter4.PatientListAdapter2

import api.ApiUrls

import androidx.core.content.ContextCompat

import com.gartero.chat.R
import com.gartero.chat.activity.patient.PostNoticeActivity
import com.gartero.chat.activity.patient.SetPatientToGroupActivity
import com.gartero.chat.activity.patient.pacase.CheckMedicalRecordV2Activity
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import app.databinding.FilterByLevelHeaderBinding

import java.io.Serializable

import json.JsonUtils

import network.HttpClient

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The paging helper is built with this fragment as its data source, so buildUrl and parseList run
 * for every load it starts.
 */
class PatientListFragment2 : BaseRefreshFragment(),
    PagingHelper.LoadMoreDataSource {

    /**
     * Arguments travel in the fragment's Bundle, so they survive the fragment being recreated;
     * initData reads them back under the same four keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(businessType: String, secondBusinessType: String?, thirdBusinessType: String? = null, fourthBusinessType: String? = null): PatientListFragment2 {
            var fragment = PatientListFragment2()
            var args = Bundle()
            args.putString("businessType", businessType)
            args.putString("secondBusinessType", secondBusinessType)
            args.putString("thirdBusinessType", thirdBusinessType)
            args.putString("fourthBusinessType", fourthBusinessType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * businessType and secondBusinessType only steer which endpoint pair buildUrl and
     * loadStatistics use; thirdBusinessType is also sent as the "type" filter.
     */
    var businessType: String? = null
    var secondBusinessType: String? = null
    var thirdBusinessType: String? = null
    var cloudTypeGroup: String? = null
    /**
     * Filled from the "fourthBusinessType" argument and not read anywhere else in this class.
     */
    private var extraFilter: String? = null
    private var patientAdapter: PatientListAdapter2? = null
    private var refreshLoader: PagingHelper<PatientEntity, PatientListAdapter2>? = null
    /**
     * Set by searchPatients and sent as "searchArgument" to both the list and the count request
     * when not empty.
     */
    private var searchKeyword: String? = null
    /**
     * One of "", "4", "3", "2"; the empty string means every level and sends no
     * "searchDangerLevel" pair.
     */
    var searchDangerLevel: String? = ""
    private var patients: MutableList<PatientEntity>? = null
    /**
     * Stays null unless setupBottomTabs inflates the header, so every tab styling and count update
     * below is a no-op for other business types.
     */
    private var tabBinding: FilterByLevelHeaderBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_doc_eva_pat_list
    }


    /**
     * requireView() throws unless the fragment's view exists, so this must run after the view is
     * created. The order matters: the adapter must exist before the header is added to it, and the
     * header must exist before applyDangerLevelFilter styles it. EventBus rejects a second
     * register of the same subscriber, so this should run once per instance, matched by unregister
     * in onDestroy.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        businessType = arguments?.getString("businessType")
        secondBusinessType = arguments?.getString("secondBusinessType")
        thirdBusinessType = arguments?.getString("thirdBusinessType")
        extraFilter = arguments?.getString("fourthBusinessType")
        initAdapter()
        initListener()
        setupBottomTabs()
        applyDangerLevelFilter()
    }

    /**
     * Counts are reloaded alongside the list so the tab numbers follow the current keyword and
     * label filters.
     */
    override fun refresh() {
        loadStatistics()
        refreshLoader?.reload()
    }

    /**
     * 0 is plain browsing; 1 to 4 each turn on multi-select with a different bottom-bar action, as
     * handled in updateBottomBar.
     */
    var actionType: Int = 0
    fun changeActionType(actionType: Int = 0) {
        this.actionType = actionType
        // For example changeActionType(3) turns on checkboxes and shows the bar with the block
        // action, while changeActionType(0) clears every check so no stale selection survives into
        // the next mode.
        when (actionType) {
            in listOf(1, 2, 3, 4) -> {
                patientAdapter?.selectMode = 1
                // 1可多选
            }

            else -> {
                patientAdapter?.selectMode = 0
                // 0不可多选
                patientAdapter?.data?.map { it.isChecked = false }
            }
        }
        // The whole list is redrawn because the select mode and the checked flags of every row may
        // have changed.
        patientAdapter?.notifyDataSetChanged()
        updateBottomBar()
    }


    var bedSort: String? = null
    var diseaseLabelId: String? = null
    var deptDiseaseLabelId: String? = null
    var personalDiseaseLabelId: String? = null
    /**
     * Only the five known level values restyle the tabs; any other value leaves them as they are.
     * With the default "" the "all" tab is highlighted at start-up.
     */
    private fun applyDangerLevelFilter() {
        if (listOf("", "4", "3", "2", "1").contains(searchDangerLevel)) {
            updateTabStyles(searchDangerLevel)
        }
    }

    // 按危险等级切换标签的背景和文字颜色
    fun updateTabStyles(dangerLevel: String? = "") {
        // Exactly one tab gets a coloured background and white text, and the other three keep a
        // white background with their own text colour. textView1 to textView4 hold the counts set
        // by loadStatistics, and textView5 to textView8 are coloured the same way. An unknown
        // level falls through and changes nothing.
        when (dangerLevel) {
            "4" -> {
                tabBinding?.divider1?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider2?.setBackgroundResource(R.drawable.shape_red_r6)
                tabBinding?.divider3?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider4?.setBackgroundResource(R.drawable.shape_white_radius_6)

                tabBinding?.textView1?.setTextColor(Color.parseColor("#2c74fe"))
                tabBinding?.textView2?.setTextColor(Color.WHITE)
                tabBinding?.textView3?.setTextColor(Color.parseColor("#FF9F00"))
                tabBinding?.textView4?.setTextColor(Color.parseColor("#3291F8"))

                tabBinding?.textView5?.setTextColor(Color.parseColor("#2c74fe"))
                tabBinding?.textView6?.setTextColor(Color.WHITE)
                tabBinding?.textView7?.setTextColor(Color.parseColor("#FF9F00"))
                tabBinding?.textView8?.setTextColor(Color.parseColor("#3291F8"))
            }
            "3" -> {
                tabBinding?.divider1?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider2?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider3?.setBackgroundResource(R.drawable.shape_ffc400_r6)
                tabBinding?.divider4?.setBackgroundResource(R.drawable.shape_white_radius_6)

                tabBinding?.textView1?.setTextColor(Color.parseColor("#2c74fe"))
                tabBinding?.textView2?.setTextColor(Color.parseColor("#FF0000"))
                tabBinding?.textView3?.setTextColor(Color.WHITE)
                tabBinding?.textView4?.setTextColor(Color.parseColor("#3291F8"))

                tabBinding?.textView5?.setTextColor(Color.parseColor("#2c74fe"))
                tabBinding?.textView6?.setTextColor(Color.parseColor("#FF0000"))
                tabBinding?.textView7?.setTextColor(Color.WHITE)
                tabBinding?.textView8?.setTextColor(Color.parseColor("#3291F8"))
            }
            "2" -> {
                tabBinding?.divider1?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider2?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider3?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider4?.setBackgroundResource(R.drawable.shape_3291f8_r6)

                tabBinding?.textView1?.setTextColor(Color.parseColor("#2c74fe"))
                tabBinding?.textView2?.setTextColor(Color.parseColor("#FF0000"))
                tabBinding?.textView3?.setTextColor(Color.parseColor("#FF9F00"))
                tabBinding?.textView4?.setTextColor(Color.WHITE)

                tabBinding?.textView5?.setTextColor(Color.parseColor("#2c74fe"))
                tabBinding?.textView6?.setTextColor(Color.parseColor("#FF0000"))
                tabBinding?.textView7?.setTextColor(Color.parseColor("#FF9F00"))
                tabBinding?.textView8?.setTextColor(Color.WHITE)
            }
            "" -> { // 全部
                // The "all" tab uses the accent background, and this branch alone uses #FD3739
                // rather than #FF0000 for the level-4 texts.
                tabBinding?.divider1?.setBackgroundResource(R.drawable.shape_accent_r6)
                tabBinding?.divider2?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider3?.setBackgroundResource(R.drawable.shape_white_radius_6)
                tabBinding?.divider4?.setBackgroundResource(R.drawable.shape_white_radius_6)

                tabBinding?.textView1?.setTextColor(Color.WHITE)
                tabBinding?.textView2?.setTextColor(Color.parseColor("#FD3739"))
                tabBinding?.textView3?.setTextColor(Color.parseColor("#FF9F00"))
                tabBinding?.textView4?.setTextColor(Color.parseColor("#3291F8"))

                tabBinding?.textView5?.setTextColor(Color.WHITE)
                tabBinding?.textView6?.setTextColor(Color.parseColor("#FD3739"))
                tabBinding?.textView7?.setTextColor(Color.parseColor("#FF9F00"))
                tabBinding?.textView8?.setTextColor(Color.parseColor("#3291F8"))

            }
        }
    }


    /**
     * The bar slides in or out through a delayed transition begun on the bar itself before its
     * visibility changes. The click listener is set again on each call and reads actionType when
     * clicked, so it always acts on the current mode.
     */
    fun updateBottomBar() {
        when (actionType) {
            in listOf(1, 2, 3, 4) -> {
                // The transition must begin before the visibility change so that the change is
                // animated.
                TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.ctrl_bottom), Slide(Gravity.BOTTOM))
                requireView().findViewById<ConstraintLayout>(R.id.ctrl_bottom).visibility = View.VISIBLE
                // Mode 2 reads "add to group", 3 "block patients", 1 "mass-send message", and 4
                // falls to the else label "confirm add".
                requireView().findViewById<TextView>(R.id.btn_void).text = when (actionType) {
                    2 -> "添加至分组"
                    3 -> "屏蔽患者"
                    1 -> "群发医信"
                    else -> "确认添加"
                }
                requireView().findViewById<TextView>(R.id.btn_void).setTextColor(
                    when (actionType) {
                        2 -> ContextCompat.getColor(getHostActivity(), R.color.colorAccent)
                        3 -> ContextCompat.getColor(getHostActivity(), R.color.white)
                        1 -> ContextCompat.getColor(getHostActivity(), R.color.white)
                        else -> ContextCompat.getColor(getHostActivity(), R.color.white)
                    }
                )

                // Mode 2 gets an outlined button with accent text, and every other mode gets a
                // solid accent button with white text.
                requireView().findViewById<TextView>(R.id.btn_void).setBackgroundResource(
                    when (actionType) {
                        2 -> R.drawable.shape_accent_border_semicircle
                        else -> R.drawable.shape_accent_round_solid
                    }
                )
                requireView().findViewById<TextView>(R.id.btn_void).setOnClickListener {
                    when (actionType) {
                        2 -> {
                            // Every mode first requires at least one checked row and shows the
                            // "please select patients" toast otherwise.
                            if (patientAdapter?.data?.none { it.isChecked } ?: false) {
                                ToastUtils.show(getHostActivity(), "请选择患者")
                                return@setOnClickListener
                            }
                            // The checked rows go to the grouping screen as one serializable list
                            // extra under request code 2055.
                            startActivityForResult(
                                Intent(getHostActivity(), SetPatientToGroupActivity::class.java)
                                    .putExtra("list", getCheckedPatients() as Serializable), 2055
                            )
                        }

                        3 -> {
                            if (patientAdapter?.data?.none { it.isChecked } ?: false) {
                                ToastUtils.show(getHostActivity(), "请选择患者")
                                return@setOnClickListener
                            }
                            // The block action only asks for confirmation here, with a
                            // non-cancelable flag passed as false.
                            ChatUiUtils.showConfirmDialog(
                                getHostActivity(),
                                "提示",
                                "屏蔽患者后，会将患者移至已屏蔽分组",
                                null,
                                null,
                                false, object : DialogOptCallback {
                                    override fun onNegtiveAction() {
                                    }

                                    override fun onPositiveAction() {
                                        ToastUtils.show(getHostActivity(), "屏蔽")
                                    }
                                }
                            )
                        }

                        4 -> {
                            if (patientAdapter?.data?.none { it.isChecked } ?: false) {
                                ToastUtils.show(getHostActivity(), "请选择患者")
                                return@setOnClickListener

                            }
                            // Mode 4 hands the checked rows back to the host activity as its
                            // result and closes it, so the host acts as a patient picker.
                            getHostActivity().setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra("list", patientAdapter?.data?.filter { it.isChecked } as Serializable)
                            )
                            getHostActivity().finish()
                        }

                        // The mass message screen gets business type "1" and the "pat_manage" flag
                        // alongside the checked rows.
                        1 -> {
                            if (patientAdapter?.data?.none { it.isChecked } ?: false) {
                                ToastUtils.show(getHostActivity(), "请选择患者")
                                return@setOnClickListener
                            }
                            startActivityForResult(
                                Intent(getHostActivity(), PostNoticeActivity::class.java)
                                    .putExtra("businessType", "1")
                                    .putExtra("pat_manage", true)
                                    .putExtra("list", getCheckedPatients() as Serializable)
                                , 2055
                            )
                        }
                    }
                }
            }

            else -> {
                // Leaving multi-select resets the select-all box and the counter before hiding the
                // bar, so they start at zero the next time it opens.
                TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.ctrl_bottom), Slide(Gravity.BOTTOM))

                requireView().findViewById<CheckBox>(R.id.cb_all).isChecked = false
                requireView().findViewById<TextView>(R.id.tv_selected).text = "已选0人"
                requireView().findViewById<ConstraintLayout>(R.id.ctrl_bottom).visibility = View.GONE
            }
        }
    }

    fun initListener() {
        // The change is routed through onCheckAllChanged, which ignores changes made from code.
        requireView().findViewById<CheckBox>(R.id.cb_all).setOnCheckedChangeListener { it, isChecked ->
            onCheckAllChanged(it, isChecked)
        }
    }


    /**
     * Runs whenever the paging helper needs a request, so it clears the select-all box and counter
     * to match a list whose rows arrive unchecked. Each filter is added only when not empty, and
     * startTime only when above 0, so unset filters send no pair at all.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        requireView().findViewById<CheckBox>(R.id.cb_all).isChecked = false
        requireView().findViewById<TextView>(R.id.tv_selected).text = "已选 0 人"

        if (!TextUtils.isEmpty(searchDangerLevel)) {
            map["searchDangerLevel"] = searchDangerLevel
        }
        if (!TextUtils.isEmpty(thirdBusinessType)) {
            map["type"] = thirdBusinessType
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            map["searchArgument"] = searchKeyword
        }
        if (!TextUtils.isEmpty(bedSort)) {
            map.put("bedSort", bedSort)
        }
        if (!TextUtils.isEmpty(diseaseLabelId)) {
            map.put("diseaseLabelId", diseaseLabelId)
        }
        if (!TextUtils.isEmpty(deptDiseaseLabelId)) {
            map.put("deptDiseaseLabelId", deptDiseaseLabelId)
        }
        if (!TextUtils.isEmpty(personalDiseaseLabelId)) {
            // The key is spelled "personallDiseaseLabelId" here and in loadStatistics, and both
            // must stay the same.
            map.put("personallDiseaseLabelId", personalDiseaseLabelId)
        }
        if (!TextUtils.isEmpty(cloudTypeGroup)) {
            map["cloudTypeGroup"] = cloudTypeGroup.toString()
        }
        if (!TextUtils.isEmpty(labelId)) {
            map["labelId"] = labelId
        }
        if (!TextUtils.isEmpty(timeType)) {
            map["timeType"] = timeType
        }
        if (startTime > 0) {
            map["startTime"] = startTime
        }
        if (!TextUtils.isEmpty(teamId)) {
            map["teamId"] = teamId
        }
        // Endpoint choice: businessType "1" with second "1" uses the personal list; "1" or "3"
        // with second "2" uses the department list. Anything else, for example businessType "2"
        // with any second type, falls back to the personal list.
        return if (TextUtils.equals("1", businessType)
            && TextUtils.equals("1", secondBusinessType)
        ) {
            ApiUrls.evaMyPatListUrl
        } else if ((TextUtils.equals("1", businessType)
                    || TextUtils.equals("3", businessType))
            && TextUtils.equals("2", secondBusinessType)
        ) {
            ApiUrls.evaDeptPatListUrl
        } else {
            ApiUrls.evaMyPatListUrl
        }
    }


    /**
     * Only flags in memory change; the redraw makes the checkboxes show them.
     */
    private fun checkAllPatients(isChecked: Boolean) {
        patientAdapter?.data?.map { it.isChecked = isChecked }
        patientAdapter?.notifyDataSetChanged()
    }

    /** qfType of the screen that opened the list: 1 when it picks patients for a mass notice. */
    var listMode: Int = 0

    /** Patient label the list is limited to, and its name. */
    var labelId: String? = null
    /**
     * labelName is only held here; labelId is the value sent in the request.
     */
    var labelName: String? = null

    /** Day the list is filtered to, in seconds; 0 sends no time. */
    var startTime: Long = 0

    /**
     * A time of 0 removes the time filter on the next load, because buildUrl sends startTime only
     * when it is above 0.
     */
    fun changeStartTime(time: Long) {
        startTime = time
        refresh()
    }

    /** Shows every danger level of the given disease type again. */
    fun resetWithDiseaseType(type: String) {
        // Clearing the level to "" both in the field and in the tab styles keeps the highlighted
        // tab in step with the request.
        thirdBusinessType = type
        searchDangerLevel = ""
        updateTabStyles("")
        refresh()
    }

    /** Time range picked in a search screen's date filter, sent as "timeType". */
    var timeType: String? = null
    // 会诊团队：设置后只列该团队的患者
    var teamId: String? = null

    /**
     * A search screen's filter popups: 1 is the time range, 2 the illness (danger) level, 6 the
     * disease label; the list reloads with the new value.
     */
    fun setFilterByCode(type: Int, value: String?) {
        // Any other code is ignored but still triggers a reload. The tab styles are not updated
        // here, so a level set this way is not shown in the header.
        when (type) {
            1 -> timeType = value
            // A null level becomes "", which means every level.
            2 -> searchDangerLevel = value ?: ""
            6 -> diseaseLabelId = value
        }
        refresh()
    }

    /** Marks every unread patient of the list as read, then reloads it. */
    fun markAllRead() {
        // A loading indicator is shown and hidden on both outcomes; only success reloads the list
        // and counts.
        loading()
        // The request body is empty, so the server decides which records count as read.
        HttpClient.post(this, ApiUrls.readReceiptRecordAllV2Url, mapOf<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String?, Any>) {
                hideLoading()
                refresh()
            }
        })
    }

    /**
     * The keyword is kept, so it also applies to every later reload until it is replaced.
     */
    fun searchPatients(keyWord: String) {
        searchKeyword = keyWord
        refresh()
    }


    /**
     * The result includes only rows with isChecked set, in list order.
     */
    private fun getCheckedPatients(): List<PatientEntity> {
        val selectedList = patientAdapter?.data?.filter {
            it.isChecked
        }
        return selectedList!!
    }


    /**
     * Matches the register in initData so that events stop reaching a destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The rows are read from the "list" string of the response; org.json's getString throws if
     * that key is missing.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            PatientEntity::class.java
        )
    }

    /**
     * Both events just reload counts and list on the main thread, as the view updates inside
     * refresh require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        refresh()
    }

    /**
     * Only patNo is sent; the fetched patient record supplies the id, card number, patient number
     * and name passed to the record screen.
     */
    fun openMedicalRecord(patNo: String? = null, patientNo: String? = null, updateTime: String? = null) {
        loading()
        HttpClient.post(
            this@PatientListFragment2,
            ApiUrls.patientDetailUrl,
            mapOf(
                "patNo" to patNo
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    hideLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String?, Any>
                ) {
                    hideLoading()
                    // The detail sits under data.result as a JSON string, so it is parsed again
                    // into a PatientEntity, and nothing opens if parsing yields null.
                    JsonUtils.fromJson(
                        jsonObject.getJSONObject("data").getString("result"),
                        PatientEntity::class.java
                    )?.run {
                        // Inside run the bare name patNo would resolve to the function parameter,
                        // so this.patNo is used to take the value from the fetched entity.
                        startActivity(
                            Intent(
                                getHostActivity(),
                                CheckMedicalRecordV2Activity::class.java
                            )
                                .putExtra("id", id)
                                .putExtra("cardNo", cardNo)
                                .putExtra("patNo", this.patNo)
                                .putExtra("name", patName)
                        )
                    }
                }
            }
        )
    }

    /**
     * Sends the same keyword, type and disease label filters as buildUrl but no danger level, so
     * the four numbers stay totals over all levels whichever tab is picked. Failures are ignored
     * and leave the old numbers on screen.
     */
    private fun loadStatistics() {
        val params = ArrayMap<String, Any?>().apply {
            if (!TextUtils.isEmpty(searchKeyword)) {
                put("searchArgument", searchKeyword)
            }
            if (!TextUtils.isEmpty(thirdBusinessType)) {
                put("type", thirdBusinessType)
            }
            if (!TextUtils.isEmpty(diseaseLabelId)) {
                put("diseaseLabelId", diseaseLabelId)
            }
            if (!TextUtils.isEmpty(deptDiseaseLabelId)) {
                put("deptDiseaseLabelId", deptDiseaseLabelId)
            }
            if (!TextUtils.isEmpty(personalDiseaseLabelId)) {
                put("personallDiseaseLabelId", personalDiseaseLabelId)
            }
            if (!TextUtils.isEmpty(cloudTypeGroup)) {
                put("cloudTypeGroup", cloudTypeGroup.toString())
            }
        }
        // The pairs match buildUrl, so the counts come from the same list the rows do.
        val url: String = when {
            // The endpoint choice follows the same three cases as buildUrl.
            TextUtils.equals("1", businessType) && TextUtils.equals("1", secondBusinessType) -> {
                ApiUrls.evaMyPatListStatisticsUrl
            }

            (TextUtils.equals("1", businessType) || TextUtils.equals("3", businessType)) && TextUtils.equals("2", secondBusinessType) -> {
                ApiUrls.evaDeptPatListStatisticsUrl
            }

            else -> ApiUrls.evaMyPatListStatisticsUrl
        }
        HttpClient.post(
            this,
            url,
            params,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String?, Any>
                ) {
                    // getInt throws if a count is missing, and then none of the four texts is
                    // updated. For example countNumber 10 and severeNum 3 show "10" on the all tab
                    // and "3" on the level-4 tab.
                    val data = jsonObject.getJSONObject("data")
                    val countNumber = data.getInt("countNumber")
                    val severeNum = data.getInt("severeNum")
                    val middleNum = data.getInt("middleNum")
                    val mildNum = data.getInt("mildNum")
                    tabBinding?.textView1?.text = "$countNumber"
                    tabBinding?.textView2?.text = "$severeNum"
                    tabBinding?.textView3?.text = "$middleNum"
                    tabBinding?.textView4?.text = "$mildNum"
                }
            }
        )
    }

    private fun initAdapter() {
        // Rows come later from the paging helper; the adapter starts from the patients field,
        // which is never assigned here.
        patientAdapter = PatientListAdapter2(
            getHostActivity(),
            patients
        ).apply {
            // A row tap opens the patient's page with only the row's patNo.
            setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(getHostActivity(), FenraLiaV2Activity::class.java)
                        .putExtra("patNo", getItem(position).patNo)
                )
            }
            // Child clicks fire only for the views registered here; all three open the medical
            // record screen for that row's patient.
            addChildClickViewIds(R.id.tv_name, R.id.tv_check_history, R.id.iv_right_arrow)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_name -> {
                        openMedicalRecord(data[position].patNo)
                    }

                    R.id.tv_check_history -> {
                        openMedicalRecord(data[position].patNo)
                    }

                    R.id.iv_right_arrow -> {
                        openMedicalRecord(data[position].patNo)
                    }
                }
            }
        }

        // The layout manager and adapter are attached before the paging helper is built on the
        // same RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).layoutManager =
            CustomLinearLayoutManager(getHostActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).adapter =
            this@PatientListFragment2.patientAdapter
        // The helper receives this fragment as its data source, so its loads call back into
        // buildUrl and parseList.
        refreshLoader = PagingHelper(
            this@PatientListFragment2.patientAdapter!!,
            requireView().findViewById<RecyclerView>(R.id.rv_recycle),
            this@PatientListFragment2,
            14
        )
    }

    /**
     * The tab handlers reload only the list, not the counts, because the counts do not depend on
     * the danger level.
     */
    private fun onAllTabClick(view: View) {
        searchDangerLevel = ""
        updateTabStyles("")
        refreshLoader?.reload()
    }

    /**
     * divider2 maps to level "4", divider3 to "3" and divider4 to "2".
     */
    private fun onTab4Click(view: View) {
        searchDangerLevel = "4"
        updateTabStyles("4")
        refreshLoader?.reload()
    }

    private fun onTab3Click(view: View) {
        searchDangerLevel = "3"
        updateTabStyles("3")
        refreshLoader?.reload()
    }

    private fun onTab2Click(view: View) {
        searchDangerLevel = "2"
        updateTabStyles("2")
        refreshLoader?.reload()
    }


    /**
     * Only business types "1" and "2" get the header with its click handlers and first count load;
     * for others tabBinding stays null.
     */
    private fun setupBottomTabs() {
        when (businessType) {
            in listOf("1", "2") -> {
                tabBinding = FilterByLevelHeaderBinding.inflate(layoutInflater)
                // The header is added to the adapter, so it scrolls with the rows rather than
                // staying fixed above them.
                patientAdapter?.addHeaderView(tabBinding?.root!!)
                tabBinding?.apply {
                    divider1?.setOnClickListener { onAllTabClick(it) }
                    divider2?.setOnClickListener { onTab4Click(it) }
                    divider3?.setOnClickListener { onTab3Click(it) }
                    divider4?.setOnClickListener { onTab2Click(it) }
                }

                loadStatistics()
            }
        }
    }

    /**
     * Only presses by the user act, so code that resets the box, as buildUrl and updateBottomBar
     * do, does not also uncheck every row.
     */
    private fun onCheckAllChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (!buttonView.isPressed) {
            return
        }
        checkAllPatients(isChecked)
        // The counter reflects the rows now checked, for example "已选 5 人" after select-all on five
        // loaded rows.
        requireView().findViewById<TextView>(R.id.tv_selected).text =
            "已选 ${patientAdapter?.data?.filter {
                it.isChecked
            }?.count()} 人"
    }

}
