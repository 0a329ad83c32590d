/*
 * Shows a single row, built from one empty placeholder string, whose tv_remark_add_two view is
 * hidden whenever the remark count is above zero. setRemarkNum updates that view in place through
 * the holder saved by the last bind.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.MedicalShareDetailThreeActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class CaseShareRemarkAdapter(
    private val hostActivity: MedicalShareDetailThreeActivity,
    remarkNum: Int
) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_case_share_detail_center_three,
    mutableListOf("")
) {
    /**
     * Stays null until the row is first bound, so calling setRemarkNum before then only stores the
     * count.
     */
    private var remarkHolder: BaseViewHolder? = null
    private var remarkNum = remarkNum

    override fun convert(holder: BaseViewHolder, item: String) {
        remarkHolder = holder
        remarkHolder?.let { h ->
            h.setGone(R.id.tv_remark_add_two, remarkNum > 0)
        }
    }

    fun setRemarkNum(n: Int) {
        remarkNum = n
        remarkHolder?.let { h ->
            h.setGone(R.id.tv_remark_add_two, remarkNum > 0)
        }
    }
}
