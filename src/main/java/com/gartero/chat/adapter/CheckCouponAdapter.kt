/*
 * Fills each row of the platform's two-line list layout from a coupon: its title on top, its
 * deduction amount below.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.CouponEntity

/**
 * 优惠券到账提示中的优惠券列表
 */
class CheckCouponAdapter(data: MutableList<CouponEntity>?) :
    BaseQuickAdapter<CouponEntity, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        // A null title or deduction becomes empty text, so the row never reads "null"; a deduction
        // of 5 reads 减5元.
        holder.setText(android.R.id.text1, item.title ?: "")
        holder.setText(android.R.id.text2, "减" + (item.deduct ?: "") + "元")
    }
}
