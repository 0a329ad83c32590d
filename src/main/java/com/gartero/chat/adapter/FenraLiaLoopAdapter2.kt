/*
 * Shows a FenraLiaCompEntity list as an endless loop. The reported count is Int.MAX_VALUE, and
 * getItem and getItemViewType fold each position back into the data with a modulo, so position 7
 * over 3 items reads index 1.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.FenraLiaCompEntity

/**
 * Endless looping list: positions wrap around the backing data.
 **/
class FenraLiaLoopAdapter2(data: MutableList<FenraLiaCompEntity>?) :
    BaseQuickAdapter<FenraLiaCompEntity, BaseViewHolder>(
        R.layout.item_medical_case_loop, data
    ) {

    /**
     * Status "3" gets one prefix, and any other status, including null, gets the other.
     */
    override fun convert(holder: BaseViewHolder, item: FenraLiaCompEntity) {
        holder.setText(
            R.id.tv_mcase_title,
            (if (item.status == "3") "已参加" else "正在参加") + item.name
        )
    }

    override fun getItem(position: Int): FenraLiaCompEntity {
        // Needs at least one item, because with empty data the modulo divides by zero and throws.
        return data[position % data.size]
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        return getDefItemViewType(position % data.size)
    }
}
