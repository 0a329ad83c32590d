/*
 * Binds each label entity to a row showing its name and a checkbox icon picked from isChecked.
 */
package app.adapter4

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewLabelEntity

class GroupSelectAdapter(private val mContext: Context, data: MutableList<NewLabelEntity>?) : BaseQuickAdapter<NewLabelEntity, BaseViewHolder>(R.layout.item_group_select_in_manage, data) {

    override fun convert(holder: BaseViewHolder, item: NewLabelEntity) {
        holder.setText(R.id.tv_name, item.name)
        // Nothing here changes isChecked, so the icon follows the flag only as of the last bind; a
        // row must be rebound after the flag changes.
        holder.setImageDrawable(R.id.iv_selected_status,
                if (item.isChecked) {
                    androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.check_box_selected)
                } else {
                    androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.check_box_unselected)
                })

    }

}
