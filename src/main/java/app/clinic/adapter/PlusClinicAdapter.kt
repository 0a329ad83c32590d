/*
 * Binds each PlusClinicEntity to an item_plus_clinic row, reading one of two parallel field sets
 * chosen by visitType: fixed* fields for "1" and interval* fields for "2". Both branches turn a
 * status code into a label and a colour resolved from context, then either show the quota with a
 * prefix or clear it. An empty or other visitType sets none of the row's views.
 */
package app.clinic.adapter

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PlusClinicEntity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 加号门诊
 */
class PlusClinicAdapter(mContext: Context, data: MutableList<PlusClinicEntity>?) : BaseQuickAdapter<PlusClinicEntity, BaseViewHolder>(R.layout.item_plus_clinic, data) {

    private val context = mContext
    override fun convert(holder: BaseViewHolder, item: PlusClinicEntity) {
        //每周固定,不固定日期,
        if (!TextUtils.isEmpty(item.visitType)) {
            if (item.visitType == "1") {
                holder.setText(R.id.tv_address, item.fixedWeek)
                //固定状态1未设置 2未开启 3已开启
                var statusName = ""
                // A fixedStatus that is empty or unknown leaves color at 0, which is a fully
                // transparent ARGB value, together with an empty label.
                var color = 0
                if (!TextUtils.isEmpty(item.fixedStatus)) {
                    if (item.fixedStatus == "1") {
                        statusName = "未设置"
                        color = ContextCompat.getColor(context, R.color.orange_reason)
                    } else if (item.fixedStatus == "2") {
                        statusName = "未开启"
                        color = ContextCompat.getColor(context, R.color.orange_reason)
                    } else if (item.fixedStatus == "3") {
                        statusName = "已开启"
                        color = ContextCompat.getColor(context, R.color.green_25d49d)
                    }
                }
                holder.setText(R.id.tv_status, statusName)//固定状态
                holder.setTextColor(R.id.tv_status, color)
                //*号源
                if (!TextUtils.isEmpty(item.fixedOutpatientQuota)) {
                    holder.setText(R.id.tv_outpatient_quota, "专家门诊 号源：${item.fixedOutpatientQuota}")
                } else {
                    holder.setText(R.id.tv_outpatient_quota, "")
                }
            } else if (item.visitType == "2") {
                var statusName = ""
                var color = 0
                if (!TextUtils.isEmpty(item.intervalStatus)) {//*间隔状态1未设置 2未开启 3已开启
                    if (item.intervalStatus == "1") {
                        statusName = "未设置"
                        color = ContextCompat.getColor(context, R.color.orange_reason)
                    } else if (item.intervalStatus == "2") {
                        statusName = "未开启"
                        color = ContextCompat.getColor(context, R.color.orange_reason)
                    } else if (item.intervalStatus == "3") {
                        statusName = "已开启"
                        color = ContextCompat.getColor(context, R.color.green_25d49d)
                    }
                }
                holder.setText(R.id.tv_status, statusName)//间隔状态
                holder.setTextColor(R.id.tv_status, color)
                // visitDate and intervalWeek are joined with no separator; when intervalWeek is
                // empty, only the date (or an empty string) is shown.
                val visitDateS = if (!TextUtils.isEmpty(item.visitDate)) item.visitDate else ""//*开始结束日期
                holder.setText(R.id.tv_address, if (!TextUtils.isEmpty(item.intervalWeek)) visitDateS + item.intervalWeek else visitDateS)
                //*号源

                if (!TextUtils.isEmpty(item.intervalOutpatientQuota)) {
                    holder.setText(R.id.tv_outpatient_quota, "专家门诊 号源：${item.intervalOutpatientQuota}")
                } else {
                    holder.setText(R.id.tv_outpatient_quota, "")
                }


            }
        }


    }

}
