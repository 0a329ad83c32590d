/*
 * Binds one patient record to each row of the item_my_order_cloud_ward_round list. convert fills
 * in the name, the sex and age, and an avatar that falls back to a sex-specific drawable. It also
 * sets a coloured status from the string status field, the formatted addTime, and a label of days.
 * Every view is written on each call because the holder may be recycled from another row.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import androidx.core.content.ContextCompat

/**
 * 云查房
 */
class LandeMexRoundAdapter(private val mContext: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_my_order_cloud_ward_round, data) {

    override fun convert(helper: BaseViewHolder, item: PatientEntity) {
        helper.setText(R.id.tv_name, item.patName)
        var tvAge: TextView = helper.getView(R.id.tv_age)
        tvAge.setText(if (TextUtils.equals("1",item.sex)) "男" else "女")
        // The age text is built from both realAge and realMonth by AppUtils.getAgeText.
        tvAge.append("  "+ AppUtils.getAgeText(item.realAge, item.realMonth))

        Glide.with(mContext)
            .load(
                if (!TextUtils.isEmpty(item.imgUrl)) {
                    item.imgUrl
                } else {
                    if (TextUtils.equals("1",item.sex)) R.drawable.avatar_man_on else R.drawable.avatar_woman_on
                }
            )
            .apply(ImageOptions.defaultOptions())
            .into(helper.getView<ImageView>(R.id.iv_avatar))

        var status = ""
        var statusColor: Int = R.color.colorAccent
        // Here "1" maps to 已结束, "2" to 服务中 and "3" to 已取消. Any other value leaves an empty label
        // drawn in colorAccent.
        when (item.status) {
            "2" -> {//待结束
                status = "服务中"
                statusColor = R.color.green_25d49d
            }
            "3" -> {
                status = "已取消"
                statusColor = R.color.orange_reason
            }
            "1" -> {//已结束
                status = "已结束"
                statusColor = R.color.gray_9
            }
        }
        helper.setText(R.id.tv_status, status)
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, statusColor))

        helper.setText(R.id.tv_time, DateUtils2.formatDateTimeFromSeconds(item.addTime))
        // dayNumber comes first, so a dayNumber of 3 and a day of 7 render as 3天/7天.
        helper.setText(R.id.tv_desc,item.dayNumber.toString()+"天/"+item.day+"天")
    }
}
