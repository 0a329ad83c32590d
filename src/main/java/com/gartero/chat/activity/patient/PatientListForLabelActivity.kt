/*
 * Shows one patient list chosen by string codes that arrive as Intent extras, and hosts a
 * PatientListFragment2 that does the loading and display. initView2 reads the codes and builds the
 * title, header controls and fragment. After that, every sort, filter, tab, date and manage action
 * writes fields on that same fragment and then calls refresh or a similar method on it. For
 * businessType "4" and "29" it also fetches pending in-hospital applications, and for "5" patients
 * due for discharge. Each non-empty result opens a bottom sheet whose per-row and approve-all
 * requests refresh the fragment when they succeed. The EventBus registration made in initView2 is
 * removed in onDestroy.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.activity.patient.pop.PopBedSort
import com.gartero.chat.activity.patient.pop.PopInHospFilter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.event.DiseaseLevelEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.widget.ClearEditText
import com.lxj.xpopup.core.BasePopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import com.lxj.xpopup.interfaces.SimpleCallback

import json.JsonUtils

import network.HttpClient

import app.adapter4.InHospApplyAdapter
import app.adapter4.OutHospApplyAdapter

import java.text.SimpleDateFormat
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The activity is its own PopFilterCallback, so it can be passed directly as the callback of the
 * sort popup built in showBedSortPopup.
 */
class PatientListForLabelActivity : BaseCommonActivity<Any?>(), PopFilterCallback {

    // ─── 状态变量 ─────────────────────────────────────────────────────────────
    private var businessType: String? = null
    /**
     * Chooses between the for-me and department variants of the application URLs, and feeds the
     * title and the fragment on the "今日" tab.
     */
    private var secondBusinessType: String? = null
    /**
     * Can be replaced at any time by onSignReadEvent, and the current value is read each time the
     * left or right tab is tapped.
     */
    private var thirdBusinessType: String? = null
    private var fourthBusinessType: String? = null
    private var childGroupName: String? = null

    /**
     * Both colours stay 0 until initView2 caches them, so switchTab relies on initView2 having run
     * first.
     */
    private var textColorDark: Int = 0
    private var textColorGray: Int = 0

    // 排序弹窗
    private var bedSortPopup: PopBedSort? = null

    // 在院筛选弹窗
    private var inHospFilterPopup: PopInHospFilter? = null

    // 时间筛选戳
    private var timeStampFilter: Long = 0L

    // 管理弹窗中选中的操作（0 为非管理状态）
    private var selectedTab: Int = 0

    /**
     * Assigned in initView2. Any path that touches it earlier, including popup callbacks and
     * updateFilterVisibility, would throw UninitializedPropertyAccessException.
     */
    private lateinit var fragment: PatientListFragment2

    // ─── 在院申请状态 ─────────────────────────────────────────────────────────
    private var inHospPatients: MutableList<PatientEntity>? = null
    /**
     * Filled by the out-hospital load with the parsed list. Its emptiness decides whether the
     * dialog is built and whether it closes after a single-row action.
     */
    private var outHospPatients: MutableList<PatientEntity>? = null
    /**
     * Created anew every time buildInHospDialog runs. The row actions look up patient ids through
     * it by adapter position.
     */
    private var inHospAdapter: InHospApplyAdapter? = null
    private var outHospAdapter: OutHospApplyAdapter? = null
    /**
     * Both dialogs are created only when their list loads non-empty, so the ?. calls that dismiss
     * them do nothing before that.
     */
    private var inHospDialog: BottomSheetDialog? = null
    private var outHospDialog: BottomSheetDialog? = null
    /**
     * Set to "3" for businessType "4" and "8" for "29" just before the in-hospital load. It stays
     * null for every other type and is sent as the "type" value.
     */
    private var patientType: String? = null

    // ─── 排序选项 ─────────────────────────────────────────────────────────────
    private var sortOptions: MutableList<DictionaryEntity> = mutableListOf(
        DictionaryEntity("床号排序", "1"),
        DictionaryEntity("时间倒序", "2"),
        DictionaryEntity("时间正序", "3")
    )

    // ─── PopFilterCallback ────────────────────────────────────────────────────

    override fun onPopItemAction(type: Int, operation: Int, entity: DictionaryEntity?) {
        // Only type 10 is acted on. Any other type reaching this callback is ignored.
        if (type == 10) {
            val tvSortBed = findViewById<TextView>(R.id.tv_sort_bed)
            // A null entity sets both the label and fragment.bedSort to null, and the list is
            // still refreshed.
            tvSortBed.text = entity?.dictLabel
            // The chosen dictValue ("1", "2" or "3" in sortOptions) is handed to the fragment
            // before refresh, so the reload uses the new order.
            fragment.bedSort = entity?.dictValue
            fragment.refresh()
        }
    }

    /**
     * A single-method callback type that only declares perform().
     */
    interface Action {
        fun perform()
    }

