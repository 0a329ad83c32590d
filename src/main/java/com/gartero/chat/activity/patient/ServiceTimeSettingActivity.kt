/*
 * Lets a user choose the days and time ranges a service is available and saves them to a server.
 * At start it builds nine fixed day rows in serviceTimes, shown by ServiceTimeAdapter, then
 * requests the saved setting (tag 0) and fills in the matching rows. Tapping a row toggles its
 * check, with rules that keep "every day", "weekdays" and single days from being checked together.
 * A one-column picker relabels a row's day, and a four-column picker edits one range after
 * checking its order and overlaps. Submit validates the rows, then posts them all as one JSON
 * string (tag 1), which adds or edits depending on whether the load returned an id.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter4.ServiceTimeAdapter
import app.adapter4.ServiceTimeAdapter.TimeSlotListener
import app.clinic.ConsultServiceInfo
import address.OptionsPickerBuilder as AddressPickerBuilder
import address.OnOptionsSelectChangeListener
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ServiceTimeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import json.JsonUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 服务时间设置界面
 */
class ServiceTimeSettingActivity : BaseCommonActivity<Any?>(), TimeSlotListener {
    
    // Adapter相关
    private var timeAdapter: ServiceTimeAdapter? = null
    
    // 数据管理
    private val serviceTimes: MutableList<ServiceTimeEntity> = ArrayList()
    /**
     * Row index that the day picker's callback writes to; it is set on each tap of a row's day
     * button, before the picker shows.
     */
    private var selectedPosition = 0 // 选择的卡片
    private var selectedChildIndex = 0
    /**
     * Created lazily by getOptionsPicker and reused for every later day selection.
     */
    private var optionsPicker: OptionsPickerView<String>? = null
    
    // UI相关
    private var selectedTextView: TextView? = null
    
    // 网络相关
    private var settingId: String? = null
    /**
     * Filled from the first saved setting's phone, or from the current user's phone when that is
     * empty or nothing is saved.
     */
    private var contactPhone: String? = null
    
    // 常量定义
    private val dayLabels = listOf("每天", "周一", "周二", "周三", "周四", "周五", "周六", "周日")
    
    override fun getLayoutId(): Int {
        return R.layout.activity_service_time_setting
    }

