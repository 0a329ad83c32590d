/*
 * Shows each department entry's title and hospital name, with a checkbox image that mirrors
 * item.isChecked.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity

class SwitchDeptAdapter(val mContext: Context, data: MutableList<CircleEntity>? = null) :
    BaseQuickAdapter<CircleEntity, BaseViewHolder>(R.layout.list_item_switch_dept, data) {


    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(
            R.id.tv_title_item,
            item.title
        )

        holder.setText(
            R.id.tv_val_item,
            item.hospName
        )

        // The adapter only reads isChecked. A caller that changes the selection must update the
        // items and notify the adapter before the check marks redraw.
        val ivArrow: ImageView = holder.getView(R.id.iv_arrow_item)
        if (item.isChecked){
            ivArrow.setImageResource(R.drawable.check_box_selected)
        }else{
            ivArrow.setImageResource(R.drawable.check_box_unselected)
        }


    }


}
