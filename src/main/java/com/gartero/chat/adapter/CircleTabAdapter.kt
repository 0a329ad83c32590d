/*
 * Shows circle entries in a tab list where rows without a cycleId are blank fillers. Real rows get
 * a title, member and post counts, a logo and a click that opens CircleDetailActivity with the
 * cycleId. convert hands image loading to loadLogo, and both use the context stored at
 * construction to start the screen and run Glide.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils
import com.bumptech.glide.request.RequestOptions
import api.ApiUrls

class CircleTabAdapter(mContext: Context, data: MutableList<CircleEntity>? = null) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_tab_tj_circlel, data) {
    private val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        // Rows without a cycleId act as blank fillers: image, title and counts are hidden, and the
        // click listener is cleared.
        if (item.cycleId.isNullOrEmpty()) { //隐藏空白
            holder.itemView.setOnClickListener(null)
            holder.setGone(R.id.iv_img_item, true)
            holder.setGone(R.id.tv_title_item, true)
            holder.setGone(R.id.tv_val_item, true)
        } else {
            // Views are made visible again on every real bind, because a recycled holder may have
            // been hidden by a filler row.
            holder.setGone(R.id.iv_img_item, false)
            holder.setGone(R.id.tv_title_item, false)
            holder.setGone(R.id.tv_val_item, false)
            holder.setText(R.id.tv_title_item, item.title)
            // likeCount fills the first count and topicCount the second, each run through
            // StringUtils.formatCount and followed by its fixed label.
            val countText: String = StringUtils.formatCount(item.likeCount) + "成员  " + StringUtils.formatCount(
                item.topicCount
            ) + "动态"
            holder.setText(R.id.tv_val_item, countText)

            this.loadLogo(holder.getView(R.id.iv_img_item), item)

            // The listener is set again on each bind and captures this row's item, so a recycled
            // view opens the right cycleId.
            holder.itemView.setOnClickListener { v: View? ->
                val intent = Intent(context, CircleDetailActivity::class.java)
                intent.putExtra("cycleId", item.cycleId)
                context.startActivity(intent)
            }
        }
    }

    /**
     * A null item loads nothing. A null or empty logo loads the bundled circle image; otherwise
     * the full URL from ApiUrls.getFullUrl is loaded with that image as the error fallback. Both
     * paths crop with radius 8, and a null imageView throws at the !!.
     */
    fun loadLogo(imageView: ImageView?, item: CircleEntity?) {
        if (item == null) return
        if (item.logo.isNullOrEmpty()) {
            Glide.with(context)
                .load(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(context, 8)))
                .into(imageView!!)
        } else {
            Glide.with(context)
                .load(ApiUrls.getFullUrl(item.logo))
                .error(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(context, 8)))
                .into(imageView!!)
        }
    }
}
