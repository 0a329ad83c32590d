/*
 * Lists test subclasses showing only each child's label; unlike SubClassCheckAdapter, it carries
 * no selection or checked styling.
 */
package com.gartero.chat.activity.lctest.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestClassEntity

class SubclassAdapter(data: MutableList<LcTestClassEntity.ChildrenBean>? = null)
    : BaseQuickAdapter<LcTestClassEntity.ChildrenBean, BaseViewHolder>(R.layout.item_lc_test_subclass, data) {

    override fun convert(holder: BaseViewHolder, item: LcTestClassEntity.ChildrenBean) {
        holder.setText(R.id.tv_title_item, item.label)
    }

}
