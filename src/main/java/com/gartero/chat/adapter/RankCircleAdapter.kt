/*
 * Shows a ranking of circles with title, formatted heat value, rank marker and logo, and opens the
 * circle detail screen with cycleId when a row is tapped. Rank comes from the row's layout
 * position, not from a field on the entity. The first three positions show medal images, while
 * later positions show a number in a custom typeface. loadLogo fills in the rounded logo for each
 * row.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.CircleDetailActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class RankCircleAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_rank_cycle, data) {
    /**
     * Loaded from the app assets once, when the adapter is created, and reused for every numbered
     * row.
     */
    private var typeface =
        Typeface.createFromAsset(mContext.assets, "DINCond-BoldAlternate.otf")

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.run {
            setText(R.id.tv_title_item, item.title)
            setText(R.id.tv_val_item, (StringUtils.formatCount(item.hotValue) + "热力值"))
            val pos = holder.layoutPosition
            // Positions 0, 1 and 2 map to the first, second and third medal images; at position 5
            // the text branch shows "6".
            if (pos <= 2) {
                setGone(R.id.tv_index_item, true)
                setVisible(R.id.iv_index_item, true)
                getView<ImageView>(R.id.iv_index_item).setImageResource(when (pos) {
                    0 -> R.drawable.img_rank_no1
                    1 -> R.drawable.img_rank_no2
                    else -> R.drawable.img_rank_no3
                })
            } else {
                // The number view is GONE in the medal branch, but here the medal view is only
                // INVISIBLE, because setVisible and setGone hide views in different ways.
                setGone(R.id.tv_index_item, false)
                setVisible(R.id.iv_index_item, false)
                getView<TextView>(R.id.tv_index_item).run {
                    StringUtils.applyTypeface(this, typeface, false)
                    text = (pos + 1).toString()
                }
            }
            loadLogo(holder, item)
            itemView.setOnClickListener {
                val intent = Intent(mContext, CircleDetailActivity::class.java)
                intent.putExtra("cycleId", item.cycleId)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * An empty or null logo loads the bundled default directly; otherwise the remote logo is
     * loaded with that same default as its error image. Both paths use a round crop with the value
     * 8.
     */
    fun loadLogo(holder: BaseViewHolder, data: CircleEntity) {
        if (TextUtils.isEmpty(data.logo)) {
            Glide.with(mContext)
                .load(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(mContext, 8)))
                .into(holder.getView<ImageView>(R.id.iv_img_item))
        } else {
            Glide.with(mContext)
                .load(ApiUrls.getFullUrl(data.logo))
                .error(R.drawable.img_circle_logo)
                .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(mContext, 8)))
                .into(holder.getView<ImageView>(R.id.iv_img_item))
        }
    }
}
