/*
 * Shows a list of Note objects, one item_common_reply row each, with the note's content as the
 * row's only text.
 */
package com.gartero.chat.adapter

import android.content.Context
import app.clinic.Note
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

/**
 * 常用语列表：每行一条常用语的内容
 */
class CommonReplyAdapter(val context: Context, data: MutableList<Note>? = null) :
    BaseQuickAdapter<Note, BaseViewHolder>(R.layout.item_common_reply, data) {

    override fun convert(holder: BaseViewHolder, item: Note) {
        holder.setText(R.id.tv_content, item.content)
    }
}
