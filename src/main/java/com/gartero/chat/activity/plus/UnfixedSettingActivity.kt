/*
 * Lets the user pick visit periods on single days of this month and next month, and saves them as
 * a non-fixed-date outpatient schedule, either new or as an edit. initView2 builds both month
 * grids as lists of day entities padded to whole Monday-to-Sunday weeks, and hands them to two
 * adapters. In edit mode the visit detail is fetched after both lists exist, and fillFromVisit
 * writes the saved periods back into them. submitVisit turns each day with a non-empty dateDesc
 * into one visitDate/visitTime entry and posts to the add or edit endpoint.
 */
package com.gartero.chat.activity.plus

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import app.clinic.adapter.UnfixedCalendarAdapter

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.PatientVisitEntity
import com.gartero.chat.entity.UnfixedSettingCalendarDateEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ToastUtils

import api.ApiUrls

import json.JsonUtils

import network.HttpClient

import org.json.JSONArray
import org.json.JSONObject

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 非固定日期出诊设置页面。
 * 用于选择当月及下月每天的出诊时段并保存。
 */
class UnfixedSettingActivity : BaseCommonActivity<Any>() {

    /**
     * Day entities for this month's grid, including padding days from the neighbouring months.
     * submitVisit and fillFromVisit read and write their dateDesc and valueDateDesc.
     */
    private var currentMonthDates: MutableList<UnfixedSettingCalendarDateEntity>? = null
    /**
     * Id of the visit being edited, taken from the intent. When non-empty, the page loads its
     * detail, sends the id with the save and posts to the edit endpoint instead of the add one.
     */
    private var visitId: String? = null
    /**
     * Sent unchanged as onlyId in the save request when present.
     */
    private var onlyId: String? = null
    private var visitEntity: PatientVisitEntity? = null
    /**
     * Same as currentMonthDates but for the month after today. It is built once in initView2, and
     * the next-month button rebuilds it only if it is null or empty, so marks made there survive
     * switching months.
     */
    private var nextMonthDates: MutableList<UnfixedSettingCalendarDateEntity>? = null
    /**
     * Raw fee text without the 元 suffix that the label shows. It is sent as an empty string when
     * unset.
     */
    private var registrationFee: String? = null
    private var currentMonthAdapter: UnfixedCalendarAdapter? = null
    private var nextMonthAdapter: UnfixedCalendarAdapter? = null
    /**
     * Outpatient type to submit. Saving is refused while it is null or empty.
     */
    private var _outpatientType: String? = null

    override fun getLayoutId(): Int = R.layout.activity_unfixed_setting

