/*
 * Binds each ilinkCombinationEntity to an item_manage_ilink_combination row with plain text only:
 * department, hospital, the linked hospital and department joined by two spaces, and updateTime
 * shown in the date view.
 */
package ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ilinkCombinationEntity

class ManageIlinkCombinationAdapter(val mContext : Context,data: MutableList<ilinkCombinationEntity>?) : BaseQuickAdapter<ilinkCombinationEntity, BaseViewHolder>(
        R.layout.item_manage_ilink_combination, data) {
    override fun convert(holder: BaseViewHolder, item: ilinkCombinationEntity) {
        holder.setText(R.id.tv_dept_name,item.deptName)
        holder.setText(R.id.tv_hosp_name,item.hospName)
        holder.setText(R.id.tv_my_dept,item.linkHospName + "  " + item.linkDeptName)
        holder.setText(R.id.tv_apply_date,item.updateTime)
    }
}
