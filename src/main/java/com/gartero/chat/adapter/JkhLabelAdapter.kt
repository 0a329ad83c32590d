/*
 * Binds each label entity into a row by writing its label text into the title view; it sets no
 * click handlers and loads no images.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.JkhLabelEntity

class JkhLabelAdapter(
    val mContext: Context,
    data: MutableList<JkhLabelEntity>? = null
) : BaseQuickAdapter<JkhLabelEntity, BaseViewHolder>(R.layout.item_article_label_manager, data) {

    override fun convert(holder: BaseViewHolder, item: JkhLabelEntity) {
        holder.setText(R.id.tv_title_item, item.label)
    }
}
