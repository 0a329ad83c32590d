/*
 * Lists medical calculator categories, each row showing its label, its total and a dot marking new
 * content.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MedicalCalculateClassEntity

class CalculateSysAdapter(data: MutableList<MedicalCalculateClassEntity>? = null) : BaseQuickAdapter<MedicalCalculateClassEntity, BaseViewHolder>(R.layout.item_calculate_sys, data) {
    override fun convert(holder: BaseViewHolder, item: MedicalCalculateClassEntity) {
        holder.setText(R.id.tv_title, item.dictLabel)
        holder.setText(R.id.tv_num, item.total)
        // Only hasNew equal to 1 shows the dot; 0 or any other value hides it, and both branches
        // set visibility so a recycled row never keeps the previous item's dot.
        if (item.hasNew == 1) {
            holder.setGone(R.id.view_dot_item,false)
        }else{
            holder.setGone(R.id.view_dot_item,true)
        }
    }
}
