/*
 * Builds a five-week outpatient schedule grid and shows the department the account manages.
 * initView2 first moves the shared Calendar to Monday midnight of the current week. loadDeptInfo
 * then sends its request, initCalendarDays walks that same Calendar forward week by week to fill
 * mData, and updateAdapter binds mData to the RecyclerView. The department picker and the popup
 * menu are opened from onClick, and an OK return from the picker runs loadDeptInfo again. cycleId
 * carries the selected department from the server response to the picker.
 */
package com.gartero.chat.activity.plus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.activity.ilink.SelectilinkDeptListActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.OutpatManageCalendarEntity
import com.gartero.chat.entity.PatientVisitEntity
import com.gartero.chat.utils.DateUtils2
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import app.adapter4.OutpatManageCalendarAdapter

class OutpatManageSettingActivity : BaseCommonActivity<Any>() {
    /**
     * Five week rows built by initCalendarDays; the field is lateinit, so updateAdapter must not
     * run before initCalendarDays has assigned it.
     */
    lateinit var mData: MutableList<OutpatManageCalendarEntity>
    private var adapter: OutpatManageCalendarAdapter? = null
    /**
     * Department id from the latest successful department response; it is null when the list is
     * empty or no entry is marked default, and it is sent to the picker as its "cycleId" extra.
     */
    private var cycleId: String? = null

    private val dayFormat = SimpleDateFormat("dd")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Date cursor shared by initView2, initCalendarDays and fillDayInfo; each of them moves it, so
     * the order of these calls decides which dates are produced.
     */
    private val calendar = Calendar.getInstance(Locale.CHINA)

