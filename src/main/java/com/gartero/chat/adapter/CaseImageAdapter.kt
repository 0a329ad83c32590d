/*
 * Binds case detail image entries to image cells: each entry's image URL is expanded to a full
 * address with ApiUrls.getFullUrl and loaded by Glide with the shared default options.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter

class CaseImageAdapter(
    val hostContext: Context,
    data: MutableList<CaseGetQueryEntity.ListDetailBean.ListImgBean>? = null,
    layoutId: Int = R.layout.item_image_entity
) : BaseQuickAdapter<CaseGetQueryEntity.ListDetailBean.ListImgBean, BaseViewHolder>(layoutId, data) {

    /**
     * The layout passed in must contain an ImageView with id iv_img_item, because the result of
     * getView is cast straight to ImageView.
     */
    override fun convert(holder: BaseViewHolder, item: CaseGetQueryEntity.ListDetailBean.ListImgBean) {
        val image = holder.getView(R.id.iv_img_item) as ImageView
        Glide.with(hostContext)
            .load(ApiUrls.getFullUrl(item.getImgUrl()))
            .apply(ImageOptions.defaultOptions())
            .into(image)
    }
}
