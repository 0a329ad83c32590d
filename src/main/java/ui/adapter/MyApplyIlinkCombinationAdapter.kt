/*
 * Binds the user's own ilink combination applications: the target side comes from linkDeptName and
 * linkHospName, the user's side from myHospName and myDeptName, followed by the doctor name with
 * optional title and the creation date. The status label gets text and color per status code, and
 * a refusal reason appears only for refused items that carry a remark. Unlike the audit adapter
 * there is no action view to toggle.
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

class MyApplyIlinkCombinationAdapter(val mContext : Context,data: MutableList<ilinkCombinationEntity>?) : BaseQuickAdapter<ilinkCombinationEntity, BaseViewHolder>(
        R.layout.item_my_apply_ilink_combination, data) {
    override fun convert(holder: BaseViewHolder, item: ilinkCombinationEntity) {
        holder.setText(R.id.tv_dept_name,item.linkDeptName)
        holder.setText(R.id.tv_hosp_name,item.linkHospName)
        holder.setText(R.id.tv_my_dept,item.myHospName + "  " + item.myDeptName)
        val tv_doc_name = holder.getView<TextView>(R.id.tv_doc_name)
        tv_doc_name.text = item.realName
        // Two spaces separate name and title; an empty or null hospTitleName leaves only realName.
        if (!TextUtils.isEmpty(item.hospTitleName)){
            tv_doc_name.append("  " + item.hospTitleName)
        }
        holder.setText(R.id.tv_apply_date,item.createTime)
        // 待审核0   已通过1   已拒绝2
        holder.setGone(R.id.tv_refuse_reason,true)
        when(item.status){
            0->{
                holder.setText(R.id.tv_status,"待审核")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#0084FF"))
            }
            1->{
                holder.setText(R.id.tv_status,"已通过")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#25D49D"))
            }
            2->{
                holder.setText(R.id.tv_status,"已拒绝")
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FE4D3B"))
                // A refused item with an empty remark keeps the reason hidden; otherwise the label
                // 拒绝原因： is followed by the remark in a separate color.
                if (TextUtils.isEmpty(item.refuseRemark)){
                    holder.setGone(R.id.tv_refuse_reason,true)
                }else{
                    holder.setGone(R.id.tv_refuse_reason,false)
                    val tv = holder.getView<TextView>(R.id.tv_refuse_reason)
                    tv.text = "拒绝原因："
                    tv.append(AppUtils.getColoredText(item.refuseRemark,Color.parseColor("#1D1D1D")))
                }
            }
        }
    }
}
