/*
 * Binds one ConsultEntity into each item_all_consult row: sex and age, name, time, description,
 * avatar, a type icon, and a state label with a red dot. Because rows are recycled, most branches
 * set both the text and the color, or both show and hide, so that values left over from an earlier
 * item don't carry over. The description and the icon depend on the consult type, while the label
 * and the red dot depend on the state string.
 */
package consult

import json.AppUtils
import android.graphics.Color
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

/**
 * 咨询列表适配器
 */
class ConsultListAdapter(
    private val context: Context,
    list: List<ConsultEntity>?
) : BaseQuickAdapter<ConsultEntity, BaseViewHolder>(
    R.layout.item_all_consult,
    list
) {
    override fun convert(holder: BaseViewHolder, item: ConsultEntity) {
        val txtSex = holder.getView<TextView>(R.id.tv_sex)
        // Any sex value other than "1", null included, shows "女".
        txtSex.text = if (TextUtils.equals("1", item.sex)) "男" else "女"
        // The age check uses item.age, but the text is built from realAge and realMonth.
        if (item.age != null) {
            val age = AppUtils.getAgeText(item.realAge, item.realMonth)
            txtSex.append("  $age")
        }
        holder.setText(com.gartero.chat.R.id.tv_name, item.patName)
        // addTime is multiplied by 1000, read as seconds and turned into milliseconds, e.g. 60
        // becomes 60000.
        holder.setText(R.id.tv_time, DateUtils2.formatSlashDateTime(item.addTime * 1000))

        val txtDesc = holder.getView<TextView>(R.id.tv_disease_desc)
        // Type 6 shows fixed text in dark color; other types reset the gray label color that a
        // recycled row may have changed.
        if (item.type == 6) {
            // 直接接通：不显示病情描述
            txtDesc.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
            txtDesc.text = "您已接通患者电话"
        } else {
            txtDesc.setTextColor(ContextCompat.getColor(context, R.color.gray_11))
            txtDesc.text = "病情描述："
            var desc = item.introduce
            if (!TextUtils.isEmpty(desc)) {
                // Newlines are removed so the description stays on one line; an empty or null
                // description shows "暂无".
                desc = desc?.replace("\n", "") // 删除换行
            }
            txtDesc.append(
                AppUtils.getColoredText(
                    if (TextUtils.isEmpty(desc)) "暂无" else desc,
                    ContextCompat.getColor(context, R.color.text_dark)
                )
            )
        }

        Glide.with(context).load(item.imgUrl).apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(com.gartero.chat.R.id.iv_avatar))

        val imgType = holder.getView<ImageView>(R.id.iv_type)
        // Types other than 4, 5 and 6 clear the icon.
        when (item.type) {
            4 -> imgType.setImageResource(R.drawable.ic_consult_pic)
            5 -> imgType.setImageResource(R.drawable.ic_consult_book_call)
            6 -> imgType.setImageResource(R.drawable.ic_consult_direct_call)
            else -> imgType.setImageDrawable(null)
        }

        val state = holder.getView<TextView>(R.id.v_state)
        // The red dot is shown only for state "1"; states "3" and "4" share the same label.
        when (item.state) {
            "0" -> {
                state.text = ""
                holder.setGone(R.id.v_red_dot, true)
            }
            "1" -> {
                state.text = "待接单"
                state.setTextColor(Color.parseColor("#1588F1"))
                holder.setGone(R.id.v_red_dot, false)
            }
            "2" -> {
                state.text = "咨询中"
                state.setTextColor(Color.parseColor("#0AD666"))
                holder.setGone(R.id.v_red_dot, true)
            }
            "3", "4" -> {
                state.text = "已拒绝"
                state.setTextColor(Color.parseColor("#FF5140"))
                holder.setGone(R.id.v_red_dot, true)
            }
            "5" -> {
                state.text = "已结束"
                state.setTextColor(Color.parseColor("#828691"))
                holder.setGone(R.id.v_red_dot, true)
            }
        }
    }
}
