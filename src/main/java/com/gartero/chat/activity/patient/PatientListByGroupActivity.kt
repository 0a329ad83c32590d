/*
 * Shows one patient list for a category chosen by intent codes, with a PatientListFragment2 doing
 * the actual loading. initView2 reads the codes, sets the title and the filter bar, and creates
 * the fragment. For some categories it also fetches pending applications and shows them in a
 * bottom sheet. Header controls (sort and filter popups, date picker, tab switch, the
 * manage/cancel toggle and mark-all-read) only write values into the fragment's public fields,
 * then call refresh or a matching fragment method. Each row action in a sheet posts one request,
 * then removes that row and refreshes the fragment.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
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
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import app.adapter4.InHospApplyAdapter
import app.adapter4.OutHospApplyAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hosts the list screen and owns no patient data of its own: every handler ends by writing into
 * fragment and calling one of its methods. As a PopFilterCallback it receives the sort popup's
 * choice.
 */
class PatientListByGroupActivity : BaseCommonActivity<Any>(), PopFilterCallback {

    /**
     * Category code from the "businessType" extra. It drives the title, the filter bar, the
     * default sort and which application list is loaded. It must be non-null by the time the
     * fragment is created.
     */
    private var businessType: String ?= null
    /**
     * Sub-code from the intent. It picks the title suffix and chooses between the personal and
     * department endpoints.
     */
    private var secondBusinessType: String ?= null
    /**
     * Starts from the intent but is overwritten by every DiseaseLevelEvent, so the tab handlers
     * read the latest value.
     */
    private var thirdBusinessType: String ?= null
    /**
     * Read once and passed only to the fragment factory.
     */
    private var fourthBusinessType: String ?= null
    /**
     * Title text for categories 6, 7, 8, 25 and 26.
     */
    private var childGroupName: String ?= null
    /**
     * Cached in initView2 so switchTabIndicator doesn't look colors up on each tap. It is 0 until
     * then.
     */
    private var textDarkColor = 0
    private var grayColor = 0
    /**
     * lateinit: assigned in initView2, so any handler that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: PatientListFragment2
    /**
     * Built on first use and then kept, because the popup is configured not to be destroyed on
     * dismiss.
     */
    private var bedSortPopup: PopBedSort?= null
    /**
     * Same lazy lifecycle as bedSortPopup, for the label filter popup.
     */
    private var inHospFilterPopup: PopInHospFilter?= null
    /**
     * Label/value pairs for the sort popup; the chosen value is copied to fragment.bedSort.
     * updateFilterViews may replace the list with the two time orders. That must happen before the
     * popup is first built, because the popup takes the list when it is constructed.
     */
    private var sortOptions = mutableListOf(
        DictionaryEntity("床号排序", "1"),
        DictionaryEntity("时间倒序", "2"),
        DictionaryEntity("时间正序", "3")
    )
    /**
     * Seconds, not milliseconds; 0 means no day filter. Display code multiplies by 1000 before
     * formatting.
     */
    private var timeStampFilter: Long = 0
    /**
     * Mode set by the manage dialog. The values 1, 2 and 3 switch tv_right to the cancel label; 0
     * restores the manage label.
     */
    private var filterType = 0


    /**
     * Each call to a show method replaces this reference, so later dismiss calls act on the newest
     * sheet.
     */
    private var inHospDialog: BottomSheetDialog?= null
    private var outHospDialog: BottomSheetDialog?= null
    /**
     * Filled by the last successful load; null until then.
     */
    private var inHospPatients: MutableList<PatientEntity>?= null
    private var outHospPatients: MutableList<PatientEntity>?= null
    private var inHospAdapter: InHospApplyAdapter? = null
    private var outHospAdapter: OutHospApplyAdapter? = null
    /**
     * Sent as "type" in both the in-hospital load and the approve-all request. It is "3" for
     * category 4, "8" for category 29, and null for every other category.
     */
    private var patientType: String? = null

