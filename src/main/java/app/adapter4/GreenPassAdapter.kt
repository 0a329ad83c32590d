/*
 * Binds a green-pass order row from a GreenAccessEntity. The row shows the patient name, sex and
 * age text, an avatar, used days over total days, the added time, and a status label whose text
 * color depends on the status code. Each value is read straight from the item on every bind. No
 * state is kept beyond the context used for Glide and color lookups.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.GreenAccessEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class GreenPassAdapter(
    val mContext: Context,
    data: MutableList<GreenAccessEntity>?
) :
    BaseQuickAdapter<GreenAccessEntity, BaseViewHolder>(
        R.layout.item_my_order_green_pass,
        data
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: GreenAccessEntity
    ) {
        holder.setText(R.id.tv_name, item.patName);
        var tvDesc = holder.getView<TextView>(R.id.tv_sex_age)
        // Only sex "1" gives the male label. Any other value, including null, gives the female
        // label.
        tvDesc.setText(
            if (TextUtils.equals("1", item.sex)) "男" else "女"
        );
        // The age text is appended after two spaces, so it follows the sex label in the same
        // TextView.
        tvDesc.append(
            "  " + AppUtils.getAgeText(
                item.realAge,
                item.realMonth
            )
        );

        // A non-empty imgUrl is loaded. Otherwise the avatar falls back to a drawable picked by
        // the same sex rule.
        Glide.with(mContext)
            .load(
                if (!TextUtils.isEmpty(item.imgUrl)) item.imgUrl else if (TextUtils.equals(
                        "1",
                        item.sex
                    )
                ) R.drawable.avatar_man_on else R.drawable.avatar_woman_on
            )
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        // dayNumber 3 and day 7 render as "3天/7天".
        holder.setText(R.id.tv_desc, item.dayNumber.toString() + "天" + "/" + item.day + "天");
        holder.setText(
            R.id.tv_time,
            DateUtils2.formatDateTimeFromSeconds(item.addTime)
        );
        // These defaults stay for a null status or any code other than "1", "2" or "3". They give
        // an empty label in colorAccent.
        var statusName = "";
        var color = R.color.colorAccent;
        if (item.status != null) {
            when (item.status) {
                "1" -> {
                    statusName = "已结束";
                    color = R.color.gray_9;
                }
                "2" -> {
                    statusName = "服务中"
                    color = R.color.green_25d49d;
                }
                "3" -> {
                    statusName = "已取消"
                    color = R.color.orange_reason;
                }
            }
        }

        holder.setText(R.id.tv_level, statusName)
        holder.setTextColor(R.id.tv_level, ContextCompat.getColor(mContext, color))
    }

}
