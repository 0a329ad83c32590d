/*
 * Binds selectable CircleEntity rows with department and hospital names, a default badge and a
 * checkbox image that mirrors isChecked.
 */
package ui.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity

class SelectIlinkDeptAdapter(val mContext : Context, data: MutableList<CircleEntity>?) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(
        R.layout.item_select_ilink_dept, data) {
    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        holder.setText(R.id.tv_title_item,item.deptName)
        holder.setText(R.id.tv_val_item,item.hospName)
        // The badge shows only when default equals the string "1"; null or any other value hides
        // it.
        holder.setGone(R.id.tv_default,!("1" == item.default))
        val iv_item_sel = holder.getView<ImageView>(R.id.iv_item_sel)
        // An image is set in both branches, so a recycled holder never keeps the previous row's
        // check state.
        if(item.isChecked){
            iv_item_sel.setImageResource(R.drawable.check_box_selected)
        }else{
            iv_item_sel.setImageResource(R.drawable.check_box_unselected)
        }
    }
}