    /**
     * Runs on the main thread and only while the activity is registered, from initView2 until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignReadEvent(event: DiseaseLevelEvent) {
        // Only stores the code and triggers no reload; the fragment sees the new value at the next
        // tab click.
        this.thirdBusinessType = event.type
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_list_by_group
    }

    /**
     * Ignores both arguments and always applies a white status bar with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; without this call onSignReadEvent never fires.
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // The text of tv_right doubles as mode state: onClick compares it with the manage label to
        // decide between opening the dialog and resetting.
        findViewById<TextView>(R.id.tv_right).text = "管理"
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        textDarkColor = ContextCompat.getColor(this, R.color.text_dark)
        grayColor = ContextCompat.getColor(this, R.color.gray_8)

        // Any of these codes is null when its extra is missing.
        businessType = intent.getStringExtra("businessType")
        secondBusinessType = intent.getStringExtra("secondBusinessType")
        thirdBusinessType = intent.getStringExtra("thirdBusinessType")
        this.fourthBusinessType = intent.getStringExtra("fourthBusinessType")
        childGroupName = intent.getStringExtra("child_group_name")
        // A positive seconds value replaces the search box with a fixed date row.
        timeStampFilter = intent.getLongExtra("timeStampFilter", 0)
        if (timeStampFilter > 0) {
            findViewById<View>(R.id.group_date).visibility = View.VISIBLE
            findViewById<View>(R.id.et_search).visibility = View.GONE
            // formatIsoDate receives milliseconds, so the seconds value is multiplied by 1000; for
            // example, 86400 becomes 86400000.
            findViewById<TextView>(R.id.tv_date).text = DateUtils2.formatIsoDate(timeStampFilter * 1000)
        } else {
            findViewById<View>(R.id.group_date).visibility = View.GONE
            findViewById<View>(R.id.et_search).visibility = View.VISIBLE
        }
        // Runs before the fragment exists, so it only touches the activity's own views.
        updateTitle(businessType, secondBusinessType, childGroupName, thirdBusinessType)
        // businessType!! throws NullPointerException if the launching intent left out the extra.
        fragment = PatientListFragment2.newInstance(businessType!!, secondBusinessType,
            thirdBusinessType, fourthBusinessType)
        // Gives the fragment the same seconds value as the date row, so the shown day and the
        // loaded range match.
        fragment.startTime = timeStampFilter

        // Must run after the fragment is created, because it writes fragment.bedSort.
        updateFilterViews()

        replaceFragment(
            R.id.fl_container, fragment
        )

        // Each text event from the clear-edit box goes straight to the fragment's search.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent {
            fragment.searchPatients(it)
        }

        // Only categories 4 and 29 load pending admission applications, and only category 5 loads
        // the discharge list; other categories never open a bottom sheet.
        if (businessType == "4" || businessType == "29") {
            // Resolves to "8" for category 29 and to "3" for category 4.
            patientType = if (businessType != "4" && businessType == "29") "8" else "3"
            loadInHospList()
        }
        if (businessType == "5") {
            loadOutHospList()
        }
    }

    /**
     * Shows the sort/filter row for the listed categories and sets the default sort. For "5": the
     * row and the mark-read link show, the label and bedSort become descending time "2", and the
     * bed option is dropped. For "4": bed order "1" with all three options. For "30" or "28": the
     * mark-read link is hidden. For "7": the whole row is hidden.
     */
    private fun updateFilterViews() {
        if (listOf("3", "4", "5",
                "13", "20", "21", "22", "23", "29", "30", "28").contains(businessType)) {
            findViewById<Group>(R.id.group_filter).visibility = View.VISIBLE
            if (businessType == "30" || businessType == "28") {
                findViewById<TextView>(R.id.tv_set_read).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_set_read).visibility = View.VISIBLE
            }

            // Bed order is written first as the default, then overwritten for the time-ordered
            // categories.
            findViewById<TextView>(R.id.tv_sort_bed).text = "床号排序"
            fragment.bedSort = "1"
            if (listOf("3", "5", "13", "21", "23", "30", "28").contains(businessType)) {
                findViewById<TextView>(R.id.tv_sort_bed).text = "时间倒序"
                fragment.bedSort = "2"
                sortOptions = mutableListOf(
                    DictionaryEntity("时间倒序", "2"),
                    DictionaryEntity("时间正序", "3")
                )
            }

        } else {
            findViewById<Group>(R.id.group_filter).visibility = View.GONE
            findViewById<TextView>(R.id.tv_set_read).visibility = View.GONE
        }
    }

    /**
     * Returns to normal list mode; updateTopRightAction then restores the label and informs the
     * fragment.
     */
    private fun resetFilter() {
        filterType = 0
        updateTopRightAction()
    }

    /**
     * Picks the label from filterType, and always forwards filterType to the fragment, so the
     * header label and the list mode stay in step.
     */
    private fun updateTopRightAction() {
        if (listOf(1, 2, 3).contains(filterType)) {
            findViewById<TextView>(R.id.tv_right).text = "取消"
            findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.text_dark))
        } else {
            findViewById<TextView>(R.id.tv_right).text = "管理"
            findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
        fragment.changeActionType(filterType)
    }


    /* PopFilterCallback implementation */
    override fun onPopItemAction(type: Int, pos: Int, entity: DictionaryEntity?) {
        if (type == 10) {
            val tvSortBed = findViewById<TextView>(R.id.tv_sort_bed)
            tvSortBed.text = entity?.dictLabel
            fragment.bedSort = entity?.dictValue
            fragment.refresh()
        }
    }


    /**
     * Builds the title from the codes. Because s starts empty, branches that only reveal the
     * ctrl_switch tab bar leave the title blank. Codes not listed fall back to the "all" label.
     */
    private fun updateTitle(
        businessType: String?,
        secondBusinessType: String?,
        childGroupName: String?,
        thirdBusinessType: String?
    ) {
        var s = ""
        if (businessType == "1") {
            s = "线上咨询患者"
        } else if (businessType == "2") {
            s = "单纯智连患者"
        } else if (businessType == "3") {
            s = if (secondBusinessType == "301") {
                "门诊患者-我的"
            } else if (secondBusinessType == "302") {
                "门诊患者-科室"
            } else {
                "门诊患者"
            }
        } else if (businessType == "4") {
            s = if (secondBusinessType == "401") {
                "住院患者-我的"
            } else if (secondBusinessType == "402") {
                "住院患者-科室"
            } else {
                "住院患者"
            }
        } else if (businessType == "5") {
            s = if (secondBusinessType == "501") {
                "非住院患者-我的"
            } else if (secondBusinessType == "502") {
                "非住院患者-科室"
            } else {
                "非住院患者"
            }
        } else if (businessType == "6") {
            // Group categories use the passed group name and fall back to a generic label only
            // when the name is null.
            s = childGroupName ?: "疾病分组"
        } else if (businessType == "7") {
            s = childGroupName ?: "科内分组"
        } else if (businessType == "8") {
            s = childGroupName ?: "个人分组"
        }  else if (businessType == "10") {
            // For categories 10 and 11, the codes 1001 to 1004 show the tab bar and set the left
            // tab text. The later plain branches give the same result when thirdBusinessType is
            // not empty.
            if (thirdBusinessType == "" && secondBusinessType == "1003") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
            } else if (thirdBusinessType == "" && secondBusinessType == "1001") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
            } else if (thirdBusinessType == "" && secondBusinessType == "1002") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
            } else if (thirdBusinessType == "" && secondBusinessType == "1004") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
            } else if (secondBusinessType == "00111") {
                s = "我的-门诊报到"
            } else if (secondBusinessType == "00222") {
                s = "我的-入院报到"
            } else if (secondBusinessType == "00333") {
                s = "我的-出院报到"
            } else if (secondBusinessType == "1001") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
            } else if (secondBusinessType == "1002") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
            } else if (secondBusinessType == "1003") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
            } else if (secondBusinessType == "1004") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
            } else if (secondBusinessType == "001110") {
                s = "累计门诊报到"
            } else if (secondBusinessType == "002220") {
                s = "累计入院报到"
            } else {
                s = "我的患者"
            }

        } else if (businessType == "11") {
            if (thirdBusinessType == "" && secondBusinessType == "1001") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
            } else if (thirdBusinessType == "" && secondBusinessType == "1002") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
            } else if (thirdBusinessType == "" && secondBusinessType == "1004") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
            } else if (thirdBusinessType == "" && secondBusinessType == "1003") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
            } else if (secondBusinessType == "00111") {
                s = "科室-门诊报到"
            } else if (secondBusinessType == "00222") {
                s = "科室-入院报到"
            } else if (secondBusinessType == "00333") {
                s = "科室-出院报到"
            } else if (secondBusinessType == "1001") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日住院"
            } else if (secondBusinessType == "1002") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日出院"
            } else if (secondBusinessType == "1003") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日门诊"
            } else if (secondBusinessType == "1004") {
                findViewById<ConstraintLayout>(R.id.ctrl_switch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_type_left).text = "今日待住院"
            } else {
                s = "科室患者"
            }

        } else if (businessType == "12") {
            s = "单纯智连科室患者"
        } else if (businessType == "13") {
            s = if (secondBusinessType == "1301") {
                "待住院患者-我的"
            } else if (secondBusinessType == "1302") {
                "待住院患者-科室"
            } else {
                "待住院患者"
            }
        } else if (businessType == "14") {
            s = "搜索患者"
            // The search category also hides the manage action.
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        } else if (businessType == "18") {
            s = "我的收藏"
        } else if (businessType == "17") {
            s = "个人备注"
        } else if (businessType == "16") {
            s = "全部"
        } else if (businessType == "20") {
            s = "住院病情-我的"
        } else if (businessType == "21") {
            s = "其他病情-我的"
        } else if (businessType == "22") {
            s = "住院病情-科室"
        } else if (businessType == "23") {
            s = "其他病情-科室"
        } else if (businessType == "29") {
            s = if (secondBusinessType == "290") {
                "日间病房-我的"
            } else if (secondBusinessType == "291") {
                "日间病房-科室"
            } else {
                "全部"
            }
        } else if (businessType == "30") {
            s = "云查房"
        } else if (businessType == "28") {
            s = "我的VIP患者"
        } else if (businessType == "26") {
            // There is no fallback here: toString on a null name produces the text "null".
            s = childGroupName.toString()
        } else if (businessType == "25") {
            s = childGroupName.toString()
        } else {
            s = "全部"
        }
        findViewById<TextView>(R.id.tv_title).text = s
    }


    @OnClick(
        R.id.iv_title_back, R.id.tv_right, R.id.iv_search, R.id.iv_calendar,
        R.id.tv_date, R.id.tv_in_hosp_empty, R.id.tv_type_right, R.id.tv_type_left,
        R.id.tv_sort_bed, R.id.tv_sort_filter, R.id.tv_set_read
    )
    /**
     * Dispatches on view.id; an id that is bound but not matched in the when does nothing.
     */
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_right -> {
                // The manage label means normal mode, so any other text (the cancel label) resets
                // to mode 0.
                if (!TextUtils.equals("管理", findViewById<TextView>(R.id.tv_right).text.toString())) {
                    resetFilter()
                } else {
                    // The chosen type is stored first. Only 0 to 3 update the header and the
                    // fragment, so any other value stays in filterType until the next update.
                    ChatUiUtils.showPatientListManageDialog(this@PatientListByGroupActivity) { type: Int ->
                        filterType = type
                        if (listOf(
                                0,
                                1,
                                2,
                                3
                            ).contains(filterType)
                        ) updateTopRightAction()
                    }
                }
            }

            R.id.tv_date, R.id.iv_calendar -> {
                // Both the date text and the calendar icon open the same picker.
                showDatePicker()
            }
            R.id.iv_search -> {
                // The search screen always receives category "9", whatever the current category
                // is.
                startActivity(Intent(this, SearchZhPatientListActivity::class.java).putExtra("businessType", "9"))
            }
            // Switching tabs clears the date row and resets the selection count and the select-all
            // box. A null thirdBusinessType is sent as an empty code.
            R.id.tv_type_right -> {
                // The indicator slides right by its own width, and the date row gives way to the
                // search box.
                switchTabIndicator(1)
                updateDateFilter(1)
                (fragment.requireView().findViewById<View>(R.id.tv_selected) as TextView).text = "已选0人"
                (fragment.requireView().findViewById<View>(R.id.cb_all) as CheckBox).isChecked = false
                fragment.resetWithDiseaseType(thirdBusinessType ?: "")
            }
            R.id.tv_type_left -> {
                // The left tab filters to today. Calendar.getInstance uses the device time zone,
                // so zeroing these four fields gives local midnight. For example, 14:35:20.123
                // becomes 00:00:00.000, and dividing by 1000 gives whole epoch seconds.
                val calendar = Calendar.getInstance()
                calendar[Calendar.MILLISECOND] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.HOUR_OF_DAY] = 0  // 设置为当天 00:00:00

                switchTabIndicator(0)
                // The same seconds value goes to the date label (multiplied back to ms) and to
                // fragment.startTime, so both show the same day.
                updateDateFilter(0, calendar.timeInMillis / 1000)
                (fragment.requireView().findViewById<View>(R.id.tv_selected) as TextView).text = "已选0人"
                (fragment.requireView().findViewById<View>(R.id.cb_all) as CheckBox).isChecked = false
                // requireView above throws IllegalStateException if the fragment view is not yet
                // created. All fields are set before refresh, so one reload sees the new day, the
                // codes and the danger level together.
                fragment.startTime = calendar.timeInMillis / 1000
                fragment.businessType = businessType
                fragment.secondBusinessType = secondBusinessType
                fragment.thirdBusinessType = thirdBusinessType
                // The danger level gets the same code as thirdBusinessType.
                fragment.searchDangerLevel = thirdBusinessType
                fragment.updateTabStyles(thirdBusinessType)
                fragment.refresh()

            }

            R.id.tv_sort_bed -> {
                // Both popups anchor to the sp_top spacer, not to the tapped label.
                val vTarget = findViewById<Space>(R.id.sp_top)
                showBedSortPopup(vTarget)
            }
            R.id.tv_sort_filter -> {
                val vTarget = findViewById<Space>(R.id.sp_top)
                showInHospFilterPopup(vTarget)
            }
            R.id.tv_set_read -> {
                // markAllRead runs only on the positive button; the negative button does nothing.
                ChatUiUtils.showConfirmDialog(
                    this@PatientListByGroupActivity, "提示", "是否将当前所有未读设为已读？",
                    "确定", "取消", false, object : DialogOptCallback {
                        override fun onPositiveAction() {
                            fragment.markAllRead()
                        }

                        override fun onNegtiveAction() {
                        }
                    }
                )
            }
        }
    }

    /**
     * A flag of 0 shows the date row, formatting recordTime after converting seconds to
     * milliseconds. Any other flag hides the row, shows the search box and ignores recordTime.
     */
    private fun updateDateFilter(flag: Int, recordTime: Long = 0L) {
        if (flag == 0) {
            findViewById<View>(R.id.group_date).visibility = View.VISIBLE
            findViewById<View>(R.id.et_search).visibility = View.GONE
            findViewById<TextView>(R.id.tv_date).text = DateUtils2.formatIsoDate(recordTime * 1000)
        } else {
            findViewById<View>(R.id.group_date).visibility = View.GONE
            findViewById<View>(R.id.et_search).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops EventBus from holding on to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Builds a new picker on each call. Only the year, month and day columns show, because the
     * first three type flags are true.
     */
    private fun showDatePicker() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val selectedDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, day), and month is zero-based. This
        // is the earliest selectable day; the range ends at the current moment.
        endDate[2022, 0] = 1
        //时间选择器
        val pvTime = com.bigkoo.pickerview.builder.TimePickerBuilder(
            this
        ) { date: Date, v: View? ->
            //选中事件回调
            findViewById<TextView>(R.id.tv_date).text = sdf.format(date)
            // Stored as seconds to match the intent value and the tab handler; the fragment
            // receives the same number.
            timeStampFilter = date.time / 1000
            fragment.changeStartTime(timeStampFilter)
        }
            .setDate(selectedDate)
            .setRangDate(endDate, selectedDate)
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
        // The picker runs as a dialog because of isDialog(true).
        pvTime.show()
    }


    /**
     * The first call builds the popup with the current sortOptions and this activity as its
     * callback; later calls just show it again. onShow and onDismiss tint the label and arrow
     * accent while the popup is open, and dark after it closes.
     */
    private fun showBedSortPopup(vTarget: View) {
        if (bedSortPopup == null) {
            val builder = com.lxj.xpopup.XPopup.Builder(this)
                .atView(vTarget)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                       findViewById<TextView>(R.id.tv_sort_bed).setTextColor(ContextCompat.getColor(this@PatientListByGroupActivity, R.color.colorAccent))
                         findViewById<TextView>(R.id.tv_sort_bed).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@PatientListByGroupActivity, R.drawable.ic_triangle_accent), null)
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_sort_bed).setTextColor(ContextCompat.getColor(this@PatientListByGroupActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_sort_bed).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@PatientListByGroupActivity, R.drawable.ic_triangle_drak), null)
                    }
                })
            // The popup keeps the sortOptions list as it was at first build; later changes to the
            // field don't reach it.
            bedSortPopup = builder.asCustom(PopBedSort(this, sortOptions, this)) as PopBedSort
        }
        bedSortPopup?.show()
    }

    /**
     * Built once like the sort popup. The businessType value at first build is passed to the popup
     * along with an inline callback.
     */
    private fun showInHospFilterPopup(vTarget: View?) {
        if (inHospFilterPopup == null) {
            val builder = com.lxj.xpopup.XPopup.Builder(this)
                .atView(vTarget)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_sort_filter).setTextColor(ContextCompat.getColor(this@PatientListByGroupActivity, R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_sort_filter).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@PatientListByGroupActivity, R.drawable.ic_triangle_accent), null)
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_sort_filter).setTextColor(ContextCompat.getColor(this@PatientListByGroupActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_sort_filter).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@PatientListByGroupActivity, R.drawable.ic_triangle_drak), null)
                    }
                })
            // The callback turns each map's "lid" entry into a fragment filter id; a null or empty
            // map clears that filter.
            inHospFilterPopup = builder.asCustom(
                PopInHospFilter(this, object : PopFilterCallback {
                    override fun onMultiMapAction(bedMap: Map<String, String>?, bloodTypeMap: Map<String, String>?, hospMap: Map<String, String>?, labelMap: Map<String, String>?, doctorMap: Map<String, Array<String>>?) {
                        if (bedMap == null || bedMap.isEmpty()) {
                            fragment.diseaseLabelId = null
                        } else {
                            fragment.diseaseLabelId = bedMap["lid"]
                        }

                        if (bloodTypeMap == null || bloodTypeMap.isEmpty()) {
                            fragment.deptDiseaseLabelId = null
                        } else {
                            fragment.deptDiseaseLabelId = bloodTypeMap["lid"]
                        }

                        if (hospMap == null || hospMap.isEmpty()) {
                            fragment.personalDiseaseLabelId = null
                        } else {
                           // A lid of "-1" or "0" is treated as no personal label.
                           if (TextUtils.equals("-1", hospMap["lid"]) || TextUtils.equals("0", hospMap["lid"])) {
                               fragment.personalDiseaseLabelId = null
                           } else {
                               fragment.personalDiseaseLabelId = hospMap["lid"]
                           }
                        }

                        // hospMap also carries cloudTypeGroup; an empty value or the literal text
                        // "null" clears it.
                        if (hospMap == null || hospMap.isEmpty()) {
                            fragment.cloudTypeGroup = null
                        } else {
                            if (TextUtils.isEmpty(hospMap["cloudTypeGroup"]) || TextUtils.equals("null", hospMap["cloudTypeGroup"])) {
                                fragment.cloudTypeGroup = null
                            } else {
                                fragment.cloudTypeGroup = hospMap["cloudTypeGroup"]
                            }

                        }
                        // One refresh after all four fields are set, so the fragment reloads once
                        // with the combined filter.
                        fragment.refresh()

                    }

                    override fun onPopItemAction(type: Int, pos: Int, entity: DictionaryEntity?) {}
                }, businessType)
            ) as PopInHospFilter
        }
        inHospFilterPopup?.show()
    }


    /**
     * Position 0 highlights the left tab and slides view_switch back to x 0. Any other value
     * highlights the right tab and slides it right by its own width; both moves take 300 ms. Uses
     * the colors cached in initView2.
     */
    private fun switchTabIndicator(position: Int) {
        if (position == 0) {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(textDarkColor)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(grayColor)
            findViewById<View>(R.id.view_switch).animate()
                .translationX(0f)
                .setDuration(300)
        } else {
            findViewById<TextView>(R.id.tv_type_left).setTextColor(grayColor)
            findViewById<TextView>(R.id.tv_type_right).setTextColor(textDarkColor)
            findViewById<View>(R.id.view_switch).animate()
                .translationX(findViewById<View>(R.id.view_switch).width.toFloat())
                .setDuration(300)
        }
    }


    /**
     * Fetches pending applications: codes 291 and 402 use the department endpoint, and every other
     * code, including 290 and 401, uses the personal one. patientType is posted as "type". A
     * failure leaves the screen unchanged.
     */
    fun loadInHospList() {
        var url = ApiUrls.beHospitalUnapprovedPatientForMePageUrl
        when (secondBusinessType) {
            "290" -> url = ApiUrls.beHospitalUnapprovedPatientForMePageUrl
            "291" -> url = ApiUrls.beHospitalUnapprovedPatientForDepartMentPageUrl
            "401" -> url = ApiUrls.beHospitalUnapprovedPatientForMePageUrl
            "402" -> url = ApiUrls.beHospitalUnapprovedPatientForDepartMentPageUrl
            else -> {
                url = ApiUrls.beHospitalUnapprovedPatientForMePageUrl
            }
        }

        HttpClient.post(this, url, mapOf("type" to patientType), object : HttpClient.Listener {
            override fun onFailure(msg: String) {

            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                // getJSONObject and getString throw JSONException if "data" or "list" is missing.
                val data = jsonObject.getJSONObject("data")
                val list = data.getString("list")
                inHospPatients = JsonUtils.fromJsonList(list, PatientEntity::class.java)
                // The sheet opens only when at least one entry comes back; an empty or null list
                // shows nothing.
                if (!inHospPatients.isNullOrEmpty()) {
                    showInHospDialog()
                }

            }
        })


    }

    /**
     * Same flow for the discharge list: code 502 uses the department endpoint, every other code
     * the personal one, and the body is empty.
     */
    fun loadOutHospList() {
        var url = ApiUrls.beHospitalShouldOutForMePageUrl
        if (secondBusinessType == "501") {
            url = ApiUrls.beHospitalShouldOutForMePageUrl
        } else if (secondBusinessType == "502") {
            url = ApiUrls.beHospitalShouldOutForDepartmentPageUrl
        } else {
            url = ApiUrls.beHospitalShouldOutForMePageUrl
        }

        HttpClient.post(this, url, mapOf(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {

            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                val data = jsonObject.getJSONObject("data")
                val list = data.getString("list")
                outHospPatients = JsonUtils.fromJsonList(list, PatientEntity::class.java)
                if (!outHospPatients.isNullOrEmpty()) {
                    showOutHospDialog()
                }

            }
        })


    }

    /**
     * Builds a fresh sheet on each call. Back and outside taps are disabled, so it closes only
     * through ib_close, a successful approve-all, or row actions once the list is empty.
     */
    private fun showInHospDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.view_in_hosp_bottom_dialog, null)

        // 创建 BottomSheetDialog
        inHospDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        inHospDialog?.setContentView(dialogView)
        // 设置点击外部是否可关闭
        inHospDialog?.setCanceledOnTouchOutside(false)
        // 设置返回按钮是否可关闭
        inHospDialog?.setCancelable(false)

        // Category 29 gets its own title; any other category gets the admission title.
        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = if (businessType == "4") { "住院申请" } else if (businessType == "29") { "日间病房申请" } else { "住院申请" }

        // 初始化 RecyclerView
        val recyclerView = dialogView.findViewById<RecyclerView>(com.gartero.chat.R.id.rv_recycle)
        // Fixed size and no nested scrolling, so the list scrolls inside the sheet on its own.
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        dialogView.findViewById<View>(R.id.ib_close).setOnClickListener {
            inHospDialog?.dismiss()
        }
        dialogView.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener {
            submitInHosp()
        }
        // The adapter wraps inHospPatients; approve and refuse index into its data by position.
        inHospAdapter = InHospApplyAdapter(this, inHospPatients)
        inHospAdapter?.addChildClickViewIds(R.id.tv_agree, R.id.tv_refuse)
        // The position passed on is the row's position at tap time; agree and refuse each send
        // their own request.
        inHospAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_agree -> {
                    // 处理同意操作
                    approveInHosp(position)
                }
                R.id.tv_refuse -> {
                    // 处理拒绝操作
                    refuseInHosp(position)
                }
            }
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = inHospAdapter

        // 显示对话框
        inHospDialog?.show()
    }

    /**
     * Mirrors showInHospDialog for the discharge list: tv_out_hosp goes to dischargeOutHosp,
     * tv_in_hosp to admitPatient, and btn_submit to submitOutHosp.
     */
    private fun showOutHospDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.view_out_hosp_bottom_dialog, null)

        // 创建 BottomSheetDialog
        outHospDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        outHospDialog?.setContentView(dialogView)
        // 设置点击外部是否可关闭
        outHospDialog?.setCanceledOnTouchOutside(false)
        // 设置返回按钮是否可关闭
        outHospDialog?.setCancelable(false)

        // 初始化 RecyclerView
        val recyclerView = dialogView.findViewById<RecyclerView>(com.gartero.chat.R.id.rv_recycle)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        dialogView.findViewById<View>(R.id.ib_close).setOnClickListener {
            outHospDialog?.dismiss()
        }
        dialogView.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener {
            submitOutHosp()
        }
        outHospAdapter = OutHospApplyAdapter(this, outHospPatients)
        outHospAdapter?.addChildClickViewIds(R.id.tv_out_hosp, R.id.tv_in_hosp)
        outHospAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_out_hosp -> {
                    // 处理出院操作
                    dischargeOutHosp(position)
                }
                R.id.tv_in_hosp -> {
                    // 处理住院操作
                    admitPatient(position)
                }
            }
        }

        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = outHospAdapter

        // 显示对话框
        outHospDialog?.show()
    }
    /**
     * The request uses the patId of the row at position. On success that position goes to removeAt, the
     * main list refreshes, and the dialog closes once inHospPatients is empty.
     */
    private fun approveInHosp(position: Int) {
        showLoading()
        val url = ApiUrls.settingBeHospitalApprovedPatientForMeUrl
        // Takes the row's patId; if the adapter or its data is null, the id sent is null. get
        // throws IndexOutOfBoundsException when the position is out of range.
        HttpClient.post(this, url, mapOf("id" to inHospAdapter?.data?.get(position)?.patId), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                dismissLoading()
                // The row is removed only after the server succeeds; on failure it stays and only
                // the loading indicator is hidden.
                inHospAdapter?.removeAt(position)
                fragment.refresh()
                if (inHospPatients.isNullOrEmpty()) {
                    inHospDialog?.dismiss()
                }
            }
        })


    }


    /**
     * Same flow as approveInHosp but posts to the delete endpoint. On success the row is removed,
     * the list refreshes, and the sheet closes once inHospPatients is empty.
     */
    private fun refuseInHosp(position: Int) {
        showLoading()
        val url = ApiUrls.deleteBeHospitalApprovedPatientForMeUrl
        HttpClient.post(this, url, mapOf("id" to inHospAdapter?.data?.get(position)?.patId), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                dismissLoading()
                inHospAdapter?.removeAt(position)
                fragment.refresh()
                if (inHospPatients.isNullOrEmpty()) {
                    inHospDialog?.dismiss()
                }

            }
        })


    }

    /**
     * When the code is unknown this falls back to the personal endpoint, as loadInHospList
     * does. The dialog closes only on success.
     */
    private fun submitInHosp() {
        showLoading()
        // Codes 291 and 402 use the department endpoint; every other code uses the personal one.
        var url = ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
        if (secondBusinessType == "290") {
            url = ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
        } else if (secondBusinessType == "291") {
            url = ApiUrls.settingAllBeHospitalApprovedPatientForDepartmentUrl
        } else if (secondBusinessType == "401") {
            url = ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
        } else if (secondBusinessType == "402") {
            url = ApiUrls.settingAllBeHospitalApprovedPatientForDepartmentUrl
        } else {
            url = ApiUrls.settingAllBeHospitalApprovedPatientForMeUrl
        }

        // Sends the same "type" value that loadInHospList used.
        HttpClient.post(this, url, mapOf("type" to patientType), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                dismissLoading()
                fragment.refresh()
                // Closes the sheet after success even if rows remain in it; on failure the sheet
                // stays open.
                inHospDialog?.dismiss()

            }
        })


    }

    /**
     * Batch action for the discharge list. Code 502 uses the department endpoint, others the
     * personal one; the body is empty, and the sheet closes only on success.
     */
    private fun submitOutHosp() {
        showLoading()
        var url = ApiUrls.settingBeHospitalShouldOutAllForMeUrl
        if (secondBusinessType == "501") {
            url = ApiUrls.settingBeHospitalShouldOutAllForMeUrl
        } else if (secondBusinessType == "502") {
            url = ApiUrls.settingBeHospitalShouldOutAllForDepartmentUrl
        } else {
            url = ApiUrls.settingBeHospitalShouldOutAllForMeUrl
        }

        HttpClient.post(this, url, mapOf(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                dismissLoading()
                fragment.refresh()
                outHospDialog?.dismiss()
            }
        })

    }

    /**
     * Discharges one row by sending its patNo. data!! throws NullPointerException if the adapter
     * is null. On success the row is removed, the list refreshes, and the sheet closes once
     * outHospPatients is empty.
     */
    private fun dischargeOutHosp(position: Int) {
        showLoading()
        val url = ApiUrls.settingBeHospitalShouldOutOneForMeUrl
        HttpClient.post(this, url, mapOf("patNo" to  outHospAdapter?.data!![position].patNo), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                dismissLoading()
                outHospAdapter?.removeAt(position)
                fragment.refresh()
                if (outHospPatients.isNullOrEmpty()) {
                    outHospDialog?.dismiss()
                }

            }
        })


    }

    /**
     * Sends the row's id to the admit endpoint. On success the row goes to removeAt and the dialog
     * closes once outHospPatients is empty.
     */
    private fun admitPatient(position: Int) {
        showLoading()
        val url = ApiUrls.settingBeHospitalShouldBeHospitalForMeUrl
        // Unlike dischargeOutHosp, which sends patNo, this sends the row's id field.
        HttpClient.post(this, url, mapOf("id" to  outHospAdapter?.data!![position].id), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }
            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any>
            ) {
                dismissLoading()
                // As with the other row actions, the row is removed only after success, and the
                // main list is reloaded.
                outHospAdapter?.removeAt(position)
                fragment.refresh()
                if (outHospPatients.isNullOrEmpty()) {
                    outHospDialog?.dismiss()
                }

            }
        })
    }

    interface Callback {
        fun onCallback()
    }

}
