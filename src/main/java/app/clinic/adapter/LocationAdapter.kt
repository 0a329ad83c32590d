/*
 * Lists AppointmentRecord entries as one-line item_location rows, filling tv_address from a field
 * chosen by the viewType given at construction.
 */
package app.clinic.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.find.AppointmentRecord
import com.chad.library.adapter.base.BaseQuickAdapter

class LocationAdapter(mContext: Context, private val viewType: Int, data: MutableList<AppointmentRecord>?) : BaseQuickAdapter<AppointmentRecord, BaseViewHolder>(R.layout.item_location, data) {

    private val context = mContext
    override fun convert(holder: BaseViewHolder, item: AppointmentRecord) {
        // viewType 1 shows arrivalMode; any other value, including 0, shows outpatientAddress.
        if (viewType == 1) {
            holder.setText(R.id.tv_address, item.arrivalMode)
        } else {
            holder.setText(R.id.tv_address, item.outpatientAddress)
        }
    }

}