    // ─── 右上角按钮状态刷新 ───────────────────────────────────────────────────
    /**
     * selectedTab ∈ [1,2,3] → tv_right = "取消"（黑色）
     * 其他               → tv_right = "管理"（蓝色）
     */
    private fun refreshRightButton() {
        // Values 1, 2 and 3 switch the button to "取消" in the dark colour. 0 or any other value
        // restores the blue "管理".
        if (selectedTab in listOf(1, 2, 3)) {
            findViewById<TextView>(R.id.tv_right).text = "取消"
            findViewById<TextView>(R.id.tv_right)
                .setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        } else {
            findViewById<TextView>(R.id.tv_right).text = "管理"
            findViewById<TextView>(R.id.tv_right)
                .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
        // The fragment is always told the current selectedTab, including 0 when management is
        // left.
        fragment.changeActionType(selectedTab)
    }

    /**
     * 退出管理状态
     */
    private fun resetTabToFirst() {
        // Resetting to 0 makes refreshRightButton show "管理" again and passes 0 to
        // fragment.changeActionType.
        selectedTab = 0
        refreshRightButton()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 业务数据加载
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * 加载在院申请患者列表
     */
    private fun loadInHospPatients() {
        // "290", "401" and any other value, null included, use the for-me URL. Only "291" and
        // "402" select the department URL. For example, secondBusinessType "402" loads the
        // department list.
        val url = when (secondBusinessType) {
            "290" -> ApiUrls.beHospitalUnapprovedPatientForMePageUrl
            "291" -> ApiUrls.beHospitalUnapprovedPatientForDepartMentPageUrl
            "401" -> ApiUrls.beHospitalUnapprovedPatientForMePageUrl
            "402" -> ApiUrls.beHospitalUnapprovedPatientForDepartMentPageUrl
            else  -> ApiUrls.beHospitalUnapprovedPatientForMePageUrl
        }

        // A failed request is ignored, so no dialog appears and inHospPatients keeps its old
        // value.
        HttpClient.post(this, url, mapOf("type" to patientType), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                // Expects {"data":{"list":...}}. org.json's getJSONObject and getString throw
                // JSONException when either key is missing.
                val data = response.getJSONObject("data")
                val list = data.getString("list")
                inHospPatients = JsonUtils.fromJsonList(list, PatientEntity::class.java)
                // The sheet is built only when at least one patient came back. An empty or null
                // list leaves the screen without a dialog.
                if (!inHospPatients.isNullOrEmpty()) {
                    buildInHospDialog()
                }
            }
        })
    }

