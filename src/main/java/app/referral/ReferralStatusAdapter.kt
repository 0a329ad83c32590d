/*
 * Binds referral progress events to a vertical timeline. Each row gets connector lines chosen by
 * its position, a step description from the event's status code, the event time, and the reason
 * for refusals. The connector rules compare against the size of the adapter's full data list, so
 * the first row drops its top line and the last row drops its bottom line.
 */
package app.referral

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ReceiverEntity
import com.gartero.chat.utils.DateUtils2

class ReferralStatusAdapter(private val mContext: Context, data: MutableList<ReceiverEntity>?) :
        BaseQuickAdapter<ReceiverEntity, BaseViewHolder>(R.layout.item_referal_record, data) {

    override fun convert(helper: BaseViewHolder, data: ReceiverEntity) {
        val layoutPosition = helper.layoutPosition
        // With a single item, position 0 takes this branch, so that row's bottom line stays
        // visible.
        if (layoutPosition == 0) {
            helper.setGone(R.id.v_line_top, true)
            helper.setGone(R.id.v_line_bottom, false)
        } else if (layoutPosition == this.data.size - 1) {
            helper.setGone(R.id.v_line_bottom, true)
            helper.setGone(R.id.v_line_top, false)
        } else {
            helper.setGone(R.id.v_line_top, false)
            helper.setGone(R.id.v_line_bottom, false)
        }
        // The indicator is reset to the bordered shape on every bind. Without this, a recycled row
        // that last showed status 7's solid dot would keep it.
        helper.setBackgroundResource(R.id.v_indicator, R.drawable.shape_border_cecdf6_accent_r100)
        var content = ""
        // Codes 0 to 7 map to fixed step texts, and an empty or unlisted code leaves the text
        // empty.
        if (!TextUtils.isEmpty(data.status)) {
            when (data.status) {
                "0" -> {
                    content = "发起人创建转诊群聊"
                }

                "1" -> {
                    content = "接收人确认接收患者"
                }

                "2" -> {
                    content = "接收人拒绝"
                }

                "3" -> {
                    content = "患者确认转诊"
                }

                "4" -> {
                    content = "患者拒绝"
                }

                "5" -> {
                    content = "转诊超时关闭"
                }

                "6" -> {
                    content = "转诊成功"
                }

                "7" -> {
                    helper.setBackgroundResource(R.id.v_indicator, R.drawable.shape_accent_round_solid)
                    content = "群聊结束"
                }
            }
        }
        helper.setText(R.id.tv_name, content)
        helper.setText(R.id.item_time, DateUtils2.formatDateTimeFromSeconds(data.addTime))

        // The reason line is visible only for refusals with code 2 or 4 that carry a non-empty
        // reason. Its text is still set on every bind.
        if (data.status == "2" || data.status == "4") {
            if (!TextUtils.isEmpty(data.reason)) {
                helper.setGone(R.id.tv_refuse_reason, false)
            } else {
                helper.setGone(R.id.tv_refuse_reason, true)
            }
        } else {
            helper.setGone(R.id.tv_refuse_reason, true)
        }
        helper.setText(R.id.tv_refuse_reason, "拒绝原因：" + data.reason)
    }
}
