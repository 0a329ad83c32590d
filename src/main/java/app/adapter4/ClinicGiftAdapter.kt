/*
 * Binds each received-gift entry to a row: a sender title with an optional store suffix, an
 * optional message, the amount with a leading plus sign, and the send time formatted from seconds.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CliGiftEntity
import com.gartero.chat.utils.DateUtils2

/**
 * 收到暖心
 */
class ClinicGiftAdapter(private val context: Context, private val businessType: String?, data: MutableList<CliGiftEntity>?) :
    BaseQuickAdapter<CliGiftEntity, BaseViewHolder>(R.layout.item_clinic_gift, data) {

    override fun convert(holder: BaseViewHolder, item: CliGiftEntity) {
        var content = "收到${item.realName}送的暖心"
        // With storeName "A" the title becomes the sender text plus "-A"; an empty store name
        // leaves the sender text as it is.
        holder.setText(R.id.name, if (TextUtils.isEmpty(item.storeName)) content else "$content-${item.storeName}")
        // The message view is shown whenever leave has text and hidden otherwise, because rows are
        // recycled and could still hold the previous item's state.
        when {
            !TextUtils.isEmpty(item.leave) -> {
                holder.setGone(R.id.tv_gift_desc, false)
            }

            else -> {
                holder.setGone(R.id.tv_gift_desc, true)
            }
        }
        holder.setText(R.id.tv_gift_desc, item.leave)
        holder.setText(R.id.tv_num, "+${item.price}")
        holder.setText(R.id.tv_time, DateUtils2.formatDateTimeFromSeconds(item.sendTime))
    }
}
