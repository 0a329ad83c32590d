package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.BillEntity

/**
 * 账单明细：类型、金额、时间、状态
 */
class BillAdapter(val context: Context, data: MutableList<BillEntity>?) :
    BaseQuickAdapter<BillEntity, BaseViewHolder>(R.layout.item_bill, data) {

    override fun convert(holder: BaseViewHolder, item: BillEntity) {
        holder.setText(R.id.tv_type, item.transType)
        holder.setText(R.id.tv_price, item.price)
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_status, item.status)
    }
}
