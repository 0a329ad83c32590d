/*
 * Binds each ReferralRecordEntity into an item_pending_referral row. The row shows the avatar, the
 * patient name, sex with age text from AppUtils.getAgeText, and the time since the record was
 * added.
 */
package app.adapter5

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.ReferralRecordEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class PendingReferralAdapter(
    private val mContext: Context,
    list: List<ReferralRecordEntity>?
) : BaseQuickAdapter<ReferralRecordEntity, BaseViewHolder>(R.layout.item_pending_referral, list) {

    override fun convert(holder: BaseViewHolder, item: ReferralRecordEntity) {
        val ivHead = holder.getView<CircleImageView>(R.id.iv_avatar)
        // Falls back to a sex-specific drawable when imgUrl is empty; only sex "1" selects the
        // male avatar.
        Glide.with(mContext)
            .load(
                if (!TextUtils.isEmpty(item.imgUrl)) item.imgUrl else
                    if (TextUtils.equals("1", item.sex))
                        R.drawable.avatar_man_on
                    else
                        R.drawable.avatar_woman_on
            )
            .apply(ImageOptions.avatarOptions())
            .into(ivHead)

        // A null or empty patName is shown as an empty string.
        holder.setText(
            R.id.tv_name,
            if (!TextUtils.isEmpty(item.patName)) item.patName else ""
        )

        val tvSex = holder.getView<TextView>(R.id.tv_sex)
        tvSex.text = if (TextUtils.equals("1", item.sex)) "男" else "女"
        // Appending keeps sex and age in one TextView.
        tvSex.append("  ${AppUtils.getAgeText(item.realAge, item.realMonth)}")

        // Elapsed time runs from addTime to currentTime and gets the suffix "前".
        val durTime = "${DateUtils2.formatDuration(item.addTime, item.currentTime)}前"
        holder.setText(R.id.tv_added_time, durTime)
    }
}
