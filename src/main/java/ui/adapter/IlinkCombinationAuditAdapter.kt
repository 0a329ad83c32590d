/*
 * Fills each audit row with the applicant's department, hospital, doctor name with optional title
 * and apply date, plus a 我方科室 line built from myHospName and myDeptName. The status label then
 * gets its text and color from the status code. Only a pending row shows the action view, and only
 * a refused row with a non-empty refuseRemark shows the reason line, with the remark appended in
 * its own color.
 */
package ui.adapter

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ilinkCombinationEntity
import com.gartero.chat.utils.ChatUiUtils

class IlinkCombinationAuditAdapter(val mContext : Context,data: MutableList<ilinkCombinationEntity>?) : BaseQuickAdapter<ilinkCombinationEntity, BaseViewHolder>(
        R.layout.item_ilink_combination_audit, data) {
    override fun convert(holder: BaseViewHolder, item: ilinkCombinationEntity) {
        holder.setText(R.id.tv_dept_name,item.applyDeptName)
        holder.setText(R.id.tv_hosp_name,item.applyHospName)
        val tv_doc_name = holder.getView<TextView>(R.id.tv_doc_name)
        tv_doc_name.text = item.realName
        // The title is appended after two spaces only when present, so an empty or null
        // hospTitleName leaves just realName in the view.
        if (!TextUtils.isEmpty(item.hospTitleName)){
            tv_doc_name.append("  " + item.hospTitleName)
        }
        holder.setText(R.id.tv_apply_date,item.createTime)
        holder.setText(R.id.tv_my_dept,"我方科室：" + item.myHospName + "  " + item.myDeptName)
        // 待审核0   已通过1   已拒绝2
        holder.setGone(R.id.tv_action,true)
        holder.setGone(R.id.tv_refuse_reason,true)
        // Status values other than 0, 1 and 2 match no branch, so no status text or color is set
        // here for them.
        when(item.status){
            0->{
                holder.setText(R.id.tv_status,"待审核")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#0084FF"))
                holder.setGone(R.id.tv_action,false)
            }
            1->{
                holder.setText(R.id.tv_status,"已通过")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#25D49D"))
            }
            2->{
                holder.setText(R.id.tv_status,"已拒绝")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FE4D3B"))
                if (TextUtils.isEmpty(item.refuseRemark)){
                    holder.setGone(R.id.tv_refuse_reason,true)
                }else{
                    holder.setGone(R.id.tv_refuse_reason,false)
                    val tv = holder.getView<TextView>(R.id.tv_refuse_reason)
                    tv.text = "拒绝原因："
                    // The plain label is set first and the remark is appended as colored text from
                    // AppUtils.getColoredText, so only the remark part takes the separate color.
                    tv.append(AppUtils.getColoredText(item.refuseRemark,Color.parseColor("#1D1D1D")))
                }
            }
        }
    }
}
