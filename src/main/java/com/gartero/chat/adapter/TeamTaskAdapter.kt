/*
 * Lists team tasks, each row showing a step name, its reward amount and the label of its action
 * button.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.TeamPopStep

class TeamTaskAdapter(data:MutableList<TeamPopStep>? = null) : BaseQuickAdapter<TeamPopStep, BaseViewHolder>(R.layout.item_team_task,  data) {
    override fun convert(holder: BaseViewHolder, item: TeamPopStep) {
        holder.setText(R.id.tv_title_item,item.stepName)
        // The amount is prefixed with a plus sign, so an amount of 5 shows as +5.
        holder.setText(R.id.tv_val_item,"+"+item.amount)
        holder.setText(R.id.btn_finish_item,item.actionName)
    }
}
