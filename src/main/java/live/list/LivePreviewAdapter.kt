/*
 * Binds live preview entries to item_all_live rows, writing only a time label: the day part of
 * liveTime, marked as today when it matches the current day, followed by its time of day.
 */
package live.list

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LivePreviewEntity
import com.gartero.chat.utils.DateUtils2
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 直播预告adapter
 */
class LivePreviewAdapter(private val mContext: Context, data: MutableList<LivePreviewEntity>?) :
    BaseQuickAdapter<LivePreviewEntity, BaseViewHolder>(R.layout.item_all_live, data) {

    override fun convert(holder: BaseViewHolder, item: LivePreviewEntity) {
        var format = DateUtils2.formatMonthDayChinese(item.liveTime)
        val timeOfDay = DateUtils2.formatTimeOfDay(item.liveTime)
        // The current time is divided by 1000 so it is in the same seconds unit that liveTime is
        // passed in; the marker is added before timeOfDay is appended.
        if (format.equals(DateUtils2.formatMonthDayChinese(System.currentTimeMillis() / 1000))) {
            format = "$format(今天)"
        }
        format += timeOfDay

        holder.setText(R.id.tv_all_time,format)

    }
}
