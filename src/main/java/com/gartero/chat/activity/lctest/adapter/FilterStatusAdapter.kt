/*
 * Shows each DictionaryEntity as an item_filter_status row that holds only its dictLabel text,
 * with no state, selection or click handling of its own.
 */
package com.gartero.chat.activity.lctest.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity

/**
 * 功能：项目状态筛选adapter
 */
class FilterStatusAdapter(data: MutableList<DictionaryEntity>?) :
    BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_filter_status, data) {

    override fun convert(helper: BaseViewHolder, item: DictionaryEntity) {
        helper.run {

            setText(R.id.tv_text, item.dictLabel)

        }
    }

}
