/*
 * Collects the user's education level, school, major and enrollment year, then submits them.
 * Tapping education or major fetches a dictionary list through handleMessage2 the first time; the
 * response reaches onSuccess2, which stores the list and opens the shared option picker, and later
 * taps reuse the stored list. The school comes back from SchoolListActivity through
 * onActivityResult. The picker callbacks write the fields that the submit request later reads, and
 * submitting is only allowed after isBackEnabled passes.
 */
package com.gartero.chat.activity.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.SchoolListActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 学历认证
 */
class EduAuthActivity : BaseCommonActivity<Any?>() {
    /**
     * Stays null until the "formal" dictionary has loaded, and a null list makes the next tap
     * fetch it.
     */
    private var educationList: List<DictionaryEntity>? = null
    private var majorList: List<DictionaryEntity>? = null
    private var enrollYear: String? = null
    private var graduateYear: String? = null
    /**
     * Holds the dictValue of the chosen education entry, which is sent as "formal"; the label
     * shown on screen is kept separately.
     */
    private var formalValue: String? = null
    /**
     * Stays 0 until a school is returned, and is also 0 when the result has no "id" extra.
     */
    private var schoolId = 0
    private var majorValue: String? = null
    /**
     * Set to 1 for education or 3 for major so that the single picker callback knows which list to
     * index and which view to update.
     */
    private var dialogType = 0
    /**
     * With 1 the pick is stored as the enrollment year and replaces the tv_time text; with 2 it is
     * appended to the existing text as the graduation year.
     */
    private var timeType = 1
    private var disposable: Disposable? = null

