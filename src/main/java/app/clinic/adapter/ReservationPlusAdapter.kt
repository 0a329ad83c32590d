package app.clinic.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ReservationPlusEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class ReservationPlusAdapter(mContext: Context, data: MutableList<ReservationPlusEntity>?) : BaseQuickAdapter<ReservationPlusEntity, BaseViewHolder>(R.layout.item_reservation_plus, data) {

    private val context = mContext
    override fun convert(holder: BaseViewHolder, item: ReservationPlusEntity) {
        // Only the name is bound, using the view id from the app's R class.
        holder.setText(R.id.tv_name, item.name)
    }

}
