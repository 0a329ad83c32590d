/*
 * Binds one day per cell into the week strip, showing the month-day and weekday text. Today's cell
 * is bold and white over the v_today marker. Other cells are normal weight, with past dates in a
 * lighter gray than later dates, as decided by DateUtils2.isBeforeNow on item.date.
 */
package app.adapter4

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientVisitEntity
import com.gartero.chat.utils.DateUtils2

class OutPatManageWeekAdapter(private val context: Context, data: List<PatientVisitEntity>?) :
    BaseQuickAdapter<PatientVisitEntity, BaseViewHolder>(R.layout.item_out_pat_manage_set_week, data) {


    override fun convert(holder: BaseViewHolder, item: PatientVisitEntity) {
        val tvMonthDay = holder.getView<TextView>(R.id.tv_month_day)
        val tvWeekDay = holder.getView<TextView>(R.id.tv_week_day)
        // Today's cell shows "今日" in place of the monthDay text.
        holder.setText(R.id.tv_month_day,if(item.isToday) "今日" else item.monthDay)
        holder.setText(R.id.tv_week_day,item.weekDay)
        // Both branches set the typeface, the v_today visibility and both colors, because reused
        // holders would otherwise keep the previous day's styling.
        if (item.isToday)
        {
            tvMonthDay.setTypeface(null,Typeface.BOLD)
            tvWeekDay.setTypeface(null,Typeface.BOLD)
            holder.setGone(R.id.v_today,false)
            holder.setTextColor(R.id.tv_month_day,ContextCompat.getColor(context, R.color.white))
            holder.setTextColor(R.id.tv_week_day,ContextCompat.getColor(context, R.color.white))
        }else
        {
            tvMonthDay.setTypeface(null,Typeface.NORMAL)
            tvWeekDay.setTypeface(null,Typeface.NORMAL)
            holder.setGone(R.id.v_today,true)
            // Dates before now get gray_9, and today-or-later dates that are not flagged as today
            // get gray_3.
            if (DateUtils2.isBeforeNow(item.date))
            {
                //今日以前日期文字变浅字色
                holder.setTextColor(R.id.tv_month_day,ContextCompat.getColor(context, R.color.gray_9))
                holder.setTextColor(R.id.tv_week_day,ContextCompat.getColor(context, R.color.gray_9))
            }else
            {
                holder.setTextColor(R.id.tv_month_day,ContextCompat.getColor(context, R.color.gray_3))
                holder.setTextColor(R.id.tv_week_day,ContextCompat.getColor(context, R.color.gray_3))
            }
        }
    }
}