    /**
     * Tag 0 loads the saved setting and tag 1 saves it. The tag is passed on to
     * handleResponseString, so onSuccess2 can tell the two replies apart. dataMap is replaced on
     * every call, so no parameter carries over from an earlier request.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {
        dataMap = ArrayMap<String, Any>()
        when (what) {
            0 -> {
                // 获取服务时间
                cachedString = ApiUrls.doctorSettingListUrl
            }

            1 -> {
                // settingId is only set by a load that returned at least one setting; until then
                // the save goes to the add endpoint and sends no id.
                if (settingId.isNullOrEmpty()) {
                    cachedString = ApiUrls.addForTimeUrl
                } else {
                    cachedString = ApiUrls.editForTimeUrl
                    dataMap["id"] = settingId
                }
                // Each row with ranges becomes one object; e.g. a checked Monday row holding
                // 08:00–20:00 gives {"type":"周一","status":"0","time":["08:00-20:00"]}. Rows with
                // no ranges are left out.
                val jsonArray = JSONArray()
                if (serviceTimes.isNotEmpty()) {
                    for (time in serviceTimes) {
                        val timeArray = JSONArray()
                        val childrenList: MutableList<ServiceTimeEntity.ChildrenBean>? = time.children
                        if (!childrenList.isNullOrEmpty()) {
                            val jsonObject = JSONObject()
                            for (child in childrenList) {
                                // Half-filled ranges are skipped, and type and status are only
                                // written when a complete range exists, so a row whose ranges are
                                // all incomplete is sent with just an empty "time" array.
                                if (!TextUtils.isEmpty(child.start_time) && !TextUtils.isEmpty(child.end_time)) {
                                    jsonObject.put("type", time.type)
                                    // Unchecked rows are still sent, marked "-1", so their ranges
                                    // come back on the next load, which rebuilds ranges whatever
                                    // the status.
                                    jsonObject.put("status", if (time.isChecked) "0" else "-1")
                                    val s = "${child.start_time}"
                                    val s1 = "${child.end_time}"
                                    timeArray.put("$s-$s1")
                                }
                            }
                            jsonObject.put("time", timeArray)
                            jsonArray.put(jsonObject)
                        }
                    }
                }
                // The whole array goes as one string field rather than nested JSON; the load path
                // parses quickTelSlot into entries of this shape (type, status, time list).
                dataMap["quickTelSlot"] = jsonArray.toString()
                LogUtils.log("aa", "jsonArray-----" + jsonArray)
            }
        }
        showLoading()
        // Both requests share this callback; onSuccess hides the loading view and routes the body
        // on with the original tag and strings.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@ServiceTimeSettingActivity.simpleName, "onError:" + response.body())
                this@ServiceTimeSettingActivity.showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@ServiceTimeSettingActivity.simpleName, "onSuccess:" + response.body())
                this@ServiceTimeSettingActivity.dismissLoading()
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "服务时间"
        // The rows must exist before the load reply is handled, because onSuccess2 only fills rows
        // already in serviceTimes and never adds new ones.
        initServiceList()
        // 获取服务时间
        handleMessage2(0)
    }

    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            com.gartero.chat.R.id.btn_submit -> {
                // Every range in every row must be complete, checked or not, and at least one row
                // must be checked. An empty list, after all rows are removed, skips both checks
                // and saves an empty array.
                if (serviceTimes.isNotEmpty()) {
                    var flag = 0
                    for (time in serviceTimes) {
                        if (time.isChecked) {
                            flag++
                        }
                        val children: MutableList<ServiceTimeEntity.ChildrenBean>? = time.children
                        if (!children.isNullOrEmpty()) {
                            for (child in children) {
                                if (TextUtils.isEmpty(child.start_time) || TextUtils.isEmpty(child.end_time)) {
                                    ToastUtils.show(this, "开始时间或结束时间不能为空")
                                    return
                                }
                            }
                        }
                    }
                    if (flag == 0) {
                        ToastUtils.show(this, "请至少选择一个日期")
                        return
                    }
                }
                handleMessage2(1)
            }
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        when (tag) {
            0 -> {
                // 获取服务时间
                val data: String? = jsonObject?.getJSONObject("data")?.getString("list")
                val list: List<ConsultServiceInfo> = JsonUtils.fromJsonList(data, ConsultServiceInfo::class.java)
                if (list.isNotEmpty()) {
                    contactPhone = if (!TextUtils.isEmpty(list[0].phone)) {
                        list[0].phone
                    } else {
                        UserInfo.getInstance().phone
                    }
                    settingId = list[0].id
                    val quickTelSlot = list[0].quickTelSlot
                    if (!TextUtils.isEmpty(quickTelSlot)) {
                        val serviceTimeEntities: List<ServiceTimeEntity> =
                            JsonUtils.fromJsonList(
                                quickTelSlot,
                                ServiceTimeEntity::class.java
                            )
                        if (serviceTimeEntities.isNotEmpty()) {
                            // Saved entries are matched to rows by their type text, so a saved
                            // type that names no row is ignored; a row's ranges are replaced only
                            // when its saved entry has times.
                            for (serverTime in serviceTimes) {
                                for (entity in serviceTimeEntities) {
                                    if (serverTime.type == entity.type) {
                                        // A row counts as checked only when its status is exactly
                                        // "0", the value the save writes for checked rows.
                                        serverTime.isChecked =
                                            !TextUtils.isEmpty(entity.status) && entity.status == "0"
                                        val times = entity.time
                                        if (!times.isNullOrEmpty()) {
                                            serverTime.children =
                                                ArrayList()
                                            for (i in times.indices) {
                                                val bean = ServiceTimeEntity.ChildrenBean()
                                                // Each stored range is "start-end"; e.g.
                                                // "08:00-20:00" splits into "08:00" and "20:00".
                                                val splitTime =
                                                    times[i].split("-")
                                                bean.start_time = splitTime[0]
                                                bean.end_time = splitTime[1]
                                                serverTime.children!!.add(bean)
                                            }
                                        }
                                    }
                                }
                            }
                            // The list is redrawn only when the saved slot list parsed to at least
                            // one entry.
                            timeAdapter?.setList(
                                serviceTimes
                            )
                        }
                    }
                } else {
                    contactPhone = UserInfo.getInstance().phone
                }
            }

            1 -> {
                // 设置服务时间成功
                ToastUtils.show(this, msg)
                // RESULT_OK tells the calling screen that the setting was saved.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * A row stays checked only if at least one complete range remains after the removal; no
     * children, or no complete range, unchecks it.
     */
    override fun onChildRemoved(parentPosition: Int, childPosition: Int) {
        val childrenList: MutableList<ServiceTimeEntity.ChildrenBean>? =
            serviceTimes[parentPosition].children
        if (childrenList.isNullOrEmpty()) {
            serviceTimes[parentPosition].isChecked = false
        }
        var flag = 0
        for (child in serviceTimes[parentPosition].children ?: emptyList<ServiceTimeEntity.ChildrenBean>()) {
            if (!TextUtils.isEmpty(child.start_time) && !TextUtils.isEmpty(child.end_time)
            ) {
                flag++
            }
        }
        if (flag == 0) {
            serviceTimes[parentPosition].isChecked = false
        }
        // Only this row is redrawn, since a removal changes no other row's check.
        timeAdapter?.notifyItemChanged(parentPosition)
    }

