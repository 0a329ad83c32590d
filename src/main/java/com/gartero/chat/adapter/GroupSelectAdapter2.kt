/*
 * Lists groups as "name(liveNum)" rows whose checkbox mirrors an isChecked flag kept on each
 * entity, so the selection lives in the data list and holds up when rows are rebound.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.JkhGroupEntity

class GroupSelectAdapter2(mContext: Context, data: MutableList<JkhGroupEntity>? = null) :
    BaseQuickAdapter<JkhGroupEntity, BaseViewHolder>(R.layout.item_apply_group, data) {

    val context: Context

    init {
        this.context = mContext
    }

    override fun convert(holder: BaseViewHolder, item: JkhGroupEntity) {
        holder.setText(R.id.tv_title_item, "${item.groupName}(${item.liveNum})")
        val checkBox = holder.getView<CheckBox>(R.id.cb_check_item)

        checkBox.isChecked = item.isChecked

        // A tap anywhere on the row flips the entity's flag and sets the checkbox directly,
        // without notifying the adapter. Later binds read the flag back at the isChecked
        // assignment above.
        holder.itemView.setOnClickListener { view: View? ->
            item.isChecked = !item.isChecked
            checkBox.isChecked = item.isChecked
        }
    }
}
