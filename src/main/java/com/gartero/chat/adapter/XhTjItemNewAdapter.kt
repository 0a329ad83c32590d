/*
 * Binds recommended circle cards: a placeholder image chosen by mark, the title, a line of counts
 * and an introduction led by an inline icon. Tapping a card opens ZzDetailV2Activity with the
 * item's cycleId and mark.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpan

class XhTjItemNewAdapter(val mContext: Context, data: List<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.item_xh_tj_item_new, data) {
    override fun convert(holder: BaseViewHolder, item: CircleEntity) {

        // Mark "2" gets its own placeholder, and every other mark gets the same alternate one.
        if (item.mark == "2") {
            Glide.with(mContext)
                .load(R.drawable.img_xh_default_s)
                .into(holder.getView<ImageView>(R.id.iv_img_item))
        } else {
            Glide.with(mContext)
                .load(R.drawable.img_xzq_default_s)
                .into(holder.getView<ImageView>(R.id.iv_img_item))
        }

        holder.setText(R.id.tv_title_item, item.title)
        // Each count passes through StringUtils.formatCount and is followed by its label (follows,
        // posts, articles), with two spaces separating the groups.
        holder.setText(
            R.id.tv_num_item,
            StringUtils.formatCount(item.likeCount) +
                    "关注  " +
                    StringUtils.formatCount(item.topicCount) +
                    "动态  " +
                    StringUtils.formatCount(item.newsCount) +
                    "文章"
        )

        // A null introduction falls back to a placeholder text meaning "no introduction yet".
        val mani: String = item.mani?:"暂无简介"
        // Two leading spaces: the span replaces the first one with the icon, and the second keeps
        // a gap before the text.
        val spannableString = SpannableString("  $mani")
        val iconDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_intro_zz)
        // If the drawable cannot be resolved, the text still shows, with its two leading spaces
        // but no icon.
        iconDrawable?.let {
            // The bounds must be set before the span measures the drawable; otherwise it keeps
            // empty bounds and draws nothing.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) // 设置图标尺寸
            val imageSpan = VerticalImageSpan(it)
            spannableString.setSpan(imageSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        holder.setText(R.id.tv_intro_item, spannableString)

        holder.itemView.setOnClickListener {
            val intent = Intent(mContext, ZzDetailV2Activity::class.java).apply {
                putExtra("cycleId", item.cycleId)
                putExtra("mark",item.mark)
            }
            mContext.startActivity(intent)
        }
    }
}
