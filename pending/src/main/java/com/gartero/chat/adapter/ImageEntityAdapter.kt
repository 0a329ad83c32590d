package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import app.clinic.ContentNode
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Binds only the image of any ContentNode list. Callers can pass their own layoutId if that layout
 * still has iv_img_item.
 */
class ImageEntityAdapter<T : ContentNode>(
    val hostContext: Context,
    data: MutableList<T>? = null,
    layoutId: Int = R.layout.item_image_entity
) : BaseQuickAdapter<T, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: T) {
        val imageView = holder.getView(R.id.iv_img_item) as ImageView
        Glide.with(hostContext)
            .load(ApiUrls.getFullUrl(item.getImgUrl()))
            .apply(ImageOptions.defaultOptions())
            .into(imageView)
    }
}