    /**
     * 加载出院患者列表
     */
    private fun loadOutHospPatients() {
        val url = when (secondBusinessType) {
            "501" -> ApiUrls.beHospitalShouldOutForMePageUrl
            "502" -> ApiUrls.beHospitalShouldOutForDepartmentPageUrl
            else  -> ApiUrls.beHospitalShouldOutForMePageUrl
        }

        HttpClient.post(this, url, emptyMap<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {}
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                val data = response.getJSONObject("data")
                val list = data.getString("list")
                outHospPatients = JsonUtils.fromJsonList(list, PatientEntity::class.java)
                if (!outHospPatients.isNullOrEmpty()) {
                    buildOutHospDialog()
                }
            }
        })
    }

    /**
     * 同意在院申请
     */
    private fun agreeInHosp(position: Int) {
        // The loading indicator is cleared on both success and failure.
        showLoading()
        val url = ApiUrls.settingBeHospitalApprovedPatientForMeUrl
        // The id is read from the adapter row at the clicked position. If the adapter or its data
        // is null, the "id" value sent is null.
        val patId = inHospAdapter?.data?.get(position)?.patId
        HttpClient.post(this, url, mapOf("id" to patId), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                dismissLoading()
                // The same position captured at click time is removed after the server succeeds.
                inHospAdapter?.removeAt(position)
                // The main list is refreshed after each approval, so the approved patient shows up
                // there.
                fragment.refresh()
                // The sheet closes only when inHospPatients is null or empty at this point.
                // Otherwise it stays open for the remaining rows.
                if (inHospPatients.isNullOrEmpty()) {
                    inHospDialog?.dismiss()
                }
            }
        })
    }

    /**
     * 拒绝在院申请
     */
    private fun refuseInHosp(position: Int) {
        // Follows agreeInHosp step for step. Only the endpoint differs, and it still sends the
        // row's patId under "id".
        showLoading()
        val url = ApiUrls.deleteBeHospitalApprovedPatientForMeUrl
        val patId = inHospAdapter?.data?.get(position)?.patId
        HttpClient.post(this, url, mapOf("id" to patId), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                dismissLoading()
                // Success removes the row and refreshes the main list. The sheet closes under the
                // same emptiness check as in agreeInHosp.
                inHospAdapter?.removeAt(position)
                fragment.refresh()
                if (inHospPatients.isNullOrEmpty()) {
                    inHospDialog?.dismiss()
                }
            }
        })
    }

    /**
     * 在院全部批准
     */
    private fun submitInHosp() {
        showLoading()
        // As in the list load, an unknown or null secondBusinessType approves through the
        // for-me URL here.
        val url = when (secondBusinessType) {
            "290" -> ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
            "291" -> ApiUrls.settingAllBeHospitalApprovedPatientForDepartmentUrl
            "401" -> ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
            "402" -> ApiUrls.settingAllBeHospitalApprovedPatientForDepartmentUrl
            else  -> ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
        }
        // Sends the same "type" value that the list load used, so approve-all covers the category
        // that was listed.
        HttpClient.post(this, url, mapOf("type" to patientType), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                dismissLoading()
                fragment.refresh()
                // Unlike the per-row actions, success closes the sheet whatever rows are still
                // shown.
                inHospDialog?.dismiss()
            }
        })
    }

    // ─── 在院申请 BottomSheetDialog ───────────────────────────────────────────

    /**
     * 初始化并展示在院申请 BottomSheetDialog
     */
    private fun buildInHospDialog() {
        // A new view and dialog are inflated on every call. Each successful non-empty load
        // therefore builds its own sheet and replaces the inHospDialog and inHospAdapter
        // references.
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.view_in_hosp_bottom_dialog, null)

        // With cancelable and outside-touch dismissal both off, the back key and taps outside do
        // not close the sheet. Only iv_close or an action does.
        inHospDialog = BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
            setContentView(dialogView)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        // dialog 标题
        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text =
            when {
                "4" == businessType  -> "住院申请"
                "29" == businessType -> "日间病房申请"
                else                 -> "住院申请"
            }

        // RecyclerView
        val recyclerView = dialogView
            .findViewById<RecyclerView>(com.gartero.chat.R.id.rv_recycle).apply {
                // Nested scrolling is turned off so the list does not pass its scrolling to the
                // bottom sheet behind it.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }

        // 关闭按钮
        dialogView.findViewById<View>(R.id.iv_close).setOnClickListener {
            // Closing the sheet does not change any data. The list stays in inHospPatients until
            // the next load.
            inHospDialog?.dismiss()
        }

        // 批准全部按钮
        dialogView.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener {
            // Approve-all ignores which rows are still shown and submits by category.
            submitInHosp()
        }

        // 绑定适配器
        inHospAdapter = InHospApplyAdapter(this, inHospPatients).apply {
            // Only views registered with addChildClickViewIds deliver child clicks. The when block
            // below maps them to approve or refuse.
            addChildClickViewIds(R.id.tv_agree, R.id.tv_refuse)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The position given by the listener is the row index that agreeInHosp and
                    // refuseInHosp use both to read the id and to remove the row.
                    R.id.tv_agree  -> agreeInHosp(position)
                    R.id.tv_refuse -> refuseInHosp(position)
                }
            }
        }
        // The adapter is attached only after the layout manager, and show() runs only after both
        // are set.
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = inHospAdapter

        // Shown as soon as it is built, from inside the network success callback.
        inHospDialog?.show()
    }

    // ─── 出院申请 BottomSheetDialog ───────────────────────────────────────────

    /**
     * 初始化并展示出院申请 BottomSheetDialog
     */
    private fun buildOutHospDialog() {
        // Mirrors buildInHospDialog for the discharge list. It has no title logic, and its row
        // buttons are tv_out_hosp and tv_in_hosp.
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.view_out_hosp_bottom_dialog, null)

        // Not cancelable by back or outside taps. Only iv_close or a successful submit closes it.
        outHospDialog = BottomSheetDialog(this, R.style.BottomSheetDialog).apply {
            setContentView(dialogView)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        val recyclerView = dialogView
            .findViewById<RecyclerView>(com.gartero.chat.R.id.rv_recycle).apply {
                // As in the in-hospital sheet, the list's own nested scrolling is disabled.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }

        // Dismissing leaves outHospPatients and the adapter as they are.
        dialogView.findViewById<View>(R.id.iv_close).setOnClickListener {
            outHospDialog?.dismiss()
        }

        // Submits every patient of the category through submitOutHosp.
        dialogView.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener {
            submitOutHosp()
        }

        // tv_out_hosp confirms the discharge of one row, and tv_in_hosp sends that row back
        // through requestInHosp.
        outHospAdapter = OutHospApplyAdapter(this, outHospPatients).apply {
            addChildClickViewIds(R.id.tv_out_hosp, R.id.tv_in_hosp)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The adapter position is passed straight to the request methods, which also
                    // use it to remove the row.
                    R.id.tv_out_hosp -> requestOutHosp(position)
                    R.id.tv_in_hosp  -> requestInHosp(position)
                }
            }
        }
        // Same list setup as the in-hospital sheet.
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = outHospAdapter

        // Displayed immediately after the list load succeeds.
        outHospDialog?.show()
    }

    /**
     * 申请出院（单条）
     */
    private fun requestOutHosp(position: Int) {
        // Discharges one patient, identified by patNo rather than id.
        showLoading()
        val url = ApiUrls.settingBeHospitalShouldOutOneForMeUrl
        // The !! makes a null adapter or data list throw NullPointerException before any request
        // is sent.
        val patNo = outHospAdapter?.data!![position].patNo
        // Sends only patNo. The endpoint is always the for-me variant, whatever secondBusinessType
        // is.
        HttpClient.post(this, url, mapOf("patNo" to patNo), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                dismissLoading()
                // The row is removed at the original position only after the server accepts.
                outHospAdapter?.removeAt(position)
                fragment.refresh()
                // The sheet closes only when outHospPatients is null or empty here.
                if (outHospPatients.isNullOrEmpty()) {
                    outHospDialog?.dismiss()
                }
            }
        })
    }

    /**
     * 申请入院（单条，在出院列表中反悔）
     */
    private fun requestInHosp(position: Int) {
        // Reverses one row back to in-hospital, and unlike requestOutHosp it sends the row's id.
        showLoading()
        val url = ApiUrls.settingBeHospitalShouldBeHospitalForMeUrl
        // Throws NullPointerException through !! when the adapter or its data is null.
        val id = outHospAdapter?.data!![position].id
        HttpClient.post(this, url, mapOf("id" to id), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                dismissLoading()
                // Success removes the row and refreshes the main list, just as a discharge does.
                outHospAdapter?.removeAt(position)
                fragment.refresh()
                // Same emptiness check as requestOutHosp before closing.
                if (outHospPatients.isNullOrEmpty()) {
                    outHospDialog?.dismiss()
                }
            }
        })
    }

    /**
     * 出院全部提交
     */
    private fun submitOutHosp() {
        // Shows loading until the request ends either way.
        showLoading()
        // "502" picks the department endpoint. "501", null and any other value use the for-me
        // endpoint.
        val url = when (secondBusinessType) {
            "501" -> ApiUrls.settingBeHospitalShouldOutAllForMeUrl
            "502" -> ApiUrls.settingBeHospitalShouldOutAllForDepartmentUrl
            else  -> ApiUrls.settingBeHospitalShouldOutAllForMeUrl
        }
        // Sends no parameters, so the server alone decides which patients are included.
        HttpClient.post(this, url, emptyMap<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(response: JSONObject, msg: String, requestMap: Map<String, Any>) {
                dismissLoading()
                // After a successful bulk submit the main list reloads and the sheet always
                // closes.
                fragment.refresh()
                outHospDialog?.dismiss()
            }
        })
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 生命周期
    // ═══════════════════════════════════════════════════════════════════════════

    override fun getLayoutId(): Int {
        // Layout that holds the title bar, the filter group, the date/search area, the switch and
        // patient_list_container.
        return R.layout.activity_patient_list_for_label
    }

    /**
     * The color and darkFont arguments are ignored. The bars always get a white status bar with
     * dark icons and the gray_10 navigation bar.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // ImmersionBar applies these settings once, to this activity's window.
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * The steps depend on their order. The extras must be read before the title and the fragment
     * are built, and the fragment must exist before updateFilterVisibility writes bedSort.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy, so DiseaseLevelEvent is only delivered while the
        // activity exists.
        EventBus.getDefault().register(this)

        // ── 隐藏标题栏下方分割线 ─────────────────────────────────────────────
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // ── 右上角按钮初始状态（管理 / 蓝色） ────────────────────────────────
        findViewById<TextView>(R.id.tv_right).text = "管理"
        // The button starts out as "管理" in the accent colour, which is the same state
        // refreshRightButton gives for selectedTab 0.
        findViewById<TextView>(R.id.tv_right)
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        // updateTitle later hides this button again for businessType "14".
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        // ── 缓存颜色 ─────────────────────────────────────────────────────────
        textColorDark = ContextCompat.getColor(this, R.color.text_dark)
        // Cached here because switchTab sets these colours on every tab change.
        textColorGray = ContextCompat.getColor(this, R.color.gray_8)

        // ── Intent 参数 ───────────────────────────────────────────────────────
        businessType       = intent.getStringExtra("businessType")
        // getStringExtra returns null for a missing extra, and null falls through to the default
        // branches used throughout.
        secondBusinessType = intent.getStringExtra("secondBusinessType")
        // This starting value may later be overwritten by a DiseaseLevelEvent.
        thirdBusinessType  = intent.getStringExtra("thirdBusinessType")
        fourthBusinessType = intent.getStringExtra("fourthBusinessType")
        // Read from "child_group_name". Group-style titles use it when it is not null.
        childGroupName     = intent.getStringExtra("child_group_name")
        // The value is in seconds. 0, or a missing extra, means no date filter.
        timeStampFilter    = intent.getLongExtra("timeStampFilter", 0L)

        // ── 时间/搜索切换 ─────────────────────────────────────────────────────
        if (0L < timeStampFilter) {
            // With a positive timestamp the date row replaces the search box. For example,
            // 1700000000 seconds becomes 1700000000000 ms for formatIsoDate.
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_date).visibility =
                View.VISIBLE
            findViewById<ClearEditText>(R.id.et_search).visibility = View.GONE
            findViewById<TextView>(R.id.tv_date).text =
                DateUtils2.formatIsoDate(timeStampFilter * 1000L)
        } else {
            // Without a date filter only the search box is visible.
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_date).visibility =
                View.GONE
            findViewById<ClearEditText>(R.id.et_search).visibility = View.VISIBLE
        }

        // ── 标题 ──────────────────────────────────────────────────────────────
        updateTitle(businessType, secondBusinessType, childGroupName, thirdBusinessType)

        // ── 实例化 PatientListFragment2 ────────────────────────────────────────
        fragment = PatientListFragment2.newInstance(
            businessType!!, secondBusinessType, thirdBusinessType, fourthBusinessType
        )
        // The fragment is created with businessType!!, which throws when the extra is missing, and
        // gets the same seconds-based start time. Since updateFilterVisibility writes
        // fragment.bedSort, it must run after this creation and before replaceFragment attaches
        // the fragment.
        fragment.startTime = timeStampFilter

        // ── 过滤器 & 标签可见性 ───────────────────────────────────────────────
        updateFilterVisibility()

        // ── 替换 Container（调用基类 replateFragment）────────────────────────
        replaceFragment(R.id.patient_list_container, fragment)

        // ── 搜索框事件 ────────────────────────────────────────────────────────
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { newText ->
            fragment.searchPatients(newText)
        }

        // ── 在院/出院申请列表初始化 ───────────────────────────────────────────
        if ("4" == businessType || "29" == businessType) {
            // The if/else mapping only ever sees "4" or "29" here, because of the check above, so
            // the final "3" branch is not reached.
            patientType = if ("4" == businessType) "3"
                     else if ("29" == businessType) "8"
                     else "3"
            // The load is asynchronous, and the dialog appears later only if the list is
            // non-empty.
            loadInHospPatients()
        }
        // Discharge candidates are fetched only for type "5". No other type opens a bottom sheet.
        if ("5" == businessType) {
            // The result lands in outHospPatients before buildOutHospDialog reads it.
            loadOutHospPatients()
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 核心业务方法
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * type == 0 → 显示 date Group，隐藏 et_search
     * 其他      → 隐藏 date Group，显示 et_search
     */
    private fun setDateVisibility(type: Int, timeStamp: Long = 0L) {
        // timeStamp is in seconds. When the argument is left at its default of 0, tv_date shows
        // the formatted value for time 0.
        if (type == 0) {
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_date).visibility =
                View.VISIBLE
            // Only one of the date row and the search box is visible at a time.
            findViewById<ClearEditText>(R.id.et_search).visibility = View.GONE
            findViewById<TextView>(R.id.tv_date).text =
                DateUtils2.formatIsoDate(timeStamp * 1000L)
        } else {
            // Branch taken by the right-hand tab, which calls this without a timestamp.
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_date).visibility =
                View.GONE
            findViewById<ClearEditText>(R.id.et_search).visibility = View.VISIBLE
        }
    }

    /**
     * 根据 businessType 控制过滤 Group 和已读按钮的可见性，
     * 并按 businessType 切换排序文案和 sortOptions 集合。
     */
    private fun updateFilterVisibility() {
        // Only these eleven codes show the sort/filter group. Any other code, null included, hides
        // it along with the read button.
        val filterTypes = listOf("3", "4", "5", "13", "20", "21", "22", "23", "29", "30", "28")
        // businessType is only read here, so this must run after the extras are loaded in
        // initView2.
        if (businessType in filterTypes) {
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_filter).visibility =
                View.VISIBLE

            // 已读按钮的显示规则（30=云查房 / 28=VIP 时隐藏）
            findViewById<TextView>(R.id.tv_set_read).visibility =
                if ("30" == businessType || "28" == businessType) View.GONE else View.VISIBLE

            // 默认排序文案
            findViewById<TextView>(R.id.tv_sort_bed).text = "床号排序"
            // The default is bed order, "1", matching the first entry of the initial sortOptions.
            fragment.bedSort = "1"

            // 特定类型收窄 sortOptions 集合
            if (businessType in listOf("3", "5", "13", "21", "23", "30", "28")) {
                // For these codes the default becomes time descending and bed sort leaves the
                // list. For example, "5" starts at "2" with two options, while "4" keeps "1" and
                // all three.
                findViewById<TextView>(R.id.tv_sort_bed).text = "时间倒序"
                fragment.bedSort = "2"
                // The popup is created lazily on first tap and then cached, so it receives
                // whichever list is assigned here.
                sortOptions = mutableListOf(
                    DictionaryEntity("时间倒序", "2"),
                    DictionaryEntity("时间正序", "3")
                )
            }

        } else {
            // Outside the listed codes the sort and filter controls are hidden, so those popups
            // can only be opened through the listed types.
            findViewById<androidx.constraintlayout.widget.Group>(R.id.group_filter).visibility =
                View.GONE
            // The mark-all-read action is offered only inside the filter types other than "30" and
            // "28".
            findViewById<TextView>(R.id.tv_set_read).visibility = View.GONE
        }
    }

    /**
     * 根据各分类参数确定页面标题并更新 tv_title
     */
    private fun updateTitle(
        businessType: String? = null,
        secondBusinessType: String? = null,
        childGroupName: String? = null,
        thirdBusinessType: String? = null
    ) {
        // Every arm that only shows ctrl_switch leaves title as "", so tv_title ends up blank for
        // those cases.
        var title = ""

        // Arms are checked in order, and the first businessType match wins. Only "29" also depends
        // on secondBusinessType.
        if ("1" == businessType) {
            title = "线上咨询患者"

        } else if ("2" == businessType) {
            title = "单纯智连患者"

        } else if ("3" == businessType) {
            title = when (secondBusinessType) {
                "301" -> "门诊患者-我的"
                "302" -> "门诊患者-科室"
                else  -> "门诊患者"
            }

        } else if ("4" == businessType) {
            title = when (secondBusinessType) {
                "401" -> "住院患者-我的"
                "402" -> "住院患者-科室"
                else  -> "住院患者"
            }

        } else if ("5" == businessType) {
            title = when (secondBusinessType) {
                "501" -> "非住院患者-我的"
                "502" -> "非住院患者-科室"
                else  -> "非住院患者"
            }

        } else if ("6" == businessType) {
            // A null group name falls back to the fixed label. A non-null one, even empty, is used
            // as it is.
            title = childGroupName ?: "疾病分组"

        } else if ("7" == businessType) {
            title = childGroupName ?: "科内分组"

        } else if ("8" == businessType) {
            title = childGroupName ?: "个人分组"

        } else if ("10" == businessType) {
            // "我的"
            when {
                "" == thirdBusinessType && "1003" == secondBusinessType -> {
                    // Reveals the 今日 switch and renames its left tab. tv_title stays empty.
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
                }
                "" == thirdBusinessType && "1001" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
                }
                "" == thirdBusinessType && "1002" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
                }
                "" == thirdBusinessType && "1004" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
                }
                "00111" == secondBusinessType -> {
                    title = "我的-门诊报到"
                }
                "00222" == secondBusinessType -> {
                    title = "我的-入院报到"
                }
                "00333" == secondBusinessType -> {
                    title = "我的-出院报到"
                }
                "1001" == secondBusinessType -> {
                    // These arms give the same result as the empty-thirdBusinessType arms above,
                    // so for 1001 to 1004 the outcome does not depend on thirdBusinessType.
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
                }
                "1002" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
                }
                "1003" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
                }
                "1004" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
                }
                "001110" == secondBusinessType -> {
                    title = "累计门诊报到"
                }
                "002220" == secondBusinessType -> {
                    title = "累计入院报到"
                }
                else -> {
                    // Reached by any second code not listed here, null included.
                    title = "我的患者"
                }
            }

        } else if ("11" == businessType) {
            // "科室"
            when {
                "" == thirdBusinessType && "1001" == secondBusinessType -> {
                    // The department variant shows the same switch labels as type "10", and also
                    // leaves the title empty.
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
                }
                "" == thirdBusinessType && "1002" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
                }
                "" == thirdBusinessType && "1004" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
                }
                "" == thirdBusinessType && "1003" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
                }
                "00111" == secondBusinessType -> {
                    // Type "11" has no arms for the cumulative codes, so "001110" here falls to
                    // the department default.
                    title = "科室-门诊报到"
                }
                "00222" == secondBusinessType -> {
                    title = "科室-入院报到"
                }
                "00333" == secondBusinessType -> {
                    title = "科室-出院报到"
                }
                "1001" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
                }
                "1002" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
                }
                "1003" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
                }
                "1004" == secondBusinessType -> {
                    findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
                }
                else -> {
                    // Default department title for unmatched second codes.
                    title = "科室患者"
                }
            }

        } else if ("12" == businessType) {
            title = "单纯智连科室患者"

        } else if ("13" == businessType) {
            title = when (secondBusinessType) {
                "1301" -> "待住院患者-我的"
                "1302" -> "待住院患者-科室"
                else   -> "待住院患者"
            }

        } else if ("14" == businessType) {
            // Type "14" also hides the manage button, so management cannot be entered on this
            // screen.
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            title = "搜索患者"

        } else if ("18" == businessType) {
            title = "我的收藏"

        } else if ("17" == businessType) {
            title = "个人备注"

        } else if ("16" == businessType) {
            title = "全部"

        } else if ("20" == businessType) {
            title = "住院病情-我的"

        } else if ("21" == businessType) {
            title = "其他病情-我的"

        } else if ("22" == businessType) {
            title = "住院病情-科室"

        } else if ("23" == businessType) {
            title = "其他病情-科室"

        } else if ("26" == businessType) {
            // Unlike types 6 to 8, a null childGroupName is turned into text by toString, so the
            // title reads null.
            title = childGroupName.toString()

        } else if ("25" == businessType) {
            title = childGroupName.toString()

        } else if ("28" == businessType) {
            title = "我的VIP患者"

        } else if ("29" == businessType && "290" == secondBusinessType) {
            title = "日间病房-我的"

        } else if ("29" == businessType && "291" == secondBusinessType) {
            title = "日间病房-科室"

        } else if ("30" == businessType) {
            title = "云查房"

        } else if ("33" == businessType) {
            title = "关注我"

        } else if ("34" == businessType) {
            title = "患友报到"

        } else if ("35" == businessType) {
            title = "患者报到"

        } else if ("36" == businessType) {
            title = "购买过私人医生服务"

        } else if ("37" == businessType) {
            title = "购买过绿通门诊服务"

        } else if ("38" == businessType) {
            title = "线上咨询过"

        } else {
            // Default for unknown or null businessType. "16" gives the same text.
            title = "全部"
        }

        // Written last, so every branch above only needs to set title.
        findViewById<TextView>(R.id.tv_title).text = title
    }

    /**
     * 展示排序弹窗 PopBedSort
     */
    private fun showBedSortPopup(anchorView: View) {
        // Built once, on the first tap. isDestroyOnDismiss(false) keeps the instance so that later
        // taps reuse it.
        if (bedSortPopup == null) {
            bedSortPopup = com.lxj.xpopup.XPopup.Builder(this)
                .atView(anchorView)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    // While the popup is open the sort label turns accent-coloured with an accent
                    // triangle.
                    override fun onShow(popupView: BasePopupView?) {
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setTextColor(ContextCompat.getColor(this@PatientListForLabelActivity, R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                ContextCompat.getDrawable(this@PatientListForLabelActivity, R.drawable.ic_triangle_accent),
                                null
                            )
                    }

                    // On dismissal the label returns to dark text with the dark triangle.
                    override fun onDismiss(popupView: BasePopupView?) {
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setTextColor(ContextCompat.getColor(this@PatientListForLabelActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_sort_bed)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                ContextCompat.getDrawable(this@PatientListForLabelActivity, R.drawable.ic_triangle_drak),
                                null
                            )
                    }
                })
                .asCustom(PopBedSort(this, sortOptions, this))
                .let { it as PopBedSort }
        }
        // Shows the cached instance, which keeps the options list it was built with.
        bedSortPopup?.show()
    }

    /**
     * 展示在院筛选弹窗 PopInHospFilter
     */
    private fun showInHospFilterPopup(anchorView: View) {
        // Built once and cached, just like the sort popup.
        if (inHospFilterPopup == null) {
            // This separate callback handles only the multi-map result. Single-item actions from
            // the filter popup are ignored.
            val popupCallback = object : PopFilterCallback {
                override fun onPopItemAction(type: Int, operation: Int, entity: DictionaryEntity?) {}

                override fun onMultiMapAction(
                    patient: Map<String, String>?, dept: Map<String, String>?,
                    personal: Map<String, String>?, group: Map<String, String>?,
                    skip: Map<String, Array<String>>?
                ) {
                    // Each category map is optional. An empty or null map clears that filter on
                    // the fragment instead of keeping the old value.
                    if (!patient.isNullOrEmpty()) {
                        fragment.diseaseLabelId = patient["lid"]
                    } else {
                        fragment.diseaseLabelId = null
                    }

                    if (!dept.isNullOrEmpty()) {
                        fragment.deptDiseaseLabelId = dept["lid"]
                    } else {
                        fragment.deptDiseaseLabelId = null
                    }

                    if (!personal.isNullOrEmpty()) {
                        val lid = personal["lid"]
                        // "-1" and "0" count as no personal filter. For example, lid "0" clears
                        // the filter, while "12" sets it.
                        if (TextUtils.equals("-1", lid) || TextUtils.equals("0", lid)) {
                            fragment.personalDiseaseLabelId = null
                        } else {
                            fragment.personalDiseaseLabelId = lid
                        }
                    } else {
                        fragment.personalDiseaseLabelId = null
                    }

                    if (!personal.isNullOrEmpty()) {
                        val cloudType = personal["cloudTypeGroup"]
                        // A cloud type that is empty or the literal text "null" is treated as
                        // unset.
                        if (!TextUtils.isEmpty(cloudType) && !TextUtils.equals("null", cloudType)) {
                            fragment.cloudTypeGroup = personal["cloudTypeGroup"]
                        } else {
                            fragment.cloudTypeGroup = null
                        }
                    } else {
                        fragment.cloudTypeGroup = null
                    }

                    // All four filter fields are set before one refresh, so the reload sees the
                    // whole selection.
                    fragment.refresh()
                }
            }
            // Anchored at sp_top, as the sort popup is, and passed businessType so it can tailor
            // its content.
            inHospFilterPopup = com.lxj.xpopup.XPopup.Builder(this)
                .atView(anchorView)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    // Highlights the filter label while the popup is open.
                    override fun onShow(popupView: BasePopupView?) {
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setTextColor(ContextCompat.getColor(this@PatientListForLabelActivity, R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                ContextCompat.getDrawable(this@PatientListForLabelActivity, R.drawable.ic_triangle_accent),
                                null
                            )
                    }

                    // Restores the label's dark style when the popup closes.
                    override fun onDismiss(popupView: BasePopupView?) {
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setTextColor(ContextCompat.getColor(this@PatientListForLabelActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_sort_filter)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                ContextCompat.getDrawable(this@PatientListForLabelActivity, R.drawable.ic_triangle_drak),
                                null
                            )
                    }
                })
                .asCustom(PopInHospFilter(this, popupCallback, businessType))
                .let { it as PopInHospFilter }
        }
        // Reopens the same instance, which still holds its earlier selections.
        inHospFilterPopup?.show()
    }

    /**
     * 切换今日/全部标签：更新文字颜色并移动滑块
     */
    private fun switchTab(index: Int) {
        // Index 0 selects the left tab and any other value the right one.
        if (index == 0) {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(textColorDark)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(textColorGray)
            // Slides the indicator back to its origin over 300 ms.
            findViewById<View>(R.id.view_switch).animate().translationX(0f).setDuration(300L)
        } else {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(textColorGray)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(textColorDark)
            val viewSwitch = findViewById<View>(R.id.view_switch)
            // The shift equals the indicator's own width, so the slider lands exactly one width to
            // the right. Before layout the width is 0 and it does not move.
            viewSwitch.animate().translationX(viewSwitch.width.toFloat()).setDuration(300L)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 点击事件
    // ═══════════════════════════════════════════════════════════════════════════

    @OnClick(
        R.id.tv_left,
        R.id.tv_right,
        R.id.iv_search,
        R.id.tv_date,
        R.id.iv_calendar,
        R.id.iv_right,
        R.id.tv_type_left,
        R.id.tv_type_right,
        R.id.tv_sort_bed,
        R.id.tv_sort_filter,
        R.id.tv_set_read
    )
    fun onClick(view: View?) {
        // A null view has no id, so it matches no branch and nothing happens.
        when (view?.id) {

            // Closes the screen with no confirmation.
            R.id.tv_left -> {
                finish()
            }

            // The calendar icon and the date text both open the same picker.
            R.id.iv_calendar, R.id.tv_date -> {
                showDatePicker()
            }

            // Opens a separate search screen with businessType "9".
            R.id.iv_right -> {
                startActivity(
                    Intent(this, SearchZhPatientListActivity::class.java)
                        .putExtra("businessType", "9")
                )
            }

            R.id.tv_right -> {
                // ① 非"管理"状态（即取消模式）→ resetTabToFirst()
                if (!TextUtils.equals("管理", findViewById<TextView>(R.id.tv_right).text.toString())) {
                    // The mode is decided from the button text, not from selectedTab. Any label
                    // other than "管理" resets to 0 and stops here.
                    resetTabToFirst()
                    return
                }
                // ② 管理弹窗，回调更新 selectedTab + tv_right 文字色
                ChatUiUtils.showPatientListManageDialog(this) { operation ->
                    selectedTab = operation
                    // selectedTab is stored for any operation, but the button and fragment are
                    // refreshed only for 0 to 3.
                    if (operation == 0 || operation == 1 || operation == 2 || operation == 3) {
                        refreshRightButton()
                    }
                }
            }

            R.id.tv_type_left -> {
                // ① 起始时间取今天零点
                val today = Calendar.getInstance()
                // Zeroing the time fields leaves local midnight of the current day. Dividing its
                // millisecond value by 1000 gives the seconds that the fragment expects.
                today.set(Calendar.MILLISECOND, 0)
                today.set(Calendar.SECOND, 0)
                today.set(Calendar.MINUTE, 0)
                today.set(Calendar.HOUR_OF_DAY, 0)
                // The slider moves and the date row is shown before the fragment reloads.
                switchTab(0)
                setDateVisibility(0, today.timeInMillis / 1000L)
                // ② tv_selected="已选0人" / cb_all.setChecked(false)
                (fragment.requireView().findViewById<View>(R.id.tv_selected) as TextView).text = "已选0人"
                (fragment.requireView().findViewById<View>(R.id.cb_all) as CheckBox).isChecked = false
                // ③ 同步筛选参数后刷新
                fragment.startTime = today.timeInMillis / 1000L
                // All category fields are copied back to the fragment, so filters set on the other
                // tab are replaced.
                fragment.businessType = businessType
                fragment.secondBusinessType = secondBusinessType
                fragment.thirdBusinessType = thirdBusinessType
                // The danger level reuses thirdBusinessType, which a DiseaseLevelEvent may have
                // changed since the screen opened.
                fragment.searchDangerLevel = thirdBusinessType
                fragment.updateTabStyles(thirdBusinessType)
                // Refreshed once, after all fields are assigned.
                fragment.refresh()
            }

            R.id.tv_type_right -> {
                // ① 切到右侧标签，隐藏 date Group，显示 et_search
                switchTab(1)
                // Called without a timestamp, so the date row is hidden and search is shown.
                setDateVisibility(1)
                // ② tv_selected="已选0人" / cb_all.setChecked(false)
                (fragment.requireView().findViewById<View>(R.id.tv_selected) as TextView).text = "已选0人"
                (fragment.requireView().findViewById<View>(R.id.cb_all) as CheckBox).isChecked = false
                // ③ fragment.resetWithDiseaseType(thirdBusinessType)
                fragment.resetWithDiseaseType(thirdBusinessType ?: "")
            }

            R.id.tv_sort_bed -> {
                // Both popups are anchored at sp_top rather than at the tapped label.
                showBedSortPopup(findViewById<Space>(R.id.sp_top))
            }

            R.id.tv_sort_filter -> {
                // The filter popup is lazily built on this first tap.
                showInHospFilterPopup(findViewById<Space>(R.id.sp_top))
            }

            R.id.tv_set_read -> {
                // 确认后将当前所有未读设为已读
                ChatUiUtils.showConfirmDialog(
                    this, "提示", "是否将当前所有未读设为已读？", "确定", "取消", false,
                    object : DialogOptCallback {
                        // Cancelling does nothing.
                        override fun onNegtiveAction() {}

                        override fun onPositiveAction() {
                            // Only a confirmed choice asks the fragment to mark everything read.
                            fragment.markAllRead()
                        }
                    }
                )
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 日期选择
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * 日期选择器：只显示年月日，可选范围 2022-01-01 至今天。
     * 选中后更新 tv_date，timeStampFilter = date.getTime()/1000，并通知 fragment。
     */
    private fun showDatePicker() {
        // The pattern uses the default locale and formats only the displayed text.
        val selDateFormat  = SimpleDateFormat("yyyy-MM-dd")
        val selectedDate    = Calendar.getInstance()
        val startDate       = Calendar.getInstance()

        // Calendar months start at 0, so 0 means January. The current time of day is kept.
        startDate.set(2022, 0, 1)

        // date.time is in milliseconds. Dividing by 1000 gives seconds, so 1700000000123 becomes
        // 1700000000.
        val pvTime = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, _ ->
            findViewById<TextView>(R.id.tv_date).text = selDateFormat.format(date)
            timeStampFilter = date.time / 1000L
            // The picked start time goes through changeStartTime, whereas the tab click assigns
            // startTime directly and then refreshes.
            fragment.changeStartTime(timeStampFilter)
        }
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isCyclic(false)
            .setTitleText("选择日期")
            .setContentTextSize(17)
            .setLineSpacingMultiplier(2f)
            .setTitleColor(ContextCompat.getColor(this, R.color.gray_c))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_b))
            .isDialog(true)
            .build()
        // Each tap builds and shows a new picker, starting at today.
        pvTime.show()
    }

    // ─── EventBus（DiseaseLevelEvent） ───────────────────────────────────────
    /**
     * 用 event.type 覆盖 thirdBusinessType
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignReadEvent(event: DiseaseLevelEvent) {
        // Only the field changes here, with no refresh. The new value takes effect the next time a
        // tab is tapped.
        thirdBusinessType = event.type
    }

    /**
     * Unregistering matches the registration in initView2, so events stop reaching this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown.
        EventBus.getDefault().unregister(this)
    }
}
