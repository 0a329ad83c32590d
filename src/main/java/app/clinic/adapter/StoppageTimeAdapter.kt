/*
 * Lists stop-time periods in item_stop_setting rows. Each row shows a numbered title, the start
 * and end days, and start and end period names decoded by periodName. A listener can be stored
 * through setType.
 */
package app.clinic.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.StoppageTimeEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class StoppageTimeAdapter(mContext: Context, data: MutableList<StoppageTimeEntity>?) : BaseQuickAdapter<StoppageTimeEntity, BaseViewHolder>(R.layout.item_stop_setting, data) {

    private val context = mContext
    private var listener: OnActionListener? = null

    override fun convert(holder: BaseViewHolder, item: StoppageTimeEntity) {
        // The title is "时段" followed by num; for example, num 2 gives "时段2".
        holder.setText(com.gartero.chat.R.id.title, "时段" + item.num)
        holder.setText(R.id.tv_start_time, item.startDay)
        // Each time view shows its period name when its code is non-empty; otherwise it is
        // cleared.
        if (!TextUtils.isEmpty(item.startTime)) {
            val startTime = item.startTime
            holder.setText(R.id.tv_time1, periodName(startTime))//*单次停诊开始时间*开始时间：1上午，2中午，3下午，4晚上
        } else {
            holder.setText(R.id.tv_time1, "")
        }
        if (!TextUtils.isEmpty(item.endTime)) {
            val endTime = item.endTime
            holder.setText(R.id.tv_time2, periodName(endTime))//*单次停诊结束时间：1上午，2中午，3下午，4晚上
        } else {
            holder.setText(R.id.tv_time2, "")
        }
        holder.setText(R.id.tv_end_time, item.endDay)
    }

    /**
     * Maps period codes 1 to 4 to their names; any other code, including an empty one, returns "".
     */
    fun periodName(time: String): String {
        return when (time) {
            "1" -> "上午"
            "2" -> "中午"
            "3" -> "下午"
            "4" -> "晚上"
            else -> ""
        }
    }

    /**
     * Replaces any previously stored listener; passing null clears it.
     */
    fun setType(onActionListener: OnActionListener?) {
        this.listener = onActionListener
    }

    /**
     * Both callbacks carry the row position; onTimeChanged also passes two TextViews.
     */
    interface OnActionListener {
        fun onTimeChanged(position: Int, view1: TextView, view2: TextView)
        fun onItemClick(position: Int)
    }

}