    override fun initView2(savedInstanceState: Bundle?) {
        // Hide bottom divider
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // Check if editing existing visit
        visitId = intent.getStringExtra("id")
        onlyId = intent.getStringExtra("onlyId")

        // Fetch auth info for hospital/department
        loadAuthInfo()

        // Setup first month calendar
        updateMonthTitles()
        currentMonthDates = buildMonthDays(Date())
        refreshCurrentMonth()

        // Build next month dates
        val nextMonthCal = Calendar.getInstance()
        nextMonthCal.time = Date()
        nextMonthCal.add(Calendar.MONTH, 1)
        nextMonthDates = buildMonthDays(nextMonthCal.time)

        if (!visitId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title).text = "编辑非固定日期出诊"
            loadVisitDetail()
        } else {
            findViewById<TextView>(R.id.tv_title).text = "添加非固定日期出诊"
        }
    }

    /**
     * Returns the days of displayDate's month, padded with days of the previous and next months so
     * the list starts on a Monday and ends on a Sunday, matching the 7-column grid. weekDay uses 一
     * for Monday through 日 for Sunday.
     */
    private fun buildMonthDays(displayDate: Date): MutableList<UnfixedSettingCalendarDateEntity> {
        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.time = displayDate

        val selectedMonthDates = DateUtils2.getCalendarDates(calendar.time) as MutableList<UnfixedSettingCalendarDateEntity>

        // 往上一个月追加
        val firstDate = selectedMonthDates.first()
        // The number of days taken from the previous month equals the first weekday's distance
        // from Monday. For example, a month starting on a Wednesday (三) gets the last 2 days of
        // the previous month prepended, in order.
        if ("一" != firstDate.weekDay) {
            val preCal = Calendar.getInstance()
            preCal.time = displayDate
            preCal.add(Calendar.MONTH, -1)
            // Moves to the first day of the previous month before listing its days.
            preCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            val preTempList = DateUtils2.getCalendarDates(preCal.time)
            when (firstDate.weekDay) {
                "二" -> selectedMonthDates.add(0, preTempList.last())
                "三" -> selectedMonthDates.addAll(0, preTempList.takeLast(2))
                "四" -> selectedMonthDates.addAll(0, preTempList.takeLast(3))
                "五" -> selectedMonthDates.addAll(0, preTempList.takeLast(4))
                "六" -> selectedMonthDates.addAll(0, preTempList.takeLast(5))
                "日" -> selectedMonthDates.addAll(0, preTempList.takeLast(6))
            }
        }

        // 往下一个月追加
        val lastDate = selectedMonthDates.last()
        // Trailing days fill out the last week. For example, a month ending on a Thursday (四) gets
        // the first 3 days of the next month appended, so the list ends on Sunday.
        if ("日" != lastDate.weekDay) {
            val nextCal = Calendar.getInstance()
            nextCal.time = displayDate
            nextCal.add(Calendar.MONTH, 1)
            nextCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            val nextTempList = DateUtils2.getCalendarDates(nextCal.time)
            when (lastDate.weekDay) {
                "一" -> selectedMonthDates.addAll(nextTempList.subList(0, 6))
                "二" -> selectedMonthDates.addAll(nextTempList.subList(0, 5))
                "三" -> selectedMonthDates.addAll(nextTempList.subList(0, 4))
                "四" -> selectedMonthDates.addAll(nextTempList.subList(0, 3))
                "五" -> selectedMonthDates.addAll(nextTempList.subList(0, 2))
                "六" -> selectedMonthDates.addAll(nextTempList.subList(0, 1))
            }
        }

        return selectedMonthDates
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Adding one month rolls the year over, so in
     * December the next-month label reads 1月.
     */
    private fun updateMonthTitles() {
        val cal = Calendar.getInstance()
        cal.time = Date()
        val curYear = cal.get(Calendar.YEAR)
        val curMonth = cal.get(Calendar.MONTH) + 1
        findViewById<TextView>(R.id.tv_year_month).text = "${curYear}年${curMonth}月"
        findViewById<TextView>(R.id.tv_pre_month).text = "${curMonth}月"

        cal.add(Calendar.MONTH, 1)
        val nextMonth = cal.get(Calendar.MONTH) + 1
        findViewById<TextView>(R.id.tv_next_month).text = "${nextMonth}月"
    }

    /**
     * Creates the adapter and the 7-column grid on the first call. Later calls only hand the
     * current list to the existing adapter, so it can be called again after fillFromVisit changes
     * the day entities.
     */
    private fun refreshCurrentMonth() {
        val adapter = currentMonthAdapter
        if (adapter == null) {
            currentMonthAdapter = UnfixedCalendarAdapter(this, currentMonthDates)
            // This adapter is given today's date. The next-month adapter gets the same date one
            // month on.
            currentMonthAdapter!!.selectedDate = Date()
            val rv = findViewById<RecyclerView>(R.id.rv_month)
            rv.layoutManager = GridLayoutManager(this, 7)
            rv.adapter = currentMonthAdapter
        } else {
            adapter.setList(currentMonthDates)
        }
    }

    /**
     * Works like refreshCurrentMonth, but for the second grid in rv_month_next.
     */
    private fun refreshNextMonth() {
        val adapter = nextMonthAdapter
        if (adapter == null) {
            nextMonthAdapter = UnfixedCalendarAdapter(this, nextMonthDates)
            val cal = Calendar.getInstance()
            cal.time = Date()
            cal.add(Calendar.MONTH, 1)
            nextMonthAdapter!!.selectedDate = cal.time
            val rv = findViewById<RecyclerView>(R.id.rv_month_next)
            rv.layoutManager = GridLayoutManager(this, 7)
            rv.adapter = nextMonthAdapter
        } else {
            adapter.setList(nextMonthDates)
        }
    }

    /**
     * ButterKnife routes clicks on these views to onClick.
     */
    @OnClick(
        R.id.iv_back, R.id.ll_hospital,
        R.id.tv_address, R.id.tv_fee,
        R.id.btn_next_month, R.id.btn_pre_month,
        R.id.btn_submit
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.ll_hospital -> {
                // A callback value of -1 means a custom type, which opens a second dialog. A
                // custom type is shown as entered, while a listed type is shown with the 门诊
                // suffix.
                ChatUiUtils.showOutPatTypeDialog(this, { integer, type ->
                    if (integer == -1) {
                        // Custom outpatient type
                        ChatUiUtils.showCustomOutPatDialog(
                            this,
                            "",
                            { customInteger, customType -> setOutpatientType(customType) })
                    } else {
                        _outpatientType = type
                        findViewById<TextView>(R.id.tv_type).text = "${type}门诊"
                    }
                })
            }

            R.id.tv_address -> {
                // The location dialog starts with the text currently shown. Its result is only
                // written to tv_location, which submitVisit reads later.
                ChatUiUtils.showAddLocationDialog(
                    this,
                    findViewById<TextView>(R.id.tv_location).text.toString(),
                    { integer, text -> setOutpatientLocation(text) })
            }

            R.id.tv_fee -> {
                ChatUiUtils.showFillOutPatFeeDialog(this, { integer, fee -> setRegistrationFee(fee) })
            }

            // Only one grid is visible at a time. The month buttons swap the grids and the header,
            // and show the label of the month the user can switch back to.
            R.id.btn_next_month -> {
                findViewById<RecyclerView>(R.id.rv_month_next).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_month).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pre_month).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_next_month).visibility = View.GONE
                val cal = Calendar.getInstance()
                cal.time = Date()
                cal.add(Calendar.MONTH, 1)
                findViewById<TextView>(R.id.tv_year_month).text = "${cal.get(Calendar.YEAR)}年${cal.get(Calendar.MONTH) + 1}月"
                // Normally this list was already built by initView2, so existing marks are kept
                // rather than replaced by a fresh list.
                if (nextMonthDates == null || nextMonthDates!!.isEmpty()) {
                    nextMonthDates = buildMonthDays(cal.time)
                }
                refreshNextMonth()
            }

            R.id.btn_pre_month -> {
                findViewById<RecyclerView>(R.id.rv_month_next).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_month).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_pre_month).visibility = View.GONE
                findViewById<TextView>(R.id.tv_next_month).visibility = View.VISIBLE
                val cal = Calendar.getInstance()
                cal.time = Date()
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH) + 1
                findViewById<TextView>(R.id.tv_year_month).text = "${year}年${month}月"
                // Reuses the existing adapter and reloads the same list, so marks made earlier
                // stay visible.
                refreshCurrentMonth()
            }

            R.id.btn_submit -> submitVisit()
        }
    }

    private fun setOutpatientType(type: String?) {
        _outpatientType = type
        findViewById<TextView>(R.id.tv_type).text = type
    }

    private fun setOutpatientLocation(text: String?) {
        findViewById<TextView>(R.id.tv_location).text = text
    }

    /**
     * Stores the raw value for submitVisit and shows it with the 元 suffix. For example, 50 is
     * stored as 50 and shown as 50元. Null or empty clears the label.
     */
    private fun setRegistrationFee(text: String?) {
        registrationFee = text
        if (!text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_fee).text = "${text}元"
        } else {
            findViewById<TextView>(R.id.tv_fee).text = ""
        }
    }

    /**
     * Validates the form, then collects each day with a non-empty dateDesc from both grids and
     * posts them.
     */
    private fun submitVisit() {
        if (_outpatientType.isNullOrEmpty()) {
            ToastUtils.show(this, "请选择出诊类型")
            return
        }

        // A day counts as chosen when its dateDesc is non-empty. The save is refused only if
        // neither month has a chosen day.
        val curEmpty = currentMonthDates?.all { it.dateDesc.isNullOrEmpty() } ?: false
        val nextEmpty = nextMonthDates?.all { it.dateDesc.isNullOrEmpty() } ?: false
        if (curEmpty && nextEmpty) {
            ToastUtils.show(this, "请选择出诊时段")
            return
        }

        // id and onlyId are added only when present, so a new visit is sent without them.
        val params = ArrayMap<String, Any>()
        if (!visitId.isNullOrEmpty()) {
            params["id"] = visitId!!
        }
        if (!onlyId.isNullOrEmpty()) {
            params["onlyId"] = onlyId!!
        }
        // visitType is always 2 on this page. The address is whatever text tv_location currently
        // shows.
        params["visitType"] = 2
        params["outpatientType"] = _outpatientType!!
        params["outpatientAddress"] = findViewById<TextView>(R.id.tv_location).text
        params["registrationFee"] = if (registrationFee.isNullOrEmpty()) "" else registrationFee!!

        // Each chosen day becomes one object: visitDate comes from formatDate, and visitTime from
        // valueDateDesc split on commas, so 1,3 becomes ["1","3"]. If valueDateDesc is null, the
        // object has no visitTime.
        val intervalInner = JSONArray()
        if (!curEmpty) {
            for (entity in currentMonthDates!!) {
                if (!entity.dateDesc.isNullOrEmpty()) {
                    val obj = JSONObject()
                    obj.put("visitDate", entity.formatDate)
                    val visitTimeSet = JSONArray()
                    val fmBinTime = entity.valueDateDesc?.split(",")
                    if (fmBinTime != null) {
                        fmBinTime.forEach { visitTimeSet.put(it) }
                        obj.put("visitTime", visitTimeSet)
                    }
                    intervalInner.put(obj)
                }
            }
        }
        if (!nextEmpty) {
            for (entity in nextMonthDates!!) {
                if (!entity.dateDesc.isNullOrEmpty()) {
                    val obj = JSONObject()
                    obj.put("visitDate", entity.formatDate)
                    val visitTimeSet = JSONArray()
                    val fmBinTime = entity.valueDateDesc?.split(",")
                    if (fmBinTime != null) {
                        fmBinTime.forEach { visitTimeSet.put(it) }
                        obj.put("visitTime", visitTimeSet)
                    }
                    intervalInner.put(obj)
                }
            }
        }
        // intervalInner is left out of the request when no object was built.
        if (intervalInner.length() > 0) {
            params["intervalInner"] = intervalInner
        }

        showLoading()
        // The endpoint follows visitId: edit when it is non-empty, add otherwise.
        HttpClient.post(this, if (!visitId.isNullOrEmpty())
            ApiUrls.outpatientAppointmentEditUrl else ApiUrls.outpatientAppointmentAddUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                ToastUtils.show(this@UnfixedSettingActivity, msg)
                dismissLoading()
            }

            // On success the activity reports RESULT_OK to its caller and closes.
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.show(this@UnfixedSettingActivity, "保存成功")
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Fetches the user's label data to show hospital and department. data.userLabelList is parsed
     * into AuthDefaultEntity, whose authinfo is itself a JSON string, parsed a second time into
     * AuthInfoEntity. On failure tv_hosp_dept is left as it was.
     */
    private fun loadAuthInfo() {
        HttpClient.post(this, ApiUrls.userLabelUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                // Silently fail
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val entity = JsonUtils.fromJson(jsonObject.getJSONObject("data").getString("userLabelList"), AuthDefaultEntity::class.java)
                val authInfoStr = entity.authinfo
                if (!authInfoStr.isNullOrEmpty()) {
                    val authInfo = JsonUtils.fromJson(authInfoStr.toString(), AuthInfoEntity::class.java)
                    findViewById<TextView>(R.id.tv_hosp_dept).text = "${authInfo.compName} ${authInfo.compDeptName}"
                }
            }
        })
    }

    /**
     * Loads the visit being edited by visitId. If the request fails, the error is shown and the
     * page closes.
     */
    private fun loadVisitDetail() {
        HttpClient.post(
            this,
            ApiUrls.outpatientAppointmentDetailUrl,
            mapOf("id" to visitId),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    ToastUtils.show(this@UnfixedSettingActivity, msg)
                    finish()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    // fillFromVisit runs only after this assignment, so it reads the fetched
                    // entity.
                    visitEntity = JsonUtils.fromJson(jsonObject.getString("data"), PatientVisitEntity::class.java)
                    fillFromVisit()
                }
            })
    }

    /**
     * Copies the fetched visit into the form and marks its saved days in both grids. It does
     * nothing when visitEntity is null.
     */
    private fun fillFromVisit() {
        visitEntity?.let { entity ->
            findViewById<TextView>(R.id.tv_type).text = "${entity.outpatientType}门诊"
            _outpatientType = entity.outpatientType

            findViewById<TextView>(R.id.tv_location).text = entity.outpatientAddress

            // Goes through setRegistrationFee so the stored value and the label with 元 stay in
            // step.
            setRegistrationFee(entity.registrationFee)

            val intervalInner = entity.intervalInner
            if (!intervalInner.isNullOrEmpty()) {
                // Both month lists must already be built. They are filled in initView2 before
                // loadVisitDetail is called. A day that one grid pads with is left to the grid of
                // its own month, so it is marked and sent once.
                val nextMonth = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time
                // Each saved entry is compared with every day by formatDate. visitTime is a
                // comma-separated string of period codes, and each code from 1 to 4 present as a
                // substring adds one character. For example, 1,4 gives dateDesc 上晚, while
                // valueDateDesc keeps 1,4 for the next save.
                intervalInner.forEach { map ->
                    // current month
                    currentMonthDates!!.forEach { dateItem ->
                        if (map["visitDate"] == dateItem.formatDate && !DateUtils2.isSameMonth(dateItem.calendarDate, nextMonth)) {
                            val morningAfternoonNight = map["visitTime"]
                            val builder = StringBuilder()
                            if (morningAfternoonNight?.contains("1") == true) builder.append("上")
                            if (morningAfternoonNight?.contains("2") == true) builder.append("中")
                            if (morningAfternoonNight?.contains("3") == true) builder.append("下")
                            if (morningAfternoonNight?.contains("4") == true) builder.append("晚")
                            dateItem.dateDesc = builder.toString()
                            dateItem.valueDateDesc = morningAfternoonNight
                        }
                    }
                }
                // next month
                intervalInner.forEach { map ->
                    nextMonthDates!!.forEach { dateItem ->
                        if (map["visitDate"] == dateItem.formatDate && !DateUtils2.isSameMonthAsNow(dateItem.calendarDate)) {
                            // Same decoding as the current-month loop. Only the month filter
                            // differs.
                            val morningAfternoonNight = map["visitTime"]
                            val builder = StringBuilder()
                            if (morningAfternoonNight?.contains("1") == true) builder.append("上")
                            if (morningAfternoonNight?.contains("2") == true) builder.append("中")
                            if (morningAfternoonNight?.contains("3") == true) builder.append("下")
                            if (morningAfternoonNight?.contains("4") == true) builder.append("晚")
                            dateItem.dateDesc = builder.toString()
                            dateItem.valueDateDesc = morningAfternoonNight
                        }
                    }
                }
                // Both grids are refreshed. If the next-month button was never pressed,
                // refreshNextMonth creates that adapter here, although its grid stays hidden.
                refreshCurrentMonth()
                refreshNextMonth()
            }
        }
    }
}
