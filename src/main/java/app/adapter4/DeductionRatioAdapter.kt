/*
 * Lists plain string options, adding a percent sign when deType is "1" and hiding the spacer on
 * the final row.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R

class DeductionRatioAdapter(
    private val mContext: Context,
    data: MutableList<String>?,
    private val deType: String?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_deduction_ratio, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Kotlin's nullable equals returns false for a null deType, so "15" becomes "15%" only
        // when deType is "1".
        if (deType.equals("1")) {
            holder.setText(R.id.tv_name, "$item%")
        } else {
            holder.setText(R.id.tv_name, item)
        }
        if (holder.layoutPosition == data.size - 1) {
            holder.setVisible(R.id.space, false)
        } else {
            holder.setVisible(R.id.space, true)
        }
    }
}
