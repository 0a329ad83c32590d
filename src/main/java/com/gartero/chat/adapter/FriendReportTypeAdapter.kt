/*
 * Shows each report type from a dictionary list as a single text row with its label.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity

class FriendReportTypeAdapter(val mContext: Context, data: MutableList<DictionaryEntity>? = null) : BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_friend_report_type, data) {
    override fun convert(holder: BaseViewHolder, item: DictionaryEntity) {
        // Only dictLabel is displayed; no other DictionaryEntity field is bound in this row.
        holder.setText(R.id.tv_title_item, item.dictLabel)
    }
}
