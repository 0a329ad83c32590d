/*
 * Binds member rows with a tag for pm values, an avatar, a nickname, a role badge and an optional
 * selection icon. The badge label for role 1 depends on isCircle, and the selection icon appears
 * only while selectable is true. setSelectableAndRefresh switches that mode and redraws every row.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ZzMemberEntity
import com.gartero.chat.utils.ChatUiUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import api.ApiUrls
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class ZzMemberSelectAdapter(
    val mContext: Context,
    data: MutableList<ZzMemberEntity>? = null,
    var isCircle: Boolean = false
) :
    BaseQuickAdapter<ZzMemberEntity, BaseViewHolder>(R.layout.item_xh_member, data) {
    var selectable = false
    override fun convert(holder: BaseViewHolder, item: ZzMemberEntity) {
        holder.run {
            // A pm from 1 to 10 inclusive shows the tag; any other value makes it INVISIBLE.
            setVisible(
                R.id.iv_tag,
                item.pm in 1..10
            )
            setText(R.id.tv_name_item, item.nickName)
            Glide.with(mContext)
                .load(ApiUrls.getFullUrl(item.imgUrl))
                .placeholder(R.drawable.headimg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(getView<ImageView>(R.id.iv_avatar_item))
            getView<TextView>(R.id.tv_role_item).run {
                // Role 0 hides the badge, and roles 1 and 2 show coloured badges; any other value
                // matches no branch, so the view keeps whatever the previous bind set.
                when (item.role) {
                    0 -> {
                        visibility = View.GONE
                    }
                    1 -> {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.shape_blue_round_corner)
                        text = if (isCircle) "圈主" else "超级管理员"
                    }
                    2 -> {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.shape_green_round_corner)
                        text = "管理员"
                    }

                }
            }
            getView<ImageView>(R.id.iv_check_item).run {
                if (selectable) {
                    visibility = View.VISIBLE
                    // ChatUiUtils.setCheckIcon picks the icon image from the item.
                    ChatUiUtils.setCheckIcon(this, item)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    fun setSelectableAndRefresh(selectable: Boolean) {
        // Returns early when the mode is unchanged, so the full rebind through
        // notifyDataSetChanged only happens on a real switch; assigning selectable directly
        // changes no rows until they are next bound.
        if (selectable == this.selectable) return
        this.selectable = selectable
        notifyDataSetChanged()
    }
}
