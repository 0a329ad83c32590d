/*
 * Shows service-time groups, each with a check box, a title and a nested list of time slots bound
 * by ServiceTimeChildAdapter. Clicks on a slot's time area or on its clear icon are reported to
 * one TimeSlotListener, registered through setType. Each report carries the parent row's position
 * and the child's position. The add button appends an empty slot to the nested adapter.
 */
package app.adapter4

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ServiceTimeEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

class ServiceTimeAdapter(mContext: Context, data: List<ServiceTimeEntity>?) :
    BaseQuickAdapter<ServiceTimeEntity, BaseViewHolder>(R.layout.item_service_time, data) {
    private val context: Context
    /**
     * Null until setType is called. While it is null, slot time clicks do nothing and removals are
     * not reported.
     */
    private var listener: TimeSlotListener? = null

    init {
        context = mContext
    }

    public override fun convert(helper: BaseViewHolder, item: ServiceTimeEntity) {
        val iv_check_box: ImageView = helper.getView(R.id.iv_check_box)
        if (item.isChecked) {
            iv_check_box.setImageResource(R.drawable.check_box_selected)
        } else {
            iv_check_box.setImageResource(R.drawable.check_box_unselected)
        }

        helper.setText(R.id.tv_content, item.type)
        helper.setText(R.id.tv_parent_name, item.type)

        val rv_child: RecyclerView = helper.getView(R.id.rv_child)
        rv_child.layoutManager = CustomLinearLayoutManager(context)
        // Each bind creates a new child adapter over item.children, so the listeners below belong
        // to this row's adapter.
        val childAdapter = ServiceTimeChildAdapter(context, item.children)
        rv_child.adapter = childAdapter
        // Only these two view ids trigger the child click listener below.
        childAdapter.addChildClickViewIds(R.id.constraint_time, R.id.ic_child_clear)
        childAdapter.setOnItemChildClickListener { _, view: View, childPosition: Int ->
            if (view.id == R.id.constraint_time) {
                val tv_start = view.findViewById<TextView>(R.id.select_start_time)
                val tv_end = view.findViewById<TextView>(R.id.select_end_time)
                if (listener != null) {
                    // getLayoutPosition is read at click time, so the parent index is the row's
                    // current position, not the one it had at bind.
                    listener!!.onTimeSelected(helper.getLayoutPosition(), childPosition, tv_start!!, tv_end!!)
                }
            } else if (view.id == R.id.ic_child_clear) {
                // removeAt runs before the listener check, so it happens even when no listener is set.
                childAdapter.removeAt(childPosition)
                if (listener != null) {
                    listener!!.onChildRemoved(helper.getLayoutPosition(), childPosition)
                }
            }
        }

        // The click listener is replaced on each bind, so it always adds to the current row's
        // child adapter.
        helper.getView<TextView>(R.id.tv_add).setOnClickListener { v: View? ->
            // 添加子项：动态添加新项
            helper.setGone(R.id.view_child, false)
            val newChild = ServiceTimeEntity.ChildrenBean()
            // Start and end times begin as empty strings until a time is picked.
            newChild.start_time = ""
            newChild.end_time = ""
            childAdapter.addData(newChild)
        }
    }


    interface TimeSlotListener {
        // 重要：告诉实现者“在哪个父组(parentPosition)，哪个子项(childPosition)”
        fun onTimeSelected(parentPosition: Int, childPosition: Int, tvStart: TextView, tvEnd: TextView)
        fun onChildRemoved(parentPosition: Int, childPosition: Int)
    }

    /**
     * Passing null removes the current listener.
     */
    fun setType(listener: TimeSlotListener?) {
        this.listener = listener
    }
}
