/*
 * Binds service entries to rows showing the name and two counts as plain text: numHandle in the
 * center and num at the end.
 */
package app.adapter5

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MyTableServiceEntity

class MyTableServiceV2Adapter(val mContext: Context, data: MutableList<MyTableServiceEntity>?) :
    BaseQuickAdapter<MyTableServiceEntity, BaseViewHolder>(
        R.layout.item_my_table_service_v2,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MyTableServiceEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_center_num, item.numHandle.toString())
        holder.setText(R.id.tv_end_num, item.num.toString())
        // Each count is colored on its own: red when above zero, gray_6 for zero or less. So
        // numHandle 2 with num 0 gives a red center and a gray end.
        holder.setTextColor(R.id.tv_center_num,if(item.numHandle>0) ContextCompat.getColor(mContext,R.color.red)
        else ContextCompat.getColor(mContext,R.color.gray_6))
        holder.setTextColor( R.id.tv_end_num,if(item.num>0) ContextCompat.getColor(mContext,R.color.red)
        else ContextCompat.getColor(mContext,R.color.gray_6))
    }
}
