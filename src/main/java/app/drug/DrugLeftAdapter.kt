/*
 * Fills each item_drug_left row with a DrugLeftEntity's name and styles it by its checked flag. A
 * checked row shows the flag view, the darker text colour and a white background. An unchecked row
 * hides the flag and uses the grey text and background colours.
 */
package app.drug

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DrugLeftEntity

class DrugLeftAdapter @JvmOverloads constructor(data: MutableList<DrugLeftEntity>? = null) :
    BaseQuickAdapter<DrugLeftEntity, BaseViewHolder>(R.layout.item_drug_left, data) {
    /**
     * The three colours are parsed once per adapter, not on every bind.
     */
    private val backgroundColor = Color.parseColor("#F4F4F4")
    private val selectedTextColor = Color.parseColor("#1C1D1D")
    private val textColor = Color.parseColor("#666666")

    override fun convert(helper: BaseViewHolder, item: DrugLeftEntity) {
        helper.setText(R.id.tv_title_item, item.getName())
        // Both branches set the flag, the text colour and the background, so a recycled row never
        // keeps another item's styling.
        if (item.isChecked()) {
            // 选中状态
            helper.setGone(R.id.view_flag, false)
            helper.setTextColor(R.id.tv_title_item, selectedTextColor)
            helper.itemView.setBackgroundColor(Color.WHITE)
        } else {
            // 普通状态
            helper.setGone(R.id.view_flag, true)
            helper.setTextColor(R.id.tv_title_item, textColor)
            helper.itemView.setBackgroundColor(backgroundColor)
        }
    }
}
