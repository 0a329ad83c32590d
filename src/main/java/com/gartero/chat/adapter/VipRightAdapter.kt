/*
 * Fills the platform's two-line list row for each benefit in convert, putting a mark before the
 * title of checked ones. An optional item width is written into each row's layout params.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.entity.VipRightEntity

/**
 * 会员权益：标题与介绍；itemWidth 大于 0 时为每项宽度
 */
class VipRightAdapter(val mContext: Context, private val itemWidth: Int, data: MutableList<VipRightEntity>?) :
    BaseQuickAdapter<VipRightEntity, BaseViewHolder>(android.R.layout.simple_list_item_2, data) {

    /**
     * Width 0 keeps the width the row layout gives.
     */
    constructor(mContext: Context, data: MutableList<VipRightEntity>?) : this(mContext, 0, data)

    override fun convert(holder: BaseViewHolder, item: VipRightEntity) {
        if (itemWidth > 0) {
            holder.itemView.layoutParams.width = itemWidth
        }
        holder.setText(android.R.id.text1, (if (item.isChecked) "✓ " else "") + (item.title ?: ""))
        // A null introduce shows an empty second line.
        holder.setText(android.R.id.text2, item.introduce ?: "")
    }
}
