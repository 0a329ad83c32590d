/*
 * Renders team members with a round avatar, a shortened name and an authentication badge. It
 * chooses between two layouts by whether the member has a uuid.
 */
package com.gartero.chat.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DiscussUser
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import json.JsonUtils

class TeamMemberAdapter(
    data: MutableList<DiscussUser>?=null
) : BaseQuickAdapter<DiscussUser,BaseViewHolder>(R.layout.item_team_member,data){



    override fun convert(holder: BaseViewHolder, item: DiscussUser) {
        val tvAuth=holder.getView<TextView>(R.id.tv_auth_item)
        // The stored image path is expanded with ApiUrls.getFullUrl, then default options and a
        // circle crop are applied before loading into the avatar.
        Glide.with(tvAuth.context).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.defaultOptions())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
        holder.setText(R.id.tv_name_item, StringUtils.truncate(item.realName,10))
        val tvHosp=holder.getView<TextView>(R.id.tv_hosp_item)
        val tvDuty=holder.getView<TextView>(R.id.tv_duty_item)
        val auth=item.uuid
        // Without a uuid, the badge shows a fixed unverified label in gray, the duty line is
        // cleared, and the hospital line shows the formatted phone instead.
        if (auth.isNullOrEmpty()){
            tvAuth.setBackgroundResource(R.drawable.shape_f5f6f8_r3)
            tvAuth.setTextColor(ContextCompat.getColor(tvAuth.context, R.color.gray_b4))
            tvAuth.text="未认证"
            tvDuty.text=""
            tvHosp.text=StringUtils.formatPhone(item.phone)
        }else{
            tvAuth.setTextColor(ContextCompat.getColor(tvAuth.context,R.color.white))
            // authInfo is parsed as a JSON map, converted by StringUtils.parseAuthInfo and passed
            // to ChatUiUtils.setAuthInfo, which fills the hospital, duty and badge views.
            ChatUiUtils.setAuthInfo(tvHosp,tvDuty,tvAuth, StringUtils.parseAuthInfo(JsonUtils.fromJsonMap<Any>(item.authInfo)))
        }
    }
}
