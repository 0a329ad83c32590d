/*
 * Builds the patient-management section list: each entity's type string picks the title, which
 * views show and whether a nested list of child groups is built. Sections with children get a new
 * PatientManageGroupAdapter on every bind through initChildRecyclerView. Its item clicks open
 * PatientListByGroupActivity with extras derived from the section type and from the tapped
 * position or child. The header action on types 6, 7 and 8 can open the matching management
 * screen. Type 6 also caps its visible children at four and adds a footer that leads to its
 * management screen.
 */
package app.adapter4

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.patient.DiseaseGroupingManageActivity
import com.gartero.chat.activity.patient.GroupLabelsActivity
import com.gartero.chat.activity.patient.PatientListByGroupActivity
import com.gartero.chat.activity.patient.PersonGroupActivity
import com.gartero.chat.entity.WorkPatientGroupEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

class WorkPatientGroupAdapter5(private val mContext: Context, data: MutableList<WorkPatientGroupEntity>?) : BaseQuickAdapter<WorkPatientGroupEntity, BaseViewHolder>(R.layout.item_work_patient_manage,data) {
    /**
     * Called from convert each time a section with children is bound; it replaces the child list's
     * adapter and layout manager, so click handlers from whatever section this holder showed
     * before are dropped.
     */
    private fun initChildRecyclerView(childRecyclerView: RecyclerView, item: WorkPatientGroupEntity){
        var viewFooter: View? = null
        //疾病分组超过4个时只显示前4个，并添加查看更多的底部视图
        if (TextUtils.equals("6",item.type)){
            // Only disease groups (type 6) are capped: 6 children become the first 4 plus a
            // footer, while 4 or fewer show all of them and no footer.
            if (item.childGroup.size > 4){
                viewFooter = LayoutInflater.from(mContext).inflate(R.layout.view_footer_check_more_disease,null)
                // subList(0,4) keeps indices 0 to 3, and the result is stored back on the entity,
                // not only passed to the child adapter.
                item.childGroup = item.childGroup.subList(0,4)
            }
        }
        // The child adapter receives the section type along with the possibly shortened child
        // list.
        val childAdapter = PatientManageGroupAdapter(mContext, item.type,item.childGroup)
        // The footer exists only when the cap applied; its click opens the same screen as the type
        // 6 header's 管理分组 action.
        viewFooter?.let {
            childAdapter.addFooterView(it)
            it.setOnClickListener {
                val intent = Intent(mContext, DiseaseGroupingManageActivity::class.java)
                mContext.startActivity(intent)
            }
        }
        // The extras depend on the section type. Types 6, 7 and 8 pass the tapped child's own id
        // and name: groupId for 6, id for 7 and 8. Types 3, 4, 5 and 13 only tell the first child
        // apart from the rest: in type 4, row 0 sends 401 and any later row sends 402. Type 15 and
        // all other types send only businessType.
        childAdapter.setOnItemClickListener { _, _, position ->
            if ("7" == item.type){
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType", childAdapter.data[position].id)
                        .putExtra("thirdBusinessType", "").putExtra("child_group_name", childAdapter.data[position].name)
                )
            } else if ("4" == item.type){
                // position is the child adapter's data index; only 0 versus anything else matters
                // here, so a third child would also map to 402.
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType",if (position == 0) "401" else "402")
                )
            } else if ("5" == item.type){
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType",if (position == 0) "501" else "502")
                )
            } else if ("6" == item.type){
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType", childAdapter.data[position].groupId)
                        .putExtra("thirdBusinessType", "").putExtra("child_group_name", childAdapter.data[position].name)
                )
            } else if ("8" == item.type){
                // Unlike types 6 and 7, this branch sets no thirdBusinessType extra.
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType", childAdapter.data[position].id)
                        .putExtra("child_group_name", childAdapter.data[position].name)
                )
            } else if ("13" == item.type){
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType",if (position == 0) "1301" else "1302")
                )
            } else if ("3" == item.type){
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java)
                        .putExtra("businessType", item.type).putExtra("secondBusinessType",if (position == 0) "301" else "302")
                )
            } else if ("15" == item.type){
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java).putExtra("businessType", item.type))
            } else {
                mContext.startActivity(Intent(mContext, PatientListByGroupActivity::class.java).putExtra("businessType", item.type))
            }
        }
        childRecyclerView.layoutManager = CustomLinearLayoutManager(mContext)
        childRecyclerView.adapter = childAdapter
    }

    /**
     * Each branch sets its own mix of visibility for the child list, the expand text, the arrow
     * and the bottom space; the child list is built only for types 3 to 8 and 13.
     */
    override fun convert(holder: BaseViewHolder, item: WorkPatientGroupEntity) {
        val recyclerChild: RecyclerView = holder.getView(R.id.rv_child)
        val tvExpand: TextView = holder.getView(R.id.tv_expand)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val ivArrow: ImageView = holder.getView(R.id.iv_right_arrow)
        val btmSpace: Space = holder.getView(R.id.sp_bottom)
        val tvInhosp: TextView = holder.getView(R.id.tv_in_hosp)
        val tvInhospNot: TextView = holder.getView(R.id.tv_in_hosp_not)

        // Cleared before the when so that branches that never touch these views, such as 16 to 18,
        // don't show values left by a recycled holder.
        tvInhosp.visibility = View.GONE
        tvInhospNot.visibility = View.GONE
        tvExpand.visibility = View.GONE
        when(item.type){
            "1" ->{ //线上咨询患者
                // Count-only sections (1, 2 and 12) hide the child list, show the arrow and bottom
                // space and put countNumber in the title; for example, type 1 with countNumber 12
                // is titled 线上咨询患者(12).
                recyclerChild.visibility = View.GONE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.VISIBLE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = "线上咨询患者(${item.countNumber})"
            }
            "2" ->{ //单纯智连患者
                recyclerChild.visibility = View.GONE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.VISIBLE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = "单纯智连患者(${item.countNumber})"
            }
            "3" ->{ //门诊患者
                recyclerChild.visibility = View.VISIBLE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.GONE
                // The bottom space shows only when childGroup is empty; with children it is gone
                // and the child list ends the section. The same rule repeats in each branch that
                // builds children.
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "门诊患者"
                initChildRecyclerView(recyclerChild,item)
            }
            "4" ->{ //住院患者
                recyclerChild.visibility = View.VISIBLE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.GONE
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "住院患者"
                initChildRecyclerView(recyclerChild,item)

            }
            "5" ->{ //出院患者
                recyclerChild.visibility = View.VISIBLE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.GONE
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "出院患者"
                initChildRecyclerView(recyclerChild,item)
            }
            "6" ->{ //疾病分组
                recyclerChild.visibility = View.VISIBLE
                // Type 6 always shows 管理分组, unlike type 7, which gates it on userAuthType.
                tvExpand.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "疾病分组"
                tvExpand.text = "管理分组"
                initChildRecyclerView(recyclerChild,item)

                // Header listeners are set on every bind of types 6, 7 and 8; other types keep the
                // previous listener attached, but their tvExpand is hidden.
                tvExpand.setOnClickListener {
                    val intent = Intent(mContext, DiseaseGroupingManageActivity::class.java)
                    mContext.startActivity(intent)
                }
            }
            "7" ->{ //科内分组
                recyclerChild.visibility = View.VISIBLE
                tvExpand.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "科内分组"
                tvExpand.text = "管理分组"
                // Overrides the VISIBLE set above: the manage action appears only when
                // userAuthType equals "-10", and TextUtils.equals treats a null userAuthType as
                // not equal.
                if (TextUtils.equals("-10", item.userAuthType)){
                    tvExpand.visibility = View.VISIBLE
                } else {
                    tvExpand.visibility = View.GONE
                }
                initChildRecyclerView(recyclerChild,item)
                // The listener is attached even when tvExpand is hidden, and it forwards
                // userAuthType to GroupLabelsActivity.
                tvExpand.setOnClickListener {
                    val intent = Intent(mContext, GroupLabelsActivity::class.java)
                        .putExtra("userAuthType",item.userAuthType)
                    mContext.startActivity(intent)
                }
            }
            "8" ->{ //其他分组
                recyclerChild.visibility = View.VISIBLE
                tvExpand.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "其他分组"
                tvExpand.text = "管理分组"
                initChildRecyclerView(recyclerChild,item)

                tvExpand.setOnClickListener {
                    val intent = Intent(mContext, PersonGroupActivity::class.java)
                    mContext.startActivity(intent)
                }
            }
            "12" ->{ //单纯智连科室患者
                recyclerChild.visibility = View.GONE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.VISIBLE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = "单纯智连科室患者(${item.countNumber})"
            }
            "13" ->{ //待住院
                recyclerChild.visibility = View.VISIBLE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.GONE
                if (item.childGroup.isNotEmpty()){
                    btmSpace.visibility = View.GONE
                } else {
                    btmSpace.visibility = View.VISIBLE
                }
                tvTitle.text = "待住院患者"
                initChildRecyclerView(recyclerChild,item)
            }
            "15" ->{ //医评 高风险
                recyclerChild.visibility = View.GONE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.VISIBLE
                btmSpace.visibility = View.VISIBLE
                // Each hospital-status badge shows only for a positive count; with counts 3 and 0,
                // the row shows 在院 3 and hides the 非在院 badge.
                if (item.nursingBeHospitalCount > 0){
                    tvInhosp.visibility = View.VISIBLE
                    tvInhosp.text = "在院 ${item.nursingBeHospitalCount}"
                } else {
                    tvInhosp.visibility = View.GONE
                }
                if (item.nursingNotBeHospitalCount > 0){
                    tvInhospNot.visibility = View.VISIBLE
                    tvInhospNot.text = "非在院 ${item.nursingNotBeHospitalCount}"
                } else {
                    tvInhospNot.visibility = View.GONE
                }
                tvTitle.text = "医评总览 高风险(${item.countNumber})"
            }
            "16" ->{ //全部
                // Types 16 to 18 leave tvExpand alone, so it stays gone from the reset at the top
                // of convert.
                recyclerChild.visibility = View.GONE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = "全部(${item.countNumber})"
            }
            "17" ->{ //备注
                recyclerChild.visibility = View.GONE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = "备注(${item.countNumber})"
            }
            "18" ->{ //收藏
                recyclerChild.visibility = View.GONE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = "收藏(${item.countNumber})"
            }
            else -> { //其他
                // Unknown types show an empty title and hide every optional view except the bottom
                // space.
                recyclerChild.visibility = View.GONE
                tvExpand.visibility = View.GONE
                ivArrow.visibility = View.GONE
                btmSpace.visibility = View.VISIBLE
                tvTitle.text = ""
            }
        }
    }

}
