/*
 * Binds each string of the outpatient type menu to the name text of its row, with no click
 * handling or state of its own.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class OutpatientTypeMenuAdapter(private val mContext: Context, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_outpat_type_menu, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}
