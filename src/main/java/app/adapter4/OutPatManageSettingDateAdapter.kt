/*
 * Binds visit entries into item_out_pat_manage_setting_date. It trims the connecting dividers at
 * the list ends and colors the row's status label, background and text views through a palette
 * chosen per status code.
 */
package app.adapter4

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientVisitEntity

class OutPatManageSettingDateAdapter(private val context: Context, data: List<PatientVisitEntity>?) :
    BaseQuickAdapter<PatientVisitEntity, BaseViewHolder>(R.layout.item_out_pat_manage_setting_date, data) {

    override fun convert(holder: BaseViewHolder, item: PatientVisitEntity) {
        // The position comes from the holder. For a list of three, row 0 hides the start divider
        // and row 2 hides the end divider; a single row hides both.
        val position = holder.layoutPosition
        holder.setGone(R.id.v_divider_start,position == 0)
        holder.setGone(R.id.v_divider_end,position == data.size-1)

        val status = ""
        // Each code pairs one accent for tv_status_top and the three text views with a lighter
        // tint for v_content_bg. "0" uses yellow4 and yellow4_hint, "1" uses green_25d49d and
        // green_E9FBF5, "2" uses blue7 and blue_E5F2FF, and "3" uses gray_6 and gray_10. Any other
        // value sets no colors.
        when (status) {
            "0" -> {
                holder.setBackgroundColor(R.id.tv_status_top,ContextCompat.getColor(context, R.color.yellow4))
                holder.setBackgroundColor(R.id.v_content_bg,ContextCompat.getColor(context, R.color.yellow4_hint))
                holder.setTextColor(R.id.tv_expert,ContextCompat.getColor(context, R.color.yellow4))
                holder.setTextColor(R.id.tv_visit_status,ContextCompat.getColor(context, R.color.yellow4))
                holder.setTextColor(R.id.tv_has_appoint,ContextCompat.getColor(context, R.color.yellow4))
            }
            "1" -> {
                holder.setBackgroundColor(R.id.tv_status_top,ContextCompat.getColor(context, R.color.green_25d49d))
                holder.setBackgroundColor(R.id.v_content_bg,ContextCompat.getColor(context, R.color.green_E9FBF5))
                holder.setTextColor(R.id.tv_expert,ContextCompat.getColor(context, R.color.green_25d49d))
                holder.setTextColor(R.id.tv_visit_status,ContextCompat.getColor(context, R.color.green_25d49d))
                holder.setTextColor(R.id.tv_has_appoint,ContextCompat.getColor(context, R.color.green_25d49d))
            }
            "2" -> {
                holder.setBackgroundColor(R.id.tv_status_top,ContextCompat.getColor(context, R.color.blue7))
                holder.setBackgroundColor(R.id.v_content_bg,ContextCompat.getColor(context, R.color.blue_E5F2FF))
                holder.setTextColor(R.id.tv_expert,ContextCompat.getColor(context, R.color.blue7))
                holder.setTextColor(R.id.tv_visit_status,ContextCompat.getColor(context, R.color.blue7))
                holder.setTextColor(R.id.tv_has_appoint,ContextCompat.getColor(context, R.color.blue7))
            }
            "3" -> {
                holder.setBackgroundColor(R.id.tv_status_top,ContextCompat.getColor(context, R.color.gray_6))
                holder.setBackgroundColor(R.id.v_content_bg,ContextCompat.getColor(context, R.color.gray_10))
                holder.setTextColor(R.id.tv_expert,ContextCompat.getColor(context, R.color.gray_6))
                holder.setTextColor(R.id.tv_visit_status,ContextCompat.getColor(context, R.color.gray_6))
                holder.setTextColor(R.id.tv_has_appoint,ContextCompat.getColor(context, R.color.gray_6))
            }
        }
    }
}