    //选项选择器
    private val mOptions: OptionsPickerView<DictionaryEntity> by lazy {
        // Built on first use; options1 is an index into whichever list showOptions last passed to
        // setPicker, so it stays in step with dialogType.
        OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            if (dialogType == 1) {
                if (educationList != null) {
                    formalValue = educationList!![options1].dictValue
                    (findViewById<View>(R.id.tv_education) as TextView).text =
                        educationList!![options1].dictLabel
                }
            } else if (dialogType == 3) {
                if (majorList != null) {
                    majorValue = majorList!![options1].dictValue
                    (findViewById<View>(R.id.tv_major) as TextView).text =
                        majorList!![options1].dictLabel
                }
            }
        }.setBgColor(
            ContextCompat.getColor(
                activity,
                R.color.gray_f5
            )
        ).setSubmitColor(
            ContextCompat.getColor(
                activity,
                R.color.colorAccent
            )
        ).setCancelColor(
            ContextCompat.getColor(
                activity,
                R.color.account_edit_hint_color
            )
        ).isDialog(
            true
        ).build()
    }

    //时间选择器
    private val mTimePicker: TimePickerView by lazy {
        // Limits the year wheel to 1970 through 2030; only the year column is enabled below.
        val startTime = Calendar.getInstance()
        startTime[Calendar.YEAR] = 1970
        val endTime = Calendar.getInstance()
        endTime[Calendar.YEAR] = 2030
        TimePickerBuilder(
            this
        ) { date, v ->
            val mFormatter: SimpleDateFormat
            // Only the year is kept, so a date in 2021 gives "2021", which is shown as "2021年".
            mFormatter = SimpleDateFormat("yyyy", Locale.getDefault())
            val dateStr = mFormatter.format(date)
            if (timeType == 1) {
                enrollYear = dateStr
                (findViewById<View>(R.id.tv_time) as TextView).text = "${enrollYear}年"
            } else if (timeType == 2) {
                // For example, tv_time showing "2018年" becomes "2018年-2022年" after picking 2022.
                graduateYear = dateStr
                (findViewById<View>(R.id.tv_time) as TextView).text =
                    (findViewById<View>(R.id.tv_time) as TextView).text
                        .toString() + "-" + graduateYear + "年"
            }
        }.setDate(Calendar.getInstance()).setRangDate(
            startTime, endTime
        ).setType(
            booleanArrayOf(true, false, false, false, false, false)
        ).setLabel("年", "", "", "", "", "").setTextColorCenter(
            ContextCompat.getColor(
                activity,
                R.color.account_edit_hint_color
            )
        ).setBgColor(
            ContextCompat.getColor(
                activity,
                R.color.gray_f5
            )
        ).setSubmitColor(
            ContextCompat.getColor(
                activity,
                R.color.colorAccent
            )
        ).setCancelColor(
            ContextCompat.getColor(
                activity,
                R.color.account_edit_hint_color
            )
        ).build()
    }

    private fun showOptions(title: String, type: Int) {
        // Record the type before setPicker so the selection callback matches the list now shown.
        dialogType = type
        mOptions!!.setTitleText(title)
        // Type 1 shows educationList and any other type shows majorList.
        mOptions!!.setPicker(
            if (dialogType == 1) educationList else majorList, null, null
        )
        mOptions!!.show()
    }

    private fun showTimePicker(type: Int) {
        timeType = type
        var title = "毕业时间"
        if (timeType == 1) {
            title = "入学年份"
            // Only the enrollment picker is reset to today; the graduation picker keeps its
            // previous date.
            mTimePicker!!.setDate(Calendar.getInstance())
        }
        mTimePicker!!.setTitleText(title)
        mTimePicker!!.show()
    }

    /**
     * Used as the submit check: it stops at the first empty field, shows a toast for it and
     * returns false. Education, school and major are judged by their TextView text, the year by
     * enrollYear, and graduateYear is not checked.
     */
    override fun isBackEnabled(): Boolean {
        if (TextUtils.isEmpty((findViewById<View>(R.id.tv_education) as TextView).text.toString())) {
            ToastUtils.show(applicationContext, "请选择学历")
            return false
        } else if (TextUtils.isEmpty((findViewById<View>(R.id.tv_school) as TextView).text.toString())) {
            ToastUtils.show(applicationContext, "请选择学校")
            return false
        } else if (TextUtils.isEmpty((findViewById<View>(R.id.tv_major) as TextView).text.toString())) {
            ToastUtils.show(applicationContext, "请选择专业")
            return false
        } else if (TextUtils.isEmpty(enrollYear)) {
            ToastUtils.show(applicationContext, "请选择入学年份")
            return false
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edu_auth
    }

    override fun initView2(savedInstanceState: Bundle?) {}
    override fun handleMessage2(what: Int, vararg strings: String) {
        // A new map for each request keeps parameters from an earlier request out of this one.
        dataMap = ArrayMap()
        when (what) {
            SUBMIT_SUCCESS -> {
                cachedString = ApiUrls.schoolAddUrl
                // userName and phone are sent as empty strings, while school, formal, major and
                // indate come from the picker state.
                dataMap!!["userName"] = ""
                dataMap!!["phone"] = ""
                dataMap!!["school"] = schoolId
                dataMap!!["formal"] = formalValue
                dataMap!!["major"] = majorValue
                dataMap!!["indate"] = enrollYear
                // The area code is read from preferences and falls back to "86".
                dataMap!!["areaCode"] = PrefUtils.getString2(
                    "SP_COUNTRY_AREA_CODE",
                    "86"
                )
            }
            GET_FORMAL -> {
                cachedString = ApiUrls.dictListUrl
                dataMap!!["dictType"] = "formal"
            }
            GET_MAJOR -> {
                cachedString = ApiUrls.dictListUrl
                dataMap!!["dictType"] = "major"
            }
        }
        showLoading()
        HttpClient.postRaw(
            this, cachedString, dataMap, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        simpleName, "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    // Passes the request code along with the body, and onSuccess2 branches on that
                    // same value.
                    handleResponseString(what, response.body(), *strings)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }
            })
    }

    @Throws(JSONException::class)
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        when (tag) {
            SUBMIT_SUCCESS -> {
                ToastUtils.show(applicationContext, "已提交")
                finish()
            }
            GET_FORMAL -> {
                // Expects data.formal to be an array; a missing key makes getJSONObject or
                // getJSONArray throw JSONException, as declared above.
                educationList = JsonUtils.fromJsonList(
                    jsonObject!!.getJSONObject("data")
                        .getJSONArray("formal").toString(),
                    DictionaryEntity::class.java
                )
                // Opening the picker right after the load means the first tap on the field still
                // ends with a picker once the data arrives.
                showOptions("选择学历", 1)
            }
            GET_MAJOR -> {
                majorList = JsonUtils.fromJsonList(
                    jsonObject!!.getJSONObject("data")
                        .getJSONArray("major").toString(),
                    DictionaryEntity::class.java
                )
                showOptions("选择专业", 3)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCHOOL && data != null) {
                // The "id" extra defaults to 0, and the shown name is taken from the "name" extra.
                schoolId = data.getIntExtra("id", 0)
                (findViewById<View>(R.id.tv_school) as TextView).text =
                    data.getStringExtra("name")
            }
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_pass,
        R.id.tv_education,
        R.id.tv_school,
        R.id.tv_major,
        R.id.tv_time,
        R.id.btn_submit
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.ib_back, R.id.tv_pass -> finish()
            // Submits only when every required field has been filled.
            com.gartero.chat.R.id.btn_submit ->         //提交
                if (isBackEnabled()) {
                    handleMessage2(SUBMIT_SUCCESS)
                }
            // The first tap loads the list from the server, and later taps show the stored list
            // straight away.
            R.id.tv_education -> if (educationList == null) {
                handleMessage2(GET_FORMAL)
            } else {
                showOptions("选择学历", 1)
            }
            R.id.tv_school -> startActivityForResult(
                // 选择学校
                Intent(this, SchoolListActivity::class.java),
                REQUEST_CODE_SCHOOL
            )
            R.id.tv_major -> if (majorList == null) {
                handleMessage2(GET_MAJOR)
            } else {
                showOptions("选择专业", 3)
            }
            // Always opens the enrollment year picker.
            R.id.tv_time -> showTimePicker(1)
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    companion object {
        private const val SUBMIT_SUCCESS = 0
        private const val GET_FORMAL = 1
        private const val GET_MAJOR = 2
        /**
         * Request code that onActivityResult matches to accept the school result.
         */
        private const val REQUEST_CODE_SCHOOL = 4169
    }
}
