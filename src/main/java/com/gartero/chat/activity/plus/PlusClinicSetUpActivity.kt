/*
 * Edits the settings of one outpatient appointment slot. On start it takes the slot's type and ids
 * from the intent's "entity" extra, fetches the slot detail (request 0) and fills the form. On
 * submit it posts the form back (request 1) and finishes with RESULT_OK. Both requests go through
 * handleMessage2, which rebuilds the shared dataMap and cachedString on each call, and the reply
 * comes back to onSuccess2 under the same request type. The two address fields can be filled from
 * HistoryLocationActivity, and the arrival time comes from a four-wheel picker whose listener
 * checks the range before writing it.
 */
package com.gartero.chat.activity.plus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.PlusClinicDetailEntity
import com.gartero.chat.entity.PlusClinicEntity
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import address.OnOptionsSelectChangeListener
import address.OptionsPickerBuilder
import api.ApiUrls
import json.JsonUtils
import kotlin.jvm.internal.Ref
import network.HttpClient
import org.json.JSONObject

class PlusClinicSetUpActivity : BaseCommonActivity<Any?>() {

    /**
     * Parsed from the reply to request 0 and used only to fill the form; it stays null until that
     * reply arrives.
     */
    var detailEntity: PlusClinicDetailEntity? = null
    /**
     * Read from the launching intent and consulted again in onSuccess2 for the schedule text, so a
     * null here leaves that text unset.
     */
    var clinicEntity: PlusClinicEntity? = null
    /**
     * "1" sends fixedId and "2" sends intervalId; any other value, including null, sends only
     * visitType.
     */
    var visitType: String? = null
    var fixedId: String? = null
    var intervalId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_plus_clinic_set_up
    }

    override fun handleMessage2(requestType: Int, vararg strings: String) {
        // A fresh map per call keeps keys from an earlier request out of the next one.
        dataMap = HashMap()
        showLoading()
        when (requestType) {
            0 -> {
                // Request 0 only identifies the slot; the reply is what fills the form.
                cachedString = ApiUrls.outpatientAppointmentItemDetailUrl
                dataMap.put("visitType", visitType)
                // Kotlin's equals on a nullable String returns false for null, so a missing
                // visitType skips both id branches instead of throwing.
                if (visitType.equals("1")) {
                    dataMap.put("fixedId", fixedId)
                } else if (visitType.equals("2")) {
                    dataMap.put("intervalId", intervalId)
                }
            }
            1 -> {
                // Request 1 sends the same identifying keys as request 0, plus the current form
                // contents.
                cachedString = ApiUrls.outpatientAppointmentItemSettingUrl
                dataMap.put("visitType", visitType)//门诊预约类型 固定时段-1 / 间隔时段-2
                if (visitType.equals("1")) {
                    dataMap.put("fixedId", fixedId)//固定时段下 预约ID
                } else if (visitType.equals("2")) {
                    dataMap.put("intervalId", intervalId)//   间隔时段下 预约ID
                }

                dataMap.put("outpatientAddress", findViewById<EditText>(R.id.et_location).text.toString())//出诊地点
                var status: String? = null
                // The switch decides the status code: checked sends "3" and unchecked sends "2",
                // which is the same value onSuccess2 checks to restore the switch.
                status = if (findViewById<Switch>(R.id.switch_one).isChecked) {
                    "3"//开启预约
                } else {
                    "2"//不开启预约
                }
                dataMap.put("status", status)
                dataMap.put("outpatientQuota", findViewById<EditText>(R.id.et_price).text.toString())//出诊限号
                dataMap.put("arrivalTime", findViewById<TextView>(R.id.tv_time).text.toString())//患者到诊时间
                dataMap.put("arrivalMode", findViewById<EditText>(R.id.tv9).text.toString())//患者到诊方式
            }
        }
        // On error the body is logged and showNetworkError is called. On success loading is
        // dismissed and the body goes to handleResponseString along with requestType, so the reply
        // can be told apart from the other request.
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    handleResponseString(requestType, response.body(), *strings)
                }
            })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ""
        // A missing extra gives null and leaves visitType and both ids null; an extra of another
        // type would throw ClassCastException at this cast.
        clinicEntity = intent.getSerializableExtra("entity") as PlusClinicEntity?
        if (clinicEntity != null) {
            visitType = clinicEntity?.visitType
            fixedId = clinicEntity?.fixedId
            intervalId = clinicEntity?.intervalId
        }
        // The header lookup is a separate request that does not depend on the slot detail, so its
        // order relative to request 0 does not matter.
        loadAuthInfo()

        // This must come after the fields above are set, because handleMessage2 reads visitType
        // and the ids when it builds the request.
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                detailEntity = JsonUtils.fromJson(jsonObject?.getJSONObject("data").toString(), PlusClinicDetailEntity::class.java)
                if (detailEntity != null) {
                    if (!TextUtils.isEmpty(detailEntity?.status)) {
                        // The switch is changed only when the server sends a status; "3" turns it
                        // on and any other non-empty value turns it off.
                        findViewById<Switch>(R.id.switch_one).isChecked = detailEntity?.status.equals("3")
                    }
                    if (!TextUtils.isEmpty(clinicEntity?.visitType)) {
                        if (clinicEntity?.visitType.equals("1"))  {//固定时段
                            findViewById<TextView>(R.id.tv3).text = clinicEntity?.fixedWeek
                        } else if (clinicEntity?.visitType.equals("2")) {//间隔时段
                            // For interval slots the text is visitDate with intervalWeek appended
                            // directly, with no separator; either part may be absent.
                            var textTime = ""
                            if (!TextUtils.isEmpty(clinicEntity?.visitDate)) {
                                textTime = clinicEntity?.visitDate!!
                            }
                            if (!TextUtils.isEmpty(clinicEntity?.intervalWeek)) {
                                textTime += clinicEntity?.intervalWeek
                            }
                            findViewById<TextView>(R.id.tv3).text = textTime
                        }
                    }
                    findViewById<EditText>(R.id.et_location).setText(detailEntity?.outpatientAddress)
                    findViewById<EditText>(R.id.et_price).setText(detailEntity?.outpatientQuota)
                    findViewById<TextView>(R.id.tv_time).text = detailEntity?.arrivalTime
                    findViewById<EditText>(R.id.tv9).setText(detailEntity?.arrivalMode)
                }
            }
            1 -> {//保存设置
                // RESULT_OK tells the caller that the save went through.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes match the launches in onClick: code 1 (type 1) fills the arrival-mode
        // field tv9, and code 2 (type 2) fills the location field.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                findViewById<EditText>(R.id.tv9).setText(data.getStringExtra("address"))
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (data != null) {
                findViewById<EditText>(R.id.et_location).setText(data.getStringExtra("address"))
            }
        }
    }

    @OnClick(R.id.back, R.id.btn_submit, R.id.tv_location, R.id.tv_mode, R.id.tv_time)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                // Required-field checks apply only when booking is switched on; with it off, the
                // form is submitted even if fields are empty.
                if (findViewById<Switch>(R.id.switch_one).isChecked) {
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_location).text.toString())) {
                        ToastUtils.show(this, "请填写出诊地点")
                        return
                    }
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_price).text.toString())) {
                        ToastUtils.show(this, "")
                        return
                    }
                    if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_time).text.toString())) {
                        ToastUtils.show(this, "请选择患者到诊时间")
                        return
                    }
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv9).text.toString())) {
                        ToastUtils.show(this, "请填写患者到诊方式")
                        return
                    }
                }
                handleMessage2(1)
            }
            R.id.back-> finish()
            R.id.tv_location -> startActivityForResult(Intent(this, HistoryLocationActivity::class.java).putExtra("type", 2), 2)
            R.id.tv_mode -> startActivityForResult(Intent(this, HistoryLocationActivity::class.java).putExtra("type", 1), 1)
            R.id.tv_time -> {
                // The keyboard is hidden first so it does not cover the picker.
                ScreenUtils.hideKeyboard(this)
                showTimePicker()
            }
        }
    }

    /**
     * Fills the header with company and department names; a failure is ignored and leaves the
     * header as it was.
     */
    fun loadAuthInfo() {
        HttpClient.post(this, ApiUrls.userLabelUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // userLabelList is parsed as AuthDefaultEntity, and its authinfo string is then
                // parsed a second time as AuthInfoEntity.
                var authinfo = JsonUtils.fromJson(jsonObject.getJSONObject("data").getString("userLabelList"), AuthDefaultEntity::class.java).authinfo
                if (!TextUtils.isEmpty(authinfo)) {
                    var entity = JsonUtils.fromJson(authinfo.toString(), AuthInfoEntity::class.java)
                    findViewById<TextView>(R.id.textView).text = entity.compName + " " + entity.compDeptName
                }
            }
        })
    }

    /**
     * Takes Ref.ObjectRef holders so that the selection it builds is also visible in the variables
     * created by showTimePicker.
     */
    class TimeSelectListener(
        private val startTime: Ref.ObjectRef<String>,
        private val startHours: MutableList<String>,
        private val startMinutes: MutableList<String>,
        private val endTime: Ref.ObjectRef<String>,
        private val endHours: MutableList<String>,
        private val endMinutes: MutableList<String>,
        private val activity: PlusClinicSetUpActivity
    ) : OnOptionsSelectChangeListener {
        override fun onOptionsSelectChanged(options1: Int, option2: Int, option3: Int, option4: Int, type: Int) {
            // Only type 1 is handled. options1 and option2 index the start hour and minute lists,
            // and option3 and option4 index the end lists.
            if (type == 1) {
                startTime.element = startHours[options1] + "." + startMinutes[option2]
                endTime.element = endHours[option3] + "." + endMinutes[option4]
                // Each time is joined as "hour.minute" so it can be compared as a float; only a
                // valid range is written back, with dots turned into colons and shown as
                // "start-end". An invalid pick leaves tv_time unchanged.
                if (!activity.isInvalidTimeRange(startTime.element!!.toFloat(), endTime.element!!.toFloat())) {
                    var startTime = startTime.element!!.replace(".", ":")
                    var endTime = endTime.element!!.replace(".", ":")
                    activity.findViewById<TextView>(R.id.tv_time).text = startTime + "-" + endTime
                }
            }
        }
    }

    /**
     * Returns true and shows a toast when the range is empty or reversed, for example 12.0 to 12.0
     * or 17.0 to 9.3; 9.3 to 17.0 returns false. The two cases cannot both happen, so at most one
     * toast is shown.
     */
    fun isInvalidTimeRange(minTime: Float, maxTime: Float): Boolean {
        var hasError = false
        if (minTime == maxTime) {
            hasError = true
            ToastUtils.show(this, "开始时间与结束时间不能相同")
        }
        if (minTime > maxTime) {
            hasError = true
            ToastUtils.show(this, "开始时间不能大于结束时间")
        }
        return hasError
    }

    fun showTimePicker() {
        // Both holders start empty and are filled only by the selection listener.
        val startTime = Ref.ObjectRef<String>()//实际开始时间
        startTime.element = ""
        val endTime = Ref.ObjectRef<String>()//实际结束时间
        endTime.element = ""

        val startHours: MutableList<String> = ArrayList()//开始时间
        val startMinutes: MutableList<String> = ArrayList()

        val endHours: MutableList<String> = ArrayList()//结束时间
        val endMinutes: MutableList<String> = ArrayList()
        // Builds 24 entries for each hour list and 60 for each minute list, so a wheel index
        // equals the loop value i.
        run {
            for (i in 0..23) {
                startHours.add(String.format("", i))
                endHours.add(String.format("", i))
            }
        }
        run {
            for (i in 0..59) {
                startMinutes.add(String.format("", i))
                endMinutes.add(String.format("", i))
            }
        }
        // The listener gets the same list instances that the picker shows, so wheel indices map
        // directly into them.
        val pickerView = OptionsPickerBuilder(this, TimeSelectListener(startTime, startHours, startMinutes, endTime, endHours, endMinutes, this)).build<String>()
        pickerView.setTitleText("")
        // The order of the lists sets the wheel order and must match options1 through option4 in
        // the listener.
        pickerView.setPicker(startHours, startMinutes, endHours, endMinutes)
        pickerView.show()
    }

}
