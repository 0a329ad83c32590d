/*
 * Shows income rows from StarDoctorMasterIncomeEntity, filling name, numeric value and unit in
 * item_star_doctor_master_income; binding matches PersonInvitedAdapter but with a different row
 * layout.
 */
package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.StarDoctorMasterIncomeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class StarDoctorMasterIncomeAdapter(
    val mContext: Context,
    data: MutableList<StarDoctorMasterIncomeEntity>?
) : BaseQuickAdapter<StarDoctorMasterIncomeEntity, BaseViewHolder>(R.layout.item_star_doctor_master_income, data) {
    override fun convert(holder: BaseViewHolder, item: StarDoctorMasterIncomeEntity) {
        holder.setText(com.gartero.chat.R.id.tv_name, item.name)
        // toString() is needed because an Int passed to setText would be taken as a string
        // resource id.
        holder.setText(com.gartero.chat.R.id.tv_num, item.num.toString())
        holder.setText(R.id.tv_unit, item.unit)
    }
}
