/*
 * Binds each ilinkCombinationEntity to an item_has_ilink_comb row, showing department and hospital
 * names, an admin icon and update markers that follow networkNum.
 */
package ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ilinkCombinationEntity

class HasIlinkCombinationAdapter(val mContext : Context,data: MutableList<ilinkCombinationEntity>?) : BaseQuickAdapter<ilinkCombinationEntity, BaseViewHolder>(
        R.layout.item_has_ilink_comb, data) {
    override fun convert(holder: BaseViewHolder, item: ilinkCombinationEntity) {
        holder.setText(R.id.tv_dept_name,item.deptName)
        holder.setText(R.id.tv_hosp_name,item.hospName)
        // The admin icon is visible only when manage is exactly 1; any other value, including 0,
        // hides it.
        holder.setGone(R.id.iv_admin_item,item.manage != 1)
        holder.setGone(R.id.v_dot_new,item.networkNum <= 0)
        // Dot, tip text and tip color share one test: networkNum 3 shows the dot and 有动态文章更新 in
        // colorAccent, while 0 or a negative count hides the dot and shows 暂无更新 in gray_a.
        holder.setText(R.id.tv_dynamic_tip,if (item.networkNum > 0) "有动态文章更新" else "暂无更新")
        holder.setTextColor(R.id.tv_dynamic_tip,if (item.networkNum > 0) ContextCompat.getColor(mContext, R.color.colorAccent) else ContextCompat.getColor(mContext, R.color.gray_a))
    }
}
