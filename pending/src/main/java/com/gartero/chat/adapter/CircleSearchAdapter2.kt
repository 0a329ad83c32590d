package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils

/**
 * 圈子搜索结果列表适配器（item_search_circle）。
 *
 * Item 展示：圈子 Logo / 关键词高亮后的圈子名称 / 简介。
 *
 * Logo 通过 [GlideImageEngine.RoundCropTransform] 圆角裁剪。
 */
class CircleSearchAdapter2(
    val mContext: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_search_circle, data) {

    /** 搜索关键词，用于高亮 title 中的匹配段. */
    var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        loadLogo(holder.getView(R.id.iv_img_item), item)

        // With a null or empty keyword, the title is shown as is, without highlighting.
        if (keyword.isNullOrEmpty()) {
            holder.setText(R.id.tv_title_item, item.title)
        } else {
            holder.setText(
                R.id.tv_title_item,
                StringUtils.highlightKeyword(item.title, keyword, ContextCompat.getColor(mContext, R.color.colorAccent))
            )
        }
        // A null or empty mani shows the no-introduction text instead.
        holder.setText(
            R.id.tv_intro_item,
            if (TextUtils.isEmpty(item.mani)) "暂无简介" else item.mani
        )
    }

    fun loadLogo(iv: ImageView?, item: CircleEntity) {
        // With no view to load into, the method does nothing.
        if (iv == null) return
        // Both branches use the same radius-8 crop, so a missing logo looks like a loaded one. The
        // remote branch also shows the default logo while loading.
        if (TextUtils.isEmpty(item.logo)) {
            Glide.with(mContext)
                .load(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(mContext, 8)))
                .into(iv)
        } else {
            Glide.with(mContext)
                .load(ApiUrls.getFullUrl(item.logo))
                .placeholder(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(mContext, 8)))
                .into(iv)
        }
    }
}
