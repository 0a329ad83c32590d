/*
 * Binds only each card's bank name and cardNoSecret into item_bank_card. data may be omitted so
 * the adapter can be created before any cards are loaded.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.BankCardEntity

/**
 * 银行卡列表：银行名与脱敏卡号
 */
class BankCardAdapter(val context: Context, data: MutableList<BankCardEntity>? = null) :
    BaseQuickAdapter<BankCardEntity, BaseViewHolder>(R.layout.item_bank_card, data) {

    override fun convert(holder: BaseViewHolder, item: BankCardEntity) {
        holder.setText(R.id.tv_bank_name, item.bankName)
        holder.setText(R.id.tv_bank_no, item.cardNoSecret)
    }
}
