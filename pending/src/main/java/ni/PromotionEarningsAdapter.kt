package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PromotionEarningsEntity
import s7.f_2

class PromotionEarningsAdapter(
    val mContext: Context,
    data: MutableList<PromotionEarningsEntity>?
) : f_2<PromotionEarningsEntity, BaseViewHolder>(R.layout.item_promotion_earnings, data) {
    /**
     * No entity field is written, so every row shows item_promotion_earnings as inflated.
     */
    override fun G(holder: BaseViewHolder, item: PromotionEarningsEntity) {

    }
}
