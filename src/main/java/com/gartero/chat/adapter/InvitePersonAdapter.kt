/*
 * Lists invited people with avatar, real name and invite date. The read-only list given is copied
 * into a mutable one for the base adapter.
 */
package com.gartero.chat.adapter

import json.AppUtils
import android.content.Context
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.my.entity.InvitePersonListEntity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.utils.ImageOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我邀请的人：头像、姓名、邀请时间
 */
class InvitePersonAdapter(val context: Context, data: List<InvitePersonListEntity>?) :
    BaseQuickAdapter<InvitePersonListEntity, BaseViewHolder>(R.layout.item_invite_person, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: InvitePersonListEntity) {
        holder.setText(R.id.tv_name, item.realName)
        // addTime counts seconds, so it is multiplied by 1000 for Date's milliseconds and then
        // formatted as year-month-day in the China locale.
        holder.setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(item.addTime * 1000)))
        // The avatar path is made absolute with AppUtils.getFullUrl and loaded into the row's
        // CircleImageView with the avatar options.
        Glide.with(context).load(AppUtils.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<CircleImageView>(R.id.iv_avatar))
    }
}
