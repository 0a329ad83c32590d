/*
 * Styles search tabs in a popup list as selected or not, based on each item's isChecked flag.
 */
package com.gartero.chat.adapter

import android.app.Activity
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.HomeTabEntity

class SearchTabAdapter(
    val activity: Activity, data: MutableList<HomeTabEntity>?) : BaseQuickAdapter<HomeTabEntity, BaseViewHolder>(
    R.layout.item_search_tab_pop, data) {

    override fun convert(holder: BaseViewHolder, item: HomeTabEntity) {
        val tvName= holder.getView<TextView>(com.gartero.chat.R.id.tv_name)
        holder.setText(com.gartero.chat.R.id.tv_name, item.name)
        // Both branches set color, background and typeface so a recycled holder never mixes
        // checked and unchecked styles. A checked tab gets accent text, the accent background and
        // bold; the others get dark text on gray with normal weight.
        if (item.isChecked){
            holder.setTextColor(com.gartero.chat.R.id.tv_name, ContextCompat.getColor(activity,R.color.colorAccent))
            holder.setBackgroundResource(com.gartero.chat.R.id.tv_name,R.drawable.shape_accent_hint_r100)
            tvName.typeface=Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            holder.setTextColor(com.gartero.chat.R.id.tv_name, ContextCompat.getColor(activity,R.color.text_dark_common))
            holder.setBackgroundResource(com.gartero.chat.R.id.tv_name,R.drawable.shape_gray_f5f6f8)
            tvName.typeface=Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

}
