/*
 * Lists earnings records, each PromotionEarningsEntity filling one item_earnings_record row with
 * its text and amount.
 */
package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PromotionEarningsEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class EarningsRecordAdapter(
    val mContext: Context,
    data: MutableList<PromotionEarningsEntity>?
) : BaseQuickAdapter<PromotionEarningsEntity, BaseViewHolder>(R.layout.item_earnings_record, data) {
    override fun convert(holder: BaseViewHolder, item: PromotionEarningsEntity) {
        // The entity's name field is what fills the tv_time view.
        holder.setText(R.id.tv_time, item.name)
        holder.setText(R.id.tv_amount, item.amount)
    }
}
