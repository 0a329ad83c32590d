/*
 * Shows a row of team member avatars, one image per MdtUser, loaded with Glide from the image URL
 * after it is resolved through ApiUrls.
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
import api.ApiUrls

/**
 * The optional list is copied with toMutableList, so later changes to the caller's list do not
 * reach the adapter; a null list is passed on to the base adapter as null.
 */
class AvatarTeamAdapter(val mContext: Context, data: List<MdtUser>? = null) :
    BaseQuickAdapter<MdtUser, BaseViewHolder>(R.layout.item_avatar_team, data?.toMutableList()) {
    /**
     * Binds only the avatar. The URL goes through ApiUrls.getFullUrl with the shared avatar
     * options, as TeamMemberV2Adapter does.
     */
    override fun convert(holder: BaseViewHolder, item: MdtUser) {
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
    }
}
