/*
 * Inflates one fixed item layout per Int in the list; convert binds nothing, so the values only
 * decide the row count.
 */
package com.gartero.chat.activity.lctest.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class GxzTestIntAdapter(data: MutableList<Int>?)
    : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_gxz_lc_test, data) {
    override fun convert(holder: BaseViewHolder, item: Int) {

    }
}
