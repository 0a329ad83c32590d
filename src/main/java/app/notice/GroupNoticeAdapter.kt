/*
 * Fills item_group_notice_new rows from ConsultRecord notices. Each row gets the content, the time
 * formatted from addTime in seconds, an author line and a title. Two settings change the output:
 * noticeType "3" hides the author and the pinned icon, and manageMode shows the pin/unpin and
 * delete controls. Every bind sets each toggled view both ways, so recycled rows stay correct.
 */
package app.notice

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.clinic.ConsultRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.widget.VerticalImageSpanV2

class GroupNoticeAdapter(
    private val mContext: Context,
    data: MutableList<ConsultRecord>?,
    private val manageMode: Boolean = false
) : BaseQuickAdapter<ConsultRecord, BaseViewHolder>(R.layout.item_group_notice_new, data) {
    /**
     * A plain field: a new value applies only to rows bound afterwards. Null never equals "3", so
     * null shows authors.
     */
    var noticeType: String? = null

    override fun convert(helper: BaseViewHolder, item: ConsultRecord) {
        helper.setText(com.gartero.chat.R.id.tv_content, item.content)
        helper.setText(R.id.tv_notice_time, DateUtils2.formatDateTimeFromSeconds(item.addTime.toLong()))
        // 类型为 "3" 时不显示发布人和置顶图标
        if (TextUtils.equals("3", noticeType)) {
            helper.setGone(R.id.tv_notice_author, true)
        } else {
            helper.setGone(R.id.tv_notice_author, false)
            helper.setText(R.id.tv_notice_author, "发布人：" + item.realName)
        }
        // isTop must be exactly "1"; the manage-mode label below checks isTop alone and ignores
        // noticeType.
        if (TextUtils.equals("1", item.isTop) && !TextUtils.equals("3", noticeType)) {
            // The leading space is the slot the image span replaces.
            val titleText = " " + item.title
            val spannableString = SpannableString(titleText)
            var drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_set_top)
            if (drawable != null) {
                // Without bounds the drawable has zero size and the span draws nothing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
            }
            // The !! throws if the ic_set_top drawable cannot be loaded.
            val span = VerticalImageSpanV2(drawable!!, 0, 8)
            // The span covers only index 0 to 1, the space, leaving the title text itself
            // unstyled.
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.tv_title, spannableString)
        } else {
            helper.setText(R.id.tv_title, item.title)
        }
        // In manage mode both buttons show, and the pin button's label and style follow isTop.
        if (manageMode) {
            helper.setGone(R.id.tv_sticky_top, false)
            helper.setGone(R.id.tv_delete_notice, false)
            if (TextUtils.equals("1", item.isTop)) {
                helper.setBackgroundResource(R.id.tv_sticky_top, R.drawable.shape_gray_f5f6f8)
                helper.setTextColor(R.id.tv_sticky_top, mContext.getColor(R.color.gray_a))
                helper.setText(R.id.tv_sticky_top, "取消置顶")
            } else {
                helper.setBackgroundResource(R.id.tv_sticky_top, R.drawable.shape_f1f1fe_r100)
                helper.setTextColor(R.id.tv_sticky_top, mContext.getColor(R.color.colorAccent))
                helper.setText(R.id.tv_sticky_top, "置顶公告")
            }
        } else {
            // Outside manage mode both buttons are hidden on every bind.
            helper.setGone(R.id.tv_sticky_top, true)
            helper.setGone(R.id.tv_delete_notice, true)
        }
    }
}
