/*
 * Fills rows of patient groups, each with a title, a count and up to four condition counts. For
 * business types "6", "7" and "8" the title reads name(count), so name "A" with countNumber 3
 * gives "A(3)", and bindCounts then shows each count that is above zero. Any other type hides all
 * four count views.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientManageChildGroup
import com.chad.library.adapter.base.BaseQuickAdapter

class PatientManageChildAdapter2(mContext: Context, private val groupType: String, data: List<PatientManageChildGroup>?) :
    BaseQuickAdapter<PatientManageChildGroup, BaseViewHolder>(R.layout.item_work_patient_manage_child_group, data) {
    private val context: Context = mContext // 直接初始化 context

    public override fun convert(helper: BaseViewHolder, item: PatientManageChildGroup) {
        // Hides the bottom divider only on the last row, found by comparing layoutPosition with
        // data.size - 1.
        helper.setGone(R.id.v_line_bottom, helper.layoutPosition == data.size - 1)

        if (TextUtils.equals("6", item.businessType)) {
            helper.setText(R.id.tv_title, item.name + "(" + item.countNumber + ")")

            // 显示病情统计
            bindCounts(helper, item)
        } else if (TextUtils.equals("7", item.businessType)) {
            helper.setText(R.id.tv_title, item.name + "(" + item.countNumber + ")")

            // 显示病情统计
            bindCounts(helper, item)
        } else if (TextUtils.equals("8", item.businessType)) {
            helper.setText(R.id.tv_title, item.name + "(" + item.countNumber + ")")

            // 显示病情统计
            bindCounts(helper, item)
        } else {
            helper.setGone(R.id.tv_1, true)
            helper.setGone(R.id.tv_2, true)
            helper.setGone(R.id.tv_3, true)
            helper.setGone(R.id.tv_4, true)
        }
    }

    /**
     * The four views map in order to severeNum, middleNum, mildNum and normalNum.
     */
    private fun bindCounts(helper: BaseViewHolder, item: PatientManageChildGroup) {
        showCount(item.severeNum, helper.getView(R.id.tv_1), "加重")
        showCount(item.middleNum, helper.getView(R.id.tv_2), "平稳")
        showCount(item.mildNum, helper.getView(R.id.tv_3), "减轻")
        showCount(item.normalNum, helper.getView(R.id.tv_4), "正常")
    }

    /**
     * Shows "label num" only when num is above zero, so severeNum 2 gives "加重 2". Zero or a
     * negative value hides the view. VISIBLE is set again because a recycled view may have been
     * hidden by an earlier bind.
     */
    private fun showCount(num: Int = 0, tv: TextView, s: String) {
        if (num > 0) {
            tv.text = "$s $num"
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
    }
}
