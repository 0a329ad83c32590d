/*
 * Shows circle entries in a list with eleven view types, each mapped to its own layout in init.
 * convert sets the title, lets loadItemImage choose the picture for the type, and then fills
 * per-type counts, hospital name, intro text or rank through bindRank. Last, it makes the whole
 * row open the detail screen. The rank badge and number come from the row's layout position, not
 * from any field of the entity. Images come through Glide, either from drawables chosen by mark or
 * from a logo URL.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpan
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class CircleAdapter2(mContext: Context, data: MutableList<CircleEntity>? = null):
    BaseMultiItemQuickAdapter<CircleEntity, BaseViewHolder>(data) {

    val context = mContext
    /**
     * The font is read from assets once, when the adapter is built; Typeface.createFromAsset
     * throws if the asset is missing.
     */
    var typeface = Typeface.createFromAsset(context.assets, "DINCond-BoldAlternate.otf")

    /**
     * CircleEntity's itemType must be one of these eleven values for the row to have a layout.
     */
    init {
        addItemType(300, R.layout.item_association_fat)
        addItemType(301, R.layout.item_xh_tj_item)
        addItemType(304, R.layout.item_ks_tj_item)
        addItemType(200, R.layout.item_zz_hot)
        addItemType(201, R.layout.item_zz_subscribe)
        addItemType(202, R.layout.item_zz_list_hot)
        addItemType(203, R.layout.item_zz_list_general)
        addItemType(302, R.layout.item_circle_list_hot)
        addItemType(303, R.layout.item_circle_list_general)
        addItemType(402, R.layout.item_circle_list_hot_ks)
        addItemType(403, R.layout.item_circle_list_general_ks)
    }

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        // Every type except 301 gets its title here; the 301 branch further down sets it later in
        // convert.
        if(holder.itemViewType != 301) {
            holder.setText(R.id.tv_title_item, item.title)
        }
        loadItemImage(holder, item)
        when(holder.itemViewType) {
            402 -> {
                bindRank(holder, item)
                holder.setText(R.id.tv_hosp_item, item.hospName)
            }
            403 -> {
                holder.setText(R.id.tv_hosp_item, item.hospName)
                // Counts go through StringUtils.formatCount, producing text like "N动态 M文章 " with a
                // trailing space.
                holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.topicCount) + "动态 " +
                        StringUtils.formatCount(item.newsCount) + "文章 ")
            }
            200 -> {
                holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.likeCount) + "人关注")
            }
            201 -> {
                holder.setText(R.id.tv_val_item, "更新" + StringUtils.formatCount(item.newsCount) + "篇")
            }
            202, 302 -> {
                bindRank(holder, item)
            }
            203, 303 -> {
                holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.topicCount) + "动态 " +
                        StringUtils.formatCount(item.newsCount) + "文章 ")
            }
            300 -> {
                holder.setGone(R.id.tv_num_item, true)
                val textView = holder.getView<TextView>(R.id.tv_intro_item)
                // A one-character string is used so the whole span can be replaced by the intro
                // icon, aligned by VerticalImageSpan; two spaces and then mani, or the fallback
                // text, are appended after it.
                val sBuilder = SpannableString(" ")

                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_xh_intro)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                sBuilder.setSpan(VerticalImageSpan(drawable), 0, sBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = sBuilder

                textView.append("  ")
                textView.append(item.mani ?: "暂无简介")
                // Only mark "6" shows the hospital name and its label. Both branches set
                // visibility because recycled views keep the last state they were given.
                if(item.mark == "6") {
                    holder.setText(R.id.tv_hosp_item, item.hospName)
                    holder.setGone(R.id.tv_ks_label_item, false)
                    holder.setGone(R.id.tv_hosp_item, false)
                } else {
                    holder.setGone(R.id.tv_ks_label_item, true)
                    holder.setGone(R.id.tv_hosp_item, true)
                }
            }
            301, 304 -> {
                // Types 301 and 304 share this count text, which has no trailing space unlike the
                // list types.
                holder.setText(R.id.tv_num_item, StringUtils.formatCount(item.topicCount) + "动态 " +
                        StringUtils.formatCount(item.newsCount) + "文章")
                if(holder.itemViewType == 304) {
                    holder.setText(R.id.tv_hosp_item, item.hospName)
                    holder.setText(R.id.tv_title_item, item.title)
                } else {
                    holder.setText(R.id.tv_title_item, item.title)
                }
            }
        }
        // The listener is replaced on every bind so it captures the current item rather than one
        // from a recycled row.
        holder.itemView.setOnClickListener { openCircleDetail(item, it) }
    }

    fun bindRank(holder: BaseViewHolder, item: CircleEntity) {
        // Rank is layoutPosition shown 1-based, so position 4 shows "5".
        val index = holder.layoutPosition
        holder.setText(R.id.tv_val_item, StringUtils.formatCount(item.hotValue) + "热力值")
        StringUtils.applyTypeface(holder.getView<TextView>(R.id.tv_index_item), typeface, false)
        holder.setText(R.id.tv_index_item, (index + 1).toString())
        val imageView = holder.getView<ImageView>(R.id.iv_index_item)
        // Positions 0 to 2 get the first, second and third badges with a white number. Every later
        // position gets the fourth badge and a grey #9A9B9F number.
        when(index) {
            0 -> {
                Glide.with(context).load(R.drawable.ic_circle_first).into(imageView)
                holder.setTextColor(R.id.tv_index_item, Color.WHITE)
            }
            1 -> {
                Glide.with(context).load(R.drawable.ic_circle_second).into(imageView)
                holder.setTextColor(R.id.tv_index_item, Color.WHITE)
            }
            2 -> {
                Glide.with(context).load(R.drawable.ic_circle_third).into(imageView)
                holder.setTextColor(R.id.tv_index_item, Color.WHITE)
            }
            else -> {
                Glide.with(context).load(R.drawable.ic_circle_fourth).into(imageView)
                holder.setTextColor(R.id.tv_index_item, Color.parseColor("#9A9B9F"))
            }
        }
    }

    /**
     * Type 304 has no branch here, so this method leaves its image view untouched.
     */
    fun loadItemImage(holder: BaseViewHolder, item: CircleEntity) {
        when(holder.itemViewType) {
            200, 201, 202, 203 -> {
                loadLogo(holder.getView(R.id.iv_img_item), item)
            }
            300, 302, 303 -> {
                loadDefaultImage(holder.getView(R.id.iv_img_item), item)
            }
            301 -> {
                // For type 301, mark "2" loads one small default image and any other mark, null
                // included, loads the other.
                if(item.mark == "2") {
                    Glide.with(context).load(R.drawable.img_xh_default_s).into(holder.getView<ImageView>(R.id.iv_img_item))
                } else {
                    Glide.with(context).load(R.drawable.img_xzq_default_s).into(holder.getView<ImageView>(R.id.iv_img_item))
                }
            }
            402, 403 -> {
                loadDefaultImage(holder.getView(R.id.iv_img_item), item)
            }
        }
    }

    fun loadDefaultImage(image: ImageView, item: CircleEntity) {
        // Marks "2" and "7" get their own images; any other mark, including null, falls back to
        // the ks default.
        val draId = when(item.mark) {
            "2" -> R.drawable.img_xh_default_c
            "7" -> R.drawable.img_xzq_default_c
            else -> R.drawable.img_ks_default_c
        }
        Glide.with(context).load(draId).into(image)
    }

    fun loadLogo(image: ImageView, item: CircleEntity) {
        // A null or empty logo shows img_zz_default directly; otherwise the logo path goes through
        // ApiUrls.getFullUrl.
        if(item.logo.isNullOrEmpty()) {
            Glide.with(context).load(R.drawable.img_zz_default)
                .into(image)
        } else {
            Glide.with(context).load(ApiUrls.getFullUrl(item.logo))
                .apply(ImageOptions.roundedBorder(6, 1f, Color.parseColor("#E5E5E5"), R.drawable.img_zz_default))
                .into(image)
        }
    }

    private fun openCircleDetail(item: CircleEntity, view: View) {
        // The detail screen receives cycleId and mark as extras under the same names.
        context.startActivity(Intent(context, ZzDetailV2Activity::class.java)
            .putExtra("cycleId", item.cycleId)
            .putExtra("mark", item.mark))
    }

}
