/*
 * Binds each discussion option row. It shows a title with a fixed fallback, a close button, and a
 * status label whose text and color tell whether the option already has content.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MdtTaskOptionEntity

class DiscussOptionAdapter(
    val mContext: Context,
    data: MutableList<MdtTaskOptionEntity>? = null
) : BaseQuickAdapter<MdtTaskOptionEntity, BaseViewHolder>(
    R.layout.item_discuss_option,data) {

    override fun convert(holder: BaseViewHolder, item: MdtTaskOptionEntity) {
        val title=if (item.name.isNullOrBlank()) "未命名" else item.name
        holder.setText(R.id.tv_title_item,title)
        // The close button is hidden for every type except 5.
        holder.setGone(R.id.ib_close_item,item.type!=5)
        val tvVal=holder.getView<TextView>(R.id.tv_val_item)
        // The row counts as empty only when content is null or blank and imgUrl equals 0; either
        // one being set switches to the gray filled label.
        if (item.content.isNullOrBlank() && item.imgUrl==0){
            tvVal.text="去添加"
            tvVal.setTextColor(Color.parseColor("#2c74fe"))
        }else{
            tvVal.text="已添加"
            tvVal.setTextColor(Color.parseColor("#828691"))
        }

    }
}