    override fun getLayoutId(): Int = R.layout.activity_outpat_manage_setting

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "门诊管理"
        findViewById<TextView>(R.id.tv_right).run {
            text = "更多设置"
            setTextColor(androidx.core.content.ContextCompat.getColor(this@OutpatManageSettingActivity, R.color.colorAccent))
            visibility = View.VISIBLE
        }
        // Zeroing the time fields makes every generated date a midnight. With firstDayOfWeek set
        // to Monday, setting DAY_OF_WEEK resolves inside a Monday-to-Sunday week, so on a Sunday
        // the cursor moves back six days rather than forward one.
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        // The request is asynchronous, so the calendar is built without waiting for its result.
        loadDeptInfo()
        initCalendarDays()
        updateAdapter()
    }

    private fun updateAdapter() {
        // it is the adapter as it stands at this point: the first call creates and attaches it,
        // and later calls only hand it the current mData.
        adapter.let {
            if (it == null) {
                adapter = OutpatManageCalendarAdapter(this, mData).apply {
                    // The footer is added only when the adapter is created, so later updates do
                    // not add extra tips.
                    addFooterView(LayoutInflater.from(this@OutpatManageSettingActivity).inflate(R.layout.view_footer_out_pat_manage_bottom_tip, null))
                }
                findViewById<RecyclerView>(R.id.rv_recycle).run {
                    layoutManager = CustomLinearLayoutManager(this@OutpatManageSettingActivity)
                    adapter = this@OutpatManageSettingActivity.adapter
                }
            } else {
                it.setNewInstance(mData)
            }
        }
    }

    private var menuPopup: PopupWindow? = null
    private fun showMenu() {
        // The popup is built once and reused; the true argument makes it focusable.
        if (null == menuPopup) {
            val contentView = this.layoutInflater.inflate(R.layout.menu_plus, null, false)
            menuPopup = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            contentView.findViewById<View>(R.id.tv_1).setOnClickListener { startActivity(Intent(this, StoppageSettingActivity::class.java)) }
            contentView.findViewById<View>(R.id.tv_2).setOnClickListener { startActivity(Intent(this, SpecialDescriptionActivity::class.java)) }
            contentView.findViewById<View>(R.id.tv_3).setOnClickListener { startActivity(Intent(this, MyAuthActivity::class.java)) }

        }
        // Anchored below tv_right, the same view whose click calls showMenu.
        menuPopup!!.showAsDropDown(findViewById(R.id.tv_right), 0, 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns change nothing.
        if (Activity.RESULT_OK != resultCode) return
        when (requestCode) {
            // 选择科室返回
            4385 -> {
                loadDeptInfo()
            }

        }

    }

    @OnClick(R.id.iv_back, R.id.tv_check_plus, R.id.tv_plus_setting, R.id.tv_outpat_setting, R.id.tv_right, R.id.rl_dept)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()

            // cycleId can still be null here if the department request failed or found no default.
            R.id.rl_dept -> startActivityForResult(Intent(this, SelectilinkDeptListActivity::class.java)
                    .putExtra("cycleId", cycleId)
                    .putExtra("type", 1), 4385)

            R.id.tv_right -> showMenu()

            R.id.tv_check_plus -> startActivity(Intent(this, ReservationPlusActivity::class.java))
            R.id.tv_outpat_setting -> startActivity(Intent(this, MyPatientVisitActivity::class.java))
            R.id.tv_plus_setting -> startActivity(Intent(this, PlusClinicSetListActivity::class.java))

        }
    }

    /**
     * 初始化日历
     */
    private fun initCalendarDays() {
        // Exactly five rows, so the grid covers five consecutive weeks starting with the current
        // one.
        mData = mutableListOf(OutpatManageCalendarEntity(), OutpatManageCalendarEntity(), OutpatManageCalendarEntity(), OutpatManageCalendarEntity(),OutpatManageCalendarEntity())
        repeat(mData.size) {
            // Read before createWeekList moves the cursor.
            mData[it].milliseconds = calendar.timeInMillis
            mData[it].weekList = createWeekList()
            // createWeekList leaves the cursor on that week's Sunday, so adding 604800000 ms lands
            // on the next week's Sunday, and the next fillDayInfo call pulls it back to that
            // week's Monday.
            calendar.timeInMillis+=7 * 24 * 60 * 60 * 1000
            // Each slot list holds seven blank entries, one for each weekList entry.
            mData[it].morningList = listOf(PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity())
            mData[it].noonList = listOf(PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity())
            mData[it].afternoonList = listOf(PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity())
            mData[it].eveningList = listOf(PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity(), PatientVisitEntity())
        }
    }


    /**
     * 填充日期信息
     * @param pos 一周中的第几天，星期一为起始，0表示星期一，1表示星期二，以此类推
     * @param entity 目标填充的实体类
     */
    private fun fillDayInfo(pos: Int = 0, entity: PatientVisitEntity) {
        // Each branch moves the shared cursor to that weekday within its current Monday-to-Sunday
        // week and stores the two-digit day and the Chinese weekday character. For example, in a
        // week that starts on the 29th of a 31-day month, pos 2 gives "31" and pos 3 gives "01".
        when (pos) {
            0 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "一"
            }
            1 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.TUESDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "二"
            }
            2 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.WEDNESDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "三"
            }
            3 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "四"
            }
            4 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "五"
            }
            5 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "六"
            }
            6 -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                entity.monthDay = dayFormat.format(calendar.time)
                entity.weekDay = "日"
            }
        }
        // If pos is outside 0..6, no branch runs, but these three fields are still set from
        // wherever the cursor already is.
        entity.date = calendar.time
        entity.isToday = DateUtils2.isSameDayAsToday(calendar.time)
        entity.formatDate = dateFormat.format(calendar.time)
    }


    /**
     * 创建一周的日期列表
     */
    private fun createWeekList(): List<PatientVisitEntity> {
        return ArrayList<PatientVisitEntity>().apply {
            // Runs pos 0 to 6 in order, so the cursor ends on Sunday, which the 7-day jump in
            // initCalendarDays relies on.
            repeat(7) { pos ->
                add(PatientVisitEntity().apply {
                    fillDayInfo(pos, this)
                })
            }
        }
    }

    /**
     * 获取部门信息
     */
    private fun loadDeptInfo() {
        HttpClient.post(
                this,
                ApiUrls.getManageDeptListUrl,
                mapOf(
                        "role" to "1"),
                object : HttpClient.Listener {
                    // Shows the unauthenticated text but keeps any earlier cycleId.
                    override fun onFailure(msg: String) {
                        findViewById<ImageView>(R.id.iv_dept_switch).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_dept).text = "未认证科室服务"
                        findViewById<TextView>(R.id.tv_hosp).text = ""
                    }

                    @Throws(JSONException::class)
                    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                        // getJSONObject and getString throw JSONException when data or list is
                        // missing, as the @Throws annotation declares.
                        val data = jsonObject.getJSONObject("data")
                        val list_string = data.getString("list")
                        val mEntityList = JsonUtils.fromJsonList(list_string, CircleEntity::class.java)
                        // For an empty or unparsable list, the header is cleared and cycleId is
                        // dropped.
                        if (mEntityList == null || mEntityList.isEmpty()) {
                            findViewById<ImageView>(R.id.iv_dept_switch).visibility = View.GONE
                            cycleId = null
                            findViewById<TextView>(R.id.tv_dept).text = "未认证科室服务"
                            findViewById<TextView>(R.id.tv_hosp).text = ""
                        } else {
                            // A single department needs no switch arrow and is used directly.
                            if (mEntityList.size == 1) {
                                findViewById<ImageView>(R.id.iv_dept_switch).visibility = View.GONE
                                cycleId = mEntityList[0].cycleId
                                findViewById<TextView>(R.id.tv_dept).text = mEntityList[0].deptName
                                findViewById<TextView>(R.id.tv_hosp).text = mEntityList[0].hospName
                            } else {
                                findViewById<ImageView>(R.id.iv_dept_switch).visibility = View.VISIBLE
                                // With several departments, the first one whose default equals "1"
                                // is used; if none matches, cycleId and both header texts become
                                // null.
                                val entity_default = mEntityList.firstOrNull { "1" == it.default}
                                cycleId = entity_default?.cycleId
                                findViewById<TextView>(R.id.tv_dept).text = entity_default?.deptName
                                findViewById<TextView>(R.id.tv_hosp).text = entity_default?.hospName
                            }
                        }
                    }
                })
    }
}
