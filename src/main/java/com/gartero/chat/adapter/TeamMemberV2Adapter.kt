/*
 * Shows team members as rows with a role label, a circular avatar and a display name. The row at
 * position 0 is labelled leader and every later row is labelled member.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class TeamMemberV2Adapter(val mContext: Context, data: MutableList<MdtUser>? = null) :
    BaseQuickAdapter<MdtUser, BaseViewHolder>(R.layout.item_team_member_v2, data) {
    override fun convert(holder: BaseViewHolder, item: MdtUser) {
        // The first row is the team leader, all others are members
        if (holder.layoutPosition < 1) {
            holder.setText(R.id.tv_title, "组长")
        } else {
            holder.setText(R.id.tv_title, "成员")
        }
        // Uses the same shared avatar options as AvatarTeamAdapter, then applies a CircleCrop
        // transform after them to crop the avatar to a circle.
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        // Falls back to imMark when realName is null or empty, then passes the chosen name to
        // StringUtils.truncate with a limit of 10.
        holder.setText(
            R.id.tv_name,
            StringUtils.truncate(if (item.realName.isNullOrEmpty()) item.imMark else item.realName, 10)
        )
    }
}
