/*
 * Binds material request records: a name with a suffix chosen by type, a formatted request date,
 * and a status label with its own color.
 */
package app.adapter5

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MaterialRecordEntity
import com.gartero.chat.utils.DateUtils2
import java.math.BigDecimal
import com.chad.library.adapter.base.BaseQuickAdapter

class MaterialRecordAdapter(private val mContext: Context, data: MutableList<MaterialRecordEntity>?) : BaseQuickAdapter<MaterialRecordEntity,BaseViewHolder>(R.layout.item_material_record,data) {

    override fun convert(holder: BaseViewHolder, item: MaterialRecordEntity) {

        // Type "0" gets one suffix and any other type, including null, gets the other.
        if (item.type.equals("0")) holder.setText(R.id.tv_name, "${item.name} 台签") else holder.setText(R.id.tv_name, "${item.name} 报到单")
        if (!TextUtils.isEmpty(item.createTimeStr))
            // createTimeStr is parsed as decimal seconds, truncated down to whole seconds, then
            // multiplied by 1000 for the millisecond formatter. For example, "12.7" becomes 12 and
            // then 12000. A non-numeric string makes the BigDecimal constructor throw.
            holder.setText(R.id.tv_datetime,"申请日期：" + DateUtils2.formatSlashDateTime(BigDecimal(item.createTimeStr).setScale(0,BigDecimal.ROUND_DOWN).toLong()*1000))
        else
            holder.setText(R.id.tv_datetime, "")

        // Only statuses "0" and "1" set a label and a color.
        if (item.status.equals("0")){
            holder.setText(R.id.tv_status, "处理中")
            holder.setTextColor(R.id.tv_status, mContext.getColor(R.color.blue7))
        }else if (item.status.equals("1")){
            holder.setText(R.id.tv_status, "已发货")
            holder.setTextColor(R.id.tv_status, mContext.getColor(R.color.green_25d49d))
        }
    }

}
