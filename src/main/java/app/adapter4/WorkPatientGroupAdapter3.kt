/*
 * Binds each WorkPatientGroupEntity to a summary card with a group heading and per-category
 * patient counts, shown both for the group and for the department rows (the _dept views).
 * businessType is fixed at construction and decides the categories. "1" fills tv_1..tv_3 with
 * three risk levels, and any other value, null included, fills tv_1..tv_4 with four trend
 * categories. setCountLabel shows each label only when its count is positive.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.WorkPatientGroupEntity

class WorkPatientGroupAdapter3(
    private val mContext: Context,
    data: MutableList<WorkPatientGroupEntity>?,
    private val businessType: String? = null
): BaseQuickAdapter<WorkPatientGroupEntity, BaseViewHolder>(R.layout.item_doc_eva, data){
    override fun convert(holder: BaseViewHolder, item: WorkPatientGroupEntity) {
        // The heading is set only for type "4" or "5", with personalNum in parentheses. For any
        // other type it is not set on this bind.
        when(item.type){
            "4"->{
                holder.setText(R.id.tv_group_my,"住院患者("+item.personalNum+")")
            }
            "5"->{
                holder.setText(R.id.tv_group_my,"非住院患者("+item.personalNum+")")
            }
        }


        // TextUtils.equals accepts null, so a null businessType takes the four-category branch.
        if (TextUtils.equals("1",businessType)){
            // In this mode tv_4 and tv_4_dept are never touched, so they keep whatever state the
            // layout gives them.
            setCountLabel(
                item.severeNum,
                holder.getView(R.id.tv_1),
                "高风险"
            )
            setCountLabel(
                item.middleNum,
                holder.getView(R.id.tv_2),
                "中风险"
            )
            setCountLabel(
                item.mildNum,
                holder.getView(R.id.tv_3),
                "低风险"
            )

            //科室患者
            setCountLabel(
                item.severeNumDept,
                holder.getView(R.id.tv_1_dept),
                "高风险"
            )
            setCountLabel(
                item.middleNumDept,
                holder.getView(R.id.tv_2_dept),
                "中风险"
            )
            setCountLabel(
                item.mildNumDept,
                holder.getView(R.id.tv_3_dept),
                "低风险"
            )


        }else{
            setCountLabel(
                item.severeNum,
                holder.getView(R.id.tv_1),
                "加重"
            )
            setCountLabel(
                item.middleNum,
                holder.getView(R.id.tv_2),
                "平稳"
            )
            setCountLabel(
                item.mildNum,
                holder.getView(R.id.tv_3),
                "减轻"
            )

            setCountLabel(
                item.normalNum,
                holder.getView(R.id.tv_4),
                "正常"
            )


            //科室患者
            setCountLabel(
                item.severeNumDept,
                holder.getView(R.id.tv_1_dept),
                "加重"
            )

            setCountLabel(
                item.middleNumDept,
                holder.getView(R.id.tv_2_dept),
                "平稳"
            )
            setCountLabel(
                item.mildNumDept,
                holder.getView(R.id.tv_3_dept),
                "减轻"
            )

            setCountLabel(
                item.normalNumDept,
                holder.getView(R.id.tv_4_dept),
                "正常"
            )

        }
    }

    /**
     * A count of 3 with label text X shows "X 3". A count of 0 or below hides the view. VISIBLE is
     * set explicitly because a recycled view may have been hidden by an earlier item.
     */
    private fun setCountLabel(count: Int=0,view:TextView,text:String){
        if (count > 0){
            view.text = "$text $count"
            view.visibility = View.VISIBLE
        }else{
            view.visibility = View.GONE
        }
    }



}
