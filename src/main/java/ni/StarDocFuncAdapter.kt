/*
 * Lays out StarDoctorMasterIncomeEntity items as tiles from item_star_doc_func, each with its name
 * and its own background.
 */
package ni

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.StarDoctorMasterIncomeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class StarDocFuncAdapter(
    val mContext: Context,
    data: MutableList<StarDoctorMasterIncomeEntity>?
) : BaseQuickAdapter<StarDoctorMasterIncomeEntity, BaseViewHolder>(R.layout.item_star_doc_func, data) {
    override fun convert(holder: BaseViewHolder, item: StarDoctorMasterIncomeEntity) {
        holder.setText(com.gartero.chat.R.id.tv_name, item.name)
        // Here num serves as a drawable resource id for the ctrl_parent background, not as a shown
        // count as in the other adapters using this entity.
        holder.setBackgroundResource(R.id.ctrl_parent, item.num)
    }
}
