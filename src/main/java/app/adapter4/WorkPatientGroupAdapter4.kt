/*
 * Shows patient groups that expand into nested lists of patients, and hands loading and selection
 * events to a ChildActionListener supplied by the caller. Each bind of a group row draws its
 * checkbox, title and arrow, then builds a fresh child adapter over the group's childPatient list.
 * Tapping a group with no children asks the listener to load them; once the caller fills
 * childPatient and rebinds, taps toggle expansion instead. Child taps change the child entity's
 * isChecked in place and report the group position back to the listener.
 */
package app.adapter4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.WorkPatientGroupV2Entity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class WorkPatientGroupAdapter4(
    private val context: Context,
    private val qfType: Int = 0,
    data: MutableList<WorkPatientGroupV2Entity>?,
    private val childLoadMoreListener: ChildActionListener
) : BaseQuickAdapter<WorkPatientGroupV2Entity, BaseViewHolder>(R.layout.item_to_choose_patient, data) {

    /**
     * 0：点击切换子项选中状态；1：点击只选中未选中的子项
     */
    var selectionMode = 0

    /**
     * These are callbacks for work this adapter leaves to its owner. loadData fires on a tap of an
     * empty group, always with isLoadMore false here, and loadMore fires from the footer.
     * onItemChecked and onChildChecked are the selection callbacks for selectionMode 0 and 1.
     */
    interface ChildActionListener {
        fun loadMore(groupPosition: Int = 0, groupItemData: WorkPatientGroupV2Entity)

        fun loadData(groupPosition: Int = 0, groupItemData: WorkPatientGroupV2Entity, isLoadMore: Boolean = false)

        fun onChildChecked(groupPosition: Int, childPosition: Int)

        fun onItemChecked(groupPosition: Int)
    }

    override fun convert(holder: BaseViewHolder, item: WorkPatientGroupV2Entity) {
        // This position is captured at bind time and used for loadData. The other callbacks read
        // holder.layoutPosition at the moment of the click.
        val groupPosition = holder.layoutPosition
        val expandArrow = holder.getView<ImageView>(R.id.iv_arrow)
        val groupHeader = holder.getView<TextView>(R.id.tv_group_name)
        val childRecyclerView = holder.getView<RecyclerView>(R.id.rv_child)

        // A group shows as checked only when it is flagged and has at least one loaded child.
        holder.setImageResource(
            R.id.iv_check,
            if (item.isChecked && item.childPatient.size > 0) {
                R.drawable.check_box_selected
            } else {
                R.drawable.check_box_unselected
            }
        )

        // Example: name "A" with countNumber 12 shows "A（12）" using full-width brackets.
        groupHeader.text = "${item.name}（${item.countNumber}）"

        // When isCollapse is true the arrow turns to 180 degrees and, if children exist, the child
        // list is shown. The arrow animates over 300 ms from its current angle.
        val rotationAngle = if (item.isCollapse) {
            180f
        } else {
            0f
        }
        expandArrow.animate()
            .rotation(rotationAngle)
            .setDuration(300)

        if (item.isCollapse && item.childPatient.size > 0) {
            if (childRecyclerView.visibility != View.VISIBLE) {
                childRecyclerView.visibility = View.VISIBLE
            }
        } else {
            if (childRecyclerView.visibility != View.GONE) {
                childRecyclerView.visibility = View.GONE
            }
        }
        // The child list is rebuilt on every bind, so it always reflects the current childPatient
        // contents and selectionMode.
        bindChildList(holder, childRecyclerView, item, childLoadMoreListener)

        holder.itemView.setOnClickListener {
            if (item.childPatient.isEmpty()) {
                childLoadMoreListener.loadData(groupPosition, item, false)
            } else {
                item.isCollapse = !item.isCollapse
                // Rebinding the row runs convert again, which updates the arrow and list
                // visibility and creates a new child adapter.
                notifyItemChanged(holder.layoutPosition)
            }
        }
    }

    private fun bindChildList(
        holder: BaseViewHolder,
        recyclerView: RecyclerView,
        parentItem: WorkPatientGroupV2Entity,
        listener: ChildActionListener?= null,
    ) {
        // With no children the list is left untouched. convert has already set it to GONE in that
        // case, so an adapter left on a recycled view is not visible.
        if (parentItem.childPatient.isEmpty()) return

        val childAdapter = PatientListAdapter(mContext = context, qfType = qfType, data = parentItem.childPatient)
        childAdapter.tagName = parentItem.businessType
        childAdapter.highlighted = true
        childAdapter.selectMode = 1
        // The footer is added only when lastPageSize equals 10. Its click passes the current group
        // position and entity to loadMore.
        if (parentItem.lastPageSize == 10) {
            val footerView = LayoutInflater.from(context).inflate(R.layout.view_footer_choose_patient, null)
            childAdapter.addFooterView(footerView)
            footerView.setOnClickListener {
                listener?.loadMore(holder.layoutPosition, parentItem)
            }
        }

        // Mode 0 toggles the tapped child and reports onItemChecked for the group. Mode 1 only
        // checks an unchecked child and reports onChildChecked, so tapping a child that is already
        // checked does nothing. Any other mode value ignores taps.
        childAdapter.setOnItemClickListener { _, _, childPosition ->
            when (selectionMode) {
                0 -> {
                    childAdapter.getItem(childPosition).isChecked = !childAdapter.getItem(childPosition).isChecked
                    childAdapter.notifyItemChanged(childPosition)
                    listener?.onItemChecked(holder.layoutPosition)
                }
                1 -> {
                    if (!childAdapter.getItem(childPosition).isChecked) {
                        childAdapter.getItem(childPosition).isChecked = true
                        childAdapter.notifyItemChanged(childPosition)
                        listener?.onChildChecked(holder.layoutPosition, childPosition)
                    }
                }
            }
        }

        // A new layout manager and adapter are set on each bind, replacing the previous child
        // adapter on this view.
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = childAdapter
    }
}
