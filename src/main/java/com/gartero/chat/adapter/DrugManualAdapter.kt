package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugManualEntity

/**
 * One section of a drug's manual: the section name above its text.
 */
class DrugManualAdapter(data: MutableList<DrugManualEntity>? = null) :
    BaseQuickAdapter<DrugManualEntity, BaseViewHolder>(R.layout.item_drug_manual, data) {

    override fun convert(holder: BaseViewHolder, item: DrugManualEntity) {
        holder.setText(R.id.tv_title_item, item.drugKey)
        holder.setText(R.id.tv_content_item, item.drugVal)
    }
}
