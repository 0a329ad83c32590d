/*
 * Renders each ServiceTimeEntity.ChildrenBean as one item_service_time_child row, writing
 * start_time into select_start_time and end_time into select_end_time exactly as stored, with no
 * formatting or checks.
 */
package app.adapter4

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ServiceTimeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class ServiceTimeChildAdapter(val context: Context, supplier : MutableList<ServiceTimeEntity.ChildrenBean>?) : BaseQuickAdapter<ServiceTimeEntity.ChildrenBean, BaseViewHolder>(R.layout.item_service_time_child, supplier) {

    override fun convert(holder: BaseViewHolder, item: ServiceTimeEntity.ChildrenBean) {
        holder.setText(
            R.id.select_start_time,item.start_time)
        holder.setText(
            R.id.select_end_time,item.end_time)


    }

}
