/*
 * Binds CircleEntity items in a multi-type list where each item's view type picks one of four
 * layouts registered in init. Every row gets a title and a logo, then one branch keyed on the view
 * type fills only that layout's extra field: rank badge, count, new-item dot or intro. A tap opens
 * ZzDetailV2Activity with cycleId and mark when the adapter was built with goZzDetail true,
 * otherwise JkhDetailActivity with cycleId only.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.JkhDetailActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import api.ApiUrls

class CircleListAdapter2(val mContext: Context, data: MutableList<CircleEntity>? = null, goZzDetail: Boolean = false)
    : BaseMultiItemQuickAdapter<CircleEntity, BaseViewHolder>(data) {

    /**
     * Read from the app's assets when the adapter is constructed, so the font file must exist for
     * construction to succeed; setRankIndex reuses this one instance for every rank number.
     */
    private var typeface: Typeface = Typeface.createFromAsset(mContext.assets, "DINCond-BoldAlternate.otf")

    /**
     * Set once from goZzDetail and read only inside the click listener, so it picks the target
     * screen for every row.
     */
    private var zzDetailMode: Boolean = false

    init {
        this.zzDetailMode = goZzDetail
        // BaseMultiItemQuickAdapter takes each row's view type from the entity's item type, so
        // only items whose type is one of these four values have a layout registered here.
        addItemType(100, R.layout.item_jkh_common)
        addItemType(101, R.layout.item_circle_list_hot)
        addItemType(102, R.layout.item_circle_list_general)
        addItemType(103, R.layout.item_jkh_list)
    }

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item, item.title)
        // A null or empty logo gets the default drawable with no border; otherwise the full URL is
        // loaded with a border of width 1f in a light gray, and the same default drawable is
        // passed to the border options.
        if (item.logo.isNullOrEmpty()) {
            Glide.with(mContext)
                    .load(R.drawable.img_jkh_default_c)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
        } else {
            Glide.with(mContext)
                    .load(ApiUrls.getFullUrl(item.logo))
                    .apply(ImageOptions.border(1f, Color.parseColor("#E5E5E5"), R.drawable.img_jkh_default_c))
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
        }
        when(holder.itemViewType) {
            101 -> {
                setRankIndex(holder, item)
            }

            102 -> {
                holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.likeCount)+"人关注")
            }

            100 -> {
                // Reads as (hasNew == 1) == false, so the dot is gone unless hasNew is exactly 1,
                // e.g. hasNew 0 or 2 hides it.
                holder.setGone(R.id.view_point_item, item.hasNew == 1 == false)
            }

            103 -> {
                holder.setText(R.id.tv_intro_item, if (TextUtils.isEmpty(item.mani)) "暂无简介" else item.mani)
            }
        }

        holder.itemView.setOnClickListener {
            if (zzDetailMode) {
                mContext.startActivity(Intent(mContext, ZzDetailV2Activity::class.java)
                        .putExtra("cycleId", item.cycleId)
                        .putExtra("mark", item.mark)
                )
            } else {
                mContext.startActivity(Intent(mContext, JkhDetailActivity::class.java)
                        .putExtra("cycleId", item.cycleId)
                )
            }
        }
    }

    fun setRankIndex(holder: BaseViewHolder, entity: CircleEntity) {
        // The rank comes from layoutPosition, not from any field of the entity: position 0 shows
        // "1" with the first badge and white text, and position 5 shows "6" with the fourth badge
        // and gray text. Each branch sets both the image and the color because a recycled holder
        // keeps the previous row's values.
        val position = holder.layoutPosition
        holder.setText(R.id.tv_val_item, StringUtils.formatCount(entity.hotValue) + "热力值")

        val indexText: TextView = holder.getView(R.id.tv_index_item)
        StringUtils.applyTypeface(indexText, typeface, false)
        holder.setText(R.id.tv_index_item, (position+1).toString())
        val indexImg: ImageView = holder.getView(R.id.iv_index_item)
        when(position) {
            0 -> {
                Glide.with(mContext)
                        .load(R.drawable.ic_circle_first)
                        .into(indexImg)
                holder.setTextColor(R.id.tv_index_item, Color.WHITE)
            }

            1 -> {
                Glide.with(mContext)
                        .load(R.drawable.ic_circle_second)
                        .into(indexImg)
                holder.setTextColor(R.id.tv_index_item, Color.WHITE)
            }

            2 -> {
                Glide.with(mContext)
                        .load(R.drawable.ic_circle_third)
                        .into(indexImg)
                holder.setTextColor(R.id.tv_index_item, Color.WHITE)
            }

            else -> {
                Glide.with(mContext)
                        .load(R.drawable.ic_circle_fourth)
                        .into(indexImg)
                holder.setTextColor(R.id.tv_index_item, Color.parseColor("#9A9B9F"))
            }
        }
    }

    fun loadImageByMark(holder: BaseViewHolder, entity: CircleEntity) {
        val imgResId = when(entity.mark) {
            "6" -> R.drawable.img_ks_default_c
            "7" -> R.drawable.img_xzq_default_c
            "3" -> R.drawable.img_zz_default
            "2" -> R.drawable.img_xh_default_c
            else -> R.drawable.img_jkh_default_c
        }

        Glide.with(mContext).load(imgResId).into(holder.getView<ImageView>(R.id.iv_img_item))
    }


}
