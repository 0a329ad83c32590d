/*
 * Hosts a team-order list fragment and drives its filters from two controls in the title area.
 * initView2 creates the TeamOrderFragment with empty arguments, keeps it in presenter and places
 * it in the container. The time control opens a year-and-month wheel whose result goes to
 * setSearchMonth. The type control opens a dropdown whose choice comes back through
 * onPopItemAction and goes to setTeamType. The labels tv_filter_date and tv_filter_type mirror the
 * current choices, and the type label also changes colour and arrow while the dropdown is open.
 */
package com.gartero.chat.activity.team

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.team.pop.PopFilterByTeamOrderType
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_team_order.*
import com.bigkoo.pickerview.view.TimePickerView
import ui.team.TeamOrderFragment

class TeamOrderActivity : BaseCommonActivity<Any>(), PopFilterCallback {
    /**
     * Kept so the filter callbacks can reach the fragment; it stays null until initView2 runs, and
     * the safe calls turn earlier filter events into no-ops.
     */
    private var presenter: TeamOrderFragment? = null
    private var filterPopup: PopFilterByTeamOrderType? = null
    /**
     * Held in a field rather than a local because the submit and cancel handlers inside the custom
     * layout run after build() returns and need the built picker; each showDatePicker call
     * replaces it.
     */
    private var timePicker: TimePickerView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_team_order
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "团队订单明细"

        val fragment = TeamOrderFragment.create("", "").also { presenter = it }
        replaceFragment(R.id.container, fragment)
    }

    @OnClick(R.id.iv_back_btn, R.id.tv_filter_time, R.id.tv_filter_team)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back_btn -> finish()
            R.id.tv_filter_time -> {
                // 时间筛选
                showDatePicker()
            }

            R.id.tv_filter_team -> {
                showFilterPopup(view)
            }
        }
    }

    override fun onPopItemAction(pos: Int, type: Int, data: DictionaryEntity?) {
        // Only events tagged 12 are handled, which is the first argument the type dropdown passes,
        // with the chosen item as data. A null item gives a null label and a null team type.
        if (pos == 12) {
            tv_filter_type.text = data?.dictLabel
            presenter?.setTeamType(data?.dictValue)
        }
    }

    /**
     * 显示日期筛选
     */
    private fun showDatePicker() {
        val sd = SimpleDateFormat("yyyy-MM")
        //时间滚轮的默认时间，同时作为结束时间
        val selectedDate = Calendar.getInstance()
        //时间滚轮的起始时间
        val startDate = Calendar.getInstance()
        // Calendar.set(year, month, day) with a zero-based month, so the earliest selectable month
        // is January 1970; the range ends at the current month, and only the year and month wheels
        // are shown.
        startDate[1970, 0] = 1
        timePicker = com.bigkoo.pickerview.builder.TimePickerBuilder(
            this@TeamOrderActivity
        ) { date, v -> tv_filter_date.text = sd.format(date); presenter?.setSearchMonth(tv_filter_date.text.toString()) }
            .setDate(selectedDate).setRangDate(startDate, selectedDate)
            .setLayoutRes(R.layout.view_time_wheel_picker) { v ->
                val btnSubmit = v.findViewById<Button>(R.id.btn_submit)
                v.findViewById<TextView>(R.id.tv_title_wheels).text = "选择日期"
                btnSubmit.setOnClickListener {
                    // returnData() fires the select listener above, which writes the month as
                    // four-digit year, dash, two-digit month and hands that same text to the
                    // fragment.
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
                val btnCancel = v.findViewById<View>(R.id.btn_cancel)
                val tvCancel = btnCancel as Button
                tvCancel.text = "不限时间"
                // The cancel button is repurposed: instead of only closing, it clears the month
                // filter by passing null and shows the same label as the button.
                btnCancel.setOnClickListener {
                    tv_filter_date.text = "不限时间"
                    presenter?.setSearchMonth(null)
                    timePicker?.dismiss()
                }
            }.setContentTextSize(17).setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2f).setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false)
            .setTitleColor(ContextCompat.getColor(this@TeamOrderActivity, R.color.gray_c))
            .build()
        timePicker?.show()
    }

    fun showFilterPopup(view: View?) {
        // Built once and reused; with isDestroyOnDismiss(false) the dropdown keeps its list and
        // selection between openings, and it stays anchored to the view passed on the first call.
        if (filterPopup == null) {
            filterPopup = com.lxj.xpopup.XPopup.Builder(this).atView(view)
                .isClickThrough(true).isViewMode(false)
                .isRequestFocus(true).isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        tv_filter_type.setTextColor(
                            ContextCompat.getColor(
                                this@TeamOrderActivity, R.color.colorAccent
                            )
                        )
                        tv_filter_type.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, ContextCompat.getDrawable(
                                this@TeamOrderActivity, R.drawable.ic_exp_top_blue
                            ), null
                        )
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        tv_filter_type.setTextColor(
                            ContextCompat.getColor(
                                this@TeamOrderActivity, R.color.text_dark
                            )
                        )
                        tv_filter_type.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, ContextCompat.getDrawable(
                                this@TeamOrderActivity, R.drawable.ic_exp_down
                            ), null
                        )
                    }
                })
                .asCustom(PopFilterByTeamOrderType(this, this)) as PopFilterByTeamOrderType
        }
        filterPopup?.show()
    }
}
