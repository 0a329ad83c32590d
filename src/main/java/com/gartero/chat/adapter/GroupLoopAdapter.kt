/*
 * Binds JkhGroupEntity rows endlessly. A non-empty list reports Int.MAX_VALUE items, and getItem
 * and getItemViewType map any position back into the list by modulo.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.JkhGroupEntity

class GroupLoopAdapter(val mContext: Context, data: MutableList<JkhGroupEntity>?) :
    BaseQuickAdapter<JkhGroupEntity, BaseViewHolder>(R.layout.item_zz_group_loop, data) {

    override fun getItem(position: Int): JkhGroupEntity {
        // With 3 groups, position 7 maps to index 1. An empty list reports 0 items, so no position
        // reaches this division.
        val realPosition = position % data.size
        return data[realPosition]
    }

    override fun getItemViewType(position: Int): Int {
        val realPosition = position % data.size
        return getDefItemViewType(realPosition)
    }

    override fun getItemCount(): Int {
        //让页面变大，可实现循环
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }

    override fun convert(holder: BaseViewHolder, item: JkhGroupEntity) {
        val type = item.getGroupType()
        if (null != type) {
            holder.setText(R.id.tv_title_item, item.groupName + "(" + type + ")")
        } else {
            holder.setText(R.id.tv_title_item, item.groupName)
        }
        // A liveNum under 3 shows the generic "热聊中". A value of 3 or more shows the count, for
        // example "5人正在热聊".
        if (item.liveNum < 3) {
            holder.setText(R.id.tv_num_item, "热聊中")
        } else {
            holder.setText(R.id.tv_num_item, item.liveNum.toString() + "人正在热聊")
        }
    }
}
