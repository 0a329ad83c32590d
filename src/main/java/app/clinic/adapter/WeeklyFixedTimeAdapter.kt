/*
 * Lists one row per weekday for picking fixed time slots. Each row has four toggles (morning,
 * noon, afternoon, evening) backed by the item's fixedInner array. convert labels the row from its
 * position, paints each slot as selected or not, and sets click listeners. Each listener flips its
 * slot directly on the entity and asks the adapter to rebind the row, so the entities themselves
 * hold the selection state.
 */
package app.clinic.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.WeeklyFixedSettingTimeEntity

class WeeklyFixedTimeAdapter(val mContext: Context,data: MutableList<WeeklyFixedSettingTimeEntity>?) : BaseQuickAdapter<WeeklyFixedSettingTimeEntity, BaseViewHolder>(
R.layout.item_weekly_fixed_setting_time,data) {

    override fun convert(holder: BaseViewHolder, item: WeeklyFixedSettingTimeEntity) {

        // layoutPosition decides both the weekday label and whether the group tag header is shown;
        // only the first row shows the header.
        val position = holder.layoutPosition
        if (position==0) {
            holder.setGone(R.id.group_tag,false)
        }else{
            holder.setGone(R.id.group_tag,true)
        }

        // Positions 0 to 5 map to Monday through Saturday, and every later position falls back to
        // Sunday. The labels are therefore correct only when the rows are in Monday-first order.
        val strDatadiff = when (position) {
            0 -> "周一"
            1 -> "周二"
            2 -> "周三"
            3 -> "周四"
            4 -> "周五"
            5 -> "周六"
            else -> {
                "周日"
            }
        }
        holder.setText(R.id.tv_week_day,strDatadiff)
        // The label just set is read back and used as a prefix for each selected slot. For
        // example, at position 2 with fixedInner [0, 2, 0, 0], slot 2 reads 周三中午 on the accent
        // background, while the other three stay blank on gray.
        val tvDay = holder.getView<TextView>(R.id.tv_week_day)

        // Each slot holds 0 when unselected, otherwise its 1-based slot number
        if (item.fixedInner[0]==0) {
            holder.setText(R.id.tv_select_1,"")
            holder.setBackgroundResource(R.id.tv_select_1,R.drawable.shape_gray_f5f6f8_r6)
        }else{
            holder.setText(R.id.tv_select_1,""+tvDay.text+"上午")
            holder.setBackgroundResource(R.id.tv_select_1,R.drawable.shape_accent_r6)
        }
        if (item.fixedInner[1]==0) {
            holder.setText(R.id.tv_select_2,"")
            holder.setBackgroundResource(R.id.tv_select_2,R.drawable.shape_gray_f5f6f8_r6)
        }else{
            holder.setText(R.id.tv_select_2,""+tvDay.text+"中午")
            holder.setBackgroundResource(R.id.tv_select_2,R.drawable.shape_accent_r6)
        }
        if (item.fixedInner[2]==0) {
            holder.setText(R.id.tv_select_3,"")
            holder.setBackgroundResource(R.id.tv_select_3,R.drawable.shape_gray_f5f6f8_r6)
        }else{
            holder.setText(R.id.tv_select_3,""+tvDay.text+"下午")
            holder.setBackgroundResource(R.id.tv_select_3,R.drawable.shape_accent_r6)
        }
        if (item.fixedInner[3]==0) {
            holder.setText(R.id.tv_select_4,"")
            holder.setBackgroundResource(R.id.tv_select_4,R.drawable.shape_gray_f5f6f8_r6)
        }else{
            holder.setText(R.id.tv_select_4,""+tvDay.text+"晚上")
            holder.setBackgroundResource(R.id.tv_select_4,R.drawable.shape_accent_r6)
        }

        // Listeners are replaced on every bind. Each one toggles its slot between 0 and its slot
        // number, then calls notifyItemChanged so convert runs again for this row and repaints it.
        holder.getView<TextView>(R.id.tv_select_1).setOnClickListener {
            if (item.fixedInner[0]==0) {
                item.fixedInner[0] = 1
            }else{
                item.fixedInner[0] = 0
            }
            notifyItemChanged(position)
        }
        holder.getView<TextView>(R.id.tv_select_2).setOnClickListener {
            if (item.fixedInner[1]==0) {
                item.fixedInner[1] = 2
            }else{
                item.fixedInner[1] = 0
            }
            notifyItemChanged(position)
        }
        holder.getView<TextView>(R.id.tv_select_3).setOnClickListener {
            if (item.fixedInner[2]==0) {
                item.fixedInner[2] = 3
            }else{
                item.fixedInner[2] = 0
            }
            notifyItemChanged(position)
        }
        holder.getView<TextView>(R.id.tv_select_4).setOnClickListener {
            if (item.fixedInner[3]==0) {
                item.fixedInner[3] = 4
            }else{
                item.fixedInner[3] = 0
            }
            notifyItemChanged(position)
        }
    }
}
