/*
 * Lists test subclasses with a check mark. Each row shows the label, and the item's isChecked flag
 * either shows the check icon with blue text or hides the icon with black text.
 */
package com.gartero.chat.activity.lctest.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity

class SubClassCheckAdapter(data: MutableList<LcTestClassEntity.ChildrenBean>? = null)
    : BaseQuickAdapter<LcTestClassEntity.ChildrenBean, BaseViewHolder>(R.layout.item_lc_test_sub, data) {

    private val checkedTextColor: Int = Color.parseColor("#2c74fe")

    override fun convert(holder: BaseViewHolder, item: LcTestClassEntity.ChildrenBean) {

        holder.setText(R.id.tv_title_item, item.label)

        // Both branches reset the icon and the color, so a recycled row does not keep a previous
        // check state.
        if (item.isChecked) {
            holder.setGone(R.id.iv_check_item, false)
            holder.setTextColor(R.id.tv_title_item, checkedTextColor)
        } else {
            holder.setGone(R.id.iv_check_item, true)
            holder.setTextColor(R.id.tv_title_item, Color.BLACK)
        }

    }

}
