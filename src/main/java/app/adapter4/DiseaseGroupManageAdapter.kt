/*
 * Shows each disease group as name(count) and switches between a read-only layout and an edit
 * layout with pin and unpin actions, chosen by the public editMode field. convert reads editMode
 * on every bind, so after changing it the caller must rebind the rows for the new layout to
 * appear.
 */
package app.adapter4

import android.content.Context
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.entity.DiseaseGroupEntity

class DiseaseGroupManageAdapter(private val mContext: Context, data: MutableList<DiseaseGroupEntity>?) :
    BaseQuickAdapter<DiseaseGroupEntity, BaseViewHolder>(R.layout.item_disease_group_manage, data) {

    var editMode = 0 // 0：普通模式 1：编辑模式

    override fun convert(holder: BaseViewHolder, item: DiseaseGroupEntity) {
        // Flex settings are reapplied on every bind: children flow in wrapping rows from the start
        // edge, and the wrapped lines are centered.
        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.flexbox)
        flexboxLayout.setFlexDirection(FlexDirection.ROW)
        flexboxLayout.setFlexWrap(FlexWrap.WRAP)
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START)
        flexboxLayout.setAlignContent(AlignContent.CENTER)
        holder.setText(R.id.tv_name, item.name + "(" + item.countNumber + ")")

        // 0：普通模式 1：编辑模式
        if (editMode == 0) {
            // In normal mode any nonzero sort shows the pinned badge.
            holder.setGone(R.id.tv_top_status, item.sort == 0)
            holder.setGone(R.id.iv_arrow, false)
            holder.setGone(R.id.tv_opt_top, true)
        } else {
            holder.setGone(R.id.tv_top_status, true)
            holder.setGone(R.id.iv_arrow, true)
            holder.setGone(R.id.tv_opt_top, false)
            // Edit mode counts only sort above zero as pinned: sort 3 gives the unpin label in
            // gray, and sort 0 gives the pin label in the accent color.
            holder.setText(R.id.tv_opt_top, if (item.sort > 0) "取消置顶" else "置顶")
            holder.setTextColor(R.id.tv_opt_top, if (item.sort > 0) ContextCompat.getColor(mContext, R.color.gray_a) else ContextCompat.getColor(
                mContext,
                R.color.colorAccent
            ))
        }
    }
}
