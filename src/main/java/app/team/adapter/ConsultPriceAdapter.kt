/*
 * Renders one row per team member with the name and a consultation price line, choosing its text
 * and colour from twStatus, twShenQing and twPrice.
 */
package app.team.adapter

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.clinic.ConsultServiceInfo
import com.gartero.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter

class ConsultPriceAdapter(val mContext: Context, data: MutableList<ConsultServiceInfo>?) :
    BaseQuickAdapter<ConsultServiceInfo, BaseViewHolder>(R.layout.item_set_multi_consult_price, data) {
    override fun convert(holder: BaseViewHolder, item: ConsultServiceInfo) {
        holder.setText(R.id.tv_name,item.realName)

        // Only twStatus "0" together with twShenQing 2 can show a price. For example, twPrice "50"
        // yields "￥50" in gray_2. An empty twPrice shows the reminder text, still in gray_2, while
        // every other case shows the reminder in gray_9.
        if (TextUtils.equals("0",item.twStatus) && 2 == item.twShenQing){
            holder.setText(R.id.tv_price,if (!TextUtils.isEmpty(item.twPrice)) "￥${item.twPrice}" else "请提醒该成员设置图文咨询价格")
            holder.setTextColor(R.id.tv_price,ContextCompat.getColor(mContext, R.color.gray_2))
        } else{
            holder.setText(R.id.tv_price,"请提醒该成员设置图文咨询价格")
            holder.setTextColor(R.id.tv_price,ContextCompat.getColor(mContext, R.color.gray_9))
        }
    }
}
