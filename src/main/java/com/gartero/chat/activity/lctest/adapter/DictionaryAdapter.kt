/*
 * Renders a list of DictionaryEntity rows, each showing its dictLabel. The look of every row
 * depends only on that item's isSelected flag, so a selection change needs the flags updated and
 * the rows rebound.
 */
package com.gartero.chat.activity.lctest.adapter

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class DictionaryAdapter(data: MutableList<DictionaryEntity>? = null) : BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_lc_test_sub,data) {

    private val accentColor = Color.parseColor("#2c74fe")
    override fun convert(holder: BaseViewHolder, item: DictionaryEntity) {
        holder.setText(R.id.tv_title_item,item.dictLabel)
        // Both branches set the icon and the colour, so a reused view never keeps the selected
        // look from an earlier item.
        if (item.isSelected){
            holder.setGone(R.id.iv_check_item,false)
            holder.setTextColor(R.id.tv_title_item,accentColor)
        }else{
            holder.setGone(R.id.iv_check_item,true)
            holder.setTextColor(R.id.tv_title_item,Color.BLACK)
        }
    }
}
