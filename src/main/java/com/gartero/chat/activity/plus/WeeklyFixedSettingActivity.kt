/*
 * Lets a user create or edit a weekly fixed clinic schedule: clinic type, location, registration
 * fee, effective date, an optional end date, and the time slots chosen for each of seven days.
 * initView2 builds a seven-entry list of day entities and binds it to a RecyclerView adapter. When
 * an "id" extra is present, it loads the saved schedule and writes its fields and day slots back
 * into the views and the list. Dialog and picker callbacks update both the labels and the fields
 * outpatientType, registrationFee and longVisit. submit reads those fields, some label texts and
 * the day list, then posts to the edit or add URL.
 */
package com.gartero.chat.activity.plus

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.clinic.adapter.WeeklyFixedTimeAdapter

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.PatientVisitEntity
import com.gartero.chat.entity.WeeklyFixedSettingTimeEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.TimePickerBuilder

import com.bigkoo.pickerview.view.TimePickerView

import api.ApiUrls

import json.JsonUtils

import network.HttpClient

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

/**
 * @des 每周固定出诊(门诊类型、时间设置)
 */
class WeeklyFixedSettingActivity : BaseCommonActivity<Any>() {

    /**
     * Created by the first initTimeList call and reused after that, so the same list object stays
     * bound to the RecyclerView.
     */
    private var timeAdapter: WeeklyFixedTimeAdapter? = null

    /**
     * 出诊周期
     */
    private var timeList: MutableList<WeeklyFixedSettingTimeEntity>? = null
    /**
     * Kept in a field so the custom buttons in the expiration picker layout can call returnData
     * and dismiss on the picker that contains them.
     */
    private var timePickerView: TimePickerView? = null
    /**
     * Formats picked dates as year-month-day, and the same format is shown in the default
     * effective-date label.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * 是否长期出诊, 0否,1是
     */
    private var longVisit = 1
    /**
     * Holds the raw type value without the "门诊" suffix that the tv_type label may add, and submit
     * sends this value.
     */
    private var outpatientType: String? = null
    /**
     * Holds the fee as entered; the label adds "元", and submit sends an empty string when this is
     * empty.
     */
    private var registrationFee: String? = null

    /**
     * onlyId
     */
    private var onlyId: String? = null

