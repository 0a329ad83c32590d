/*
 * Shows a list of meeting lives in MeetingLiveListFragment, with the title and a month filter
 * chosen by the "type" extra. Tapping the date label opens a year-and-month picker. The chosen
 * month is shown on the label and passed to the fragment as a start and end time. Pull-to-refresh
 * from the base class is forwarded to the fragment's refresh.
 */
package com.gartero.chat.activity.live

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.live.fragment.MeetingLiveListFragment
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.utils.DateUtils2
import com.bigkoo.pickerview.builder.TimePickerBuilder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class LiveScheduleActivity : BaseRefreshActivity() {
    private var scheduleFragment: MeetingLiveListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_live_schedule
    }

    override fun handleMessage2(what: Int, vararg params: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        val type = intent.getStringExtra("type")

        // Type "1" gives the live-schedule title and "2" the replay title. Any other value, null
        // included, gives the plain live title.
        findViewById<TextView>(R.id.tv_title).text = if("1"==type) "直播日程" else
            if ("2"==type) "精彩回放" else "直播"

        // Only the replay type hides the month filter.
        if("2"==type){
            findViewById<TextView>(R.id.tv_date).visibility=View.GONE
        }else {
            findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
        }

        scheduleFragment = MeetingLiveListFragment.newInstance(type, "", "")
        replaceFragment(R.id.flContainer, scheduleFragment)
    }

    override fun onSuccess2(
        what: Int,
        jsonResult: JSONObject?,
        msg: String?,
        vararg params: String?
    ) {
    }

    @OnClick(R.id.iv_back, R.id.tv_date)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_date -> {
                showDatePicker()
            }
        }
    }

    private fun showDatePicker() {
        val formatter = SimpleDateFormat("yyyy/MM")
        val selectedDate = Calendar.getInstance()

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 here is the first month and 2 below is the third.
        // Both use day 1, and together they set the earliest and latest months the picker allows.
        startDate[2022, 0] = 1

        val endDate = Calendar.getInstance()
        endDate[2100, 2] = 1

        // Only the first two type flags are true, so the wheels show year and month but no day or
        // time. The picker starts on the current date.
        val pvTime = TimePickerBuilder(
            this
        ) { date1: Date?, v: View? ->
            val formattedDate = formatter.format(date1)
            // The label shows the pick in yyyy/MM form, so the fifth month appears as 05 after the
            // year.
            findViewById<TextView>(R.id.tv_date).text = formattedDate

            // date1.time is in milliseconds. DateUtils2 turns it into the first and last moments
            // of the picked month, and the fragment uses these as its time range.
            scheduleFragment?.setTimeRange(
                DateUtils2.getStartOfMonth(date1!!.time),
                DateUtils2.getEndOfMonth(date1.time)
            )
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isCyclic(false)
            .setTitleText("请选择开始月份")
            .setContentTextSize(17)
            .setLineSpacingMultiplier(1.7f)
            .setTitleColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
            .setTitleColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
            .isDialog(false)
            .build()

        pvTime.show()
    }

    override fun onRefreshData() {
        scheduleFragment?.refresh()
    }
}
