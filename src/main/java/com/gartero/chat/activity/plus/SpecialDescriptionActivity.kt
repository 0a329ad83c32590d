/*
 * Lets the user view and publish a special-visit description together with an end date for showing
 * it. On start it fetches the saved values (action 0) and fills the text field and the date label.
 * Submit checks the text and posts it with the end day (action 1), and on success shows a toast
 * and closes. The date label doubles as state: the text "始终展示" (always show) maps to endDay "1" in
 * both directions, while any other label text is sent as a yyyy-MM-dd date picked in the wheel
 * picker. handleMessage2 sets the URL in cachedString before posting, and onSuccess2 handles tags
 * 0 and 1, which match those actions.
 */
package com.gartero.chat.activity.plus

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_special_description.*
import network.HttpClient
import org.json.JSONObject

/**
 * 特殊出诊信息页
 */
class SpecialDescriptionActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_special_description
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "特殊出诊说明"
        // The saved description and end day are loaded as soon as the views exist.
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                // The ?. only guards a null jsonObject; org.json's getJSONObject and getString
                // throw when "data" or a key is absent.
                val des = jsonObject?.getJSONObject("data")?.getString("description")
                val end = jsonObject?.getJSONObject("data")?.getString("endDay")
                if (!TextUtils.isEmpty(des)) {
                    et_remark.setText(des)
                }
                if (!TextUtils.isEmpty(end)) {
                    // "1" is the marker for no end date, so "1" shows as "始终展示" and a value such
                    // as a yyyy-MM-dd date is shown as received.
                    if (end.equals("1")) {
                        textView2.text = "始终展示"
                    } else {
                        textView2.text = end
                    }
                }
            }
            1 -> {
                ToastUtils.show(this,"发布成功")
                finish()
            }
        }
    }

    @OnClick(R.id.img_back, R.id.btn_submit, R.id.ll_limit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.btn_submit -> {
                // Only an empty field is rejected; text made only of spaces is not empty for
                // TextUtils.isEmpty and passes.
                if (TextUtils.isEmpty(et_remark.text.toString())) {
                    ToastUtils.show(this,"请填写特殊出诊说明")

                } else {
                    handleMessage2(1)
                }

            }

            R.id.ll_limit -> {

                showDatePicker()
            }
        }
    }

    /**
     * Formats the picked date into the label, which handleMessage2 later sends as endDay.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    fun showDatePicker() {
        // Start and selected are both now, so the earliest choosable day is today and the wheels
        // open on today.
        val startDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.time = (Date())
        // Calendar months start at 0, so month 11 is December; opening the picker in any month of
        // year Y allows dates up to December 31 of Y+1.
        endDate.add(Calendar.YEAR, 1)
        endDate.set(Calendar.MONTH, 11)
        endDate.set(Calendar.DAY_OF_MONTH, 31)
        timePicker = TimePickerBuilder(
            this
        ) { date, v ->
            textView2.text = dateFormat.format(date)
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.view_times_wheel_picker) { v ->
                v.findViewById<View>(R.id.btn_submit).setOnClickListener {
                    // returnData fires the builder's selection callback, which writes the date
                    // into textView2, before the picker closes.
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
                v.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                    // Cancel does not keep the previous date; it switches the label back to the
                    // no-end-date marker.
                    textView2.text = "始终展示"
                    timePicker?.dismiss()
                }
            }
            .setContentTextSize(Gravity.CENTER)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setTitleColor(ContextCompat.getColor(this, R.color.gray_c))
            .build()
        timePicker?.show()
    }

    /**
     * The click listeners read this field when tapped, after showDatePicker has assigned the built
     * picker.
     */
    var timePicker: TimePickerView? = null

    override fun handleMessage2(action: Int, vararg strings: String?) {
        // A new map per call keeps the fetch request free of the description and endDay sent by an
        // earlier submit.
        dataMap = HashMap()
        showLoading()
        if (action == 0) {
            cachedString = api.ApiUrls.outpatientAppointmentSpecialUrl
        } else if (action == 1) {
            cachedString = api.ApiUrls.outpatientAppointmentSpecialAddUrl
            dataMap.put("description", et_remark.text.toString())
            // The marker text is turned back into "1"; any other label text is sent as it stands.
            if (textView2.text.toString() == "始终展示") {
                dataMap.put("endDay", "1")
            } else {
                dataMap.put("endDay", textView2.text.toString())

            }

        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                // The action number is passed along so the reply reaches the matching tag branch
                // in onSuccess2.
                handleResponseString(action, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()
            }
        })
    }

}
