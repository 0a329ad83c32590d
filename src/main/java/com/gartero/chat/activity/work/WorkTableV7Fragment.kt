/*
 * Drives a work-table screen made of three parts: a five-row service list with two counts per row,
 * a nine-cell patient grid with counts, and an identity switch, plus a chain of startup popups.
 * When the view is created it builds both lists. It then starts the popup chain with a version
 * check, and each step's result decides whether the next request runs: subscriptions, team popup,
 * test count, invitations and then the advertisement. Counts come from loadRoleData, which is
 * reached from onResume, onHiddenChanged, pull-to-refresh and identity changes. Each count
 * callback writes into myTableItems or patientItems by a fixed index and pushes a total to
 * badgeListener. Both lists must therefore exist before any count arrives, and those indices must
 * match the order the setup methods build.
 */
package com.gartero.chat.activity.work

import app.adapter5.MyTableMyPatAdapter
import app.adapter5.MyTableServiceV2Adapter
import app.adapter5.MyTableToolsAdapter
import app.adapter5.WorkServiceAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.account.ChooseSubjectActivity
import com.gartero.chat.activity.account.TjPersonActivity
import com.gartero.chat.activity.account.VersionUpdActivity
import com.gartero.chat.activity.auth.AuthSelectIdentityActivity
import com.gartero.chat.activity.auth.InitIdentityActivity
import com.gartero.chat.activity.common.AuthDialogActivity
import com.gartero.chat.activity.find.DynamicIssueActivity
import com.gartero.chat.activity.friend.DynamicDetailActivity
import com.gartero.chat.activity.guide.GuideSummaryActivity
import com.gartero.chat.activity.ilink.ilinkCombinationActivity
import com.gartero.chat.activity.invite.InviteListActivity
import com.gartero.chat.activity.lctest.LcTestListActivity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.activity.mcase.entity.SubscribeNewEntity
import com.gartero.chat.activity.mdt.DiscussInvitePopActivity
import com.gartero.chat.activity.my.CustomerActivity
import com.gartero.chat.activity.my.StarIndexV2Activity
import com.gartero.chat.activity.patient.MyOrderActivity
import com.gartero.chat.activity.patient.PatientListNewV2Activity
import com.gartero.chat.activity.patient.PatientManageV3Activity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.activity.patient.ServiceNewSettingActivity
import com.gartero.chat.activity.team.MyTeamActivity
import com.gartero.chat.adapter.DynamicAdapter2
import com.gartero.chat.app.BaseFragment2
import com.gartero.chat.callback.ArticlePointCallback
import com.gartero.chat.callback.ImBadgeListener
import com.gartero.chat.callback.LoginCallback
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.DynamicEntity
import com.gartero.chat.entity.MyTableServiceEntity
import com.gartero.chat.entity.QaAnswerEntity
import com.gartero.chat.entity.QaEntity
import com.gartero.chat.entity.TeamPopStep
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.VersionEntity
import com.gartero.chat.entity.WorkServiceEntity
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.BasePopWindow
import com.gartero.chat.widget.pop.PopAboutApp
import com.gartero.chat.widget.pop.PopAdvertising
import com.gartero.chat.widget.pop.PopInviteHome
import com.gartero.chat.widget.pop.PopLeTestHome
import com.gartero.chat.widget.pop.PopMdtTask
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.main.AccountManager
import app.main.AdJumper
import app.main.AppJumpHelper
import app.main.ScanResultHandler
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Registers itself as the pull-to-refresh listener in initViews, so a pull runs onRefresh below,
 * which restarts every count request.
 */
