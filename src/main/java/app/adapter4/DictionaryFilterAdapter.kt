/*
 * Renders DictionaryEntity labels in a filter popup list and marks the item's isSelected state
 * with a check icon and accent-coloured text.
 */
package app.adapter4

import android.content.Context
import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class DictionaryFilterAdapter(val context: Context, data: MutableList<DictionaryEntity>?): BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(R.layout.item_pop_date_filter_for_consult, data) {
    override fun convert(holder: BaseViewHolder, item: DictionaryEntity) {
        holder.setText(R.id.tv_title_item, item.dictLabel)
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // item's selected look.
        if (item.isSelected){
            holder.setGone(R.id.iv_check_item,false)
            holder.setTextColor(R.id.tv_title_item, ContextCompat.getColor(context,R.color.colorAccent))
        }else{
            holder.setGone(R.id.iv_check_item,true)
            holder.setTextColor(R.id.tv_title_item, Color.BLACK)

        }
    }
}
