/*
 * Shows a patient's health-record screen: a header with name, sex, age and address, a summary of
 * the record, labels, a personal remark, contacts, and an embedded MedicalRecordListFragment with
 * filter popups and filter tabs. Data comes from a chain of POST requests sent by handleMessage2,
 * each keyed by an integer tag, and onSuccess2 handles each tag's result. The link check (15)
 * leads to base info (13), then patient info (1), which fires remark (2), summary (16), labels (0)
 * and contacts (9). Child screens return through onActivityResult request codes and EventBus
 * events, which re-run the matching tags.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.patient.fragment.MedicalRecordListFragment
import com.gartero.chat.activity.patient.pop.PopDateFilterForConsult
import com.gartero.chat.activity.patient.pop.PopDiseaseLevel
import com.gartero.chat.activity.patient.pop.PopDiseaseTypeConsult
import com.gartero.chat.activity.referral.ContactPersonActivity
import com.gartero.chat.activity.referral.SelectAddressContactActivity
import com.gartero.chat.activity.referral.SelectMyFriendActivity
import com.gartero.chat.activity.referral.SelectRecipientActivity
import com.gartero.chat.activity.work.TjExpertActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.HospitalRecordEntity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.entity.NoteDescEntity
import com.gartero.chat.entity.PatientInfoEntity
import com.gartero.chat.entity.PatientListEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.BasePopWindow
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import com.lxj.xpopup.interfaces.SimpleCallback

import app.clinic.FileEntity
import app.clinic.VideoEntity

import api.ApiUrls
import app.adapter4.AddressRelationAdapter
import app.adapter4.MedicalRecordAdapter
import app.adapter4.NoteDescAdapter
import app.adapter4.NewLabelAdapter
import app.main.AppJumpHelper
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.io.Serializable

/**
 * Acts as the PopFilterCallback for its three filter popups, so a choice made in any of them comes
 * back through onPopItemAction. It relies on the BaseRefreshActivity members dataMap,
 * cachedString, handleResponseString, showLoading and dismissLoading for every request it sends.
 */
class FenraLiaV2Activity : BaseRefreshActivity(), PopFilterCallback {

    /**
     * Created by the tag 1 handler and replaced by each later tag 1 result. Until then it is null,
     * so every infoFragment?. call, including onRefreshData and the filter updates, has no effect.
     */
    private var infoFragment: MedicalRecordListFragment? = null

    /**
     * Read from the "patNo" extra in initView2 and sent with most requests. The tag 1 handler
     * dereferences it with !!, so the record list can only be built when the activity was started
     * with this extra.
     */
    private var patNo: String? = null
    /**
     * Decides whether the tag 16 request shows a loading dialog. The value "1" shows it; signEvent
     * switches the value to "2", so summary reloads from then on run without the dialog.
     */
    private var signStatus: String = "1"
    /**
     * Stored from the tag 1 response. Its cardNo is sent by tags 0, 2, 5, 6, 9, 10 and 16 and put
     * into many intents, so any of those sent before the tag 1 response carry a null cardNo.
     */
    private var patientInfo: PatientInfoEntity? = null
    private var patPhone: String? = null
    private var userAuthType: String? = null
    private var favorite: String? = null
    private var userUuid: String? = null
    private var patId: String? = null
    private var phoneSheet: BottomSheetDialog? = null
    /**
     * Set by the tag 15 handler when doctorPatientLinkStatus is 0 or less. It hides the group,
     * divider and more-operations views, is handed to the fragment through setSearchFlag, and is
     * passed to child screens as "isStranger".
     */
    private var stranger: Boolean = false //陌生人
    /**
     * The three filters start at "0" and are given to MedicalRecordListFragment.create.
     * onPopItemAction then overwrites them with the dictValue chosen in the matching popup.
     */
    private var timeFilter: String? = "0"
    private var typeFilter: String? = "0"
    private var illnessFilter: String? = "0"
    /**
     * Set from the dictLabel chosen in the type popup. It is forwarded to the fragment together
     * with the three filters in setSearchParams.
     */
    private var timeLabel: String? = null
    /**
     * Copied from patientInfo.type. The bed-setting popup opens only when this value is non-empty.
     */
    private var patientType: String? = null
    /**
     * remark and noteId hold the text and id from the tag 2 response, and both are passed to
     * AddNotesActivity so the existing note can be edited. noteId is cleared to "" when the
     * response has no note, while remark keeps its previous value.
     */
    private var remark: String? = null
    private var noteId: String? = null
    private var actionSheet: BottomSheetDialog? = null
    /**
     * Value of the highlighted filter tab: "0", "5", "-11" or "3". The same string drives
     * updateFilterTabs and infoFragment.setSearchType.
     */
    private var selectedFilter: String = "0"
    private var currentPage = 1
    private var pageCount = 2
    /**
     * Contact list from the tag 9 response. Its size picks the navigation in the referral and
     * more-menu actions: one entry opens a single-patient screen with patNo, more than one opens
     * SelectAddressContactActivity with the whole list, and null or empty opens nothing or shows a
     * toast.
     */
    private var referralPatients: List<PatientListEntity>? = null
    /**
     * Chooses which editor the tag 10 handler opens. Values 1 to 4 each start a screen; any other
     * value, including the initial 0, opens none.
     */
    private var entryType: Int = 0
    private var orderNo: String? = null

    /**
     * Record sections parsed by the tag 10 handler. The one matching entryType is passed as the
     * "entity" extra of the editor that handler opens.
     */
    private var basicRecord: RecordEntity? = null
    private var presentRecord: RecordEntity? = null
    private var pastRecord: RecordEntity? = null
    private var diseaseRecord: RecordEntity? = null
    private var tempText: String = ""
    private var bedText: String? = null
    private var sexText: String = ""
    private var ageText: String = ""
    private var headImage: String? = null


    /**
     * Each filter popup is built on its first use and then kept, so later openings reuse the same
     * popup object and its state.
     */
    private var datePopup: PopDateFilterForConsult? = null
    private var typePopup: PopDiseaseTypeConsult? = null
    private var levelPopup: PopDiseaseLevel? = null

    /**
     * Sent as "page" and "pageSize" with the tag 6 request. A click on id_12a9 raises pageNumber
     * by one and sets pageSize back to 2.
     */
    private var pageNumber = 1
    private var pageSize = 2

    private var pendingValue: String? = null

    /**
     * Rebuilt on every setBedPopup call. bedInput is where the bed number is read, both for the
     * blank check in isBackEnabled and for the tag 4 request.
     */
    private var bedView: View? = null
    private var bedPopup: PopupWindow? = null
    private var bedInput: EditText? = null

    /**
     * Must stay the same list the label adapter shows, because the adapter's click listener
     * indexes this field with the clicked position. The tag 0 handler assigns the field and calls
     * setList with the same list.
     */
    private var labels: List<NewLabelEntity>? = null
    private var labelAdapter: NewLabelAdapter? = null

    private var notes: List<NoteDescEntity>? = null
    private var noteAdapter: NoteDescAdapter? = null

    private var records: MutableList<HospitalRecordEntity>? = null
    private var recordAdapter: MedicalRecordAdapter? = null

    /**
     * Null when handed to AddressRelationAdapter. The tag 9 handler later replaces the adapter
     * data through setNewInstance.
     */
    private var patientList: MutableList<PatientListEntity>? = null
    private  var patientAdapter: AddressRelationAdapter?=null

    /**
     * Points at the favorite item of the most recently built more-menu, so the tag 5 handler can
     * update its icon. It stays set after that menu is dismissed and is null until the menu has
     * been opened once.
     */
    private var menuPopup: PopupWindow? = null
    private var collectView: TextView? = null
    private var hideReferral = true

    override fun getLayoutId(): Int =
        R.layout.activity_medical_case_v2

