/*
 * Binds each ActivityUserEntity to one item_activity_member_two row: Glide loads the avatar from
 * the full URL built by ApiUrls with the shared avatar options, the name goes through
 * StringUtils.truncate with limit 10, the phone goes through StringUtils.formatPhone, and the add
 * time is shown as a formatted date.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ActivityUserEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import java.text.SimpleDateFormat
import java.util.Date

class ActivityMemberAdapter(val mContext: Context, data: MutableList<ActivityUserEntity>? = null)
    : BaseQuickAdapter<ActivityUserEntity, BaseViewHolder>(R.layout.item_activity_member_two, data) {

    override fun convert(holder: BaseViewHolder, item: ActivityUserEntity) {
        Glide.with(mContext).load(ApiUrls.getFullUrl(item.imgUrl))
                .apply(ImageOptions.avatarOptions())
                .into(holder.getView<ImageView>(R.id.iv_avatar_item))

        holder.setText(R.id.tv_name_item, StringUtils.truncate(item.name, 10))
        // The date on the next line uses a new SimpleDateFormat in the device's default locale and
        // time zone, and seconds are multiplied by 1000 because Date takes milliseconds, e.g.
        // addTime 60 becomes Date(60000), one minute after the epoch.
        holder.setText(R.id.tv_duty_item, StringUtils.formatPhone(item.tel))
        // addTime is given in seconds
        holder.setText(R.id.tv_hosp_item, SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(item.addTime * 1000)))
    }


}
