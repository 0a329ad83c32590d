/*
 * Renders department rows that each embed their own child list and can be folded open or shut. On
 * each bind, convert builds a new DeptChildAdapter and reads the row's isChecked flag to pick the
 * folded or open look. Both the expand text and the collapse icon go through the listener
 * callback, a flag flip and notifyItemChanged, so the next bind redraws the row.
 */
package ni

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.star.MasterLinkPatActivity
import com.gartero.chat.entity.BaseEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

class DirectServiceDeptAdapter(
    val mContext: Context,
    data: MutableList<BaseEntity>?,
    val onChildOptEvent: OnChildOptListener? = null
) : BaseQuickAdapter<BaseEntity, BaseViewHolder>(R.layout.item_direct_service_dept, data) {
    override fun convert(holder: BaseViewHolder, item: BaseEntity) {
        val rvChild = holder.getView<RecyclerView>(R.id.rv_child)
        // The child adapter is rebuilt on each bind with four entries, so every department row
        // shows four child rows.
        val childList = mutableListOf("", "", "", "")
        val adapter = DeptChildAdapter(mContext, childList).also {
            // Registering tv_check_more is what lets setOnItemChildClickListener fire for that
            // view.
            it.addChildClickViewIds(R.id.tv_check_more)
            it.setOnItemChildClickListener { childAdapter, view, position ->
                onCheckMoreClick(childAdapter, view, position)
            }
        }
        rvChild.layoutManager = CustomLinearLayoutManager(mContext)
        rvChild.adapter = adapter
        val tvExpand = holder.getView<TextView>(R.id.tv_expand)
        val ivCollapse = holder.getView<ImageView>(R.id.iv_collapse)
        // isChecked true means folded: the label reads 展开 (expand) and the child list and icon are
        // hidden; false shows them under 收起 (collapse).
        if (item.isChecked) {
            tvExpand.text = "展开"
            rvChild.visibility = View.GONE
            ivCollapse.visibility = View.GONE
        } else {
            tvExpand.text = "收起"
            rvChild.visibility = View.VISIBLE
            ivCollapse.visibility = View.VISIBLE
        }

        // Listeners are set again on each bind so they capture this bind's holder and item.
        tvExpand.setOnClickListener { onExpandClick(holder, item, it) }
        ivCollapse.setOnClickListener { collapseView -> onCollapseClick(holder, item, collapseView) }
    }

    private fun onCheckMoreClick(
        childAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Any child row's tv_check_more opens MasterLinkPatActivity; the child position is
        // ignored.
        if (R.id.tv_check_more == view.id) {
            mContext.startActivity(Intent(mContext, MasterLinkPatActivity::class.java))
        }
    }


    private fun onExpandClick(
        holder: BaseViewHolder,
        item: BaseEntity,
        v: View
    ) {
        // The listener hears the parent position before the flag flips.
        onChildOptEvent?.onChildOpt(holder.layoutPosition)
        item.isChecked = !item.isChecked
        // notifyItemChanged reruns convert for this row, which applies the new folded state.
        notifyItemChanged(holder.layoutPosition)
    }

    private fun onCollapseClick(
        holder: BaseViewHolder,
        item: BaseEntity,
        v: View
    ) {
        onChildOptEvent?.onChildOpt(holder.layoutPosition)
        item.isChecked = !item.isChecked
        notifyItemChanged(holder.layoutPosition)
    }

    /**
     * Lets the host react, given the adapter position of the department row whose fold state is
     * about to toggle.
     */
    interface OnChildOptListener {
        fun onChildOpt(parentPosition: Int)
    }
}
