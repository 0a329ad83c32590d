/*
 * Renders a ranked list of circle entries, each with a hot-value line and a placeholder icon
 * picked by mark. The first three rows get medal images, and later rows get a 1-based number drawn
 * in a bundled condensed font. Tapping a row opens ZzDetailV2Activity with the entry's cycleId and
 * mark.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils

class RankAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_rank_xh, data) {
    /**
     * Loaded from assets once per adapter instance, not on every bind, and reused for every
     * numbered row.
     */
    private var typeface: Typeface = Typeface.createFromAsset(mContext.assets, "DINCond-BoldAlternate.otf")

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        // Mark "6" rows show the hospital line and cap the title at 8 characters through
        // StringUtils.truncate. Other rows hide that line and allow 12 characters.
        if (item.mark == "6") {
            holder.setText(R.id.tv_title_item, StringUtils.truncate(item.title, 8))
            holder.setGone(R.id.tv_hosp_item, false)
            holder.setText(R.id.tv_hosp_item, item.hospName)
        } else {
            holder.setText(R.id.tv_title_item, StringUtils.truncate(item.title, 12))
            holder.setGone(R.id.tv_hosp_item, true)

        }
        holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.hotValue) + "热力值")

        // Rank comes from the row's layout position, not from any field of the item. Positions 0,
        // 1 and 2 map to the three medal drawables, and position 4 shows the text "5". Both index
        // views are set in each branch because holders are recycled between medal and numbered
        // rows.
        val pos = holder.layoutPosition
        if (pos <= 2) {
            holder.setGone(R.id.tv_index_item, true)
            holder.setVisible(R.id.iv_index_item, true)
            holder.getView<ImageView>(R.id.iv_index_item).apply {
                setImageResource(when (pos) {
                    0 -> R.drawable.img_rank_no1
                    1 -> R.drawable.img_rank_no2
                    else -> R.drawable.img_rank_no3
                })
            }
        } else {
            holder.setGone(R.id.tv_index_item, false)
            holder.setVisible(R.id.iv_index_item, false)
            holder.getView<TextView>(R.id.tv_index_item).apply {
                StringUtils.applyTypeface(this, typeface, false)
                text = (pos + 1).toString()
            }
        }

        bindIcon(holder, item)

        holder.itemView.setOnClickListener {
            val intent = Intent(mContext, ZzDetailV2Activity::class.java).apply {
                putExtra("cycleId", item.cycleId)
                putExtra("mark", item.mark)
            }
            mContext.startActivity(intent)
        }
    }

    /**
     * Only placeholder drawables are used, chosen by mark: "2" and "6" each have their own, and
     * any other mark gets a third.
     */
    private fun bindIcon(holder: BaseViewHolder, item: CircleEntity) {
        holder.getView<ImageView>(R.id.iv_img_item).apply {
            setImageResource(when (item.mark) {
                "2" -> R.drawable.img_xh_default_c
                "6" -> R.drawable.img_ks_default_c
                else -> R.drawable.img_xzq_default_c
            })
        }
    }
}