    /**
     * Ignores both parameters and always applies dark status-bar text, dark navigation-bar icons
     * and the gray_10 navigation-bar color.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .navigationBarDarkIcon(true)
            .init()
    }
    /**
     * Order matters here. EventBus registration comes first so events posted by child screens
     * reach this activity. The extras are read before any request uses patNo, and the adapters
     * exist before responses try to fill them. onRefreshData runs while infoFragment is still
     * null, so the real load starts with handleMessage2(15).
     */
    override fun initView2(savedInstanceState: Bundle?) {
        ChatUiUtils.setStatusBarPlaceholder(this, findViewById(R.id.view_bar))
        findViewById<TextView>(R.id.tv_title).text="健康档案"
        EventBus.getDefault().register(this)
        patNo = intent.getStringExtra("patNo")
        orderNo = intent.getStringExtra("orderNo")
        hideReferral = intent.getBooleanExtra("isHideReferral", false)
        addAppBarListener()
        initRecyclers()
        onRefreshData()
        handleMessage2(15)
    }
    /**
     * Fades the top background image as the app bar collapses. Alpha falls linearly over the first
     * 300 pixels of offset and stays at 0 beyond that. For example, a verticalOffset of -150 gives
     * scrollRange 150 and alpha (300 - 150) / 300 = 0.5, while -450 gives 0.
     */
    private fun addAppBarListener() {
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val scrollRange = Math.abs(verticalOffset)
                findViewById<ImageView>(R.id.iv_top_bg).alpha =
                    if (scrollRange > 300) 0f else (300 - scrollRange) / 300f
            })
    }
    /**
     * Attaches layout managers, adapters and click handlers for the contact list, the label flow,
     * the note list and the medical-record list. Item clicks that start child screens use request
     * codes that onActivityResult handles: 4353 for notes and 4390 for medical records.
     */
    private fun initRecyclers() {
        patientAdapter = AddressRelationAdapter(this, patientList)
        // Child clicks fire only for the view ids registered here, so a new action button in the
        // contact row layout needs its id added to this call.
        patientAdapter!!.addChildClickViewIds(R.id.ic_call, R.id.ic_send_msg)
        patientAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ic_call -> {
                    // Both actions use the clicked row's own phone, uuid and patNo, not the values
                    // of the patient shown on this screen.
                    val p1 = patientAdapter?.getItem(position) as PatientListEntity?
                    ChatUiUtils.showFenraLiaPhoneMenu("",p1?.phone, p1?.uuid, this)
                }
                R.id.ic_send_msg -> {
                    val p1 = patientAdapter?.getItem(position) as PatientListEntity?
                    val p2 = patientAdapter?.getItem(position) as PatientListEntity?
                    AppJumpHelper.fetchGroupAndJoin(this, p1?.patNo,p2?.uuid,null)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler).layoutManager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = patientAdapter

        // Labels wrap onto new rows starting from the left edge instead of scrolling sideways.
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        findViewById<RecyclerView>(R.id.rv_group_label).layoutManager = layoutManager
        labelAdapter = NewLabelAdapter(labels, this).apply {
            setOnItemClickListener { adapter, view, position ->
                if (labels!![position].name == "查看全部") {
                    startActivity(
                        Intent(this@FenraLiaV2Activity, AddGroupLabelActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("userAuthType", userAuthType)
                            .putExtra("cardNo", patientInfo?.cardNo)
                    )
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_group_label).adapter = labelAdapter

        findViewById<RecyclerView>(R.id.rv_note_desc).layoutManager = CustomLinearLayoutManager(this)
        noteAdapter = NoteDescAdapter(this, notes).apply {
            // Opens CheckNotesActivity with the tapped note's id, remark and addTime, formatted by
            // DateUtils2.formatDateTimeFromSeconds. A RESULT_OK return under 4353 reloads the
            // remark through tag 2.
            setOnItemClickListener { adapter, view, position ->
                startActivityForResult(
                    Intent(this@FenraLiaV2Activity, CheckNotesActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra(
                            "addTime",
                            DateUtils2.formatDateTimeFromSeconds(this@apply.getItem(position).addTime)
                        )
                        .putExtra("id", this@apply.getItem(position).id)
                        .putExtra("remark", this@apply.getItem(position).remark), 4353
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_note_desc).adapter = noteAdapter

        findViewById<RecyclerView>(R.id.rv_medical_record).layoutManager = CustomLinearLayoutManager(this)
        recordAdapter = MedicalRecordAdapter(this, records).apply {
            // Passes the name currently shown in tv_name_common, which is filled only after the
            // tag 13 result arrives. A RESULT_OK return under 4390 posts DiseaseGroupEvent(9).
            setOnItemClickListener { adapter, view, position ->
                startActivityForResult(
                    Intent(this@FenraLiaV2Activity, CheckMedicalRecordV2Activity::class.java)
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("name", findViewById<TextView>(R.id.tv_name_common).text.toString())
                        .putExtra("id", this@apply.getItem(position).id), 4390
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_medical_record).adapter = recordAdapter
    }
    /**
     * Builds a fresh parameter map, stores the endpoint for the tag in cachedString, and posts the
     * request. The callback keeps the tag, so the result is handled under the same tag that was
     * requested. A tag with no branch below still posts, with an empty map, to whatever URL
     * cachedString last held. Only tag 5, and tag 16 while signStatus is "1", show a loading
     * dialog.
     */
    override fun handleMessage2(tag: Int, vararg stringArray: String) {
        // The map is replaced on every call so parameters from an earlier tag never leak into the
        // next request.
        dataMap = HashMap()
        when (tag) {
            13 -> {
                dataMap.put("patNo", patNo)
                cachedString = ApiUrls.patientBaseInfoUrl
            }
            2 -> {
                // The cardNo sent here comes from patientInfo and is null until the tag 1 response
                // has been stored. The tag 1 handler is what first sends tags 2, 16, 0 and 9.
                dataMap.put("cardNo", patientInfo?.cardNo)
                cachedString = ApiUrls.personalRemarkPageUrl
            }
            1 -> {
                dataMap.put("patNo", patNo)
                cachedString = ApiUrls.patientInfoUrl
            }
            0 -> {
                dataMap.put("patNo", patNo)
                dataMap.put("cardNo", patientInfo?.cardNo)
                cachedString = ApiUrls.patientLabelsUrl
            }
            6 -> {
                dataMap.put("patNo", patNo)
                dataMap.put("page", pageNumber)
                dataMap.put("pageSize", pageSize)
                dataMap.put("cardNo", patientInfo?.cardNo)
                cachedString = ApiUrls.patientPageListUrl
            }
            9 -> {
                dataMap.put("cardNo", patientInfo?.cardNo)
                cachedString = ApiUrls.patientContactsUrl
            }
            5 -> {
                showLoading()
                dataMap.put("patNo", patNo)
                dataMap.put("cardNo", patientInfo?.cardNo)
                cachedString = ApiUrls.toggleFavoriteUrl
            }
            4 -> {
                dataMap.put("patNo", patNo)
                // Reads the input at call time, so tag 4 must be sent while the bed popup's input
                // still holds the value. The confirm button in setBedPopup sends it right after
                // its blank check.
                dataMap.put("bed", bedInput?.text.toString())
                cachedString = ApiUrls.bedSettingUrl
            }
            10 -> {
                dataMap.put("cardNo", patientInfo?.cardNo)
                dataMap.put("searchType", "5")
                cachedString = ApiUrls.healthRecordDetailUrl
            }
            15 -> {
                dataMap.put("patNo", patNo)
                cachedString = ApiUrls.doctorPatientLinkUrl
            }
            16->{
                // Reloads caused by signEvent run with signStatus "2" and skip the dialog. The
                // finally block in the tag 16 handler calls dismissLoading in both cases.
                if (signStatus=="1"){
                    showLoading()
                }
                dataMap.put("cardNo", patientInfo?.cardNo)
                cachedString = ApiUrls.healthRecordUrl
            }
        }
        // On success the raw body, the tag and the extra strings go to handleResponseString. The
        // tags handled in onSuccess2 match the ones sent here. On error the callback logs the body
        // and calls showNetworkError.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                // Tag 5 is the only request whose dialog is closed in this callback; the tag 16
                // handler closes its own.
                if (tag == 5) {
                    dismissLoading()
                }
                handleResponseString(tag, response.body(), *stringArray)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    /**
     * Dispatches on the request tag. str1 is scratch space for the call: it holds the favorite
     * result for tag 5, and for tag 16 it becomes the literal "有" when any attachment list is
     * non-empty.
     */
    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg strings: String?) {
        var str1 = ""
        var patientTime = ""

        when (tag) {
            15 -> {
                // A doctorPatientLinkStatus of 0 or less marks a stranger: for example 0 hides the
                // three views and 1 shows them. Base info is requested only after this point, so
                // stranger is already set when the tag 1 handler passes it to the new fragment.
                if (response != null && response.has("data")) {
                    stranger = response.getJSONObject("data").getInt("doctorPatientLinkStatus") <= 0
                    if (stranger) {
                        findViewById<Group>(R.id.group).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.line).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_more_operation).visibility = View.GONE
                    } else {
                        findViewById<Group>(R.id.group).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.line).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_more_operation).visibility = View.VISIBLE
                    }
                    handleMessage2(13)
                }
            }
            13 -> {
                // Expects a non-null response with a "data" object. getJSONObject throws
                // JSONException when that key is missing.
                val entity = JsonUtils.fromJson(
                    (if (response != null) response.getJSONObject("data") else null).toString(),
                    PatientInfoEntity::class.java
                )
                if (entity != null) {
                    findViewById<TextView>(R.id.tv_name_common).text = entity.patName
                    if (!TextUtils.isEmpty(entity.sex)) {
                        // Sex code "1" or "2" maps to its label and any other non-empty code maps
                        // to the third label. An empty code leaves the previous text of
                        // tv_sex_common in place.
                        sexText = when (entity.sex) {
                            "1" -> "男"
                            "2" -> "女"
                            else -> "未知"
                        }
                        findViewById<TextView>(R.id.tv_sex_common).text = sexText
                    }
                    ageText = AppUtils.getAgeText(entity.realAge, entity.realMonth)
                    findViewById<TextView>(R.id.tv_age_common).text = ageText
                    // During the first load, patient info is requested from this point only, so it
                    // follows a parsed base-info response. The address text below is set right
                    // after that request is queued, without waiting for it.
                    handleMessage2(1)
                    val nationalityText: String
                    val occupationText: String
                    val addressText: String
                    // The address line joins nationality, occupation and region, adding a space
                    // after a part only when a later part is present. For example natStr "A", an
                    // empty occupation and mergerName "X,Y" give "A " + "" + "X Y" = "A X Y". Any
                    // non-empty part sets tv_address_common to GONE; if all three are empty the
                    // text becomes "" and the visibility is left as it was.
                    if (!TextUtils.isEmpty(entity.natStr)) {
                        findViewById<TextView>(R.id.tv_address_common).visibility = View.GONE
                        nationalityText =
                            if (!TextUtils.isEmpty(entity.occupation) || !TextUtils.isEmpty(entity.mergerName)) entity.natStr + " " else entity.natStr
                    } else {
                        nationalityText = ""
                    }
                    if (!TextUtils.isEmpty(entity.occupation)) {
                        findViewById<TextView>(R.id.tv_address_common).visibility = View.GONE
                        occupationText =
                            if (!TextUtils.isEmpty(entity.mergerName)) entity.occupation + " " else entity.occupation
                    } else {
                        occupationText = ""
                    }
                    if (!TextUtils.isEmpty(entity.mergerName)) {
                        findViewById<TextView>(R.id.tv_address_common).visibility = View.GONE
                        addressText =
                            if (entity.mergerName.contains(",")) entity.mergerName.replace(",", " ") else entity.mergerName
                    } else {
                        addressText = ""
                    }
                    findViewById<TextView>(R.id.tv_address_common).text =
                        nationalityText + occupationText + addressText
                }
            }
            0 -> {
                if (response != null && response.has("data")) {
                    // The local val shadows the field of the same name, which is why the field is
                    // written through this@FenraLiaV2Activity.
                    val labels = JsonUtils.fromJsonList(
                        response.getJSONArray("data").toString(),
                        NewLabelEntity::class.java
                    )
                    this@FenraLiaV2Activity.labels = labels
                    // The FlexboxLayout settings are reapplied each time a label response arrives.
                    findViewById<FlexboxLayout>(R.id.flex_box_layout).flexDirection =
                        FlexDirection.ROW
                    findViewById<FlexboxLayout>(R.id.flex_box_layout).flexWrap = FlexWrap.WRAP
                    findViewById<FlexboxLayout>(R.id.flex_box_layout).justifyContent =
                        JustifyContent.FLEX_START
                    findViewById<FlexboxLayout>(R.id.flex_box_layout).alignContent =
                        AlignContent.CENTER
                    if (this@FenraLiaV2Activity.labels != null) {
                        // Names are joined with "、" and the trailing separator is then removed:
                        // labels "A" and "B" give "A、B、" and then "A、B". The size check keeps
                        // deleteCharAt from running on an empty builder. When labels exist, the
                        // label RecyclerView is hidden and the joined text is shown in
                        // tv_add_label.
                        if (this@FenraLiaV2Activity.labels!!.size > 0) {
                            findViewById<RecyclerView>(R.id.rv_group_label).visibility = View.GONE
                            val labelNames = StringBuilder()
                            for (label in this@FenraLiaV2Activity.labels!!) {
                                labelNames.append(label.name).append("、")
                            }
                            labelNames.deleteCharAt(labelNames.length - 1)
                            findViewById<TextView>(R.id.tv_add_label).text = labelNames.toString()
                            findViewById<TextView>(R.id.tv_add_label).setBackgroundResource(R.drawable.shape_gray_f5f6f8_r7)
                        } else {
                            // An empty list, a null parse or a response without "data" all reset
                            // tv_add_label to the add-label prompt with the outlined background.
                            findViewById<TextView>(R.id.tv_add_label).text = "添加标签"
                            findViewById<TextView>(R.id.tv_add_label).setBackgroundResource(R.drawable.blue_stoke7_white)
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_add_label).text = "添加标签"
                        findViewById<TextView>(R.id.tv_add_label).setBackgroundResource(R.drawable.blue_stoke7_white)
                    }
                    // The adapter still gets the list and its list mode, even while its
                    // RecyclerView is hidden.
                    labelAdapter?.setListMode("2")
                    labelAdapter?.setList(this@FenraLiaV2Activity.labels)
                } else {
                    findViewById<TextView>(R.id.tv_add_label).text = "添加标签"
                    findViewById<TextView>(R.id.tv_add_label).setBackgroundResource(R.drawable.blue_stoke7_white)
                }
            }
            2 -> {
                if (response != null && response.has("data")) {
                    // noteId is kept even when the remark text is empty, so AddNotesActivity can
                    // still update that note. Only a null entity or a missing "data" clears noteId
                    // to "", and in those cases remark keeps its old value.
                    val entity = JsonUtils.fromJson(
                        response.getJSONObject("data").toString(),
                        NoteDescEntity::class.java
                    )
                    if (entity != null) {
                        noteId = entity.id
                        if (!TextUtils.isEmpty(entity.remark)) {
                            remark = entity.remark
                            findViewById<TextView>(R.id.tv_add_remark).text = entity.remark
                            findViewById<TextView>(R.id.tv_add_remark).setBackgroundResource(R.drawable.shape_gray_f5f6f8_r7)
                        } else {
                            findViewById<TextView>(R.id.tv_add_remark).text = "我的备注"
                            findViewById<TextView>(R.id.tv_add_remark).setBackgroundResource(R.drawable.gray_stoke7_white)
                        }
                    } else {
                        noteId = ""
                        findViewById<TextView>(R.id.tv_add_remark).text = "我的备注"
                        findViewById<TextView>(R.id.tv_add_remark).setBackgroundResource(R.drawable.gray_stoke7_white)
                    }
                } else {
                    noteId = ""
                    findViewById<TextView>(R.id.tv_add_remark).text = "我的备注"
                    findViewById<TextView>(R.id.tv_add_remark).setBackgroundResource(R.drawable.gray_stoke7_white)
                }
            }
            1 -> {
                // The parsed patient becomes the source of cardNo for later requests. Each tag 1
                // result builds a new fragment from the current filters and replaces the
                // container, then sends remark, summary, labels and contacts in that order. The
                // four requests run independently, so their responses may come back in any order.
                patientInfo = JsonUtils.fromJson(
                    (if (response != null) response.getJSONObject("data") else null).toString(),
                    PatientInfoEntity::class.java
                )
                if (patientInfo != null) {
                    handleMessage2(2)
                    infoFragment = MedicalRecordListFragment.create(
                        "1",
                        patNo!!,
                        timeFilter,
                        typeFilter,
                        illnessFilter,
                        patientInfo?.cardNo,
                        patientInfo?.patName
                    )

                    // The stranger flag from the tag 15 result is passed on so the fragment can
                    // apply it to its searches.
                    infoFragment?.setSearchFlag(stranger)
                    replaceFragment(R.id.fl_container, infoFragment)
                    handleMessage2(16)
                    handleMessage2(0)
                    handleMessage2(9)
                    patId = patientInfo?.patId
                    userAuthType = patientInfo?.userAuthType
                    patPhone = patientInfo?.patPhone
                    userUuid = patientInfo?.userUuid
                    // The cloud and green badges show only when their field is exactly "1"; any
                    // other value, including null, hides them.
                    if (TextUtils.equals("1", patientInfo?.cloud)) {
                        findViewById<TextView>(R.id.tv_cloud).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_cloud).visibility = View.GONE
                    }
                    if (TextUtils.equals("1", patientInfo?.greenProgress)) {
                        findViewById<TextView>(R.id.tv_green).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_green).visibility = View.GONE
                    }
                    // Only "0" shows the not-favorite icon; any other value, including null, shows
                    // the favorite icon.
                    favorite = patientInfo?.favoritePatient
                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (TextUtils.equals("0", favorite)) com.gartero.chat.R.drawable.ic_no_collect_new3 else com.gartero.chat.R.drawable.ic_collect_new3
                    )
                    patientType = patientInfo?.type
                    if (patientInfo?.dayNumber != "" && patientInfo?.dayNumber != null) {
                        patientInfo?.dayNumber
                    }

                }
            }
            5 -> {
                // The event is posted before the body is read, so subscribers, including this
                // activity's own onDiseaseGroupEvent, which reloads labels, react even when the
                // response has no "data".
                EventBus.getDefault().post(DiseaseGroupEvent(6))
                if (response != null && response.has("data")) {
                    // The toast branches on "0", while the header icon and the menu icon both
                    // branch on "1". The result string is stored in favorite for the next
                    // showMoreMenu.
                    str1 = response.getJSONObject("data").getString("result")
                    if (TextUtils.equals("0", str1)) {
                        ToastUtils.show(this, "已取消星标")
                    } else {
                        ToastUtils.show(this, "已设为星标")
                    }
                    favorite = str1
                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (TextUtils.equals("1", str1)) com.gartero.chat.R.drawable.ic_collect_new3 else com.gartero.chat.R.drawable.ic_no_collect_new3
                    )
                    // collectView belongs to the last menu built by showMoreMenu and is null until
                    // that menu has been opened once.
                    if (collectView != null) {
                        collectView?.setCompoundDrawablesWithIntrinsicBounds(
                            if (TextUtils.equals(
                                    "1",
                                    str1
                                )
                            ) androidx.core.content.ContextCompat.getDrawable(this, com.gartero.chat.R.drawable.ic_link_collected) else androidx.core.content.ContextCompat.getDrawable(
                                this,
                                com.gartero.chat.R.drawable.ic_link_collect
                            ), null, null, null
                        )
                    }
                }
            }
            4 -> {
                // Runs for every successful tag 4 response. It copies the input into bedText,
                // which the next setBedPopup uses to prefill the field; for example input "12"
                // makes tv_label_bed read "床位 12 >".
                ToastUtils.show(this, "设置成功")
                bedPopup?.dismiss()
                bedText = bedInput?.text.toString()
                findViewById<TextView>(R.id.tv_label_bed).text = "床位 " + bedInput?.text + " >"
                EventBus.getDefault().post(DiseaseGroupEvent(8))
            }
            10 -> {
                // Each section is read with optJSONObject, so a missing "basic", "past", "present"
                // or "record" key leaves that record null. A null response leaves them all
                // null.
                basicRecord = response?.getJSONObject("data")?.optJSONObject("basic")?.let { JsonUtils.fromJson(
                    it.toString(),
                    RecordEntity::class.java
                ) }
                pastRecord = response?.getJSONObject("data")?.optJSONObject("past")?.let { JsonUtils.fromJson(
                    it.toString(),
                    RecordEntity::class.java
                ) }
                presentRecord = response?.getJSONObject("data")?.optJSONObject("present")?.let { JsonUtils.fromJson(
                    it.toString(),
                    RecordEntity::class.java
                ) }
                diseaseRecord = response?.getJSONObject("data")?.optJSONObject("record")?.let { JsonUtils.fromJson(
                    it.toString(),
                    RecordEntity::class.java
                ) }
                // Each entryType opens an editor with its parsed section and the name, sex and age
                // text shown in the header. DiseaseHistoryActivity uses request 4406 and the
                // others use 4404, and that code decides what onActivityResult reloads.
                when (entryType) {
                    1 -> startActivityForResult(
                        Intent(this, BasicSituationActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", basicRecord)
                            .putExtra("name", findViewById<TextView>(R.id.tv_name_common).text.toString())
                            .putExtra("sex", findViewById<TextView>(R.id.tv_sex_common).text.toString())
                            .putExtra("age", findViewById<TextView>(R.id.tv_age_common).text.toString()),
                        4404
                    )
                    2 -> startActivityForResult(
                        Intent(this, PreviousHistoryActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", pastRecord)
                            .putExtra("name", findViewById<TextView>(R.id.tv_name_common).text.toString())
                            .putExtra("sex", findViewById<TextView>(R.id.tv_sex_common).text.toString())
                            .putExtra("age", findViewById<TextView>(R.id.tv_age_common).text.toString()),
                        4404
                    )
                    3 -> startActivityForResult(
                        Intent(this, DiseaseHistoryActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", presentRecord)
                            .putExtra("name", findViewById<TextView>(R.id.tv_name_common).text.toString())
                            .putExtra("sex", findViewById<TextView>(R.id.tv_sex_common).text.toString())
                            .putExtra("age", findViewById<TextView>(R.id.tv_age_common).text.toString()),
                        4406
                    )
                    4 -> startActivityForResult(
                        Intent(this, DiseaseRecordInfoActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", diseaseRecord)
                            .putExtra("name", findViewById<TextView>(R.id.tv_name_common).text.toString())
                            .putExtra("sex", findViewById<TextView>(R.id.tv_sex_common).text.toString())
                            .putExtra("age", findViewById<TextView>(R.id.tv_age_common).text.toString()),
                        4404
                    )
                }
            }
            14 -> {
                if (response != null && response.has("data")) {
                    patientTime = response.getJSONObject("data").getString("patientTime")
                    if (patientTime != null && patientTime != "" && patientTime != "null") {
                        patientTime.toLong()
                    }
                }
            }
            // Fills the health-record summary cards. An exception anywhere in parsing or binding
            // is printed and the rest of the summary is skipped. The finally block always calls
            // dismissLoading, including when tag 16 was sent without a dialog.
            16 -> {
                try {
                    val jSONObject2 = response?.getJSONObject("data")
                    val entity = JsonUtils.fromJson(jSONObject2?.toString(), RecordEntity::class.java)
                    if (entity != null) {
                        headImage=entity.headImg

                        // The full URL from AppUtils.getFullUrl is what Glide loads. headImage
                        // keeps the raw value for the preview opened from iv_avatar.
                        Glide.with(this).load(AppUtils.getFullUrl(entity.headImg)).apply(ImageOptions.defaultOptions())
                            .into(findViewById<CircleImageView>(R.id.iv_avatar))
                        // addTime is multiplied by 1000 before formatting, and a value of 0 or
                        // less gives an empty time. The updater name comes from realName when
                        // updateUuid is set, but patRealName wins when submitUserId is set:
                        // updateUuid "u1", realName "A", submitUserId "s1" and patRealName "B"
                        // give "B ".
                        val addTime = if (entity.addTime > 0) DateUtils2.formatIsoDate(entity.addTime * 1000) else ""
                        var recordName1 = if (!TextUtils.isEmpty(entity.updateUuid)) entity.realName + " " else ""
                        recordName1 = if (!TextUtils.isEmpty(entity.submitUserId)) entity.patRealName + " " else recordName1
                        // With no time, the whole update note is cleared even when a name was
                        // found.
                        if (TextUtils.isEmpty(addTime)) {
                            findViewById<TextView>(R.id.tv_add_time).text = ""
                        } else {
                            findViewById<TextView>(R.id.tv_add_time).text = "（$addTime ${recordName1}更新）"
                        }
                        // sex4, age1, nat1 and occupation1 each end with a space when set, and
                        // domicileName1 comes last without one. For example sex "1", an empty age,
                        // nat "N", an empty occupation and domicileName "P,Q" give the sex label,
                        // a space, then "N P Q".
                        var sex4 = ""
                        var age1 = ""
                        var nat1 = ""
                        var occupation1 = ""
                        var domicileName1 = ""
                        var jsonidsx = ""
                        if (!TextUtils.isEmpty(entity.sex)) {
                            sexText = when (entity.sex) {
                                "1" -> "男"
                                "2" -> "女"
                                else -> "未知"
                            }
                            sex4 = "$sexText "
                        }
                        // sexText and ageText are overwritten here as well, so they hold whichever
                        // of the tag 13 and tag 16 results was handled last.
                        ageText = AppUtils.getAgeText(entity.realAge, entity.realMonth)
                        if (!TextUtils.isEmpty(ageText)) {
                            age1 = "$ageText "
                        }
                        // nat is passed through StringUtils.isNullVal and checked again, so it is
                        // shown only if it is still non-empty after that call.
                        if (!TextUtils.isEmpty(entity.nat)) {
                            entity.nat = StringUtils.isNullVal(entity.nat)
                            if (!TextUtils.isEmpty(entity.nat)) {
                                nat1 = entity.nat + " "
                            }
                        }
                        if (!TextUtils.isEmpty(entity.occupation)) {
                            occupation1 = entity.occupation + " "
                        }
                        if (!TextUtils.isEmpty(entity.domicileName)) {
                            domicileName1 = StringUtils.isNullVal(entity.domicileName)
                            if (domicileName1.contains(",")) {
                                domicileName1 = domicileName1.replace(",", " ")
                            }
                        }
                        val jbxx = sex4 + age1 + nat1 + occupation1 + domicileName1
                        if (!TextUtils.isEmpty(jbxx)) {
                            findViewById<TextView>(R.id.tv_new_jbxx).text = jbxx
                        } else {
                            findViewById<TextView>(R.id.tv_new_jbxx).text = "暂无"
                        }

                        // 显示主诉
                        var zs2 = ""
                        // An empty complaint or present-illness field falls back to the "暂无"
                        // placeholder, the same fallback every summary card uses.
                        if (!TextUtils.isEmpty(entity.complained)) {
                            zs2 = entity.complained
                        }
                        if (!TextUtils.isEmpty(zs2)) {
                            findViewById<TextView>(R.id.tv_new_zs).text = zs2
                        } else {
                            findViewById<TextView>(R.id.tv_new_zs).text = "暂无"
                        }


                        // 显示现病史
                        var xbs2 = ""
                        if (!TextUtils.isEmpty(entity.diseaseDescribe)) {
                            xbs2 = entity.diseaseDescribe
                        }
                        if (!TextUtils.isEmpty(xbs2)) {
                            findViewById<TextView>(R.id.tv_new_xbs).text = xbs2
                        } else {
                            findViewById<TextView>(R.id.tv_new_xbs).text = "暂无"
                        }

                        // text1 to text7 are the past-history segments. Each non-empty segment
                        // gets a trailing "；", and they are joined in a fixed order: previous
                        // illness, surgery, transfusion, smoking, drinking, marriage, family
                        // history.
                        var text1 = ""
                        var text2 = ""
                        var text3 = ""
                        var text4 = ""
                        var text5 = ""
                        var text6 = ""
                        var text7 = ""
                        var jws2 = ""
                        // 显示既往史
                        if (!TextUtils.isEmpty(entity.previousRecordStatus)) {
                            if (TextUtils.equals("1", entity.previousRecordStatus)) {
                                text1 = "有既往病史"
                                if (!TextUtils.isEmpty(entity.previousRecord)) {
                                    text1 = "有既往病史，" + entity.previousRecord
                                }
                            } else if (TextUtils.equals("0", entity.previousRecordStatus)) {
                                text1 = "否认既往病史"
                            }
                        } else if (!TextUtils.isEmpty(entity.previousRecord)) {
                            if (entity.previousRecord == "0") {
                                text1 = "否认既往病史"
                            } else if (entity.previousRecord == "1") {
                                text1 = "有既往病史"
                            }
                        }
                        if (!TextUtils.isEmpty(text1)) {
                            text1 = "$text1；"
                        }

                        // 显示既往手术
                        if (!TextUtils.isEmpty(entity.surgeryStatus)) {
                            if (TextUtils.equals("1", entity.surgeryStatus)) {
                                text2 = "有手术史/外伤史"
                                if (!TextUtils.isEmpty(entity.surgery)) {
                                    text2 = "有手术史/外伤史，" + entity.surgery
                                }
                            } else if (TextUtils.equals("0", entity.surgeryStatus)) {
                                text2 = "否认手术史/外伤史"
                            }
                        } else if (!TextUtils.isEmpty(entity.surgery)) {
                            if (entity.surgery == "0") {
                                text2 = "否认手术史/外伤史"
                            } else if (entity.surgery == "1") {
                                text2 = "有手术史/外伤史"
                            }
                        }

                        if (!TextUtils.isEmpty(text2)) {
                            text2 = "$text2；"
                        }

                        //显示是否输血
                        if (!TextUtils.isEmpty(entity.bloodTransfusion)) {
                            if (entity.bloodTransfusion == "0") {
                                text3 = "否认输血史"
                            } else if (entity.bloodTransfusion == "1") {
                                text3 = "有输血史"
                            }
                        }
                        if (!TextUtils.isEmpty(text3)) {
                            text3 = "$text3；"
                        }

                        //显示吸烟史
                        if (!TextUtils.isEmpty(entity.smoking)) {
                            if (entity.smoking == "0") {
                                text4 = "从不吸烟"
                            } else if (entity.smoking == "1") {
                                text4 = "偶尔吸烟"
                            } else if (entity.smoking == "2") {
                                text4 = "经常吸烟"
                                if (!TextUtils.isEmpty(entity.smokingAge)) {
                                    text4 =
                                        "经常吸烟，烟龄" + StringUtils.isNullVal(entity.smokingAge) + "年"
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(text4)) {
                            text4 = "$text4；"
                        }

                        //显示喝酒史
                        if (!TextUtils.isEmpty(entity.drink)) {
                            if (entity.drink == "0") {
                                text5 = "从不喝酒"
                            } else if (entity.drink == "1") {
                                text5 = "偶尔喝酒"
                            } else if (entity.drink == "2") {
                                text5 = "经常喝酒"
                                if (!TextUtils.isEmpty(entity.drinkAge)) {
                                    text5 = "经常喝酒，酒龄" + StringUtils.isNullVal(entity.drinkAge) + "年"
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(text5)) {
                            text5 = "$text5；"
                        }

                        //显示生育
                        if (!TextUtils.isEmpty(entity.marriage)) {
                            if (entity.marriage == "0") {
                                text6 = "未婚"
                            } else if (entity.marriage == "1") {
                                text6 = "已婚"
                                if (!TextUtils.isEmpty(entity.birthNumber)) {
                                    text6 = "已婚，生育子女" + StringUtils.isNullVal(entity.birthNumber)
                                }
                            } else if (entity.marriage == "2") {
                                text6 = "离婚"
                                if (!TextUtils.isEmpty(entity.birthNumber)) {
                                    text6 = "离婚，生育子女" + StringUtils.isNullVal(entity.birthNumber)
                                }
                            } else if (entity.marriage == "3") {
                                text6 = "丧偶"
                                if (!TextUtils.isEmpty(entity.birthNumber)) {
                                    text6 = "丧偶，生育子女" + StringUtils.isNullVal(entity.birthNumber)
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(text6)) {
                            text6 = "$text6；"
                        }

                        // 显示家族遗传病史
                        if (!TextUtils.isEmpty(entity.familyLegacyDiseaseStatus)) {
                            if (TextUtils.equals(
                                    "1",
                                    entity.familyLegacyDiseaseStatus
                                )
                            ) {
                                text7 = "有家族遗传病史"
                                if (!TextUtils.isEmpty(entity.familyLegacyDisease)) {
                                    text7 = "有家族遗传病史，" + entity.familyLegacyDisease
                                }
                            } else if (TextUtils.equals(
                                    "0",
                                    entity.familyLegacyDiseaseStatus
                                )
                            ) {
                                text7 = "否认家族遗传病史"
                            }
                        } else if (!TextUtils.isEmpty(entity.familyLegacyDisease)) {
                            if (entity.familyLegacyDisease == "0") {
                                text7 = "否认家族遗传病史"
                            } else if (entity.familyLegacyDisease == "1") {
                                text7 = "有家族遗传病史"
                            }
                        }
                        if (!TextUtils.isEmpty(text7)) {
                            text7 = "$text7；"
                        }
                        // When every segment is empty, the card shows the placeholder.
                        jws2 = text1+text2+text3+text4+text5+text6+text7
                        if (!TextUtils.isEmpty(jws2)) {
                            findViewById<TextView>(R.id.tv_new_jws).text = jws2
                        } else {
                            findViewById<TextView>(R.id.tv_new_jws).text = "暂无"
                        }

                        // With allergicStatus "1" the allergic text is shown, or the literal "有"
                        // when that text is empty; status "0" gives "无". Without a status,
                        // allergic values "0" and "1" are read as flags, and any other value is
                        // shown as text.
                        var jsonidsx1 = ""
                        if (!TextUtils.isEmpty(entity.allergicStatus)) {
                            if (TextUtils.equals("1", entity.allergicStatus)) {
                                if (!TextUtils.isEmpty(entity.allergic)) {
                                    jsonidsx1 = StringUtils.isNullVal(entity.allergic)
                                } else {
                                    jsonidsx1 = "有"
                                }
                            } else if (TextUtils.equals("0", entity.allergicStatus)) {
                                jsonidsx1 = "无"
                            }
                        } else {
                            jsonidsx1 = if (TextUtils.isEmpty(entity.allergic)) {
                                ""
                            } else {
                                if (entity.allergic == "0") {
                                    "无"
                                } else if (entity.allergic == "1") {
                                    "有"
                                } else {
                                    StringUtils.isNullVal(entity.allergic)
                                }
                            }
                        }
                        jsonidsx = jsonidsx1
                        if (!TextUtils.isEmpty(jsonidsx)) {
                            findViewById<TextView>(R.id.tv_new_gms).text = jsonidsx
                        } else {
                            findViewById<TextView>(R.id.tv_new_gms).text = "暂无"
                        }

                        // The image, video and file lists are parsed only to check for at least
                        // one entry. Any non-empty list sets str1, so tv_new_jcbg shows "有"; if
                        // all are empty or absent it shows the placeholder.
                        if (!TextUtils.isEmpty(entity.img)) {
                            val newList = JsonUtils.fromJsonList(entity.img, String::class.java)
                            if (!newList.isEmpty()) {
                                str1 = "有"
                            }
                        }

                        if (!TextUtils.isEmpty(entity.video)) {
                            val videoList = JsonUtils.fromJsonList(entity.video, VideoEntity::class.java)
                            if (!videoList.isEmpty()) {
                                str1 = "有"
                            }
                        }

                        if (!TextUtils.isEmpty(entity.file)) {
                            val fileList = JsonUtils.fromJsonList(entity.file, FileEntity::class.java)
                            if (!fileList.isEmpty()) {
                                str1 = "有"
                            }
                        }



                        findViewById<TextView>(R.id.tv_new_jcbg).text =
                            if (!TextUtils.isEmpty(str1)) "有" else "暂无"

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    dismissLoading()
                }
            }
            9 -> {
                // A null response makes jsonArray null, and fromJsonList then receives the text
                // "null". Only a non-empty list replaces the adapter data, so an empty result
                // leaves the rows already shown in place while referralPatients takes the new
                // value.
                val jsonArray = response?.getJSONObject("data")?.getJSONArray("list")
                referralPatients = JsonUtils.fromJsonList(
                    jsonArray.toString(),
                    PatientListEntity::class.java
                )
                if (referralPatients != null) {
                    if (referralPatients!!.size > 0) {
                        patientAdapter?.setNewInstance(referralPatients)
                    }
                }
            }
        }
    }
    /**
     * Builds the type popup once with XPopup, anchored below the given view, and reuses it
     * afterwards. The anchor is fixed when the popup is built, so later calls show it at the first
     * view. onShow and onDismiss tint tv_all_type and its triangle to match the popup's state;
     * touching outside does not close it.
     */
    fun showTypeFilter(view: View, offsetY: Int = 0) {
        if (typePopup == null) {
            typePopup = com.lxj.xpopup.XPopup.Builder(this)
                .atView(view)
                .offsetX(offsetY)
                .offsetY(0)
                .isClickThrough(true)
                .isViewMode(true)
                .isRequestFocus(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_type).setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.color.colorAccent
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_type).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            androidx.core.content.ContextCompat.getDrawable(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.drawable.ic_triangle_accent
                            ),
                            null
                        )
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_type).setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.color.text_dark
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_type).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            androidx.core.content.ContextCompat.getDrawable(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.drawable.ic_triangle_drak
                            ),
                            null
                        )
                    }
                })
                .asCustom(PopDiseaseTypeConsult(this, this)) as PopDiseaseTypeConsult
            typePopup?.show()
        } else {
            typePopup?.show()
        }
    }

    /**
     * The same construction as showTypeFilter, for the time popup. Its open state tints
     * tv_all_time.
     */
    fun showDateFilter(view: View, offsetY: Int = 0) {
        if (datePopup == null) {
            datePopup = com.lxj.xpopup.XPopup.Builder(this)
                .atView(view)
                .offsetX(offsetY)
                .offsetY(0)
                .isClickThrough(true)
                .isViewMode(true)
                .isRequestFocus(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_time).setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.color.colorAccent
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_time).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            androidx.core.content.ContextCompat.getDrawable(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.drawable.ic_triangle_accent
                            ),
                            null
                        )
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_time).setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.color.text_dark
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_time).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            androidx.core.content.ContextCompat.getDrawable(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.drawable.ic_triangle_drak
                            ),
                            null
                        )
                    }
                })
                .asCustom(PopDateFilterForConsult(this, this)) as PopDateFilterForConsult
            datePopup?.show()
        } else {
            datePopup?.show()
        }
    }
    /**
     * The same construction as showTypeFilter, for the level popup. Its open state tints
     * tv_all_illness.
     */
    fun showIllnessFilter(view: View, offsetY: Int = 0) {
        if (levelPopup == null) {
            levelPopup = com.lxj.xpopup.XPopup.Builder(this)
                .atView(view)
                .offsetX(offsetY)
                .offsetY(0)
                .isClickThrough(true)
                .isViewMode(true)
                .isRequestFocus(false)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_illness).setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.color.colorAccent
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_illness).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            androidx.core.content.ContextCompat.getDrawable(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.drawable.ic_triangle_accent
                            ),
                            null
                        )
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_illness).setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.color.text_dark
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_illness).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            androidx.core.content.ContextCompat.getDrawable(
                                this@FenraLiaV2Activity,
                                com.gartero.chat.R.drawable.ic_triangle_drak
                            ),
                            null
                        )
                    }
                })
                .asCustom(PopDiseaseLevel(this, this)) as PopDiseaseLevel
            levelPopup?.show()
        } else {
            levelPopup?.show()
        }
    }

    /**
     * Serves as the bed popup's input check. A blank or whitespace-only bed number shows a hint
     * toast and returns false, which stops the tag 4 request. As an override, any base-class
     * caller gets the same bed check.
     */
    override fun isBackEnabled(): Boolean {
        if (TextUtils.isEmpty(bedInput?.text.toString().trim())) {
            ToastUtils.show(this, "请输入患者床位号，如：12")
            return false
        }
        return true
    }

    /**
     * Reloads only the fragment's record list. The header and the summary cards are reloaded
     * through their own tags.
     */
    override fun onRefreshData() {
        infoFragment?.refresh()
    }
    /**
     * Moves the app bar at once by setting the behavior's offset: 0 fully expands it, and minus
     * its height fully collapses it. Nothing happens when the layout params carry no
     * AppBarLayout.Behavior.
     */
    private fun setAppBarExpanded(expand: Boolean) {
        val params = findViewById<AppBarLayout>(R.id.app_bar).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is AppBarLayout.Behavior) {
            if (expand) {
                behavior.setTopAndBottomOffset(0)
            } else {
                // 收起（向上滚动）
                val height = findViewById<AppBarLayout>(R.id.app_bar).height
                behavior.setTopAndBottomOffset(-height)
            }
        }
    }

    /**
     * Highlights one of the four tabs and greys the other three: "0" is tx_all, "-11" tx_yh, "5"
     * tx_hz and "3" tx_zy. Any other value leaves all four styles unchanged.
     */
    private fun updateFilterTabs(selected: String?) {
        when (selected) {
            "0" -> {
                findViewById<TextView>(R.id.tx_all).setBackgroundResource(R.drawable.shape_accent_round_solid)
                findViewById<TextView>(R.id.tx_yh).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_hz).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_zy).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_all).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.tx_yh).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_hz).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_zy).setTextColor(Color.parseColor("#AAAAAA"))
            }
            "3" -> {
                findViewById<TextView>(R.id.tx_all).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_yh).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_hz).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_zy).setBackgroundResource(R.drawable.shape_accent_round_solid)
                findViewById<TextView>(R.id.tx_all).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_yh).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_hz).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_zy).setTextColor(Color.WHITE)
            }
            "5" -> {
                findViewById<TextView>(R.id.tx_all).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_yh).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_hz).setBackgroundResource(R.drawable.shape_accent_round_solid)
                findViewById<TextView>(R.id.tx_zy).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_all).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_yh).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_hz).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.tx_zy).setTextColor(Color.parseColor("#AAAAAA"))
            }
            "-11" -> {
                findViewById<TextView>(R.id.tx_all).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_yh).setBackgroundResource(R.drawable.shape_accent_round_solid)
                findViewById<TextView>(R.id.tx_hz).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_zy).setBackgroundResource(R.drawable.shape_gray_f5f6f8)
                findViewById<TextView>(R.id.tx_all).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_yh).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.tx_hz).setTextColor(Color.parseColor("#AAAAAA"))
                findViewById<TextView>(R.id.tx_zy).setTextColor(Color.parseColor("#AAAAAA"))
            }
        }
    }
    /**
     * The bottom sheet is inflated once and reused. Each option starts a management or service
     * screen with patNo, patId, a type string and request 4357. A RESULT_OK return posts
     * DiseaseGroupEvent(8), reloads patient info and refreshes the fragment. patId comes from the
     * tag 1 result, so it is null before that response.
     */
    private fun showCaseOptionsMenu() {
        if (actionSheet == null) {
            val optView = LayoutInflater.from(this).inflate(R.layout.view_case_opt, null)
            actionSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG).apply {
                setContentView(optView)
            }

            with(optView) {
                findViewById<View>(R.id.tv_day_service).setOnClickListener {
                    startActivityForResult(
                        Intent(this@FenraLiaV2Activity, HospitalManagementActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("patId", patId)
                            .putExtra(
                                "name",
                                this@FenraLiaV2Activity.findViewById<TextView>(R.id.tv_name_common).text.toString()
                            )
                            .putExtra("type", "8"), 4357
                    )
                    // This option dismisses the sheet after starting its screen and the others
                    // dismiss before; either way the sheet ends up closed.
                    actionSheet?.dismiss()
                }
                findViewById<View>(R.id.tv_patient).setOnClickListener {
                    actionSheet?.dismiss()
                    startActivityForResult(
                        Intent(this@FenraLiaV2Activity, HospitalManagementActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("patId", patId)
                            .putExtra(
                                "name",
                                this@FenraLiaV2Activity.findViewById<TextView>(R.id.tv_name_common).text.toString()
                            )
                            .putExtra("type", "3"), 4357
                    )
                }
                findViewById<View>(R.id.tv_hospital_report).setOnClickListener {
                    actionSheet?.dismiss()
                    startActivityForResult(
                        Intent(this@FenraLiaV2Activity, HospitalManagementActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("patId", patId)
                            .putExtra(
                                "name",
                                this@FenraLiaV2Activity.findViewById<TextView>(R.id.tv_name_common).text.toString()
                            )
                            .putExtra("type", "4"), 4357
                    )
                }
                findViewById<View>(R.id.tv_hospital_service).setOnClickListener {
                    actionSheet?.dismiss()
                    startActivityForResult(
                        Intent(this@FenraLiaV2Activity, HospitalServiceActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("patId", patId)
                            .putExtra(
                                "name",
                                this@FenraLiaV2Activity.findViewById<TextView>(R.id.tv_name_common).text.toString()
                            )
                            .putExtra("type", "6"), 4357
                    )
                }
                findViewById<View>(R.id.tv_service).setOnClickListener {
                    actionSheet?.dismiss()
                    startActivityForResult(
                        Intent(this@FenraLiaV2Activity, HospitalServiceActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("patId", patId)
                            .putExtra(
                                "name",
                                this@FenraLiaV2Activity.findViewById<TextView>(R.id.tv_name_common).text.toString()
                            )
                            .putExtra("type", "2"), 4357
                    )
                }
                // tv_illness_records is the only option that starts its screen without the "name"
                // extra.
                findViewById<View>(R.id.tv_illness_records).setOnClickListener {
                    actionSheet?.dismiss()
                    startActivityForResult(
                        Intent(this@FenraLiaV2Activity, HospitalServiceActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("patId", patId)
                            .putExtra("type", "5"), 4357
                    )
                }
                findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    actionSheet?.dismiss()
                }
            }
        }
        actionSheet?.show()
    }
    /**
     * Built once and reused. The virtual-phone option passes orderNo, userUuid and patPhone, which
     * come from the intent and from the tag 1 result and are null before those are read.
     */
    private fun showPhoneMenu() {
        if (phoneSheet == null) {
            phoneSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG).also { dialog ->
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.view_medical_case_phone_menu, null)
                dialog.setContentView(view)
                with(view) {
                    findViewById<LinearLayout>(R.id.virtual_phone).setOnClickListener {
                        phoneSheet?.dismiss()
                        startActivity(
                            Intent(this@FenraLiaV2Activity, VirtualPhoneActivity::class.java)
                                .putExtra("orderNo", orderNo)
                                .putExtra("uuid", userUuid)
                                .putExtra("patPhone", patPhone)
                        )
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. With no phone on record the sheet closes and nothing
                    // is started.
                    findViewById<LinearLayout>(R.id.ordinary_phone).setOnClickListener {
                        phoneSheet?.dismiss()
                        if (!TextUtils.isEmpty(patPhone)) {
                            startActivity(
                                Intent().apply {
                                    action = Intent.ACTION_DIAL
                                    data = Uri.parse("tel:$patPhone")
                                }
                            )
                        }
                    }
                    findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                        phoneSheet?.dismiss()
                    }
                }
            }
        }
        phoneSheet?.show()
    }
    /**
     * Creates a new view and PopupWindow on every call, so bedInput always points at the input
     * currently shown. The screen is dimmed to 0.4 while open, and the dismiss listener restores
     * 1.0 on every close path. The input is prefilled from bedText, the value last saved through
     * tag 4.
     */
    fun setBedPopup() {
        bedView = LayoutInflater.from(this).inflate(R.layout.set_bed, null)
        // focusable true lets the EditText take keyboard input; the transparent background with
        // isOutsideTouchable lets a touch outside close the popup.
        bedPopup = PopupWindow(bedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            setOnDismissListener {
                BasePopWindow.setScreenAlpha(this@FenraLiaV2Activity, 1.0f)
            }
        }
        BasePopWindow.setScreenAlpha(this@FenraLiaV2Activity, 0.4f)
        // Tapping the ll_bg background or cancel closes the popup without saving, and the dismiss
        // listener restores the screen alpha.
        bedView!!.findViewById<LinearLayout>(R.id.ll_bg)?.setOnClickListener { bedPopup?.dismiss() }
        bedInput = bedView!!.findViewById(R.id.et_bed_no)
        bedInput?.setText(if (!TextUtils.isEmpty(bedText)) bedText else "")
        bedView!!.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { bedPopup?.dismiss() }
        // The popup stays open when the value is blank. After a successful save, the tag 4 handler
        // closes it.
        bedView!!.findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            if (isBackEnabled()){
                handleMessage2(4)
            }
        }
        bedPopup?.showAtLocation(window?.decorView, Gravity.CENTER, 0, 0)
    }
    /**
     * ButterKnife binds each listed id to onClick. An id missing from this list never reaches the
     * when below, even if it has a branch there.
     */
    @OnClick(R.id.iv_back, R.id.tv_health, R.id.layout_patient, R.id.view_health, R.id.tv_hospital_service, R.id.view_case_options,
    R.id.img_call, R.id.lin_label, R.id.lin_note, R.id.ll_0, R.id.ll_1, R.id.ll_2, R.id.lin_send_message, R.id.lin_call_phone,
    R.id.iv_avatar, R.id.tv_referral, R.id.ll_referral, R.id.ll_phone, R.id.id_11ac, R.id.id_12a9, R.id.tv_confirm, R.id.lin_record,
    R.id.view_set_bed, R.id.iv_right, R.id.banner_mask, R.id.view2, R.id.view3, R.id.view4, R.id.tv_health2, R.id.tv_referral2,
    R.id.tv_more_operation, R.id.tv_add_label, R.id.tv_add_remark, R.id.tv_contact_patient, R.id.tx_all, R.id.tx_yh,
    R.id.tx_hz, R.id.tx_zy, R.id.v_jbxx, R.id.view_set_label, R.id.view_add_note, R.id.v_zs, R.id.v_xbs, R.id.v_jws,
    R.id.v_gms, R.id.v_jcbg, R.id.iv_collect)
    fun onClick(v: View) {
        when (v.id) {
            // These four entries open the health-records screen with request 4404; its RESULT_OK
            // return reloads labels and the summary through tags 0 and 16.
            R.id.layout_patient, R.id.tv_health, R.id.tv_health2, R.id.view_health -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthV2RecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("isStranger", stranger)
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4404
                )
            }
            R.id.img_call -> showPhoneMenu()
            // The avatar opens a preview only after a tag 16 result has stored a non-empty
            // headImage.
            R.id.iv_avatar -> if (!TextUtils.isEmpty(
                    headImage
                )
            ) startActivity(
                PicturePreviewV2Activity.createIntent(
                    this,
                    headImage
                )
            )
            R.id.iv_back -> finish()
            // iv_collect and iv_right send the same favorite request. The state shown afterwards
            // comes from the server's result, not from the tap.
            R.id.iv_collect -> handleMessage2(5)
            R.id.iv_right -> handleMessage2(5)
            R.id.lin_call_phone, R.id.ll_phone -> showPhoneMenu()
            // Started without a request code, so no onActivityResult refresh follows. Labels are
            // reloaded whenever a DiseaseGroupEvent reaches onDiseaseGroupEvent.
            R.id.lin_label, R.id.view_set_label, R.id.tv_add_label -> startActivity(
                Intent(
                    this,
                    SetCategoryLabelActivity::class.java
                )
                    .putExtra("patNo", patNo)
                    .putExtra("cardNo", patientInfo?.cardNo)
                    .putExtra("isStranger", stranger)
            )
            // Request 4353 reloads the remark through tag 2 when AddNotesActivity returns
            // RESULT_OK.
            R.id.lin_note, R.id.view_add_note, R.id.tv_add_remark -> startActivityForResult(
                Intent(
                    this,
                    AddNotesActivity::class.java
                )
                    .putExtra("patNo", patNo)
                    .putExtra("cardNo", patientInfo?.cardNo)
                    .putExtra("id", noteId)
                    .putExtra("remark", remark), 4353
            )
            // An empty "id" opens AddNewMedicalRecordActivity for a new record. Request 4390 posts
            // DiseaseGroupEvent(9) on RESULT_OK.
            R.id.lin_record -> startActivityForResult(
                Intent(
                    this,
                    AddNewMedicalRecordActivity::class.java
                )
                    .putExtra("cardNo", patientInfo?.cardNo)
                    .putExtra("patNo", patNo)
                    .putExtra("id", "")
                    .putExtra(
                        "name",
                        findViewById<TextView>(R.id.tv_name_common).text.toString()
                    ), 4390
            )
            // Uses the screen's own patNo and userUuid, while the contact rows use each row's
            // values.
            R.id.lin_send_message, R.id.tv_confirm -> AppJumpHelper.fetchGroupAndJoin(this, patNo, userUuid, null)
            R.id.ll_0 -> {
                setAppBarExpanded(false)
                val location = IntArray(2)
                findViewById<LinearLayout>(R.id.ll_0).getLocationOnScreen(location)
                // The popup is anchored directly below the tab, with no extra offset. The position
                // is measured right after the app bar collapse is requested.
                showDateFilter(findViewById(R.id.ll_0))
            }
            // The same collapse-then-open sequence, for the type popup below ll_1.
            R.id.ll_1 -> {
                setAppBarExpanded(false)
                val location = IntArray(2)
                findViewById<LinearLayout>(R.id.ll_1).getLocationOnScreen(location)
                showTypeFilter(findViewById(R.id.ll_1))
            }
            // The same collapse-then-open sequence, for the level popup below ll_2.
            R.id.ll_2 -> {
                setAppBarExpanded(false)
                val location = IntArray(2)
                findViewById<LinearLayout>(R.id.ll_2).getLocationOnScreen(location)
                showIllnessFilter(findViewById(R.id.ll_2))
            }
            // Opens nothing when the contact list is null or empty. One contact opens
            // SelectRecipientActivity with only patNo; two or more open
            // SelectAddressContactActivity with the list as a Serializable extra.
            R.id.ll_referral,
            R.id.tv_referral,
            R.id.tv_referral2 -> if (referralPatients != null && referralPatients !!.size > 0) {
                if (referralPatients !!.size == 1) {
                    startActivity(
                        Intent(
                            this,
                            SelectRecipientActivity::class.java
                        ).putExtra("patNo", patNo)
                    )
                } else {
                    startActivity(
                        Intent(this, SelectAddressContactActivity::class.java)
                            .putExtra("patientList", referralPatients as Serializable?)
                    )
                }
            }
            // Passes referralPatients as it is, which is null before the tag 9 result arrives.
            R.id.tv_contact_patient -> {
                startActivity(
                    Intent(
                        this,
                        ContactPersonActivity::class.java
                    )
                        .putExtra("patientList", referralPatients as Serializable?)
                )
            }
            R.id.tv_hospital_service -> showCaseOptionsMenu()
            // The bed popup opens only after patientType has been filled from the tag 1 result.
            R.id.view_set_bed -> if (!TextUtils.isEmpty(patientType)) {
                setBedPopup()
            }
            R.id.view_case_options -> showCaseOptionsMenu()
            R.id.tv_more_operation -> showMoreMenu()
            R.id.id_11ac -> {
                currentPage++
                pageCount = 2
            }
            R.id.id_12a9 -> {
                pageNumber++
                pageSize = 2
            }
            // Each tab stores its value, restyles the four tabs and passes the same value to the
            // fragment as its search type.
            R.id.tx_all -> {
                selectedFilter = "0"
                updateFilterTabs(selectedFilter)
                infoFragment?.setSearchType(selectedFilter)
            }
            R.id.tx_hz -> {
                selectedFilter = "5"
                updateFilterTabs(selectedFilter)
                infoFragment?.setSearchType(selectedFilter)
            }
            R.id.tx_yh -> {
                selectedFilter = "-11"
                updateFilterTabs(selectedFilter)
                infoFragment?.setSearchType(selectedFilter)
            }
            R.id.tx_zy -> {
                selectedFilter = "3"
                updateFilterTabs(selectedFilter)
                infoFragment?.setSearchType(selectedFilter)
            }
            // Each summary card opens HealthNewRecordsActivity with its own type: v_jbxx and
            // banner_mask "1", v_zs "2", v_xbs and view3 "3", v_jws and view2 "4", v_gms "5",
            // v_jcbg and view4 "6". All use request 4404 except type "3".
            R.id.v_gms -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthNewRecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("isStranger", stranger)
                        .putExtra("type", "5")
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4404
                )
            }
            R.id.v_jbxx, R.id.banner_mask -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthNewRecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("type", "1")
                        .putExtra("isStranger", stranger)
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4404
                )
            }

            R.id.v_jcbg, R.id.view4 -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthNewRecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("isStranger", stranger)
                        .putExtra("type", "6")
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4404
                )
            }

            R.id.v_jws, R.id.view2 -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthNewRecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("isStranger", stranger)
                        .putExtra("type", "4")
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4404
                )
            }

            // Request 4406 here, unlike the sibling cards, so the return posts
            // DiseaseGroupEvent(1) and reloads labels but not the summary.
            R.id.v_xbs, R.id.view3 -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthNewRecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("isStranger", stranger)
                        .putExtra("type", "3")
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4406
                )
            }
            R.id.v_zs -> {
                startActivityForResult(
                    Intent(
                        this,
                        HealthNewRecordsActivity::class.java
                    )
                        .putExtra("cardNo", patientInfo?.cardNo)
                        .putExtra("patNo", patNo)
                        .putExtra("isStranger", stranger)
                        .putExtra("type", "2")
                        .putExtra(
                            "name",
                            findViewById<TextView>(R.id.tv_name_common).text.toString()
                        )
                        .putExtra(
                            "sex",
                            findViewById<TextView>(R.id.tv_sex_common).text.toString()
                        )
                        .putExtra(
                            "age",
                            findViewById<TextView>(R.id.tv_age_common).text.toString()
                        ), 4404
                )
            }
        }
    }

    /**
     * Inflates a new popup on each call and shows it below tv_more_operation. Both group entries
     * follow the contact-count rule on referralPatients: one contact opens a single-patient screen
     * with patNo, more open SelectAddressContactActivity with type "1" or "2", and none shows a
     * toast. Both close the menu afterwards.
     */
    fun showMoreMenu() {
        val menuView: View = layoutInflater.inflate(R.layout.menu_more, null, false)
        // focusable true makes the popup take focus while it is shown.
        menuPopup = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The overlay view18 is visible only while the menu is open.
        findViewById<View>(R.id.view18).visibility = View.VISIBLE
        menuPopup?.setOnDismissListener {
            findViewById<View>(R.id.view18).visibility = View.GONE
        }

        // 设置点击事件
        menuView.findViewById<TextView>(R.id.menu_group_private).setOnClickListener {
            if (referralPatients != null && referralPatients!!.size > 0) {
                if (referralPatients?.size == 1) {
                    startActivity(
                        Intent(this, TjExpertActivity::class.java)
                            .putExtra("patNo", patNo)
                    )

                } else {
                    startActivity(
                        Intent(this, SelectAddressContactActivity::class.java)
                            .putExtra("type", "1")
                            .putExtra("patientList", referralPatients as Serializable?)
                    )
                }
            }else{
                ToastUtils.show(this, "暂无联系人")
            }
            menuPopup?.dismiss()
        }


        // Same contact-count rule as the entry above, but a single contact opens
        // SelectMyFriendActivity and the selector gets type "2".
        menuView.findViewById<TextView>(R.id.menu_group).setOnClickListener {
            if (referralPatients != null && referralPatients!!.size > 0) {
                if (referralPatients?.size == 1) {
                    startActivity(Intent(this, SelectMyFriendActivity::class.java)
                        .putExtra("patNo", patNo))
                } else {
                    startActivity(
                        Intent(this, SelectAddressContactActivity::class.java)
                            .putExtra("type", "2")
                            .putExtra("patientList", referralPatients as Serializable?)
                    )
                }
            }else{
                ToastUtils.show(this, "暂无联系人")
            }
            menuPopup?.dismiss()
        }

        // 收藏/取消收藏
        collectView = menuView.findViewById(R.id.menu_collect)
        collectView?.setCompoundDrawablesWithIntrinsicBounds(
            if (TextUtils.equals(
                    "1",
                    favorite)
            ) androidx.core.content.ContextCompat.getDrawable(this, com.gartero.chat.R.drawable.ic_link_collected) else androidx.core.content.ContextCompat.getDrawable(this,
                R.drawable.ic_link_collect), null, null, null)

        collectView?.setOnClickListener {
            handleMessage2(5)
        }

        menuPopup?.showAsDropDown(findViewById<TextView>(R.id.tv_more_operation), 0, 0)
    }
    /**
     * Called by the filter popups with select 1 for time, 5 for type and 2 for level. The matching
     * tab shows the chosen dictLabel and its filter takes dictValue; entity!! needs a non-null
     * entity for these values. Every call, even with another select, resends all filters: picking
     * level value "3" sends the current time and type values along with "3".
     */
    override fun onPopItemAction(
        select: Int,
        position: Int,
        entity: DictionaryEntity?
    ) {
        when (select) {
            1 -> {
                findViewById<TextView>(R.id.tv_all_time).text = entity?.dictLabel
                timeFilter = entity!!.dictValue
            }
            5 -> {
                findViewById<TextView>(R.id.tv_all_type).text = entity?.dictLabel
                timeLabel = entity?.dictLabel
                typeFilter = entity!!.dictValue
            }
            2 -> {
                findViewById<TextView>(R.id.tv_all_illness).text = entity?.dictLabel
                illnessFilter = entity!!.dictValue
            }

        }
        infoFragment?.setSearchParams(timeFilter, timeLabel, typeFilter, illnessFilter)
    }

    /**
     * Only RESULT_OK returns refresh anything. 4353 reloads the remark; 4357 posts an event,
     * reloads patient info, which rebuilds the fragment and re-sends the remark, summary, label
     * and contact requests, and refreshes the fragment; 4390 only posts an event; 4404 reloads
     * labels and the summary; 4406 posts an event and reloads labels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            4353 -> {
                handleMessage2(2)
            }
            4357 -> {
                EventBus.getDefault().post(DiseaseGroupEvent(8))
                handleMessage2(1)
                onRefreshData()
            }
            4361 -> handleMessage2(0)
            4390 -> EventBus.getDefault().post(DiseaseGroupEvent(9))
            4404 -> {
                handleMessage2(0)
                handleMessage2(16)
            }
            4406 -> {
                EventBus.getDefault().post(DiseaseGroupEvent(1))
                handleMessage2(0)
            }
        }
    }
    public override fun onResume() {
        super.onResume()
    }

    /**
     * Unregisters before the base teardown, so no subscriber method runs on this activity once it
     * is being destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Reloads only the record fragment, which has no effect before the tag 1 result has created
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(event: EvaEvent) {
        infoFragment?.refresh()
       }
    /**
     * Switches signStatus to "2" before reloading the summary, so this and later tag 16 requests
     * run without the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: RecordEvent){
        signStatus="2"
        handleMessage2(16)
    }


    /**
     * Reloads labels for every DiseaseGroupEvent, whatever its code. Since this activity stays
     * registered, events it posts itself after tags 4 and 5 and after results 4357, 4390 and 4406
     * also arrive here and trigger a label reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        handleMessage2(0)


    }
}
