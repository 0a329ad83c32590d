/*
 * Binds patient-group rows whose layout depends on the groupType fixed at construction. Types "3",
 * "4", "5" and "13" show groupName with its count and up to four per-severity counts through
 * bindCount. Types "6", "7" and "8" show name with its count and hide the severity views. Any
 * other type only hides the severity views. The bottom separator is hidden on the last row.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientManageChildGroup

class PatientManageGroupAdapter(
    val mContext: Context,
    val groupType: String,
    listData: MutableList<PatientManageChildGroup>?
) :
    BaseQuickAdapter<PatientManageChildGroup, BaseViewHolder>(
        R.layout.item_work_patient_manage_child_group,
        listData
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: PatientManageChildGroup
    ) {
        // The line is hidden only on the final row. With 3 groups, the row at position 2 hides it
        // and rows 0 and 1 show it.
        holder.setGone(
            R.id.view_line,
            holder.layoutPosition == data.size - 1
        )
        // These types title the row from groupName, while types "6" to "8" below use name.
        if (listOf<String>("4", "5", "13", "3").contains(groupType)) {
            holder.setText(
                R.id.tv_group_name,
                item.groupName + "(" + item.countNumber + ")"
            );
            // tv_1 to tv_4 hold the worsened, stable, eased and normal counts, in that order.
            bindCount(
                item.getSevereNum(),
                holder.getView(R.id.tv_1),
                "加重"
            );
            bindCount(
                item.getMiddleNum(),
                holder.getView(R.id.tv_2),
                "平稳"
            )
            bindCount(
                item.getMildNum(),
                holder.getView(R.id.tv_3),
                "减轻"
            )
            bindCount(
                item.getNormalNum(),
                holder.getView(R.id.tv_4),
                "正常"
            );
        } else if (TextUtils.equals("6", groupType)) {
            holder.setText(
                R.id.tv_group_name,
                item.name + "(" + item.countNumber + ")"
            );
            holder.setGone(R.id.tv_1, true)
            holder.setGone(R.id.tv_2, true)
            holder.setGone(R.id.tv_3, true)
            holder.setGone(R.id.tv_4, true)
        } else if (TextUtils.equals("7", groupType)) {
            holder.setText(
                R.id.tv_group_name,
                item.name + "(" + item.countNumber + ")"
            );
            holder.setGone(R.id.tv_1, true)
            holder.setGone(R.id.tv_2, true)
            holder.setGone(R.id.tv_3, true)
            holder.setGone(R.id.tv_4, true)
        } else if (TextUtils.equals("8", groupType)) {
            holder.setText(
                R.id.tv_group_name,
                item.name + "(" + item.countNumber + ")"
            );
            holder.setGone(R.id.tv_1, true)
            holder.setGone(R.id.tv_2, true)
            holder.setGone(R.id.tv_3, true)
            holder.setGone(R.id.tv_4, true)
        } else {
            holder.setGone(R.id.tv_1, true)
            holder.setGone(R.id.tv_2, true)
            holder.setGone(R.id.tv_3, true)
            holder.setGone(R.id.tv_4, true)
        }
    }

    /**
     * A positive count shows the label followed by a space and the number, so 3 gives "加重 3". A
     * zero or negative count hides the view.
     */
    fun bindCount(count: Int = 0, view: TextView, name: String) {
        if (count > 0) {
            view.setText(name + " " + count)
            view.setVisibility(View.VISIBLE)
        } else {
            view.setVisibility(View.GONE)
        }
    }
}
