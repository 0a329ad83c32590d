/*
 * Binds referral record entries to list rows showing patient avatar, name, sex, age, the
 * counterpart doctor, a coloured status label and the creation time. mDirection is fixed at
 * construction and decides two things: whether the row names the initiator or the receiver, and
 * whether a completed referral reads as transferred in or out. Status codes fall into four groups:
 * in progress, success, timed out and refused. Each group has its own text colour, and only the
 * in-progress group fills the v_point dot with colour.
 */
package app.referral

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.ReferralRecordEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class ReferralRecordAdapter(
        private val mContext: Context, data: MutableList<ReferralRecordEntity>?,
        private val mDirection: String? //转诊类型：1转入2转出
) :
        BaseQuickAdapter<ReferralRecordEntity, BaseViewHolder>(R.layout.item_new_referral, data) {

    override fun convert(helper: BaseViewHolder, item: ReferralRecordEntity) {
        val ivHead = helper.getView<CircleImageView>(R.id.iv_avatar)
        Glide.with(mContext)
                .load(item.imgUrl)
                .apply(ImageOptions.avatarOptions())
                .into(ivHead)
        helper.setText(R.id.tv_name, if (!TextUtils.isEmpty(item.patName)) item.patName else "")
        // equals on a nullable String returns false for null, so a null direction is handled like
        // 2. That row gets the receiver label, and the transferred-out text on success.
        helper.setText(R.id.tv_content, if (mDirection.equals("1")) "发起人：${item.realName}" else "接收人：${item.realName}")
        // Sex 1 shows male, 2 shows female, any other non-empty value shows unknown, and an empty
        // value shows nothing.
        if (!TextUtils.isEmpty(item.sex)) {
            helper.setText(
                    R.id.item_sex,
                    if (TextUtils.equals("1", item.sex)) "男" else if (TextUtils.equals(
                                    "2",
                                    item.sex
                            )
                    ) "女" else "未知"
            )
        } else {
            helper.setText(R.id.item_sex, "")
        }
        helper.setText(R.id.tv_age, AppUtils.getAgeText(item.realAge, item.realMonth))

        // When item.status matches none of the listed codes, color stays 0 and status stays empty,
        // and both are still written to tv_status.
        var color = 0
        var status = ""
        val v = helper.getView<ImageView>(R.id.v_point)
        if (!TextUtils.isEmpty(item.status)) {
            // Codes 0, 1 and 3 count as in progress, 6 as success, 5 as timed out, and 2 and 4 as
            // refused.
            when (item.status) {
                "0", "1", "3" -> {
                    color = ContextCompat.getColor(mContext, R.color.green_25d49d)
                    status = "转诊中"
                    v.setBackgroundColor(color)
                }
                "6" -> {
                    if (mDirection.equals("1")) status = "转入成功" else status = "转出成功"
                    color = ContextCompat.getColor(mContext, R.color.yellow4)
                    v.setBackgroundColor(Color.TRANSPARENT)
                }
                "5" -> {
                    color = ContextCompat.getColor(mContext, R.color.gray_a)
                    status = "超时关闭"
                    v.setBackgroundColor(Color.TRANSPARENT)
                }
                "2", "4" -> {
                    color = ContextCompat.getColor(mContext, R.color.orange_reason)
                    status = "已拒绝"
                    v.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            helper.setText(R.id.tv_status, status)
            helper.setTextColor(R.id.tv_status, color)
        } else {
            helper.setText(R.id.tv_status, "")
            v.setBackgroundColor(Color.TRANSPARENT)
        }
        // addTime is multiplied by 1000 before formatting, so 60 is passed as 60000.
        helper.setText(R.id.item_time, DateUtils2.formatSlashDateTime((item.addTime) * 1000))
    }
}
