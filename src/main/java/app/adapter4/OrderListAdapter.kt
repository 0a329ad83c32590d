/*
 * Binds order records to rows showing the name, a service label chosen from the numeric source
 * code, the order time and the revenue amount.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.OrderEntity
import com.gartero.chat.utils.DateUtils2
import java.math.BigDecimal

class OrderListAdapter(
    private val context: Context,
    data: MutableList<OrderEntity>?
) : BaseQuickAdapter<OrderEntity, BaseViewHolder>(
    R.layout.item_order_list, data
) {

    /**
     * The price is revenueAmount rounded half up to two places, e.g. "12.345" gives "12.35" and
     * "5" gives "5.00". An empty value shows "-", and non-numeric text makes BigDecimal throw
     * NumberFormatException.
     */
    override fun convert(helper: BaseViewHolder, item: OrderEntity) {
        helper.setText(R.id.tv_name, item.realName)
        // Ranges are checked before single codes, e.g. 505 gives 暖心礼物, while 501 lies outside
        // 503..508 and gives 推荐服务; an unlisted code gives an empty label.
        helper.setText(
            R.id.tv_desc,
            if (item.source == 2) "图文咨询" else if (item.source == 3) "预约电话" else if (item.source == 4) "直通电话" else if (item.source in 503..508 || item.source in 401..406) "暖心礼物" else if (item.source == 501) "推荐服务" else if (item.source == 509) "私人医生服务" else if (item.source == 510) "绿通门诊服务" else if (item.source == 514) "视频咨询" else if (item.source == -110) "多学科会诊-图文咨询" else if (item.source in 600..608) "直播礼物" else ""
        )

        //时间
        if (!TextUtils.isEmpty(item.addTime)) {
            // addTime is a seconds string that may carry a fraction, which is truncated before
            // formatting; when the string is empty, tv_time is not set on this bind.
            helper.setText(
                R.id.tv_time,
                DateUtils2.formatDateTimeFromSeconds(
                    BigDecimal(item.addTime)
                        .setScale(0, BigDecimal.ROUND_DOWN).toLong()
                )
            )
        }

        //价格
        helper.setText(
            R.id.tv_price,
            if (!TextUtils.isEmpty(item.revenueAmount)) BigDecimal(item.revenueAmount).setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            ).toString() else "-"
        )
    }
}