    override fun onTimeSelected(
        position: Int,
        childPosition: Int,
        startTime: TextView,
        endTime: TextView
    ) {
        // Hides the keyboard so it does not cover the picker.
        ScreenUtils.hideKeyboard(this)
        showTimePicker(position, childPosition, startTime, endTime)
    }

    /**
     * 设置列表数据
     */
    private fun initServiceList() {
        // 初始化服务列表
        serviceTimes.add(ServiceTimeEntity("每天"))
        // Fixed row order: index 0 every day, 1 weekdays, 2 to 8 Monday to Sunday. The type text
        // is what the load matches on and the save sends.
        serviceTimes.add(ServiceTimeEntity("周一至周五"))
        serviceTimes.add(ServiceTimeEntity("周一"))
        serviceTimes.add(ServiceTimeEntity("周二"))
        serviceTimes.add(ServiceTimeEntity("周三"))
        serviceTimes.add(ServiceTimeEntity("周四"))
        serviceTimes.add(ServiceTimeEntity("周五"))
        serviceTimes.add(ServiceTimeEntity("周六"))
        serviceTimes.add(ServiceTimeEntity("周日"))

        // 设置数据
        timeAdapter = ServiceTimeAdapter(this, serviceTimes)
        timeAdapter?.setType(this)

        // Registers the three child views whose taps reach the listener below: the day button, the
        // clear icon and the row body.
        timeAdapter?.addChildClickViewIds(R.id.btn_service_time, R.id.ic_clear, com.gartero.chat.R.id.constraint)
        timeAdapter?.setOnItemChildClickListener { _, view, position ->
            selectedTextView = view.findViewById<TextView>(R.id.btn_service_time)
            if (view.id == R.id.btn_service_time) {
                // 选择日期
                this.selectedPosition = position
                ScreenUtils.hideKeyboard(this)
                getOptionsPicker().show()
            } else if (view.id == R.id.ic_clear) {
                // 删除
                timeAdapter?.removeAt(position)
            } else if (view.id == com.gartero.chat.R.id.constraint) {
                // 选择
                if (!serviceTimes[position].isChecked) {
                    // 判断是否有子项
                    val children: MutableList<ServiceTimeEntity.ChildrenBean>? = serviceTimes[position].children
                    // Checking a row with no ranges gives it a default 08:00–20:00 range, so it
                    // has something to save.
                    if (children.isNullOrEmpty()) {
                        val bean = ServiceTimeEntity.ChildrenBean()
                        // 默认开始时间
                        bean.start_time = "08:00"
                        // 默认结束时间
                        bean.end_time = "20:00"
                        serviceTimes[position].children.add(bean)
                    }
                    var flag = 0
                    val children1: MutableList<ServiceTimeEntity.ChildrenBean>? =
                        serviceTimes[position].children
                    if (!children1.isNullOrEmpty()) {
                        for (bean in children1) {
                            if (!TextUtils.isEmpty(bean.start_time) && !TextUtils.isEmpty(bean.end_time)
                            ) {
                                flag++
                            }
                        }
                    }
                    // flag counts complete ranges; with none, the row stays unchecked and the
                    // toggle below is skipped.
                    if (flag == 0) {
                        ToastUtils.show(this, "请至少选择一条开始时间或结束时间")
                        return@setOnItemChildClickListener
                    }
                    // Checking "every day" unchecks all other rows; checking "weekdays" unchecks
                    // every row except Saturday and Sunday; checking a single day unchecks "every
                    // day", and also "weekdays" when the day is Monday to Friday. E.g. checking
                    // Tuesday while weekdays is checked unchecks weekdays; checking Sunday leaves
                    // it checked.
                    if (serviceTimes[position].type == "每天") {
                        if (flag > 0) {
                            for (t in serviceTimes) {
                                if (t.type != "每天") {
                                    t.isChecked = false
                                }
                            }
                        }
                    } else if (serviceTimes[position].type == "周一至周五") {
                        if (flag > 0) {
                            for (t in serviceTimes) {
                                if (t.type != "周一至周五" && t.type != "周六" && t.type != "周日"
                                ) {
                                    t.isChecked = false
                                }
                            }
                        }
                    } else {
                        for (t in serviceTimes) {
                            if (t.type == "每天") {
                                t.isChecked = false
                            }
                            if (serviceTimes[position].type != "周六" && serviceTimes[position].type != "周日" && t.type == "周一至周五") {
                                t.isChecked = false
                            }
                        }
                    }
                }
                // The toggle runs in both cases: an unchecked row that passed the checks becomes
                // checked, and a checked row is simply unchecked with no exclusion changes.
                serviceTimes[position].isChecked = !serviceTimes[position].isChecked
                // The whole list is redrawn because the exclusion rules may have changed other
                // rows.
                timeAdapter?.notifyDataSetChanged()
            }
        }


        val recyclerView = findViewById<RecyclerView>(R.id.rv_service)
        val layoutManager = LinearLayoutManager(this.applicationContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = timeAdapter
    }

    /**
     * 获取选项选择器
     */
    fun getOptionsPicker(): OptionsPickerView<String> {
        // Built once and reused. The callback reads selectedPosition and selectedTextView when a
        // choice is made, so both must be set before show() shows the picker.
        if (optionsPicker == null) {
            optionsPicker = OptionsPickerBuilder(this) { options1, options2, options3, v -> // 处理选择对应的文字
                selectedTextView?.text = dayLabels[options1]
                // Writes the label to the row's type, which the save sends and the load matches
                // on; options1 indexes dayLabels, e.g. 3 gives Wednesday.
                serviceTimes[selectedPosition].type = dayLabels[options1]
            }
                .setTitleText("选择日期")
                .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
                .isDialog(true).build()
            // A single column of the eight dayLabels, which has no weekdays entry.
            optionsPicker?.setPicker(dayLabels)
        }
        return optionsPicker!!
    }

    /**
     * 显示时间选择器弹窗
     */
    fun showTimePicker(
        position: Int,
        childPosition: Int,
        startTextView: TextView,
        endTextView: TextView
    ) {
        // 开始时间
        var startTime1 = ""
        // 结束时间
        var endTime1 = ""

        // 获取当前时间
        val date = Calendar.getInstance().time
        val time = SimpleDateFormat("HH:mm").format(date)

        // Four columns: start hour 00–23, start minute 00–59, end hour, end minute. Zero padding
        // keeps minutes at two digits, so the "HH.mm" float keeps time order, e.g. 09:30 gives
        // 9.3, which is below 10.05 for 10:05.
        val options1Items: MutableList<String> = ArrayList()
        for (i in 0..23) {
            options1Items.add(String.format("%02d", i))
        }

        val options2Items: MutableList<String> = ArrayList()
        for (i in 0..59) {
            options2Items.add(String.format("%02d", i))
        }

        val options3Items: MutableList<String> = ArrayList()
        for (i in 0..23) {
            options3Items.add(String.format("%02d", i))
        }

        val options4Items: MutableList<String> = ArrayList()
        for (i in 0..59) {
            options4Items.add(String.format("%02d", i))
        }

        val options1 = options1Items.indexOf(time)
        val options3 = options3Items.indexOf(time)

        // A new picker is built on each call, so its listener captures this row's position, the
        // range index and the two text views.
        val addressPickerView = AddressPickerBuilder(
            this,
            object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(
                    options1: Int,
                    options2: Int,
                    options3: Int,
                    options4: Int,
                    type: Int
                ) {
                    // Only change events of type 1 are acted on; other event types are ignored.
                    if (type == 1) {
                        // Joins hour and minute with "." so the string parses as a float for
                        // comparison.
                        startTime1 =
                            options1Items[options1] + "." + options2Items[options2]
                        endTime1 = options3Items[options3] + "." + options4Items[options4]
                        // isTimeRangeValid returns true when the range is rejected, so the new
                        // values are stored only when it returns false.
                        if (!isTimeRangeValid(
                                startTime1.toFloat(),
                                endTime1.toFloat(),
                                position,
                                childPosition
                            )
                        ) {
                            val startTime = startTime1.replace(".", ":")
                            val endTime = endTime1.replace(".", ":")
                            startTextView.text = startTime
                            endTextView.text = endTime
                            // The entity gets the "HH:mm" form, which is the form the save joins
                            // into "start-end".
                            serviceTimes[position].children!![childPosition].start_time = startTime
                            serviceTimes[position].children!![childPosition].end_time = endTime
                        }
                    }
                }
            })
            .build<String>()

        addressPickerView.setTitleText("选择时间")
        addressPickerView.setPicker(
            options1Items, options2Items,
            options3Items, options4Items
        )
        addressPickerView.show()
    }

