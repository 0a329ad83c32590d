package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.JkhGroupEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

class GroupChatManagerAdapter(
    val hostContext: Context,
    data: MutableList<JkhGroupEntity>? = null
) : BaseQuickAdapter<JkhGroupEntity, BaseViewHolder>(R.layout.item_group_chat_manager, data) {

    override fun convert(holder: BaseViewHolder, item: JkhGroupEntity) {
        holder.setText(R.id.tv_name_item, item.groupName)
        // The member count from getLiveNum gets the "人" suffix, so 12 shows as "12人".
        holder.setText(R.id.tv_num_item, item.liveNum.toString() + "人")
        val avatar = holder.getView(R.id.iv_avatar_item) as ImageView
        // The image URL goes through ApiUrls.getFullUrl before Glide loads it, using the group
        // avatar options.
        Glide.with(hostContext).load(ApiUrls.getFullUrl(item.imgUrl))
            .apply(ImageOptions.groupAvatarOptions()).into(avatar)
    }
}
