/*
 * Shows patient groups as expandable rows. Each row has a check icon, a title built from the group
 * type code and count, and a nested RecyclerView of that group's patients. convert sets the
 * header, arrow and visibility from isCollapse, then bindChildList builds a fresh child adapter.
 * Tapping the row flips isCollapse and rebinds it. Child taps change isChecked on patient items
 * and are reported to the OnChildActionListener given at construction. Footer taps request more
 * patients.
 */
package app.adapter4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

class WorkPatientGroupAdapter2(
    val context: Context,
    data: MutableList<WorkPatientGroupEntity>?,
    private val listener: OnChildActionListener
) :
    BaseQuickAdapter<WorkPatientGroupEntity, BaseViewHolder>(R.layout.item_to_choose_patient, data) {

    // 0 子项可反选；1 子项只能选中
    var selectMode = 0

    /**
     * Callbacks for the host; group positions passed here are holder.layoutPosition when the event
     * fires.
     */
    interface OnChildActionListener {
        fun onItemChecked(position: Int)
        fun onChildItemChecked(position: Int, position2: Int)
        fun loadMore(position: Int = 0, entity: WorkPatientGroupEntity)
    }

    /**
     * Builds and attaches a new child adapter each time it is called. Type "15" uses
     * PatientListAdapter2; every other type uses PatientListAdapter3, which also receives the type
     * as recordType.
     */
    fun bindChildList(
        holder: BaseViewHolder,
        recyclerView: RecyclerView,
        entity: WorkPatientGroupEntity,
        listener: OnChildActionListener? = null
    ) {
        // An empty group returns here and keeps whatever adapter the view already had; convert
        // hides the list in that case.
        if (entity.childPatient.isEmpty()) return
        val adapter: BaseQuickAdapter<*, *>
        if (entity.type == "15") {
            val adapter2 = PatientListAdapter2(context, entity.childPatient)
            adapter = adapter2
            adapter2.hideShip = true
            adapter2.selectMode = 1
            // The load-more footer is added only when the last loaded page held exactly 10
            // entries.
            if (entity.lastPageSize == 10) {
                val footerView =
                    LayoutInflater.from(context).inflate(R.layout.view_footer_choose_patient, null)
                adapter.addFooterView(footerView)
                footerView.setOnClickListener {
                    listener?.loadMore(holder.layoutPosition, entity)
                }
            }

            // The mode comes from this adapter's selectMode, read at click time. Mode 0 toggles
            // the patient and reports the group. Mode 1 only checks an unchecked patient and
            // reports both positions, so tapping a checked one does nothing. Any other value
            // ignores taps.
            adapter.setOnItemClickListener { _, _, position ->
                when (selectMode) {
                    0 -> {
                        adapter2.getItem(position).isChecked =
                            !adapter2.getItem(position).isChecked
                        adapter2.notifyItemChanged(position)
                        listener?.onItemChecked(holder.layoutPosition)
                    }
                    1 -> {
                        if (!adapter2.getItem(position).isChecked) {
                            adapter2.getItem(position).isChecked = true
                            adapter2.notifyItemChanged(position)
                            listener?.onChildItemChecked(holder.layoutPosition, position)
                        }
                    }

                }
            }
        }else{
            val adapter3 = PatientListAdapter3(context, entity.childPatient)
            adapter = adapter3
            adapter3.recordType = entity.type
            adapter3.hideSubmit = true
            adapter3.selectMode = 1
            // Same footer rule as the type "15" branch.
            if (entity.lastPageSize == 10) {
                val footerView =
                    LayoutInflater.from(context).inflate(R.layout.view_footer_choose_patient, null)
                adapter.addFooterView(footerView)
                footerView.setOnClickListener {
                    listener?.loadMore(holder.layoutPosition, entity)
                }
            }

            // Same click rules as above, applied to the PatientListAdapter3 items.
            adapter.setOnItemClickListener { _, _, position ->
                when (selectMode) {
                    0 -> {
                        adapter3.getItem(position).isChecked =
                            !adapter3.getItem(position).isChecked
                        adapter3.notifyItemChanged(position)
                        listener?.onItemChecked(holder.layoutPosition)
                    }
                    1 -> {
                        if (!adapter3.getItem(position).isChecked) {
                            adapter3.getItem(position).isChecked = true
                            adapter3.notifyItemChanged(position)
                            listener?.onChildItemChecked(holder.layoutPosition, position)
                        }
                    }

                }
            }
        }
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // row held.
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun convert(holder: BaseViewHolder, item: WorkPatientGroupEntity) {
        val ivArrow = holder.getView<ImageView>(R.id.iv_arrow)
        val tvTitle = holder.getView<TextView>(R.id.tv_group_name)
        val rvChild = holder.getView<RecyclerView>(R.id.rv_child)
        // The group's own isChecked picks the check box drawable.
        holder.setImageResource(
            R.id.iv_check,
            if (item.isChecked) R.drawable.check_box_selected else R.drawable.check_box_unselected
        )

        // Each known type code gets a fixed title with countNumber in brackets, e.g. type "7" with
        // count 12 shows the 科内分组 title followed by （12）; unknown codes blank the title.
        when (item.type) {
            "1" -> {
                tvTitle.text = "线上咨询（${item.countNumber}）"
            }
            "2" -> {
                tvTitle.text = "单纯智连-我的（${item.countNumber}）"
            }
            "6" -> {
                tvTitle.text = "疾病分组（${item.countNumber}）"
            }
            "7" -> {
                tvTitle.text = "科内分组（${item.countNumber}）"
            }
            "8" -> {
                tvTitle.text = "个人分组（${item.countNumber}）"
            }
            "12" -> {
                tvTitle.text = "单纯智连-科室（${item.countNumber}）"
            }
            "15" -> {
                tvTitle.text = "医评患者（${item.countNumber}）"
            }
            "34" -> {
                tvTitle.text = "患友报到（${item.countNumber}）"
            }
            "35" -> {
                tvTitle.text = "患者报到（${item.countNumber}）"
            }
            "36" -> {
                tvTitle.text = "购买过私人医生服务（${item.countNumber}）"
            }
            "37" -> {
                tvTitle.text = "购买过绿通门诊服务（${item.countNumber}）"
            }
            "38" -> {
                tvTitle.text = "线上咨询过（${item.countNumber}）"
            }
            "301" -> {
                tvTitle.text = "门诊患者-我的（${item.countNumber}）"
            }
            "302" -> {
                tvTitle.text = "门诊患者-科室（${item.countNumber}）"
            }
            "401" -> {
                tvTitle.text = "住院患者-我的（${item.countNumber}）"
            }
            "402" -> {
                tvTitle.text = "住院患者-科室（${item.countNumber}）"
            }
            "501" -> {
                tvTitle.text = "非住院患者-我的（${item.countNumber}）"
            }
            "502" -> {
                tvTitle.text = "非住院患者-科室（${item.countNumber}）"
            }
            "1301" -> {
                tvTitle.text = "待住院患者-我的（${item.countNumber}）"
            }
            "1302" -> {
                tvTitle.text = "待住院患者-科室（${item.countNumber}）"
            }

            else -> {
                tvTitle.text = ""
            }
        }

        // In this code isCollapse true means expanded: the arrow turns to 180° and the list is
        // shown.
        ivArrow.animate().rotation(if (item.isCollapse) 180f else 0f).setDuration(300)
        // The child list is visible only when expanded and holding at least one patient;
        // visibility is set only when it differs.
        if (item.isCollapse && item.childPatient.size > 0) {
            if (rvChild.visibility != View.VISIBLE) {
                rvChild.visibility = View.VISIBLE
            }
        } else {
            if (rvChild.visibility != View.GONE) {
                rvChild.visibility = View.GONE
            }
        }
        // Children are bound even while hidden, so expanding needs only the visibility change.
        bindChildList(holder, rvChild, item, listener)
        // The tap flips isCollapse on the item itself; notifyItemChanged reruns convert to apply
        // the arrow, visibility and child list.
        holder.itemView.setOnClickListener {
            // 展开/收起子列表
            item.isCollapse = !item.isCollapse
            notifyItemChanged(holder.layoutPosition)


        }
    }
}
