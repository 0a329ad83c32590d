package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.clinic.ContentNode
import com.gartero.chat.R

class NewsAccessoryAdapter(
    mContext: Context,
    data: MutableList<ContentNode>? = null,
    fixedName: Boolean = false
) : BaseQuickAdapter<ContentNode, BaseViewHolder>(R.layout.item_news_accessory, data) {

    val context: Context = mContext
    val fixedName: Boolean = fixedName

    override fun convert(holder: BaseViewHolder, item: ContentNode) {
        // With fixedName, every row shows the same fixed caption instead of the node's name. The
        // title id comes from the app's R, so item_news_accessory must hold a view with that id.
        if (fixedName) {
            holder.setText(com.gartero.chat.R.id.tv_title, "查看图片附件")
        } else {
            holder.setText(com.gartero.chat.R.id.tv_title, item.name)
        }
        holder.setText(R.id.tv_size, item.size)
    }
}
