/*
 * Binds each day of the week to item_week_clock, with its points after a plus sign and its name in
 * two text views. It also sets the row view's selected state from isChecked.
 */
package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DayClockEntity

/**
 * 一周打卡：每格一天，显示积分和星期，已打卡的格子选中
 */
class WeekClockAdapter(val context: Context, data: MutableList<DayClockEntity>?) :
    BaseQuickAdapter<DayClockEntity, BaseViewHolder>(R.layout.item_week_clock, data) {

    override fun convert(holder: BaseViewHolder, item: DayClockEntity) {
        // Points of 5 show as +5.
        holder.setText(R.id.tv_points, "+" + item.points)
        holder.setText(R.id.tv_name, item.name)
        // Assigned on every bind in both directions, so a recycled row never keeps the selected
        // state of another day.
        holder.itemView.isSelected = item.isChecked
    }
}
