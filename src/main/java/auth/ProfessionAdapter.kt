/*
 * Binds selectable profession entries, showing dictValue as the label and reflecting isChecked in
 * the row's background and tick.
 */
package auth

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 行业 列表
 *
 **/
class ProfessionAdapter(val mContext: Context, data: List<DictionaryEntity>?) :
    BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(
        R.layout.item_choose_profession, data
    ) {

    override fun convert(holder: BaseViewHolder, item: DictionaryEntity) {
        holder.setText(R.id.name, item.dictValue)

        // Checked rows get the blue background and a visible tick; unchecked rows get grey and the
        // tick is removed from layout, so both states are rewritten on every bind.
        if (item.isChecked) {
            holder.setBackgroundResource(R.id.name, R.drawable.blue_746ff3_9)
            holder.setVisible(R.id.name_checked, true)
        } else {
            holder.setBackgroundResource(R.id.name, R.drawable.gray_f2f2f2_9)
            holder.setGone(R.id.name_checked, true)
        }
    }
}
