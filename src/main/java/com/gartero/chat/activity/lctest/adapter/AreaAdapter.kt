/*
 * Renders a list of areas, where each row shows the area name and follows the entity's isSelected
 * flag. Selected rows show the flag view, blue text and a light gray background, while other rows
 * hide the flag and use black text on white.
 */
package com.gartero.chat.activity.lctest.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AreaEntity

class AreaAdapter(data: MutableList<AreaEntity>? = null)
    : BaseQuickAdapter<AreaEntity, BaseViewHolder>(R.layout.item_lc_test_first_sub, data) {

    private val selectedBgColor: Int = Color.parseColor("#F5F6F8")
    private val selectedTextColor: Int = Color.parseColor("#2c74fe")

    override fun convert(holder: BaseViewHolder, item: AreaEntity) {

        holder.setText(R.id.tv_title_item, item.name)

        // Both branches set every styled property, so a recycled row never keeps the previous
        // item's selection look.
        if (item.isSelected) {
            holder.setGone(R.id.view_flag, false)
            holder.setTextColor(R.id.tv_title_item, selectedTextColor)
            holder.itemView.setBackgroundColor(selectedBgColor)
        } else {
            holder.setGone(R.id.view_flag, true)
            holder.setTextColor(R.id.tv_title_item, Color.BLACK)
            holder.itemView.setBackgroundColor(Color.WHITE)
        }

    }

}
