/*
 * Holds one VIP price record for a list that shows several item kinds. The item type given at
 * construction is what getItemType reports to that list. Every field except useIntegral has a
 * private setter, so only this class can change those fields.
 */
package com.gartero.chat.entity

import app.item.MultiItem

/**
 * JvmOverloads also generates a no-argument constructor for Java callers, which uses item type 0.
 */
class VipPriceEntity @JvmOverloads constructor(
    private val itemType: Int = 0
) : BaseEntity(), MultiItem {
    override fun getItemType(): Int = itemType
    var addTime: Long = 0
        private set
    var appendTime: Long = 0
        private set
    var changeTime: Long = 0
        private set
    var costprice: String? = null
        private set
    var firstPrice: String? = null
        private set
    var gainIntegral: Long = 0
        private set
    var id: Int = 0
        private set
    var image: String? = null
        private set
    var isDel: String? = null
        private set
    var islist: Int = 0
        private set
    var keyword: String? = null
        private set
    var maxIntegral: Long = 0
        private set
    var perIntegral: String? = null
        private set
    var price: String? = null
        private set
    var storeInfo: String? = null
        private set
    var storeName: String? = null
        private set
    var storeType: String? = null
        private set
    var storeTypeName: String? = null
        private set
    var type: String? = null
        private set
    /**
     * This is the only field with a public setter, so callers can change it after the object is
     * built.
     */
    var useIntegral: Int = 0
    var vipPrice: String? = null
        private set
}
