/*
 * Lists health record fields as label and value rows, with a divider under every row except the
 * last.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.HealthNameEntity

class HealthRecordAdapter(private val mContext: Context, data: MutableList<HealthNameEntity>?) :
    BaseQuickAdapter<HealthNameEntity, BaseViewHolder>(R.layout.item_health_record, data) {

    override fun convert(holder: BaseViewHolder, item: HealthNameEntity) {
        // Comparing layoutPosition with data.size - 1 finds the last row. Both branches set the
        // divider so recycled holders do not keep a hidden line.
        if (holder.layoutPosition == data.size - 1) {
            holder.setGone(R.id.v_line, true)
        } else {
            holder.setGone(R.id.v_line, false)
        }
        holder.setText(R.id.name, item.colLabel)
        // A null or empty colVal shows the placeholder.
        holder.setText(R.id.tv_name, if (!TextUtils.isEmpty(item.colVal)) item.colVal else "未填写")
    }
}
