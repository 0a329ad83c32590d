/*
 * Renders text tabs where only the row at selectedPosition gets selected styling through
 * StringUtils. setSelection moves that mark and rebinds only the old and new rows.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.StringUtils

class LabelTabAdapter(mContext: Context, data: MutableList<String>? = null) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_label_tab, data) {
    val context: Context
    var selectedPosition: Int = 0

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tab_item, item)

        // selectedPosition starts at 0, so the first tab shows as selected until setSelection is
        // called.
        if (holder.layoutPosition == selectedPosition) {
            StringUtils.setTabSelected(
                holder.getView(R.id.tv_tab_item),
                holder.getView(R.id.view_tab_item)
            )
        } else {
            StringUtils.setTabUnselected(
                holder.getView(R.id.tv_tab_item),
                holder.getView(R.id.view_tab_item)
            )
        }
    }

    fun setSelection(position: Int) {
        val prev = selectedPosition
        selectedPosition = position
        // The old row must be rebound too, or it keeps its selected look. Moving from 2 to 5
        // rebinds positions 2 and 5.
        notifyItemChanged(prev)
        notifyItemChanged(position)
    }
}
