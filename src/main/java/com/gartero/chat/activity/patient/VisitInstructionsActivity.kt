/*
 * Loads and saves this user's offline clinic settings: a remark text and an end day for showing
 * appointments. On start, handleMessage2(0) posts to the list URL. Mode 0 of onSuccess2 then
 * stores the first record's id and xxShenQing status and fills the button, the remark and the date
 * label. The submit button calls handleMessage2(1), which builds an add or update request from
 * recordId, applyStatus and the on-screen fields; a successful save shows a toast and closes the
 * screen. The date label doubles as the end-day value: the server value "1" and the label "始终展示"
 * are mapped onto each other in both directions.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import app.clinic.ConsultServiceInfo
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_visit_instructions.*
import network.HttpClient
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class VisitInstructionsActivity : BaseCommonActivity<Any>() {
    /**
     * Stays null until mode 0 returns a record, and while it is null a save goes to the add URL
     * rather than the update URL.
     */
    private var recordId: String? = null
    /**
     * Copied from xxShenQing of the loaded record and stays 0 if no record came back. With 0 or 3
     * a save also applies for the service and needs a remark, and with 1 the submit button is
     * disabled.
     */
    private var applyStatus = 0

    /**
     * Formats picked dates as year-month-day for the end-day label, and that same text is later
     * sent as outpatientAppointmentEndDay.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")

    override fun getLayoutId(): Int
    {
        return R.layout.activity_visit_instructions
    }

    override fun initView2(savedInstanceState: Bundle?)
    {
        tv_title.text="线下门诊出诊设置"
        handleMessage2(0)

        // The remark field only becomes editable once the user touches it
        et_remark.setFocusableInTouchMode(false)
        et_remark.setOnTouchListener { v, event ->
            et_remark.setFocusableInTouchMode(true)
            false
        }
    }

    override fun handleMessage2(mode: Int, vararg strings: String)
    {
        // A fresh map per call keeps fields from an earlier request out of this one.
        dataMap = HashMap()
        showLoading()

        when (mode)
        {
            0 ->
            {
                cachedString = ApiUrls.outpatientSettingListUrl
            }

            1 ->
            {
                if(TextUtils.isEmpty(recordId))
                {
                    cachedString = ApiUrls.outpatientSettingAddUrl
                }
                else
                {
                    cachedString = ApiUrls.outpatientSettingUpdateUrl
                    dataMap["id"] = recordId
                    dataMap["arg"] = "f"
                }

                // Example: a record with status 3 is sent with its id plus xxShenQing "1" to apply
                // again, while with status 2 the flag is left out and only the settings change.
                if(applyStatus == 0 || applyStatus == 3)
                {
                    dataMap["xxShenQing"] = "1"
                }

                dataMap["outpatientAppointmentDescription"]=et_remark.text.toString()

                // Reverses the mapping from mode 0: the always-show label is sent as "1", and any
                // other text, such as a picked date, is sent unchanged.
                if(textView2.text.toString() == "始终展示")
                {
                    dataMap["outpatientAppointmentEndDay"]="1"
                }
                else
                {
                    dataMap["outpatientAppointmentEndDay"]=textView2.text.toString()
                }
            }
        }

        // Posts cachedString and dataMap as set above, then passes the body back with the same
        // mode so the result is handled by the matching branch.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(mode, response.body(), *strings)
            }
        })
    }

    override fun onSuccess2(mode: Int, data: JSONObject?, message: String?, vararg strings: String)
    {
        when(mode)
        {
            0 ->
            {
                val infoList = data?.getJSONObject("data")?.getString("list")
                val list: List<ConsultServiceInfo> = JsonUtils.fromJsonList(infoList, ConsultServiceInfo::class.java)
                // An empty list leaves recordId null and applyStatus 0, so the button keeps its
                // layout text and a later save goes to the add URL with the apply flag.
                if (list.isNotEmpty())
                {
                    recordId = list[0].id
                    applyStatus = list[0].xxShenQing
                    when (applyStatus)
                    {
                        //未申请
                        0 -> {
                            btn_submit.text="提交开通服务"
                            btn_submit.isEnabled=true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        //待审核
                        1 -> {
                            btn_submit.text="审核中"
                            btn_submit.isEnabled=false
                            btn_submit.setTextColor(Color.parseColor("#AAAAAA"))
                        }
                        //已开通
                        2 -> {
                            btn_submit.text="保存设置"
                            btn_submit.isEnabled=true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        //未通过
                        3 -> {
                            btn_submit.text="提交开通服务"
                            btn_submit.isEnabled=true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }

                    // Fields are only overwritten when the server value is non-empty; otherwise
                    // the layout's defaults remain.
                    if(TextUtils.isEmpty(list[0].outpatientAppointmentDescription)==false)
                        et_remark.setText(list[0].outpatientAppointmentDescription)
                    if(TextUtils.isEmpty(list[0].outpatientAppointmentEndDay)==false)
                    {
                        if(list[0].outpatientAppointmentEndDay.equals("1"))
                            textView2.text="始终展示"
                        else
                            textView2.text=list[0].outpatientAppointmentEndDay
                    }

                }
            }
            1 ->
            {
                // Uses the status loaded before the save, so the toast reflects the state the
                // request was sent from. Status 1 gets no toast and cannot get here, because its
                // button is disabled.
                when(applyStatus)
                {
                    //未申请
                    0 -> {
                        ToastUtils.show(this, "审核中")
                    }
                    //已开通
                    2 -> {
                        ToastUtils.show(this, "设置成功")
                    }
                    //未通过
                    3 -> {
                        ToastUtils.show(this, "审核中")
                    }
                }

                finish()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_submit,R.id.rl_item2)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> {

                // Only first-time or repeated applications require a remark, so saving an already
                // opened service (status 2) may send an empty one.
                if(applyStatus == 0 || applyStatus == 3)
                {
                    if(TextUtils.isEmpty(et_remark.text.toString()))
                    {
                        ToastUtils.show(this, "请填写出诊说明")
                        return
                    }
                }


                handleMessage2(1)
            }
            R.id.rl_item2 ->
            {
                ScreenUtils.hideKeyboard(this)
                showTimePicker()
            }
        }
    }

    private var timePicker: com.bigkoo.pickerview.view.TimePickerView? = null
    private fun showTimePicker() {
        // The range runs from today to December 31 of next year; for example, any day in year N
        // allows dates up to the end of year N+1.
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()//系统当前时间
        val endDate = Calendar.getInstance()
        endDate.time = Date()
        endDate.add(Calendar.YEAR, 1) //年
        endDate.set(Calendar.MONTH, 11)
        endDate.set(Calendar.DAY_OF_MONTH, 31)
        // Confirming writes the formatted date into textView2, which is the only place the picked
        // value is kept.
        timePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date: Date, v: View? ->

            textView2.text=sdf.format(date)

        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.view_times_wheel_picker) { v ->
                v.findViewById<View>(R.id.btn_submit).setOnClickListener { v12: View? ->
                    timePicker?.returnData()
                    // returnData fires the builder's date callback above before the picker is
                    // closed.
                    timePicker?.dismiss()
                }
                // Cancel is reused to choose the always-show label, which a save then sends as end
                // day "1".
                v.findViewById<View>(R.id.btn_cancel).setOnClickListener { v1: View? ->

                    textView2.text="始终展示"

                    timePicker?.dismiss()
                }
            }
            .setContentTextSize(17)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.0f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setTitleColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_c))
            .build()

        timePicker?.show()
    }
}