class WorkTableV7Fragment : BaseFragment2(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Feeds DynamicAdapter2 in setupServiceAdapter, both when the adapter is created and when its
     * data is replaced on a later call.
     */
    private var dynamicList: List<DynamicEntity>? = null

    private var dynamicAdapter: DynamicAdapter2? = null
    private var pageNum = 0

    /**
     * Set together with orderId only on the confim.mdt branch of loadTeamPopSteps, just before
     * DiscussInvitePopActivity opens.
     */
    private var teamPopSteps: List<TeamPopStep>? = null
    /**
     * Taken from the orderId key of the details object in the team popup response.
     */
    private var orderId: String? = null
    /**
     * The first entry of the advert list. showAdvertisingPop reads it with !!, so
     * loadAdvertisement assigns it immediately before building that popup.
     */
    private var adEntity: AdEntity? = null

    private var accountId: String? = null
    private var tokenValue: String? = null
    /**
     * The timer that ends the pull-to-refresh spinner. It is set back to null when it fires and
     * disposed in onDestroy, so the callback does not reach for the view after the fragment is
     * destroyed.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Filled, together with authType, from the userLabelList response by loadAuthDefault and
     * loadAuthDefaultAndNavigate. Until one of those responses arrives, the click-time auth checks
     * in ChatUiUtils receive null.
     */
    var workType: String? = null
    /**
     * Passed to every ensure…Auth check before navigation, so its current value decides whether a
     * tap on a row or cell does anything.
     */
    var authType: String? = null
    var extraCode: String? = null
    var userType: String? = null
    var serviceStatus: String? = null

    /**
     * Created once in setupMyTableList and then reused; later setups only hand it a new list.
     */
    private var myTableAdapter: MyTableServiceV2Adapter? = null
    /**
     * Holds five service rows, and the index order is what the code relies on. Index 0 is 咨询服务, 1
     * is 绿通门诊, 2 is 私人医生, 3 is 复诊开药 and 4 is 多学科会诊. Both the count loaders and onMyTableChildClick
     * use these positions.
     */
    private var myTableItems: MutableList<MyTableServiceEntity>? = null

    /**
     * Adapter for the nine-cell grid. Count callbacks either notify one cell or hand the whole
     * list back to it.
     */
    private var patientAdapter: MyTableMyPatAdapter? = null
    private var bannerAdapter: MyTableToolsAdapter? = null
    private var tagList: List<String>? = null
    private var qaEntity: QaEntity? = null
    private var latestQaEntity: QaEntity? = null
    private var qaAnswer: QaAnswerEntity? = null
    /**
     * A public var that is read at click time and passed with authType to ensureDoctorAuth for
     * service rows 1 to 3.
     */
    var unitCode: String? = null

    // 事件监听器
    var badgeListener: ImBadgeListener? = null

    private var adList: List<AdEntity>? = null
    private var eventListener: WorkServiceAdapter? = null
    /**
     * Starts as an empty list, and setupPatientGrid replaces it with nine cells. A count callback
     * that ran before that replacement would throw on get with an index past the end.
     */
    private var patientItems: MutableList<MyTableServiceEntity>? = ArrayList<MyTableServiceEntity>()

    private var workServiceList: MutableList<WorkServiceEntity>? = ArrayList<WorkServiceEntity>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_table_v7
    }

    fun loadTeamStatus() {
        HttpClient.post(this, ApiUrls.ctraClaimUrl, HashMap<String, Any>(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * With isShow true, the loading indicator is shown before the request and hidden on success.
     * loadRoleData calls this with the default false, so no indicator appears during count
     * refreshes.
     */
    fun loadWorkTable(isShow: Boolean = false) {
        if (isShow) {
            loading()
        }
        HttpClient.post(this, ApiUrls.userLabelUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    if (isShow) {
                        hideLoading()
                    }
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * 更新身份显示，非医务工作者时把徽标重置为 0，然后重新加载数据
     */
    fun refreshBadges() {
        // 更新身份切换显示
        updateIdentityView()

        // 把徽标重置 0
        val currentTeam: UserInfo? = UserInfo.getInstance()
        // Only role 2, which updateIdentityView labels 医务工作者, keeps its counts. Any other role, or
        // no user at all, gets all eleven badges set to 0, because loadRoleData fetches counts
        // only for role 2 and the old numbers would otherwise stay on screen.
        if (!(currentTeam != null && currentTeam.getRoleX() == 2)) {
            badgeListener?.updatePersonDoctor(0)
            badgeListener?.updateFollowup(0)
            badgeListener?.updateGreenService(0)
            badgeListener?.updateMultiUnreadNum(0)
            badgeListener?.updateIllnessUnreadNum(0)
            badgeListener?.updateSignUnreadNum(0)
            badgeListener?.updateConsultService(0)
            badgeListener?.updateMultiSubjectConsult(0)
            badgeListener?.updateBeforeUnreadNum(0)
            badgeListener?.updateInHosUnreadNum(0)
            badgeListener?.updateAfterUnreadNum(0)
        }

        // Runs after the zeroing, so a role-2 user's badges are refilled by the count callbacks as
        // they arrive.
        loadRoleData()
    }

    /**
     * Called from onViewCreated, so requireView() already has a view here. Both lists and their
     * adapters are built before loadVersionInfo starts the popup chain, and before onResume
     * triggers loadRoleData, whose callbacks index into those lists.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // EventBus expects at least one @Subscribe method on a registered class, and onEvaEvent
        // provides it. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        // 设置状态栏占位
        ChatUiUtils.setStatusBarPlaceholder(mActivity, requireView().findViewById<View>(R.id.view_bar))

        // 设置下拉刷新
        val swipeRefreshLayout: SwipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Passing true lets the spinner scale in while being pulled. It starts at the top edge and
        // settles 36 dp down.
        swipeRefreshLayout.setProgressViewOffset(true, 0, DensityUtils.dp2px(36f))
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener(this)

        setupMyTableList()
        setupPatientGrid()
        setupServiceAdapter()

        // Starts the startup popup chain: version check, then subscriptions, team popup, test
        // count, invitations and finally the advertisement.
        loadVersionInfo()
    }

    /**
     * 获取院前患者数量
     */
    fun loadWaitingCount() {
        // Status 01 is sent as given. The response's data field is a bare integer here, whereas
        // most other counts are wrapped in an object.
        HttpClient.post(this, ApiUrls.beforeHospitalCountUrl, mapOf("status" to "01"),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val countNumber = jsonObject.getInt("data")
                    // Cell 3 is 院前患者 in setupPatientGrid's order. If patientItems is null, the
                    // cell update is skipped but the badge is still set.
                    val item: MyTableServiceEntity? = patientItems?.get(3)
                    if (item != null) item.setNum(countNumber)

                    // Rebinds just this cell, which keeps the other cells and their counts
                    // untouched.
                    patientAdapter?.notifyItemChanged(3)
                    badgeListener?.updateBeforeUnreadNum(countNumber)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取在院、出院患者数量
     */
    fun loadPatientStats() {
        HttpClient.post(this, ApiUrls.hospitalCountUrl, HashMap<String, Any>(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    // This writes landeMex.countNumber to index 4 and progressCount to index 5,
                    // the same cards loadInHosCount and loadAfterCount fill, so whichever response
                    // arrives last is shown. The multi unread badge gets their sum, e.g. 3 + 4 =
                    // 7.
                    val shtoken =
                        jsonObject.getJSONObject("data").getJSONObject("landeMex").getInt("countNumber")
                    val progressCount = jsonObject.getJSONObject("data").getInt("progressCount")
                    val rmjercurses: MyTableServiceEntity? = patientItems?.get(4)
                    if (rmjercurses != null) rmjercurses.setNum(shtoken)

                    val logjers: MyTableServiceEntity? = patientItems?.get(5)
                    if (logjers != null) logjers.setNum(progressCount)

                    // 更新徽标
                    val totalNum = shtoken + progressCount
                    badgeListener?.updateMultiUnreadNum(totalNum)

                    // Hands the whole list back to the adapter instead of notifying cells 4 and 5
                    // one by one.
                    patientAdapter?.setList(patientItems)
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * 获取咨询服务的数量
     */
    fun loadConsultStats() {
        // The accepted count goes to row 0 through setNumHandle and the success count through
        // setNum, and the badge gets their sum. For example, accepted 2 and success 5 give row 0
        // the numbers 2 and 5 and a badge of 7.
        HttpClient.post(this, ApiUrls.consultServiceCountUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val acceptedCount = jsonObject.getJSONObject("data").getInt("accepted")
                    val successCount = jsonObject.getJSONObject("data").getInt("success")

                    val msgNum: MyTableServiceEntity? = myTableItems?.get(0)
                    if (msgNum != null) msgNum.setNumHandle(acceptedCount)

                    val token: MyTableServiceEntity? = myTableItems?.get(0)
                    if (token != null) token.setNum(successCount)
                    // One notify after both setters, so the row rebinds once with both numbers.
                    myTableAdapter?.notifyItemChanged(0)

                    badgeListener?.updateConsultService(acceptedCount + successCount)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取复诊开药的数量
     */
    fun loadFollowupStats() {
        // Same pattern as loadConsultStats, but for row 3 (复诊开药) and the follow-up badge.
        HttpClient.post(this, ApiUrls.followupCountUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val acceptedCount = jsonObject.getJSONObject("data").getInt("accepted")
                    val successCount = jsonObject.getJSONObject("data").getInt("success")

                    val msgNum: MyTableServiceEntity? = myTableItems?.get(3)
                    if (msgNum != null) msgNum.setNumHandle(acceptedCount)

                    val token: MyTableServiceEntity? = myTableItems?.get(3)
                    if (token != null) token.setNum(successCount)
                    myTableAdapter?.notifyItemChanged(3)

                    badgeListener?.updateFollowup(acceptedCount + successCount)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取绿通门诊的数量
     */
    fun loadGreenServiceStats() {
        // Only the success count is read. It fills row 1 (绿通门诊), and the badge shows the same
        // single number.
        HttpClient.post(this, ApiUrls.greenServiceCountUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val countNumber = jsonObject.getJSONObject("data").getInt("success")
                    val item: MyTableServiceEntity? = myTableItems?.get(1)
                    if (item != null) item.setNum(countNumber)
                    myTableAdapter?.notifyItemChanged(1)
                    badgeListener?.updateGreenService(countNumber)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 根据接口结果显示或隐藏帮助提示
     */
    fun loadHelpVisibility() {
        // A result of 1 hides both the help image and its close button, and any other value shows
        // both. Reached when updateIdentityView shows role 2, and when the business guide (request
        // 4001) returns RESULT_OK.
        HttpClient.post(this, ApiUrls.helpStatusUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val result = jsonObject.getJSONObject("data").getInt("result")
                    requireView().findViewById<ImageView>(R.id.iv_help).visibility = if (result == 1) View.GONE else View.VISIBLE
                    // Always the same visibility as iv_help, so the close button never appears
                    // without the image it hides.
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = if (result != 1) View.VISIBLE else View.GONE
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * Requests one cycle only (page 1, pageSize 1), because only whether the list is empty
     * matters.
     */
    fun checkCycleThenOpen() {
        val map: MutableMap<String, Any> = HashMap()
        map["page"] = 1
        map["pageSize"] = 1

        HttpClient.post(this, ApiUrls.listCycleUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val cycleList: List<CircleEntity> =
                    JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("cycleList"),
                        CircleEntity::class.java
                    )
                if (cycleList.isEmpty()) {
                    // An empty cycle list opens TjPersonActivity for request 4417.
                    // onActivityResult has no branch for 4417, so the popup chain stops at this
                    // screen.
                    startActivityForResult(
                        Intent(getActivity(), TjPersonActivity::class.java),
                        4417
                    )
                } else {
                    loadTeamPopSteps()
                }
            }

            override fun onFailure(msg: String) {
                // A failed request does not stop the chain; it goes on as if a cycle existed.
                loadTeamPopSteps()
            }
        })
    }

    /**
     * Third step of the startup chain, reached when the version check finds no update or fails.
     */
    private fun checkSubscribeThenOpen() {
        HttpClient.post(this, ApiUrls.subscribeListUrl, HashMap<String, Any>(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val subscribeNewEntityList: List<SubscribeNewEntity>? =
                        JsonUtils.fromJsonList(
                            jsonObject.getJSONObject("data").getString("list"),
                            SubscribeNewEntity::class.java
                        )
                    // A non-empty subscription list continues to the team popup. An empty one
                    // opens ChooseSubjectActivity for request 4416, which onActivityResult does
                    // not handle, so the chain stops there.
                    if (subscribeNewEntityList!!.isNotEmpty()) {
                        // 有订阅，继续执行原有逻辑
                        loadTeamPopSteps()
                    } else {
                        // 没有订阅，跳转到选择订阅页面
                        startActivityForResult(
                            Intent(getActivity(), ChooseSubjectActivity::class.java),
                            4416
                        )
                    }
                }

                override fun onFailure(msg: String) {
                    // A failed request continues the chain instead of asking for a subscription.
                    loadTeamPopSteps()
                }
            })
    }

    /**
     * Opens the patient list only when at least one consult team exists, and forwards position
     * unchanged as the position extra. With no teams it shows the toast 暂无住院管理团队. The loading
     * indicator is hidden on success and on failure.
     */
    fun openPatientList(position: Int = 0) {
        loading()

        HttpClient.post(getContext(), ApiUrls.consultTeamListUrl, mapOf(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                val endTeamList: List<ConsultTeamEntity> =
                    JsonUtils.fromJsonList(
                        jsonObject.getString("data"),
                        ConsultTeamEntity::class.java
                    )
                if (!endTeamList.isEmpty()) {
                    startActivity(
                        Intent(mActivity, PatientListNewV2Activity::class.java)
                            .putExtra("position", position)
                    )
                } else {
                    ToastUtils.show(mActivity, "暂无住院管理团队")
                }
            }

            override fun onFailure(msg: String) {
                hideLoading()
            }
        })
    }

    /**
     * 获取在院患者数量
     */
    fun loadInHosCount() {
        // Status 02 is sent as given. The value fills cell 4 (在院患者), the same cell
        // loadPatientStats writes, so the last response to arrive decides what is shown.
        HttpClient.post(this, ApiUrls.inHospitalCountUrl, mapOf("status" to "02"),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val countNumber = jsonObject.getInt("data")
                    val item: MyTableServiceEntity? = patientItems?.get(4)
                    if (item != null) item.setNum(countNumber)

                    patientAdapter?.notifyItemChanged(4)
                    badgeListener?.updateInHosUnreadNum(countNumber)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 加载圈子配置，配置有效时打开动态发布页面
     */
    fun loadCircleDictionary() {
        loading() // 显示加载状态

        val map = mapOf("dictType" to "infomation")
        HttpClient.post(this, ApiUrls.dictListUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // The indicator is hidden before parsing, so it disappears even when no matching
                // entry is found.
                hideLoading()
                // 解析字典数据
                val data = jsonObject.getJSONObject("data")
                val dictionaryEntityList: List<DictionaryEntity> =
                    JsonUtils.fromJsonList(
                        data?.getString("infomation"),
                        DictionaryEntity::class.java
                    )
                // Only the entry whose dictValue is infomation_medicalExperience_circle matters.
                // If none matches, be and remark are null and nothing opens.
                val be = dictionaryEntityList.firstOrNull { it.dictValue == "infomation_medicalExperience_circle" }

                // 解析remark
                val remark: String? = be?.remark

                if (!TextUtils.isEmpty(remark)) {
                    // The remark is parsed as a JSON object. A null map passes both null-safe
                    // checks below but then yields a null cycleId, so it opens nothing. For
                    // example, {"cycleId":"7","cycleName":"X"} opens DynamicIssueActivity with
                    // isType 2, cycleId 7 and title X, while {"cycleName":"X"} or an empty cycleId
                    // opens nothing.
                    val tokens = JsonUtils.fromJsonMap<Any>(remark)

                    // 检查是否包含cycleId
                    if (tokens?.isEmpty() != true && tokens?.containsKey("cycleId") != false) {
                        // 验证循环圈ID不为空
                        if (!TextUtils.isEmpty(tokens?.get("cycleId") as String?)) {
                            // 跳转到动态发布页面
                            startActivity(
                                Intent(mActivity, DynamicIssueActivity::class.java)
                                    .putExtra("isType", "2")
                                    .putExtra("cycleId", tokens?.get("cycleId") as String?)
                                    .putExtra("title", tokens?.get("cycleName") as String?)
                            )
                        }
                    }
                }
            }

            override fun onFailure(msg: String) {
                hideLoading()
            }
        })
    }

    /**
     * 获取多学科会诊的数量
     */
    fun loadMultiSubjectStats() {
        // Uses serviceCountUrl with arg t. The accepted and success counts fill row 4 (多学科会诊), and
        // their sum goes to the multi-subject badge.
        HttpClient.post(this, ApiUrls.serviceCountUrl, mapOf("arg" to "t"),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val acceptedCount = jsonObject.getJSONObject("data").getInt("accepted")
                    val successCount = jsonObject.getJSONObject("data").getInt("success")

                    val msgNum: MyTableServiceEntity? = myTableItems?.get(4)
                    if (msgNum != null) msgNum.setNumHandle(acceptedCount)

                    val token: MyTableServiceEntity? = myTableItems?.get(4)
                    if (token != null) token.setNum(successCount)
                    myTableAdapter?.notifyItemChanged(4)
                    badgeListener?.updateMultiSubjectConsult(acceptedCount + successCount)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取出院患者数量
     */
    fun loadAfterCount() {
        // Status 03 is sent as given. It fills cell 5 (出院患者), a cell loadPatientStats also writes.
        HttpClient.post(this, ApiUrls.afterHospitalCountUrl, mapOf("status" to "03"),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val countNumber = jsonObject.getInt("data")
                    val item: MyTableServiceEntity? = patientItems?.get(5)
                    if (item != null) item.setNum(countNumber)

                    patientAdapter?.notifyItemChanged(5)
                    badgeListener?.updateAfterUnreadNum(countNumber)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取患者报到数量
     */
    fun loadSignCount() {
        // Reads countNumber from the data object and writes it to cell 1 (患者报到) and the sign-in
        // badge.
        HttpClient.post(this, ApiUrls.signCountUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val countNumber =
                        jsonObject.getJSONObject("data").getInt("countNumber")
                    val item: MyTableServiceEntity? = patientItems?.get(1)
                    if (item != null) item.setNum(countNumber)

                    patientAdapter?.notifyItemChanged(1)
                    badgeListener?.updateSignUnreadNum(countNumber)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取私人医生的数量
     */
    fun loadPersonDoctorStats() {
        // Only the success count is read, for row 2 (私人医生) and the private-doctor badge.
        HttpClient.post(this, ApiUrls.personDoctorCountUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val countNumber = jsonObject.getJSONObject("data").getInt("success")
                    val item: MyTableServiceEntity? = myTableItems?.get(2)
                    if (item != null) item.setNum(countNumber)

                    myTableAdapter?.notifyItemChanged(2)
                    badgeListener?.updatePersonDoctor(countNumber)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * Reached from onResume and from onHiddenChanged when the fragment becomes visible. The
     * identity view and the counts are refreshed only after the current user has reloaded, because
     * both read the role from UserInfo.getInstance(). On failure the screen keeps its previous
     * state.
     */
    fun refreshLoginUser() {
        // 刷新用户信息
        AccountManager.refreshCurrentUser(mActivity, object : LoginCallback {
            override fun onSuccess(info: UserInfo?) {
                updateIdentityView()
                loadRoleData()
            }

            override fun onFailure(message: String?) {
            }
        })
    }

    /**
     * 应用状态
     */
    fun loadAppStatus() {
        var status: JSONObject? = null
        val map = ArrayMap<String, Any>()

        HttpClient.post(this, ApiUrls.appStatusUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                status = jsonObject
            }

            override fun onFailure(msg: String) {
                status = null
            }
        })
    }

    private fun loadAbTestFlag() {
        HttpClient.post(this, ApiUrls.serviceCountUrl, mapOf("arg" to "ab"),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * Runs for role 2 inside loadRoleData. It parses userLabelList as a single object and copies
     * its authType and workType into the fields read by the click-time auth checks; a null parse
     * leaves both fields unchanged.
     */
    fun loadAuthDefault() {
        HttpClient.post(this, ApiUrls.userLabelUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                    val auth: AuthDefaultEntity? = JsonUtils.fromJson(
                        jsonObject.getJSONObject("data")
                            .getString("userLabelList"), AuthDefaultEntity::class.java
                    )
                    if (auth != null) {
                        authType = auth.getAuthType()
                        workType = auth.getWorkType()
                        val basics: AuthMyBasics? = JsonUtils.fromJson(
                            auth.getAuthinfo(), AuthMyBasics::class.java
                        )
                    }
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    /**
     * 获取版本信息
     */
    fun loadVersionInfo() {
        // First step of the startup chain. The type is always 1, and the version is the app's
        // version name. If reading the version name throws, the request still goes out, just
        // without the version key.
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = "1"
        try {
            val aoftShrn = StringUtils.getVersionName(getActivity())
            map["version"] = aoftShrn
        } catch (e: Exception) {
            e.printStackTrace()
        }

        HttpClient.post(this, ApiUrls.getVersionUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val entity = JsonUtils.fromJson(
                    jsonObject.getString("data"),
                    VersionEntity::class.java
                )
                checkVersionUpdate(entity)
            }

            override fun onFailure(msg: String) {
                // A failed request skips the update check and moves straight to the subscription
                // step.
                checkSubscribeThenOpen()
            }
        })
    }

    /**
     * 获取患者病情未读数
     */
    fun loadPatientUnread() {
        // Posts with mActivity as the owner, where the other loaders pass this.
        HttpClient.post(mActivity, ApiUrls.patientUnReadUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val data = jsonObject.getJSONObject("data")
                    val patientUnRead = data.getJSONObject("patientUnRead")

                    // A missing countNumber counts as 0, so the cell and the badge reset instead
                    // of keeping an old value. patientUnRead itself must be present, or
                    // getJSONObject throws inside the callback.
                    val countNumber = if (patientUnRead.has("countNumber"))
                        patientUnRead.getInt("countNumber")
                    else 0
                    // Cell 2 is 患者病情.
                    val item: MyTableServiceEntity? = patientItems?.get(2)
                    if (item != null) item.setNum(countNumber)

                    patientAdapter?.notifyItemChanged(2)
                    badgeListener?.updateIllnessUnreadNum(countNumber)
                }

                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * 获取广告，有数据时弹出广告
     */
    private fun loadAdvertisement() {
        // Last step of the startup chain. Type 9 is sent as given.
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        map["type"] = 9

        HttpClient.post(this, ApiUrls.adListUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                try {
                    val data = jsonObject.getJSONObject("data")
                    val adList =
                        JsonUtils.fromJsonList(data.getString("list"), AdEntity::class.java)
                    // An empty list, or any exception in the try block, ends the chain without a
                    // popup.
                    if (adList.isEmpty()) return

                    // Only the first advert is shown, however many entries come back.
                    adEntity = adList.get(0)
                    showAdvertisingPop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(msg: String) {
            }
        })
    }

    /**
     * The first call builds DynamicAdapter2 and its click routing. Later calls only swap in the
     * current dynamicList.
     */
    fun setupServiceAdapter() {
        if (dynamicAdapter == null) {
            dynamicAdapter = DynamicAdapter2(dynamicList, mActivity)
            dynamicAdapter!!.setOnItemClickListener { _, _, position ->
                val d = dynamicAdapter!!.getItem(position) as DynamicEntity
                // Any value other than 2 opens DynamicDetailActivity by newsId. Value 2 is split
                // by isShareArticle and then isGuideArticle, in that order, so an item with both
                // flags opens the share detail.
                if (d.getDynamicOrArticle() != 2) {
                    startActivity(
                        Intent(mActivity, DynamicDetailActivity::class.java)
                            .putExtra("newsId", d.getNewsId())
                    )
                } else {
                    if (d.isShareArticle) {
                        startActivity(
                            Intent(mActivity, MedicalShareDetailTwoActivity::class.java)
                                .putExtra(
                                    "newsId",
                                    d.getNewsId()
                                )
                        )
                    } else if (d.isGuideArticle) {
                        // Guide items are keyed by linkId, sent as cgpfId, not by newsId.
                        startActivity(
                            Intent(mActivity, GuideSummaryActivity::class.java)
                                .putExtra("cgpfId", d.getLinkId())
                        )
                    } else {
                        // With neither flag set, the item claims article points through
                        // AppJumpHelper while the loading indicator is up. Both callbacks only
                        // hide the indicator, so this class takes no further step on the result.
                        loading()
                        AppJumpHelper.claimArticlePoints(
                            mActivity,
                            d.getNewsId(),
                            object : ArticlePointCallback {
                                override fun onSuccess(point: Int, response: JSONObject, newsId: String) {
                                    hideLoading()
                                }

                                override fun onFailure(msg: String, newsId: String) {
                                    hideLoading()
                                }
                            })
                    }
                }
            }
        } else {
            dynamicAdapter!!.setNewInstance(dynamicList)
        }
    }

    /**
     * 获取数量，大于0时弹出测试弹窗
     */
    private fun loadPendingCount() {
        // Fourth step of the startup chain. A positive count shows the test popup, whose callback
        // continues the chain itself. Zero, a negative number, a parse exception or a failed
        // request skip straight to loadServiceTotal.
        HttpClient.post(this, ApiUrls.leTestCountUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    try {
                        val size = jsonObject.getInt("data")

                        if (size > 0) {
                            showLeTestPop(size)
                        } else {
                            loadServiceTotal()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loadServiceTotal()
                    }
                }

                override fun onFailure(msg: String) {
                    loadServiceTotal()
                }
            })
    }

    /**
     * Third-step branch reached after a subscription or cycle check. The showType value in info
     * picks what happens next.
     */
    private fun loadTeamPopSteps() {
        HttpClient.post(this, ApiUrls.teamPopUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    try {
                        val data = jsonObject.getJSONObject("data")
                        val info = JsonUtils.fromJsonMap<Any>(data.getString("info"))
                        val stepList = JsonUtils.fromJsonList(
                            data.getString("stepList"),
                            TeamPopStep::class.java
                        )

                        // For win.daily, the task popup shows only when stepList is non-empty. An
                        // empty list shows nothing and calls nothing further, which ends the
                        // chain.
                        if (info != null && "win.daily" == info.get("showType")) {
                            if (!stepList.isEmpty()) {
                                showMdtTaskPop(stepList)
                            }
                        } else if (info != null && "confim.mdt" == info.get("showType")) {
                            val reportInfo = data.getString("details")
                            val reportMap = JsonUtils.fromJsonMap<Any>(reportInfo)
                            teamPopSteps = stepList
                            orderId = reportMap!!.get("orderId") as String?
                            startActivityForResult(
                                Intent(getActivity(), DiscussInvitePopActivity::class.java),
                                2423
                            )
                        } else {
                            // Any other showType, including a null info map, continues to the test
                            // count. So does any exception in the try block.
                            loadPendingCount()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loadPendingCount()
                    }
                }

                override fun onFailure(msg: String) {
                    loadPendingCount()
                }
            })
    }

    /**
     * Rebuilds the five rows with zero counts on every call. Only the first call wires the adapter
     * to the RecyclerView; later calls swap in the fresh list.
     */
    fun setupMyTableList() {
        myTableItems = mutableListOf(
            MyTableServiceEntity("咨询服务", 0, 0),
            MyTableServiceEntity("绿通门诊", 0, 0),
            MyTableServiceEntity("私人医生", 0, 0),
            MyTableServiceEntity("复诊开药", 0, 0),
            MyTableServiceEntity("多学科会诊", 0, 0))

        if (this.myTableAdapter == null) {
            this.myTableAdapter = MyTableServiceV2Adapter(mActivity, myTableItems)
            // Only these two areas of a row report clicks, and onMyTableChildClick tells them
            // apart by view id.
            this.myTableAdapter!!.addChildClickViewIds(R.id.v_waiting, R.id.v_ing)
            this.myTableAdapter!!.setOnItemChildClickListener { _, v, position -> this.onMyTableChildClick(v, position) }

            val rvService: RecyclerView? = requireView().findViewById<RecyclerView>(R.id.rv_my_table)
            if (rvService != null) {
                // The RecyclerView lookup is null-checked, so if the view is missing the adapter
                // is created but attached to no list.
                rvService.setLayoutManager(CustomLinearLayoutManager(mActivity))
                (rvService.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
                rvService.setAdapter(this.myTableAdapter)
            }
        } else {
            this.myTableAdapter!!.setNewInstance(myTableItems)
        }
    }

    // 服务卡片上“待处理”“进行中”两个区域的点击
    private fun onMyTableChildClick(view: View, position: Int) {
        // Rows 0 and 4 need medical-worker auth, and rows 1 to 3 need doctor auth with unitCode; a
        // failed check returns before any navigation. The type extra differs per row: row 1 sends
        // 3, row 2 sends 2 and row 3 sends 4.
        if (R.id.v_waiting == view.getId()) {
            when (position) {
                0 -> {
                    if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return
                    // In the waiting area, rows 0 and 4 both open NewConsultActivity.
                    startActivity(Intent(mActivity, NewConsultActivity::class.java))
                }

                1 -> {
                    if (!ChatUiUtils.ensureDoctorAuth(mActivity, authType, unitCode)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java).putExtra(
                            "type",
                            3
                        )
                    )
                }

                2 -> {
                    if (!ChatUiUtils.ensureDoctorAuth(mActivity, authType, unitCode)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java).putExtra(
                            "type",
                            2
                        )
                    )
                }

                3 -> {
                    if (!ChatUiUtils.ensureDoctorAuth(mActivity, authType, unitCode)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java).putExtra(
                            "type",
                            4
                        )
                    )
                }

                4 -> {
                    if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return
                    startActivity(
                        Intent(
                            mActivity,
                            NewConsultActivity::class.java
                        )
                    )
                }
            }
        } else if (R.id.v_ing == view.getId()) {
            // Rows 1 to 3 use the same checks and targets as in the waiting area. Rows 0 and 4
            // here open MyOrderActivity without a type extra.
            when (position) {
                0 -> {
                    if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return
                    startActivity(Intent(mActivity, MyOrderActivity::class.java))
                }

                1 -> {
                    if (!ChatUiUtils.ensureDoctorAuth(mActivity, authType, unitCode)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java).putExtra(
                            "type",
                            3
                        )
                    )
                }

                2 -> {
                    if (!ChatUiUtils.ensureDoctorAuth(mActivity, authType, unitCode)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java).putExtra(
                            "type",
                            2
                        )
                    )
                }

                3 -> {
                    if (!ChatUiUtils.ensureDoctorAuth(mActivity, authType, unitCode)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java).putExtra(
                            "type",
                            4
                        )
                    )
                }

                4 -> {
                    if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return
                    startActivity(
                        Intent(mActivity, MyOrderActivity::class.java)
                    )
                }
            }
        }
    }

    /**
     * 初始化“我的患者”网格
     */
    fun setupPatientGrid() {
        // Nine cells in a fixed order. The count loaders write cells 1 to 5 by index and the click
        // handler maps the same indices, so inserting or reordering cells means updating both.
        patientItems = mutableListOf(
            MyTableServiceEntity("患者分组", 0, 0),
            MyTableServiceEntity("患者报到", 0, 0),
            MyTableServiceEntity("患者病情", 0, 0),
            MyTableServiceEntity("院前患者", 0, 0),
            MyTableServiceEntity("在院患者", 0, 0),
            MyTableServiceEntity("出院患者", 0, 0),
            MyTableServiceEntity("智能群发", 0, 0),
            MyTableServiceEntity("团队管理", 0, 0),
            MyTableServiceEntity("科联体", 0, 0))

        if (this.patientAdapter == null) {
            this.patientAdapter = MyTableMyPatAdapter(mActivity, patientItems)
            // Every cell first requires medical-worker auth. A failed check leaves the click
            // handler through the labelled return.
            this.patientAdapter!!.setOnItemClickListener { _, _, i ->
                when (i) {
                    0 -> { // 患者分组
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        startActivity(
                            Intent(mActivity, PatientManageV3Activity::class.java)
                        )
                    }

                    // Cell 1 opens the patient list directly with position 3 and skips the team
                    // check that cells 3 to 5 go through.
                    1 -> { // 患者报到
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        startActivity(
                            Intent(
                                mActivity,
                                PatientListNewV2Activity::class.java
                            ).putExtra("position", 3)
                        )
                    }

                    2 -> { // 患者病情
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        mActivity.startActivity(Intent(mActivity, PatientListNewV2Activity::class.java))
                    }

                    3 -> { // 院前患者
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        // Cells 3, 4 and 5 go through openPatientList, which passes the cell index
                        // plus one (4, 5 and 6). When no consult team exists, a toast is shown
                        // instead of the list.
                        openPatientList(4)
                    }

                    4 -> { // 在院患者
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        openPatientList(5)
                    }

                    5 -> { // 出院患者
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        openPatientList(6)
                    }

                    6 -> { // 智能群发
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        mActivity.startActivity(
                            Intent(mActivity, SelectCreationMethodForPostNoticeActivity::class.java)
                        )
                    }

                    7 -> { // 团队管理
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        startActivity(
                            Intent(mActivity, MyTeamActivity::class.java)
                        )
                    }

                    8 -> { // 科联体
                        if (!ChatUiUtils.ensureMedicalWorkerAuth(mActivity, authType)) return@setOnItemClickListener
                        mActivity.startActivity(Intent(mActivity, ilinkCombinationActivity::class.java))
                    }

                    else -> {
                    }
                }
            }

            val rvService: RecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_my_pat)
            // Three columns, so the nine cells form three rows.
            rvService.setLayoutManager(GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false))
            (rvService.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
            rvService.setAdapter(this.patientAdapter)
        } else {
            this.patientAdapter!!.setNewInstance(patientItems)
        }
    }

    /**
     * 获取邀请数量，大于0时弹出邀请弹窗，否则加载广告
     */
    private fun loadServiceTotal() {
        // Fifth step of the startup chain; it is also reached from the test popup. The request
        // asks for up to 1000 invitations with status 0 starting at page 0, but only totalNum is
        // read.
        HttpClient.post(this, ApiUrls.inviteListUrl, mapOf(
                "pageSize" to 1000,
                "page" to 0,
                "status" to 0
            ),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    try {
                        val total = jsonObject.getJSONObject("data").getInt("totalNum")
                        // A positive total shows the invitation popup, which decides whether the
                        // advert follows. Zero, an exception or a failed request go straight to
                        // the advert.
                        if (total > 0) {
                            showInviteHomePop(total)
                        } else {
                            loadAdvertisement()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loadAdvertisement()
                    }
                }

                override fun onFailure(msg: String) {
                    loadAdvertisement()
                }
            })
    }

    /**
     * 医生身份加载
     */
    private fun loadRoleData() {
        // loadWorkTable and loadAbTestFlag run for every role. loadAuthDefault and the ten count
        // requests run only for role 2. Every request is independent, so counts arrive in any
        // order and each callback touches only its own row or cell and its own badge.
        loadWorkTable()
        // Reads UserInfo.getInstance() directly, so the role must already have been loaded, which
        // refreshLoginUser ensures by calling this from its success callback.
        if (2 == UserInfo.getInstance().getRoleX()) {
            loadAuthDefault()
            loadConsultStats() // 咨询服务
            loadPersonDoctorStats() // 私人医生
            loadGreenServiceStats() // 绿通门诊
            loadFollowupStats() // 复诊开药
            loadMultiSubjectStats() // 多学科会诊
            loadWaitingCount() // 院前患者
            loadInHosCount() // 在院患者
            loadAfterCount() // 出院患者
            loadSignCount() // 患者报到
            loadPatientUnread() // 患者病情
        }

        loadAbTestFlag()
    }

    /**
     * 更新“服务设置”显示的已开启服务数量
     *
     * @param size 已开启数量
     */
    fun updateServiceSettingText(size: Int = 0) {
        // The five-character prefix puts the count at index 5, and the span colours every digit
        // of it. For size 3 the text is 服务已开启3项 and only "3" is coloured.
        val dbd = SpannableString("服务已开启" + size + "项")
        dbd.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorAccent)),
            5, 5 + size.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tv_serve_setting).setText(dbd)
    }

    /**
     * Only RESULT_OK results act on a request code. 4001 comes back from the business guide and
     * rechecks help visibility. 9090 comes back from the identity switch and refreshes the
     * identity view and badges. 129 passes the codedContent extra to ScanResultHandler. 4385 and
     * every other code do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    4001 -> loadHelpVisibility()
                    9090 -> refreshBadges()
                    4385 -> {
                        return
                    }

                    129 -> {
                        if (data != null) {
                            val ans = data.getStringExtra("codedContent")
                            ScanResultHandler(mActivity).handleScanResult(ans)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Butter Knife routes clicks on the listed view ids to onClick below.
     */
    @OnClick(
        R.id.view_business_guide,
        R.id.iv_close,
        R.id.view_service_setting,
        R.id.tv_invite_qr,
        R.id.iv_post,
        R.id.id_068c,
        R.id.tv_title_msg,
        R.id.id_0f9c,
        R.id.tv_do_auth,
        R.id.tv_home_page,
        R.id.tv_serve_data,
        R.id.view_switch_identity
    )
    fun onClick(v: View) {
        // tv_home_page, tv_invite_qr and tv_serve_data all open the same ilinkQrCodeActivity.
        when (v.getId()) {
            // 关闭帮助提示
            R.id.iv_close -> {
                // Hides both views together, matching the pairing kept in loadHelpVisibility.
                requireView().findViewById<ImageView>(R.id.iv_help).setVisibility(View.GONE)
                requireView().findViewById<ImageView>(R.id.iv_close).setVisibility(
                    View.GONE
                )
            }

            R.id.iv_get_point -> startActivity(Intent(mActivity, CustomerActivity::class.java))

            // 打开业务指引
            R.id.view_business_guide -> startActivityForResult(
                Intent(
                    mActivity,
                    BusinessGuideActivity::class.java
                ), 4001
            )

            // Passes type 1 and the current authType to the post sheet helper.
            R.id.iv_post -> ChatUiUtils.showPostContentSheetWithLink(mActivity, 1, authType)

            R.id.tv_do_auth -> startActivity(
                Intent(
                    getActivity(), AuthSelectIdentityActivity::class.java
                )
            )

            R.id.tv_fwsj -> startActivity(
                Intent(
                    getActivity(),
                    StarIndexV2Activity::class.java
                )
            )

            R.id.tv_home_page -> startActivity(
                Intent(
                    getActivity(), ilinkQrCodeActivity::class.java
                )
            )

            R.id.tv_invite_qr -> startActivity(
                Intent(
                    getActivity(), ilinkQrCodeActivity::class.java
                )
            )

            R.id.tv_serve_data -> startActivity(
                Intent(
                    getActivity(), ilinkQrCodeActivity::class.java
                )
            )

            // 服务设置
            R.id.view_service_setting -> {
                // Service settings need institution auth, which checks workType as well as
                // authType.
                if (!ChatUiUtils.ensureMedicalInstitutionAuth(mActivity, workType, authType)) return
                startActivity(
                    Intent(mActivity, ServiceNewSettingActivity::class.java)
                )
            }

            // 切换身份
            R.id.view_switch_identity -> {
                // Uses request 9090 so that a RESULT_OK return reaches refreshBadges in
                // onActivityResult.
                startActivityForResult(
                    Intent(mActivity, InitIdentityActivity::class.java)
                        .putExtra("businessType", 1),
                    9090
                )
            }

            else -> {
            }
        }
    }

    /**
     * Unregisters from EventBus to pair with initViews, and disposes any pending spinner timer
     * before the view goes away.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (refreshDisposable != null) {
            refreshDisposable!!.dispose()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
    }

    /**
     * Fragments toggled with hide and show do not get onResume, so this reloads the user and
     * counts each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshLoginUser()
        }
    }

    /**
     * The spinner is stopped by a fixed 1-second timer, whether or not the counts have arrived.
     * loadRoleData runs on every call, even when the spinner is not refreshing.
     */
    override fun onRefresh() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing()
        ) {
            // 1 秒后在主线程结束刷新动画
            refreshDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
                    refreshDisposable = null
                }
        }

        loadRoleData()
    }

    /**
     * Reloads the user and counts every time the fragment resumes. This is the first path that
     * fills the counts after the view is created.
     */
    override fun onResume() {
        super.onResume()
        refreshLoginUser()
    }

    /**
     * initViews runs here so that requireView() and the view lookups in it find the inflated
     * layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    private fun showAdvertisingPop() {
        // Only callback type 1 opens the advert target; every other type just closes the popup,
        // and the chain ends.
        val popAdvertising = PopAdvertising(mActivity, BasePopWindow.PopCallBack { type, _, _ ->
            when (type) {
                1 -> {
                    AdJumper.openAd(getActivity(), adEntity)
                }
            }
        })
        popAdvertising.setImg(adEntity!!.getImgUrl())
        popAdvertising.show()
    }

    fun showAboutAppPop() {
        // Type 1 opens CustomerActivity, and any other type does nothing.
        val popAboutApp = PopAboutApp(mActivity, BasePopWindow.PopCallBack { type, _, _ ->
            when (type) {
                1 -> {
                    startActivity(Intent(getActivity(), CustomerActivity::class.java))
                }

                else -> {
                }
            }
        })
        popAboutApp.show()
    }

    private fun showLeTestPop(count: Int) {
        // Types 0 and -1 continue the chain to loadServiceTotal. Type 1 opens the test list with
        // current 1, posts loadTeamStatus and also continues the chain. Any other type ends it.
        val le = PopLeTestHome(mActivity, BasePopWindow.PopCallBack { type, _, _ ->
            when (type) {
                0, -1 -> loadServiceTotal()
                1 -> {
                    startActivity(
                        Intent(getActivity(), LcTestListActivity::class.java)
                            .putExtra("current", 1)
                    )
                    loadTeamStatus()
                    loadServiceTotal()
                }

                else -> {
                }
            }
        })
        // The count from loadPendingCount is passed to the popup before it is shown.
        le.setData(count)
        le.show()
    }

    /**
     * 更新身份切换视图
     */
    private fun updateIdentityView() {
        // 更新身份切换显示
        val tvSwitchId = requireView().findViewById<TextView>(R.id.tv_switch_id)
        // The label is 医务工作者 only for role 2, and 非医务工作者 for any other role or a null user.
        val currentUserInfo: UserInfo? = UserInfo.getInstance()
        tvSwitchId.setText(if ((currentUserInfo != null && currentUserInfo.getRoleX() == 2)) "医务工作者" else "非医务工作者")

        // Role 2 shows the order and patient sections and fetches help visibility. Other roles
        // hide both sections and both help views, so no stale help prompt stays on screen.
        if (2 == UserInfo.getInstance().getRoleX()) {
            requireView().findViewById<ConstraintLayout>(R.id.ctrl_my_order).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ctrl_my_pat)
                .setVisibility(View.VISIBLE)
            loadHelpVisibility()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.ctrl_my_order).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ctrl_my_pat)
                .setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_help).setVisibility(
                View.GONE
            )
            requireView().findViewById<ImageView>(R.id.iv_close).setVisibility(
                View.GONE
            )
        }
    }

    private fun showMdtTaskPop(list: MutableList<TeamPopStep>) {
        // Only type -1 continues the chain to loadPendingCount; any other callback type ends it.
        val pop = PopMdtTask(mActivity, BasePopWindow.PopCallBack { type, _, _ ->
            when (type) {
                -1 -> {
                    loadPendingCount()
                }

                else -> {
                }
            }
        })
        pop.setData(list)
        pop.show()
    }

    /**
     * Writes workType and authType from the response before branching, so later auth checks see
     * these values too.
     */
    fun loadAuthDefaultAndNavigate() {
        loading()
        HttpClient.post(this, ApiUrls.userLabelUrl, mapOf(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    hideLoading()
                    val entity: AuthDefaultEntity? = JsonUtils.fromJson(
                        jsonObject.getJSONObject("data")
                            .getString("userLabelList"), AuthDefaultEntity::class.java
                    )

                    workType = entity!!.getWorkType()
                    authType = entity.getAuthType()

                    // Both values must be exactly "1" to go on to loadAbTestFlag. Any other pair,
                    // including null, opens AuthDialogActivity with authType 1 and the tip
                    // 完成医疗机构工作者认证开通.
                    if (android.text.TextUtils.equals("1", authType) && android.text.TextUtils.equals(
                            "1",
                            workType
                        )
                    ) {
                        loadAbTestFlag()
                    } else {
                        startActivity(
                            Intent(mActivity, AuthDialogActivity::class.java)
                                .putExtra("authType", "1")
                                .putExtra("tip", "完成医疗机构工作者认证开通")
                        )
                    }
                }

                override fun onFailure(msg: String) {
                    hideLoading()
                }
            })
    }

    /**
     * Second step of the startup chain. A server versionV greater than the installed version code
     * opens VersionUpdActivity for request 2425, which onActivityResult does not handle, so the
     * chain ends there. For example, server 12 against installed 11 opens the update screen, while
     * 11 against 11 continues.
     */
    private fun checkVersionUpdate(entity: VersionEntity) {
        try {
            val versionV = entity.getVersionV()
            if (versionV > StringUtils.getVersionCode(getActivity())) {
                startActivityForResult(
                    Intent(getActivity(), VersionUpdActivity::class.java)
                        .putExtra("entity", entity), 2425
                )
            } else {
                checkSubscribeThenOpen()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while comparing versions is treated like "no update", and the chain
            // moves on to subscriptions.
            checkSubscribeThenOpen()
        }
    }

    private fun showInviteHomePop(amount: Int) {
        // Types 0 and -1 continue to the advert. Type 1 opens InviteListActivity without loading
        // the advert, which ends the chain.
        val inviteHome = PopInviteHome(mActivity, BasePopWindow.PopCallBack { type, _, _ ->
            when (type) {
                0, -1 -> loadAdvertisement()
                1 -> {
                    startActivity(Intent(mActivity, InviteListActivity::class.java))
                }
            }
        })
        inviteHome.setData(amount)
        inviteHome.show()
    }

    /**
     * newInstance stores param1 and param2 under those same keys in the fragment's arguments
     * bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): WorkTableV7Fragment {
            val fragment = WorkTableV7Fragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
