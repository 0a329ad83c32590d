/*
 * Shows JkhLabelEntity labels as a single-choice list. A tap marks one entity checked, unchecks
 * all the others, and records the row's position in selectedPosition.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.JkhLabelEntity

class LabelAdapter(val mContext: Context, data: MutableList<JkhLabelEntity>? = null) :
    BaseQuickAdapter<JkhLabelEntity, BaseViewHolder>(R.layout.item_article_label, data) {
    /**
     * Holds the CheckBox of the row last bound or tapped as checked, so a tap can uncheck it
     * directly without a rebind.
     */
    private var selectedCheckBox: CheckBox? = null
    var  selectedPosition:Int = -1
    override fun convert(holder: BaseViewHolder, item: JkhLabelEntity) {
        holder.setText(R.id.tv_title_item,item.label)
        var cb =holder.getView<CheckBox>(R.id.cb_check_item)
         if(item.isChecked){
             selectedCheckBox = cb
             selectedPosition = holder.layoutPosition
         } else if(selectedCheckBox === cb) {
             selectedCheckBox = null
         }
        cb.isChecked = item.isChecked

        holder.itemView.setOnClickListener{
            // Tapping the already-selected label changes nothing.
            if(cb.isChecked)return@setOnClickListener
            // The CheckBox views, selectedPosition and each entity's isChecked change here, so a
            // rebind shows the current choice.
            if(null!=selectedCheckBox) {
                selectedCheckBox!!.isChecked = false
            }
            data.forEach { it.isChecked = false }
            item.isChecked = true
            cb.isChecked = true
            selectedCheckBox = cb
            selectedPosition = holder.layoutPosition
        }
    }
}