    /**
     * 判断时间
     *
     * @param minTime
     * @param maxTime
     * @param position
     * @param childPosition
     * @return 时间相同、开始晚于结束或与其他时间段重叠时返回 true
     */
    fun isTimeRangeValid(
        minTime: Float,
        maxTime: Float,
        position: Int,
        childPosition: Int
    ): Boolean {
        var flag = false
        // An equal or reversed start and end set flag but do not return yet, so the overlap check
        // still runs and can add its own toast.
        if (minTime == maxTime) {
            ToastUtils.show(this, "开始时间与结束时间不能相同")
            flag = true
        }
        if (minTime > maxTime) {
            ToastUtils.show(this, "开始时间不能大于结束时间")
            flag = true
        }
        val times: MutableList<ServiceTimeEntity.ChildrenBean> =
            ArrayList<ServiceTimeEntity.ChildrenBean>()
        // Copies the row's ranges, then drops the one being edited so it is not compared with
        // itself.
        times.addAll(serviceTimes[position].children)
        times.removeAll { it == times[childPosition] }

        var hasOverlap = false
        for (time in times) {
            // Incomplete ranges are skipped and cannot cause an overlap.
            if (!TextUtils.isEmpty(time.start_time) && !TextUtils.isEmpty(time.end_time)) {
                // Overlap includes the ends: an existing 08:00–12:00 against a new 12:00–14:00
                // gives 8.0 <= 14.0 and 12.0 >= 12.0, so ranges that only touch are rejected.
                val timeInNum1 = time.start_time.replace(":", ".").toFloat()
                val timeInNum2 = time.end_time.replace(":", ".").toFloat()
                // 判断是否重叠
                if (timeInNum1 <= maxTime && timeInNum2 >= minTime) {
                    hasOverlap = true
                    break
                }
            }
        }
        // An overlap returns true at once, after its own toast, whatever flag holds.
        if (hasOverlap) {
            ToastUtils.show(this, "时间有重复")
            return true
        }
        return flag
    }
}
