/*
 * Shows collected links as rows holding the title and a time string that StringUtils.formatTime
 * makes from addTime.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LinkCollectEntity
import com.gartero.chat.utils.StringUtils

class LinkCollectAdapter(mContext: Context, data: MutableList<LinkCollectEntity>? = null) : BaseQuickAdapter<LinkCollectEntity, BaseViewHolder>(R.layout.item_link_collect, data) {
    val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: LinkCollectEntity) {
        holder.setText(R.id.tv_title_item, item.title)
        holder.setText(R.id.tv_time_item, StringUtils.formatTime(item.addTime))
    }
}
