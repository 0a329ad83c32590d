/*
 * Fills the platform's two-line list row for each entry in convert. Selection comes from each
 * entry's isChecked, so a change to it shows only after that row is bound again.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.VipPriceEntity

/**
 * 会员价格：名称与价格，选中项以“✓”标出
 */
class VipPriceAdapter(val mContext: Context, data: MutableList<VipPriceEntity>?) :
    BaseQuickAdapter<VipPriceEntity, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {

    override fun convert(holder: BaseViewHolder, item: VipPriceEntity) {
        holder.setText(android.R.id.text1, (if (item.isChecked) "✓ " else "") + (item.storeName ?: ""))
        // A null price leaves only the currency sign.
        holder.setText(android.R.id.text2, "¥" + (item.price ?: ""))
    }
}
