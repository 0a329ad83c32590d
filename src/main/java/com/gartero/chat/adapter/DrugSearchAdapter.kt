package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugEntity

/**
 * A drug of the search history: name, maker and a delete button (tv_del_item).
 */
class DrugSearchAdapter(data: MutableList<DrugEntity>? = null) :
    BaseQuickAdapter<DrugEntity, BaseViewHolder>(R.layout.item_drug_history, data) {

    override fun convert(holder: BaseViewHolder, item: DrugEntity) {
        holder.setText(R.id.tv_name_item, item.drugName)
        holder.setText(R.id.tv_factory_item, item.factory)
    }
}
