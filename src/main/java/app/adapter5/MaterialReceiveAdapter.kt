/*
 * Binds material rows with a title, a description and button text from each entity. The icon is
 * picked by the row's position rather than by any field of the entity.
 */
package app.adapter5

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MaterialEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class MaterialReceiveAdapter(private val mContext: Context, data: MutableList<MaterialEntity>?) : BaseQuickAdapter<MaterialEntity,BaseViewHolder>(R.layout.item_material_receive,data) {

    override fun convert(holder: BaseViewHolder, item: MaterialEntity) {
        holder.setText(R.id.tv_title,item.name)
        holder.setText(R.id.tv_desc,item.desc)
        holder.setText(R.id.btn_send_or_copy,item.btn)
        // Only positions 0, 1 and 2 get a drawable, one fixed image each. This assumes the list
        // keeps those entries in that order.
        if (holder.layoutPosition == 0){
            holder.setImageResource(R.id.iv_photo, R.drawable.ic_material_ewm)
        } else if(holder.layoutPosition == 1){
            holder.setImageResource(R.id.iv_photo, R.drawable.ic_baodao)
        }else if(holder.layoutPosition == 2){
            holder.setImageResource(R.id.iv_photo, R.drawable.ic_erweima)
        }

    }

}
