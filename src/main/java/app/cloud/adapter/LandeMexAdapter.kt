/*
 * Fills each private-doctor service row with the patient's avatar, name, sex and age, then a
 * status block and the day count. The status comes from the adapter-wide businessType rather than
 * from the item, so every row in one list shows the same state, while the other fields come from
 * each LandeMexEntity.
 */
package app.cloud.adapter

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LandeMexEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class LandeMexAdapter(
    private val context: Context,
    private val businessType: String?,
    data: MutableList<LandeMexEntity>?
) : BaseQuickAdapter<LandeMexEntity, BaseViewHolder>(R.layout.item_cloud_ward, data) {
    override fun convert(holder: BaseViewHolder, item: LandeMexEntity) {
        Glide.with(context)
            .load(item.imgUrl)
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        holder.setText(R.id.tv_name, item.patName)
        // Sex "1" reads 男, "2" reads 女, any other non-empty code reads 未知, and an empty code gives
        // nothing. A space then joins the age text, so sex "2" gives "女 " followed by the age.
        holder.setText(
            R.id.tv_info,
            (if (!TextUtils.isEmpty(item.sex)) (if (TextUtils.equals("1", item.sex)) "男" else if (TextUtils.equals(
                    "2",
                    item.sex
                )
            ) "女" else "未知") else "") + " " + AppUtils.getAgeText(item.realAge, item.realMonth)
        )
        // String?.equals is null-safe, so a null businessType matches none of these branches. "0"
        // shows a green 服务中 label with a green dot, while "1" and "2" clear the dot with
        // background 0 and use grey text.
        if (businessType.equals("0")) {
            holder.setText(R.id.tv_state, "服务中")
            holder.setGone(R.id.iv_close, false)
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.green_25d49d))
            holder.setBackgroundResource(R.id.view_dot_item, R.drawable.shape_green_dot)
        } else if (businessType.equals("1")) {
            holder.setText(R.id.tv_state, "已结束")
            holder.setGone(R.id.iv_close, false)
            holder.setBackgroundResource(R.id.view_dot_item, 0)
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.gray_6))
        } else if (businessType.equals("2")) {
            holder.setText(R.id.tv_state, "已取消")
            // Only the cancelled state hides the close icon; the other two states show it.
            holder.setGone(R.id.iv_close, true)
            holder.setBackgroundResource(R.id.view_dot_item, 0)
            holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.gray_9))
        }
        holder.setText(R.id.tv_title, item.day.toString() + "天私人医生服务")
        // A null or empty dayNumber shows as "0".
        holder.setText(
            R.id.tv_num,
            (if (!TextUtils.isEmpty(item.dayNumber)) item.dayNumber else "0")
        )
    }
}
