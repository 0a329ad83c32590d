/*
 * Feeds an endlessly repeating list of event rows, mapping every adapter position back onto the
 * real data by modulo so scrolling never reaches an end.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CompEventEntity

/**
 * 病例活动循环列表适配器（item_medical_case_loop）。
 *
 * 核心特性：无限循环。
 *   - getItemCount() 返回 [Int.MAX_VALUE]（无数据时为 0）；
 *   - getItem(position) 用 `position % data.size` 取实际数据；
 *   - getItemViewType(position) 同样 mod data.size。
 *
 * 状态展示文案：
 *   - status=3 → "已参加{name}"
 *   - 其他     → "正在参加{name}"
 */
class FenraLiaLoopAdapter(
    data: MutableList<CompEventEntity>?
) : BaseQuickAdapter<CompEventEntity, BaseViewHolder>(R.layout.item_medical_case_loop, data) {

    override fun convert(holder: BaseViewHolder, item: CompEventEntity) {
        // status is compared as the string "3"; any other value, including null, gives the ongoing
        // prefix.
        val prefix = if (item.status == "3") "已参加" else "正在参加"
        holder.setText(R.id.tv_mcase_title, prefix + item.name)
    }

    /**
     * With 3 items, position 7 maps to index 7 % 3 = 1, the second entity.
     */
    override fun getItem(position: Int): CompEventEntity = data[position % data.size]

    override fun getItemCount(): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE

    override fun getItemViewType(position: Int): Int = getDefItemViewType(position % data.size)
}
