/*
 * Binds one consultation record to each row of a RecyclerView list, using the
 * item_my_order_consult layout. BaseQuickAdapter calls convert for each visible position, and the
 * holder it passes may be recycled from another row, so the method sets every view it touches on
 * every call. It fills the patient name, a sex-and-age label, an avatar, a service tag, a coloured
 * status, a formatted time and a description line from ConsultEntity fields. mContext serves both
 * the Glide load and the colour lookup.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import androidx.core.content.ContextCompat

/**
 * 问诊列表
 */
class ConsultAdapter(private val mContext: Context, data: MutableList<ConsultEntity>?) :
    BaseQuickAdapter<ConsultEntity, BaseViewHolder>(R.layout.item_my_order_consult, data) {

    override fun convert(helper: BaseViewHolder, item: ConsultEntity) {
        helper.setText(R.id.tv_name, item.patName)
        var tvAge: TextView = helper.getView(R.id.tv_age)
        // Only sex equal to "1" gives 男. Any other value, including null, gives 女, because
        // TextUtils.equals accepts nulls.
        tvAge.setText(if (TextUtils.equals("1",item.sex)) "男" else "女")
        tvAge.append("  "+AppUtils.getAgeText(item.realAge, item.realMonth))

        // A non-empty imgUrl is loaded from the network. Otherwise a bundled avatar is chosen by
        // the same sex rule, so an empty URL never reaches Glide.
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

        var type: String? = ""
        // A linkType of "511" takes precedence over type, and when it matches the type switch is
        // skipped.
        if (TextUtils.equals("511",item.linkType)) {
            type = "公益咨询"
        } else {
            // Types other than 3 to 6 leave the tag as an empty string.
            when(item.type) {
                3 -> {
                    type = "视频咨询"
                }
                4 -> { //1主诊 2会诊(多学科)
                    // Any teamType other than "1" or "2", including null, falls back to the plain
                    // 图文咨询 tag.
                    if (TextUtils.equals("2",item.teamType)) {
                        type = "图文咨询-多学科会诊"
                    } else if (TextUtils.equals("1",item.teamType)) {
                        type = "图文咨询-主诊组"
                    } else {
                        type = "图文咨询"
                    }
                }
                5 -> {
                    type = "预约电话"
                }
                6 -> {
                    type = "直通电话"
                }
            }
        }
        helper.setText(R.id.tv_tag, type)
        // Type 6 rows blank this label because their description is the fixed call-ended text.
        helper.setText(R.id.tv_disease_desc_tag, if (6 == item.type) "" else "病情描述：")
        var status: String? = ""
        // States 1, 4 and 6 keep colorAccent, and unlisted states show an empty status in
        // colorAccent.
        var statusColor: Int = R.color.colorAccent
        when (item.state) {
            "1" -> {//待接单
                status = "待接单"
            }
            "2" -> {//待结束
                status = "咨询中"
                statusColor = R.color.green_25d49d
            }
            "3" -> {//已拒绝
                status = "已拒绝"
                statusColor = R.color.orange_reason
            }
            "4" -> {//已超时
                status = "已超时"
            }
            "5" -> {//已结束
                status = "已结束"
                statusColor = R.color.gray_9
            }
            "6" -> {//已取消
                status = "已取消"
            }
        }
        helper.setText(R.id.tv_status, status)
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, statusColor))
        helper.setText(R.id.tv_time, DateUtils2.formatDateTimeFromSeconds(item.addTime))
        val groupDesc: Group = helper.getView(R.id.group_desc)
        val tvDesc: TextView = helper.getView(R.id.tv_disease_desc)
        // These are reset before the switch because the holder may still carry text or visibility
        // from a row bound earlier. Type 3 and unlisted types end with an empty description.
        groupDesc.visibility = View.VISIBLE
        tvDesc.text = ""
        when(item.type) {
            4 -> {
                var introduce = item.introduce
                if (!TextUtils.isEmpty(introduce)) {
                    // Only newline characters are removed, so "头痛\n三天" becomes "头痛三天". A null or
                    // empty introduce shows 暂无 instead.
                    introduce = introduce?.replace("\n","")
                }
                tvDesc.text = if (!TextUtils.isEmpty(introduce)) introduce else "暂无"
            }
            5 -> {
                var introduce = item.introduce
                if (!TextUtils.isEmpty(introduce)) {
                    introduce = introduce?.replace("\n","")
                }
                tvDesc.text = if (!TextUtils.isEmpty(introduce)) introduce else "暂无"
            }
            6 -> {
                tvDesc.text = "通话已结束"
            }
        }
    }
}
