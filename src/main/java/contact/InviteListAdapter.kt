/*
 * Builds each invitation row as a read-state icon followed by text saying the named person invites
 * the user to join the named company, plus the formatted time.
 */
package contact

import android.content.Context
import android.text.SpannableStringBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.QrNoEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.widget.VerticalImageSpanV2
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 邀请列表适配器
 *
 **/
class InviteListAdapter(val mContext: Context, data: MutableList<QrNoEntity>? = null) :
    BaseQuickAdapter<QrNoEntity, BaseViewHolder>(R.layout.item_invite_list_msg, data) {

    override fun convert(holder: BaseViewHolder, item: QrNoEntity) {
        // The leading space is a placeholder that the image span below covers, so the text starts
        // right after the icon.
        val suffix = " ${item.name}邀请您加入${item.compName}"
        val spannableString = SpannableStringBuilder(suffix)
        // Status "0" shows the unread icon; any other status shows the read icon.
        val drawable = if ("0" == item.status) {
            ContextCompat.getDrawable(mContext, R.drawable.ic_unread)
        } else {
            ContextCompat.getDrawable(mContext, R.drawable.ic_read)
        }
        // An image span draws using the drawable's bounds, so the bounds are set to its intrinsic
        // size first.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan = VerticalImageSpanV2(drawable!!, 0, 14)
        //使用spannableString 代替图片标记
        spannableString.setSpan(imageSpan, 0, 1, 17)//第一个参数是开始的位置，第二个参数是结束的位置，第三个是标志位
        holder.setText(R.id.tv_title_item, spannableString)
        // addTime is in seconds and is scaled to milliseconds for formatting, e.g. 1,700,000,000
        // becomes 1,700,000,000,000.
        holder.setText(R.id.tv_time_item, DateUtils2.formatSlashDateTime(item.addTime * 1000L))
    }
}
