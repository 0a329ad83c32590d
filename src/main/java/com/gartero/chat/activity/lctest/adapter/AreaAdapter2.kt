/*
 * Renders each AreaEntity as an item_lc_test_sub row that shows its name and marks the selected
 * item with a check icon and a blue title.
 */
package com.gartero.chat.activity.lctest.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AreaEntity

class AreaAdapter2(data: MutableList<AreaEntity>? = null) :
    BaseQuickAdapter<AreaEntity, BaseViewHolder>(R.layout.item_lc_test_sub, data) {

    val darkBlue = Color.parseColor("#2c74fe")

    override fun convert(helper: BaseViewHolder, item: AreaEntity) {
        helper.run {
            setText(R.id.tv_title_item, item.name)
            // Both branches set the icon and the title color, so a recycled row never keeps the
            // selected look of an earlier item.
            if (item.isSelected) {
                setGone(R.id.iv_check_item, false)
                setTextColor(R.id.tv_title_item, darkBlue)
            } else {
                setGone(R.id.iv_check_item, true)
                setTextColor(R.id.tv_title_item, Color.BLACK)
            }
        }
    }

}
