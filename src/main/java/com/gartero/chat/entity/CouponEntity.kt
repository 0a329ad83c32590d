/*
 * Holds coupon fields as read-only properties that default to null or zero; nothing in this class
 * assigns them after construction.
 */
package com.gartero.chat.entity

class CouponEntity : BaseEntity() {
    val id: Int = 0
    val productId: String? = null
    val uuid: String? = null
    val couponId: String? = null
    val title: String? = null
    val couponNo: String? = null
    val times: Long = 0
    val deduct: String? = null
    val type: String? = null
    val gid: String? = null
    val storeType: String? = null
    val state: String? = null
    val gstate: String? = null
    val introduce: String? = null
}
