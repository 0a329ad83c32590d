/*
 * Holds PromotionEarningsEntity items for a list whose rows inflate item_promotion_earnings;
 * convert is the library's per-row bind hook.
 */
package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PromotionEarningsEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class PromotionEarningsAdapter(
    val mContext: Context,
    data: MutableList<PromotionEarningsEntity>?
) : BaseQuickAdapter<PromotionEarningsEntity, BaseViewHolder>(R.layout.item_promotion_earnings, data) {
    override fun convert(holder: BaseViewHolder, item: PromotionEarningsEntity) {

    }
}