    /**
     * id
     */
    private var visitId: String? = null
    /**
     * Filled only by getVisitDetail and read by showPatientVisit.
     */
    private var patientVisit: PatientVisitEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_weekly_fixed_setting
    }

    @SuppressLint("SetTextI18n")
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // A non-empty "id" puts the screen in edit mode: a different title, a detail load, and
        // submission to the edit URL; "onlyId" is only passed back through submit.
        visitId = intent.getStringExtra("id")
        onlyId = intent.getStringExtra("onlyId")
        // Must run before any detail load, because setFixedInner writes into the seven entries
        // that this call creates.
        initTimeList()

        // 有效期
        findViewById<TextView>(R.id.tv_effective).text = dateFormat.format(Date())
        // 有效期
        findViewById<TextView>(R.id.tv_expiration).text = "长期出诊"

        // Runs in both modes and only fills the hospital/department label.
        getAuthInfo()

        if (!TextUtils.isEmpty(visitId)) {
            findViewById<TextView>(R.id.tv_title).text = "编辑每周固定出诊"
            getVisitDetail()
        } else {
            findViewById<TextView>(R.id.tv_title).text = "每周固定出诊"
        }
    }

    @OnClick(
        R.id.title_left_img,
        R.id.btn_submit,
        R.id.tv_location,
        R.id.tv_temporary,
        R.id.tv_fee,
        R.id.tv_effective,
        R.id.tv_expiration
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.title_left_img -> finish()
            com.gartero.chat.R.id.btn_submit -> submit()
            R.id.tv_effective -> showEffectivePicker()
            R.id.tv_expiration -> showExpirationPicker()
            R.id.tv_fee -> {
                // The dialog's value becomes the fee; an empty value clears the label instead of
                // showing the unit alone.
                ChatUiUtils.showFillOutPatFeeDialog(this) { which, value ->
                    registrationFee = value
                    if (!TextUtils.isEmpty(value)) {
                        findViewById<TextView>(R.id.tv_fee).text = "${value}元"
                    } else {
                        findViewById<TextView>(R.id.tv_fee).text = ""
                    }
                }
            }

            R.id.tv_location -> {
                // The current label text is passed as the dialog's starting value, and the result
                // is kept only in the label, which submit reads back.
                ChatUiUtils.showAddLocationDialog(
                    this, findViewById<TextView>(R.id.tv_location).getText().toString()
                ) { which, value -> findViewById<TextView>(R.id.tv_location).text = value }
            }

            R.id.tv_temporary -> {
                ChatUiUtils.showOutPatTypeDialog(this) { which, value ->
                    if (which == -1) {
                        ChatUiUtils.showCustomOutPatDialog(this, "") { which, value ->
                            outpatientType = value
                            findViewById<TextView>(R.id.tv_type).text = value
                        }
                    } else {
                        outpatientType = value
                        findViewById<TextView>(R.id.tv_type).text = "${value}门诊"
                    }
                }
            }
        }
    }

    /**
     * 回显出诊设置
     */
    @SuppressLint("SetTextI18n")
  private  fun showPatientVisit() {
        if (patientVisit != null) {
            // The label gets the suffix, but the field keeps the raw type, matching what the type
            // dialog stores.
            findViewById<TextView>(R.id.tv_type).text = patientVisit!!.getOutpatientType() + "门诊"
            outpatientType = patientVisit!!.getOutpatientType()

            findViewById<TextView>(R.id.tv_location).text = patientVisit!!.getOutpatientAddress()

            // An empty fee clears the label, as the fee dialog does, instead of showing "null元".
            findViewById<TextView>(R.id.tv_fee).text = if (TextUtils.isEmpty(patientVisit!!.getRegistrationFee())) "" else patientVisit!!.getRegistrationFee() + "元"
            registrationFee = patientVisit!!.getRegistrationFee()

            findViewById<TextView>(R.id.tv_effective).text = patientVisit!!.getStartTime()
            // Parsed with toInt, so a non-numeric value here would throw; an empty value leaves
            // longVisit at its default of 1.
            if (!TextUtils.isEmpty(patientVisit!!.getLongVisit())) {
                longVisit = patientVisit!!.getLongVisit().toInt()
            }
            // Only the exact string "1" shows the long-term label; any other value shows the saved
            // end time.
            findViewById<TextView>(R.id.tv_expiration).text =
                if ("1" == patientVisit!!.getLongVisit()) "长期出诊" else patientVisit!!.getEndTime()

            // Fields one to seven fill list indices 0 to 6, and a day with an empty field keeps
            // its current slots.
            if (!TextUtils.isEmpty(patientVisit!!.getOne())) {
                setFixedInner(patientVisit!!.getOne(),0)
            }
            if (!TextUtils.isEmpty(patientVisit!!.getTwo())) {
                setFixedInner(patientVisit!!.getTwo(),1)
            }
            if (!TextUtils.isEmpty(patientVisit!!.getThree())) {
                setFixedInner(patientVisit!!.getThree(),2)
            }
            if (!TextUtils.isEmpty(patientVisit!!.getFour())) {
                setFixedInner(patientVisit!!.getFour(),3)
            }
            if (!TextUtils.isEmpty(patientVisit!!.getFive())) {
                setFixedInner(patientVisit!!.getFive(),4)
            }
            if (!TextUtils.isEmpty(patientVisit!!.getSix())) {
                setFixedInner(patientVisit!!.getSix(),5)
            }
            if (!TextUtils.isEmpty(patientVisit!!.getSeven())) {
                setFixedInner(patientVisit!!.getSeven(),6)
            }

            // The list is already non-empty here, so this only passes the updated list to the
            // existing adapter.
            initTimeList()
        }
    }


    /**
     * 选择结束时间
     */
    private fun showExpirationPicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        val selectedDate: Calendar = Calendar.getInstance()
        // The selectable range runs from now to December 31 of the next calendar year; for
        // example, from any day in year Y the last date is December 31 of Y+1.
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        endDate.time = (Date())
        endDate.add(Calendar.YEAR, 1) //后一年
        endDate.set(Calendar.MONTH, 11)
        endDate.set(Calendar.DAY_OF_MONTH, 31)

        // Picking a date switches to a fixed end date (longVisit 0), while the custom cancel
        // button switches back to long-term (longVisit 1). Cancel is therefore the only way to
        // restore the long-term state.
        timePickerView = TimePickerBuilder(this,
            { date, v ->
                longVisit = 0
                findViewById<TextView>(R.id.tv_expiration).text = dateFormat.format(date)
            })
            .setDate(startDate).setRangDate(selectedDate, endDate)
            .setLayoutRes(R.layout.view_time_wheel_picker,
                { v ->
                    v.findViewById<View>(com.gartero.chat.R.id.btn_submit)
                        .setOnClickListener { timePickerView?.returnData()
                            timePickerView?.dismiss() }
                    v.findViewById<View>(com.gartero.chat.R.id.btn_cancel)
                        .setOnClickListener { longVisit = 1
                            findViewById<TextView>(R.id.tv_expiration).text = "长期出诊"
                            timePickerView?.dismiss() }
                })
            .setContentTextSize(17)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setTitleColor(
                ContextCompat.getColor(this, R.color.gray_c)
            )
            .build()
        timePickerView?.show()
    }

    /**
     * 查询实名认证信息
     */
    private fun getAuthInfo() {
        // The request sends no parameters.
        var params: Map<String, Any> = emptyMap()
        HttpClient.post(this@WeeklyFixedSettingActivity,
            ApiUrls.userLabelInfoUrl, params, object : HttpClient.Listener {
                // A failure is ignored, and the hospital/department label keeps whatever the
                // layout shows.
                override fun onFailure(msg: String) {
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {
                    // userLabelList is read as a string and parsed as JSON; its authinfo member is
                    // itself a JSON string, which is parsed a second time below.
                    val temp = jsonObject.getJSONObject("data").getString("userLabelList")
                    val defaultEntity: AuthDefaultEntity = JsonUtils.fromJson(
                        temp, AuthDefaultEntity::class.java
                    )

                    val authinfo: String? = defaultEntity.getAuthinfo()

                    if (!TextUtils.isEmpty(authinfo)) {
                        val authInfoEntity: AuthInfoEntity =
                            JsonUtils.fromJson(authinfo.toString(), AuthInfoEntity::class.java)

                        // Shows the company name and department name separated by one space.
                        findViewById<TextView>(R.id.tv_hosp_dept).text =
                            authInfoEntity.getCompName() + " " + authInfoEntity.getCompDeptName()
                    }
                }
            })
    }

    private fun getVisitDetail() {
        val params = mapOf(
            "id" to visitId)

        HttpClient.post(this@WeeklyFixedSettingActivity,

            ApiUrls.weeklyVisitDetailUrl, params, object : HttpClient.Listener {
                // On failure the message is shown and the edit screen is closed.
                override fun onFailure(msg: String) {
                    ToastUtils.show(this@WeeklyFixedSettingActivity, msg)
                    finish()
                }

                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {
                    // The "data" member is read as a string and parsed into the entity before the
                    // views are filled.
                    patientVisit = JsonUtils.fromJson(
                        jsonObject.getString("data"),

                        PatientVisitEntity::class.java
                    )

                    showPatientVisit()
                }
            })
    }

    /**
     * 出诊时段初始设置
     */
  private  fun setFixedInner(str: String? = null,index:Int) {
        // Each comma-separated code from "1" to "4" sets slot code-1 to the code itself, so "1,3"
        // gives slot 0 the value 1 and slot 2 the value 3. Any other token is skipped, and slots
        // not named keep their earlier values.
        val arr: Array<String> = str!!.split(",").toTypedArray()

        arr.forEach {
            if ("1" == it) {
                timeList?.get(index)?.getFixedInner()!!.set(0, it.toInt())
            }
            if ("2" == it) {
                timeList?.get(index)?.getFixedInner()!!.set(1, it.toInt())
            }

            if ("3" == it) {
               timeList?.get(index)?.getFixedInner()!!.set(2, it.toInt())
            }
            if ("4" == it) {
                timeList?.get(index)?.getFixedInner()!!.set(3, it.toInt())
            }
        }
    }





    /**
     * 生效日期
     */
    private fun showEffectivePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        val selectedDate: Calendar = Calendar.getInstance()
        // Opens at today, within the same range as the expiration picker: from now to December 31
        // of the next calendar year.
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        endDate.time = (Date())
        endDate.add(Calendar.YEAR, 1) //后一年
        endDate.set(Calendar.MONTH, 11)
        endDate.set(Calendar.DAY_OF_MONTH, 31)

        // Changes only the label, and submit reads the label text as startTime.
        TimePickerBuilder(this,
            { date, v ->
                findViewById<TextView>(R.id.tv_effective).text = dateFormat.format(date)
            })
            .setDate(selectedDate).setRangDate(startDate, endDate).setType(
                booleanArrayOf(
                    true, true, true, false, false, false
                )
            ).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isCyclic(false)
            .setTitleText("选择门诊生效日期").setContentTextSize(17).setLineSpacingMultiplier(2f)
            .setTitleColor(
                ContextCompat.getColor(this, R.color.gray_c)
            ).setTitleBgColor(
                ContextCompat.getColor(this, R.color.white)
            ).setSubmitColor(
                ContextCompat.getColor(this, R.color.colorAccent)
            ).setCancelColor(
                ContextCompat.getColor(this, R.color.gray_b)
            ).isDialog(true).build().show()
    }

    /**
     * 初始化 出诊周期时间数据
     */
    private fun initTimeList() {
        // Seven entries, one per day, with index 0 sent as "one" through index 6 as "seven"; an
        // existing non-empty list is kept so slot selections survive later calls.
        if (timeList == null || timeList!!.isEmpty()) {
            //1-7　周几
            timeList = mutableListOf(
                WeeklyFixedSettingTimeEntity(),
                WeeklyFixedSettingTimeEntity(),
                WeeklyFixedSettingTimeEntity(),
                WeeklyFixedSettingTimeEntity(),
                WeeklyFixedSettingTimeEntity(),
                WeeklyFixedSettingTimeEntity(),
                WeeklyFixedSettingTimeEntity()
            )
        }
        // The first call creates the adapter and attaches it with a layout manager, and later
        // calls hand the list to the existing adapter. Inside the null branch, "this" is the null
        // adapter, so the activity is named explicitly.
        timeAdapter?.run { setList(timeList) } ?: timeAdapter.run {
            timeAdapter = WeeklyFixedTimeAdapter(this@WeeklyFixedSettingActivity, timeList)
            val recyclerView = findViewById<RecyclerView>(R.id.rv_time)
            recyclerView.layoutManager = CustomLinearLayoutManager(this@WeeklyFixedSettingActivity)
            recyclerView.adapter = timeAdapter
        }
    }

    private fun submit() {
        // Checks run in order: the clinic type first, then at least one selected slot; each
        // failure shows a message and sends nothing.
        if (TextUtils.isEmpty(outpatientType)) {
            ToastUtils.show(this@WeeklyFixedSettingActivity, "请选择出诊类型")
            return
        }

        var value = false

        for (entity in timeList!!) {
            // The break ends only the scan of the current day, but one positive slot on any day is
            // enough to pass.
            for (x in entity.getFixedInner()) {
                if (x > 0) {
                    value = true
                    break
                }
            }

        }
        if (!value) {
            ToastUtils.show(this@WeeklyFixedSettingActivity, "请选择出诊时段")
            return
        }

        val params: MutableMap<String, Any> = ArrayMap()
        // id and onlyId are sent only when non-empty; an empty id also makes the request go to the
        // add URL.
        if (!TextUtils.isEmpty(visitId)) {
            params["id"] = visitId!!
        }
        if (!TextUtils.isEmpty(onlyId)) {
            params["onlyId"] = onlyId!!
        }

        // visitType is always 1 from this screen.
        params["visitType"] = 1
        params["outpatientType"] = outpatientType!!


        // Address and start date are taken from the label texts, so they are whatever the dialogs
        // or the detail load last displayed.
        params["outpatientAddress"] = findViewById<TextView>(R.id.tv_location).text

        params["registrationFee"] = if (TextUtils.isEmpty(registrationFee)) "" else registrationFee!!


        params["startTime"] = findViewById<TextView>(R.id.tv_effective).text
        // endTime and the longVisit flag are mutually exclusive: a fixed end date sends only
        // endTime, and a long-term schedule sends only longVisit = 1.
        if (longVisit == 0) { //不是长期出诊
            params["endTime"] = findViewById<TextView>(R.id.tv_expiration).text
        }
        if (longVisit == 1) {
            params["longVisit"] = longVisit
        }
        val jsonObject = JSONObject()

        // Each day's positive slots in positions 0 to 3 become the codes 1 to 4. For example, the
        // first day with slots [1,0,3,0] gives "one":[1,3], which is the reverse of setFixedInner.
        // Days with no selection get no key.
        for (i in 0 until timeList!!.size){
            val mArray = org.json.JSONArray()

            for (m in 0 until 4){ //是否有选出诊时间段
                if (timeList!![i].getFixedInner()[m] > 0){
                    mArray.put(m + 1)
                }
            }

            if (mArray.length() > 0){
                when (i) {
                    0 ->  jsonObject.put("one", mArray)
                    1 ->  jsonObject.put("two", mArray)
                    2 ->  jsonObject.put("three", mArray)
                    3 ->  jsonObject.put("four", mArray)
                    4 ->  jsonObject.put("five", mArray)
                    5 ->  jsonObject.put("six", mArray)
                    6 ->  jsonObject.put("seven", mArray)
                }
            }
        }
        params["fixedInner"] = jsonObject


        // The loading indicator is dismissed in both callbacks.
        showLoading()


        HttpClient.post(
            this@WeeklyFixedSettingActivity,
            if (!TextUtils.isEmpty(visitId)) ApiUrls.weeklyVisitEditUrl else ApiUrls.weeklyVisitAddUrl,
            params,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    ToastUtils.show(this@WeeklyFixedSettingActivity, msg)
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject, msg: String, params: Map<String, Any>
                ) {
                    dismissLoading()
                    ToastUtils.show(this@WeeklyFixedSettingActivity, "保存成功")
                    // RESULT_OK tells the calling screen that the schedule was saved before this
                    // screen closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

}
