/*
 * Lists selectable coupons in a two-line platform layout, marking the checked one and dimming
 * those whose storeType differs from the adapter's current one.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.CouponEntity

/**
 * 可选优惠券：与当前会员类型（storeType）不符的优惠券置灰
 */
class CouponAdapter(val mContext: Context, data: MutableList<CouponEntity>?) :
    BaseQuickAdapter<CouponEntity, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {
    private var storeType: String? = null

    fun setStoreType(storeType: String?) {
        this.storeType = storeType
        // Every row's alpha depends on storeType, so all rows are rebound after it changes.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        holder.setText(android.R.id.text1, (if (item.isChecked) "✓ " else "") + (item.title ?: ""))
        holder.setText(android.R.id.text2, "减" + (item.deduct ?: "") + "元")
        // TextUtils.equals treats two nulls as equal: with no storeType set, coupons lacking one
        // stay opaque while the rest drop to 0.4.
        holder.itemView.alpha = if (TextUtils.equals(storeType, item.storeType)) 1f else 0.4f
    }
}
