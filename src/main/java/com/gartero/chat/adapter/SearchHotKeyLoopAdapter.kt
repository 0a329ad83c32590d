/*
 * Feeds an endless, looping list of hot search keywords, each row showing one keyword's
 * searchValue.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.SearchHotKeyEntity

// Loops endlessly over the hot keys by mapping every position back onto the list
class SearchHotKeyLoopAdapter(data: MutableList<SearchHotKeyEntity>?) : BaseQuickAdapter<SearchHotKeyEntity, BaseViewHolder>(R.layout.item_home_search_loop, data) {
    override fun convert(holder: BaseViewHolder, item: SearchHotKeyEntity) {
        holder.setText(R.id.tv_title_item, item.searchValue)
    }

    override fun getItem(position: Int): SearchHotKeyEntity {
        // With 4 keys, position 9 maps to 9 % 4 = 1, the second key.
        return data[position % data.size]
    }

    override fun getItemViewType(position: Int): Int {
        return getDefItemViewType(position % data.size)
    }

    override fun getItemCount(): Int {
        // An empty list reports 0 rows, so no row is bound and the modulo by data.size is never
        // reached.
        return if (data.isEmpty()) 0 else Integer.MAX_VALUE
    }
}
