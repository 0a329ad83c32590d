package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class CircleLogoAdapter(
    val hostContext: Context,
    data: MutableList<CircleEntity>? = null
) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_search_zonghe_circle, data) {

    var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        loadLogo(holder.getView(R.id.iv_img_item) as ImageView, item)
        if (keyword.isNullOrEmpty()) {
            holder.setText(R.id.tv_title_item, item.title)
        } else {
            holder.setText(R.id.tv_title_item,
                StringUtils.highlightKeyword(item.title, keyword, ContextCompat.getColor(hostContext, R.color.colorAccent)))
        }
        // An empty introduction shows "暂无简介".
        holder.setText(R.id.tv_intro_item,
            if (TextUtils.isEmpty(item.mani)) "暂无简介" else item.mani)
    }

    /**
     * Both branches apply the same rounded crop with argument 8, so default and remote logos share
     * one shape. The remote load also passes img_circle_logo to y.
     */
    private fun loadLogo(image: ImageView?, item: CircleEntity) {
        // A null view is ignored.
        if (image == null) return
        if (TextUtils.isEmpty(item.logo)) {
            Glide.with(hostContext).load(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(hostContext, 8)))
                .into(image)
        } else {
            Glide.with(hostContext)
                .load(ApiUrls.getFullUrl(item.logo))
                .error(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(hostContext, 8)))
                .into(image)
        }
    }
}
