/*
 * Shows each DictionaryEntity as an item_filter_user row with its dictLabel and a check mark that
 * follows the entity's isIscheck flag.
 */
package com.gartero.chat.activity.lctest.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity

/**
 * 功能：负责人筛选adapter
 */
class FilterUserAdapter(data: MutableList<DictionaryEntity>?) :
    BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_filter_user, data) {

    override fun convert(helper: BaseViewHolder, item: DictionaryEntity) {
        helper.run {

            setText(R.id.tv_text, item.dictLabel)

            // An unchecked mark is set INVISIBLE rather than GONE, so the row layout keeps the
            // same space in both states.
            val ivCheck = getView<ImageView>(R.id.iv_check_status)
            //选中状态控制
            if (item.isIscheck) ivCheck.visibility = View.VISIBLE else ivCheck.visibility = View.INVISIBLE

        }
    }

}
