package com.gartero.chat.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.SubscribeNewEntity

/**
 * Subjects to subscribe to, one name per row; a chosen subject (isChoose != 0) shows in the accent
 * colour. The caller toggles isChoose and refreshes the row.
 */
class SubscribeChooseAdapter(data: List<SubscribeNewEntity>?, val mContext: Context) :
    BaseQuickAdapter<SubscribeNewEntity, BaseViewHolder>(R.layout.list_item_sub, data) {

    override fun convert(holder: BaseViewHolder, item: SubscribeNewEntity) {
        holder.setText(R.id.tx_sub, item.name)
        holder.setTextColor(
            R.id.tx_sub,
            ContextCompat.getColor(mContext, if (item.isChoose != 0) R.color.colorAccent else R.color.text_dark)
        )
    }
}
