/*
 * Binds each ad entry to one grid block: the entry's image URL is resolved to a full URL and
 * loaded through Glide with a gray placeholder, and tapping the block hands the entry to AdJumper.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import api.ApiUrls
import app.main.AdJumper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AdEntity

class AdAdapter(val context: Context, data: MutableList<AdEntity>? = null)
    : BaseQuickAdapter<AdEntity, BaseViewHolder>(R.layout.item_lc_test_block, data) {

    override fun convert(holder: BaseViewHolder, item: AdEntity) {

        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .placeholder(R.drawable.ic_grid_placeholder_gray)
            .into(holder.getView<ImageView>(R.id.iv_img_item));

        holder.itemView.setOnClickListener {
            // The cast requires the adapter to be built with an Activity as its context; any other
            // Context throws ClassCastException on tap.
            AdJumper.openAd(context as Activity, item)
        }
    }

}
