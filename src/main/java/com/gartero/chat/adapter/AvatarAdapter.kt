/*
 * Binds each string in the list as an avatar image path, loaded by Glide through
 * ApiUrls.getFullUrl into iv_avatar_item. Every row after the first gets a negative end margin, so
 * the avatars overlap. The caller chooses the row layout.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class AvatarAdapter(
    mContext: Context,
    layoutId: Int,
    data: MutableList<String>? = null
) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
    val mContext: Context

    init {
        this.mContext = mContext
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val position = holder.layoutPosition
        // 除第一个外设置负的右边距，使头像重叠显示
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The margin is set on every bind, including position 0, because recycled holders keep
        // their old params. A view last used at position 2 with -25 must get 0 back when it is
        // rebound to position 0. marginEnd is in pixels.
        layoutParams.marginEnd = if (position == 0) 0 else -25
        // Assigning the params back is what makes the changed margin take effect in the next
        // layout pass.
        holder.itemView.layoutParams = layoutParams

        Glide.with(this.mContext).load(ApiUrls.getFullUrl(item))
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
    }
}
