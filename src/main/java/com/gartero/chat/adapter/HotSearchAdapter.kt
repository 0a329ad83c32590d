/*
 * Lists hot search words and marks the first three rows, counted by layout position, with a fire
 * icon at the start of the text.
 */
package com.gartero.chat.adapter

import android.app.Activity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.HotWordEntity

class HotSearchAdapter(
    data: MutableList<HotWordEntity>?,
    var activity: Activity
) : BaseQuickAdapter<HotWordEntity, BaseViewHolder>(
    R.layout.item_hot_search, data) {

    override fun convert(holder: BaseViewHolder, item: HotWordEntity) {
        val index=holder.layoutPosition
        val tvName=holder.getView<TextView>(com.gartero.chat.R.id.tv_name)
        tvName.text=item.searchValue
        if (index<3){
            tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(holder.itemView.context,R.drawable.ic_hot_fire),null,null,null)
        }else{
            // Clears the icon explicitly because a recycled holder that once showed a top row
            // would otherwise keep it.
            tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }

    }
}
