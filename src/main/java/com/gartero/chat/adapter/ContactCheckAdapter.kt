/*
 * Binds contact rows with a nickname, a circle-cropped avatar loaded through Glide with a default
 * head image as placeholder, and a checkbox that mirrors each member's isChecked flag.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ZzMemberEntity
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import api.ApiUrls
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class ContactCheckAdapter(
    val mContext: Context,
    data: MutableList<ZzMemberEntity>? = null
) :
    BaseQuickAdapter<ZzMemberEntity, BaseViewHolder>(R.layout.item_contact_checked, data) {
    override fun convert(holder: BaseViewHolder, item: ZzMemberEntity) {
        holder.run {
            setText(R.id.tv_name, item.nickName)
            Glide.with(mContext)
                .load(ApiUrls.getFullUrl(item.imgUrl))
                .placeholder(R.drawable.headimg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(getView<ImageView>(R.id.iv_avatar))
            // The checkbox is set from the item on every bind, so a recycled row never keeps
            // another member's state; no listener is attached here, so a tap on the box does not
            // write back to isChecked in this class.
            getView<CheckBox>(R.id.cb_select).run {
                isChecked = item.isChecked
            }
        }
    }
}
