/*
 * Lists work notes for one month at a time, starting with the current month, and lets the user
 * pick another year and month. The chosen month is passed to the list fragment as a "yyyy-MM-01"
 * string. A separate text view shows the month in a readable form. Buttons open the collected,
 * label, search and create screens. After a note is created, only the create flow comes back
 * through onActivityResult to refresh the list. handleMessage2 and onSuccess2 are empty because
 * this screen sends no requests itself.
 */
package com.gartero.chat.activity.idea

import com.gartero.chat.activity.guide.MedicalEssayCreateActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import androidx.core.content.ContextCompat

import com.gartero.chat.R
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.app.BaseCommonActivity

import com.bigkoo.pickerview.builder.TimePickerBuilder

import com.bigkoo.pickerview.view.TimePickerView

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WorkNoteListActivity : BaseCommonActivity<Any>() {
    lateinit var fragment: MedicalEssayListFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_work_note_list
    }

    override fun handleMessage2(messageTag: Int, vararg args: String) {}

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "工作笔记"
        val ca = Calendar.getInstance()
        val year = ca[Calendar.YEAR]
        val mon = ca[Calendar.MONTH] + 1
        // Calendar months start at 0, so index 2 becomes 3 and then "03", giving "<year>-03-01"
        // for the fragment.
        val monStr = if (mon < 10) "0$mon" else mon.toString()
        fragment = MedicalEssayListFragment.create(0)
        fragment.setDate("$year-$monStr-01")
        replaceFragment(R.id.fragment_container, fragment)
        // Unlike the fragment date, the title shows the month unpadded, such as "3月".
        findViewById<TextView>(R.id.tv_time).text = "${year}年${mon}月"
    }

    override fun onSuccess2(messageTag: Int, res: JSONObject?, msg: String?, vararg args: String) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // 创建笔记返回
                    fragment.refresh()
                }
                else -> {}
            }
        }
    }

    /**
     * The pattern must stay in step with the replace calls below: "Y年03月" becomes "Y-03" and then
     * "Y-03-01". If the pattern changes, the date sent to the fragment breaks.
     */
    var dateFormat = SimpleDateFormat("yyyy年MM月")
    /**
     * Built on the first tap on tv_time. Only the year and month columns are shown, the starting
     * selection is now, and the range runs from year 2000 to now.
     */
    val timePicker: TimePickerView by lazy {
        val beginTime = Calendar.getInstance()
        // Only the year is changed, so the earliest selectable month is the current month and day
        // in 2000.
        beginTime[Calendar.YEAR] = 2000
        val endTime = Calendar.getInstance()
        TimePickerBuilder(this) { date: Date?, _: View? ->
            val dateStr = dateFormat.format(date)
            findViewById<TextView>(R.id.tv_time).text = dateStr
            fragment.setDate(dateStr.replace("年", "-").replace("月", "") + "-01")
        }
            .setDate(endTime)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setRangDate(beginTime, endTime)
            .setTitleText("选择年月")
            .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
            .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
            .setTitleColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
            .isCyclic(false)
            .build()
    }

    @OnClick(
        R.id.tv_back,
        R.id.tv_collected,
        R.id.tv_time,
        R.id.tv_label,
        R.id.tv_create,
        R.id.tv_search
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back -> finish()
            R.id.tv_collected ->                 // 跳转到已收藏
                startActivity(Intent(this, WorkNoteCollectActivity::class.java))
            R.id.tv_time ->                 // 时间筛选
                timePicker.show(findViewById(R.id.tv_time))
            R.id.tv_label ->                 // 标签管理
                startActivity(Intent(this, IdeaLabelsActivity::class.java))
            R.id.tv_create ->                 // 创建笔记
                startActivityForResult(Intent(this, MedicalEssayCreateActivity::class.java), 1)
            R.id.tv_search ->                 // 搜索
                startActivity(Intent(this, WorkNoteSearchActivity::class.java))
        }
    }
}
