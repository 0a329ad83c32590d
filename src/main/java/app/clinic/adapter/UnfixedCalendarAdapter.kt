/*
 * Renders calendar days for unfixed-date outpatient setup. Days before now or outside the month of
 * selectedDate are greyed and not clickable. Other days show their dateDesc highlighted and open a
 * time dialog on click. The dialog's result is written back into the item before the row is
 * rebound.
 */
package app.clinic.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.UnfixedSettingCalendarDateEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Date

class UnfixedCalendarAdapter(private val mContext: Context, data: MutableList<UnfixedSettingCalendarDateEntity>?) : BaseQuickAdapter<UnfixedSettingCalendarDateEntity, BaseViewHolder>(R.layout.item_unfixed_setting_calendar, data) {

    /**
     * Read on every bind, so a change takes effect only on rows that are bound again.
     */
    var selectedDate: Date? = null
    override fun convert(holder: BaseViewHolder, item: UnfixedSettingCalendarDateEntity) {
        val position = holder.layoutPosition
        holder.setText(R.id.tv_day, item.dayStr)
        if (DateUtils2.isBeforeNow(item.calendarDate) || !DateUtils2.isSameMonth(item.calendarDate, selectedDate)) {
            holder.setTextColor(R.id.tv_day, mContext.getColor(R.color.gray_9))
            holder.setVisible(R.id.v_color, false)
            holder.setText(R.id.tv_desc, "")
            // Holders are recycled, so without this a reused view would keep the click handler of
            // an earlier, clickable day.
            holder.getView<TextView>(R.id.tv_day).setOnClickListener(null)
        } else {
            if (TextUtils.isEmpty(item.dateDesc)) {
                holder.setVisible(R.id.v_color, false)
                holder.setTextColor(R.id.tv_day, mContext.getColor(R.color.text_dark))
                holder.setText(R.id.tv_desc, "")
            } else {
                holder.setVisible(R.id.v_color, true)
                holder.setTextColor(R.id.tv_day, mContext.getColor(R.color.white))
                holder.setText(R.id.tv_desc, item.dateDesc)
            }
            holder.getView<TextView>(R.id.tv_day).setOnClickListener {
                ChatUiUtils.showOutpatTimeDialog(mContext, item.dateDesc) { s, fixedOutpatientTime ->
                    item.dateDesc = s
                    item.valueDateDesc = fixedOutpatientTime
                    // position was captured at bind time, so the row refreshed is the one the item
                    // occupied when it was bound.
                    notifyItemChanged(position)
                }
            }
        }
    }

}
