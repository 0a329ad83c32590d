/*
 * Shows strings in a list that repeats forever: getItemCount reports Int.MAX_VALUE, and getItem
 * and getItemViewType wrap positions by modulo onto the real data.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class ExchangeAdapter(mContext: Context, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_exchange, data) {
    private val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // The id comes from the app's R, so item_exchange must contain it.
        holder.setText(com.gartero.chat.R.id.tv_content, item)
    }

    override fun getItem(position: Int): String {
        // With 4 strings, position 9 maps to 9 % 4 = 1.
        val subPosition = position % data.size
        return data[subPosition]
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // The view type has to use the same wrapped index as getItem, so the type is looked up for
        // the item that is actually shown.
        return getDefItemViewType(position % data.size)
    }
}
