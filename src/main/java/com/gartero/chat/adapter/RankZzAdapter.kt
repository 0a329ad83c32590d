/*
 * Shows a ranking of circles with title, hot value, rank marker and logo. Positions 0 to 2 get
 * medal images, and later positions show their 1-based number in a font loaded once from assets
 * when the adapter is built. A tap opens ZzDetailV2Activity with the circle's cycleId and mark.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls

class RankZzAdapter(mContext: Context, data: MutableList<CircleEntity>? = null) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_rank_zz, data) {
    val context: Context
    private var typeface: Typeface


    init {
        this.context = mContext
        // The typeface is loaded once per adapter rather than on each bind;
        // Typeface.createFromAsset throws if the font file is not in assets.
        this.typeface = Typeface.createFromAsset(mContext.getAssets(), "DINCond-BoldAlternate.otf")
    }

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item, item.title)
        holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.hotValue) + "热力值")

        val position = holder.layoutPosition
        // The rank comes from the holder's layoutPosition: position 1 shows img_rank_no2, and
        // position 3 shows the text "4".
        if (position <= 2) {
            // Both branches set both views, because a recycled holder may still hold the other
            // branch's state.
            holder.setGone(R.id.tv_index_item, true)
            holder.setVisible(R.id.iv_index_item, true)
            val imageView = holder.getView<ImageView>(R.id.iv_index_item)
            imageView.setImageResource(
                when (position) {
                    0 -> R.drawable.img_rank_no1
                    1 -> R.drawable.img_rank_no2
                    else -> R.drawable.img_rank_no3
                }
            )
        } else {
            holder.setGone(R.id.tv_index_item, false)
            holder.setVisible(R.id.iv_index_item, false)
            val tvIndex = holder.getView<TextView>(R.id.tv_index_item)
            StringUtils.applyTypeface(tvIndex, typeface, false)
            tvIndex.setText((position + 1).toString())
        }

        this.loadLogo(holder, item)

        holder.itemView.setOnClickListener { v: View? ->
            val intent = Intent(context, ZzDetailV2Activity::class.java)
            intent.putExtra("cycleId", item.cycleId)
            intent.putExtra("mark", item.mark)
            context.startActivity(intent)
        }
    }

    /**
     * A null or empty logo loads the default image with no border. Otherwise the full URL is
     * loaded through ImageOptions.roundedBorder with 6, 1f, a light gray and the default image.
     */
    fun loadLogo(holder: BaseViewHolder, item: CircleEntity) {
        val imageView = holder.getView<ImageView>(R.id.iv_img_item)
        if (item.logo.isNullOrEmpty()) {
            Glide.with(context)
                .load(R.drawable.img_zz_default)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(ApiUrls.getFullUrl(item.logo))
                .apply(
                    ImageOptions.roundedBorder(
                        6, 1f,
                        Color.parseColor("#E5E5E5"), R.drawable.img_zz_default
                    )
                )
                .into(imageView)
        }
    }
}
