/*
 * Fills the platform's two-line list row for each record in convert, with the title on text1 and
 * the price on text2.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.VipRecordEntity

/**
 * 会员开通记录：名称与实付金额
 */
class VipRecordAdapter(val mContext: Context, data: MutableList<VipRecordEntity>?) :
    BaseQuickAdapter<VipRecordEntity, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {

    override fun convert(holder: BaseViewHolder, item: VipRecordEntity) {
        holder.setText(android.R.id.text1, item.title ?: "")
        // A null price leaves only the currency sign; this adapter uses the full-width ￥, unlike
        // the price adapter.
        holder.setText(android.R.id.text2, "￥" + (item.price ?: ""))
    }
}
