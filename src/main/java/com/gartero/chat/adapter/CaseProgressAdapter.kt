/*
 * Shows a case's progress entries as a list of dated rows and highlights one selected row.
 * selectPosition changes the selection, rebinds every row and scrolls the list, and convert reads
 * selectedPosition to pick each row's background.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity
import com.gartero.chat.utils.DateUtils2
import kotlin.ranges.coerceAtMost
import com.chad.library.adapter.base.BaseQuickAdapter

class CaseProgressAdapter(
    val hostContext: Context,
    data: MutableList<CaseGetQueryEntity>? = null
) : BaseQuickAdapter<CaseGetQueryEntity, BaseViewHolder>(R.layout.item_case_progress, data) {

    var selectedPosition = 0
        private set

    // The first selection after creation is skipped
    private var ignoreNextScroll = true

    override fun convert(holder: BaseViewHolder, item: CaseGetQueryEntity) {
        // addTime is multiplied by 1000, so it is treated as seconds and turned into milliseconds
        // before formatting.
        holder.setText(R.id.tv_time_item, DateUtils2.formatIsoDate(item.getAddTime() * 1000L))
        // Clamps a selection past the end to the last row: with selectedPosition 5 and three
        // items, row 2 is highlighted.
        val currentPosition = if (selectedPosition >= itemCount) itemCount - 1 else selectedPosition
        holder.setBackgroundResource(
            R.id.cl_info_item,
            if (holder.getLayoutPosition() == currentPosition) R.drawable.shape_blue_7671f8
            else R.drawable.shape_gray_f5f6f8
        )
    }

    fun selectPosition(position: Int) {
        // Negative positions return early and do not use up the skipped first call.
        if (position < 0) return
        if (ignoreNextScroll) {
            ignoreNextScroll = false
            return
        }
        val currentPosition = position.coerceAtMost(itemCount)
        if (currentPosition != selectedPosition) {
            selectedPosition = position
            // notifyDataSetChanged rebinds every row so the old highlight clears and the new one
            // appears; the scroll that follows needs the adapter attached to its RecyclerView.
            notifyDataSetChanged()
            getRecyclerView().smoothScrollToPosition(currentPosition)
        }
    }
}
