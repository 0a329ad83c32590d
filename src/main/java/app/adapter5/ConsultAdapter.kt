/*
 * Fills consultation rows for a list built on BaseQuickAdapter, using one item layout per entry.
 * convert sets the shared fields first, then branches on the numeric type to set the type label,
 * button text, illness line and time line. For types 4 and 5, bindStateInfo runs last and can
 * overwrite the button, time line and illness text depending on the order state.
 */
package app.adapter5

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ConsultEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class ConsultAdapter(val mContext: Context, data: MutableList<ConsultEntity>?) :
    BaseQuickAdapter<ConsultEntity, BaseViewHolder>(
        R.layout.item_new_consult,
        data
    ) {

    /**
     * The holder is reused across rows, so any field a branch leaves alone keeps what an earlier
     * binding set.
     */
    override fun convert(holder: BaseViewHolder, item: ConsultEntity) {
        val tvAgeSex = holder.getView<TextView>(R.id.tv_age_sex)
        // Sex code "1" picks the first label, and any other value, null included, picks the
        // second; the age text follows after two spaces.
        tvAgeSex.setText(if (TextUtils.equals("1", item.sex)) "男" else "女")
        tvAgeSex.append("  ${AppUtils.getAgeText(item.realAge,item.realMonth)}")
        holder.setText(R.id.tv_name,  item.patName)
        // addTime is scaled by 1000 before formatting, so 90 is passed as 90000.
        holder.setText(R.id.tv_join_time, DateUtils2.formatSlashDateTime(item.addTime * 1000))
        Glide.with(mContext)
            .load(item.imgUrl)
            .apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        // Cancel is hidden here, and only the type 6 branch shows it again.
        holder.setGone(R.id.tv_cancel,true)
        val tvIllness = holder.getView<TextView>(R.id.tv_illness)

        // Types other than 6, 2000, 4 and 5 get only the common fields set above.
        when (item.type) {
            6 -> {//语音
                holder.setText(R.id.tv_type_desc, "直通电话")
                holder.setGone(R.id.tv_cancel,false)
                holder.setText(R.id.btn_receive,"去回复")
                tvIllness.setText("患者拨打了您的电话，您未接通")
                val parts = DateUtils2.getRelativeTimeParts(item.addTime)
                // The first two parts returned for addTime are joined, then a fixed suffix is
                // added.
                holder.setText(R.id.tv_time_desc,"${parts[0]}${parts[1]}前响铃")
            }
            2000 -> {//转诊群聊(待处理) 显示倒计时
                holder.setText(R.id.tv_type_desc, "转诊群聊")
                holder.setGone(R.id.tv_cancel,true)
                holder.setText(R.id.btn_receive, "去处理")
                tvIllness.setText(item.introduce)
                holder.setText(R.id.tv_time_desc, "剩余时间：${DateUtils2.formatDuration(item.currentTime,item.endTime)}")
            }
            4 -> {//图文
                holder.setText(R.id.tv_type_desc, "图文咨询")
                tvIllness.setTextColor(ContextCompat.getColor(mContext,R.color.gray_11))
                tvIllness.setText("病情描述：")
                // Line breaks are removed so the description reads as one run; a null or empty
                // description shows a placeholder instead.
                var introduce = item.introduce
                if (!TextUtils.isEmpty(introduce)) {
                    introduce = introduce?.replace("\n", "")
                }
                tvIllness.append(if (!TextUtils.isEmpty(introduce)) introduce else "暂无")
                bindStateInfo(holder,item)
            }
            5 -> {
                holder.setText(R.id.tv_type_desc, "预约电话")
                tvIllness.setTextColor(ContextCompat.getColor(mContext,R.color.gray_11))
                tvIllness.setText("病情描述：")
                var introduce = item.introduce
                if (!TextUtils.isEmpty(introduce)) {
                    introduce = introduce?.replace("\n", "")
                }
                tvIllness.append(if (!TextUtils.isEmpty(introduce)) introduce else "暂无")
                bindStateInfo(holder,item)
            }
        }
    }


    /**
     * Called after the illness text is set, so state "2" replaces it with a fixed label. A state
     * other than "1" or "2" clears the time line and leaves the button text unchanged.
     */
    private fun bindStateInfo(helper: BaseViewHolder,item: ConsultEntity){
        val tvTimeDesc = helper.getView<TextView>(R.id.tv_time_desc)
        if(item.state == "1"){ //1. 待接单,2. 进行中
            val timeAgo =DateUtils2.getRelativeTimeParts(item.addTime)
            tvTimeDesc.setText("患者已等待：${timeAgo[0]}${timeAgo[1]}")
            helper.setText(R.id.btn_receive, "去接单")
        }else if(item.state == "2"){
            tvTimeDesc.setText("订单剩余：${DateUtils2.formatDuration(item.currentTime, item.receiveToTime)}")
            helper.setText(R.id.btn_receive, "继续咨询")
            helper.setText(R.id.tv_illness, "服务进行中")
        }else{
            tvTimeDesc.setText("")
        }
    }
}
