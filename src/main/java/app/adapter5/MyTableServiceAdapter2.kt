/*
 * Binds service entries to list rows with a label made of the service name and its count in
 * parentheses. The count is always shown, even when it is zero.
 */
package app.adapter5

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MyTableServiceEntity

class MyTableServiceAdapter2(val mContext: Context, data: MutableList<MyTableServiceEntity>?) :
    BaseQuickAdapter<MyTableServiceEntity, BaseViewHolder>(
        R.layout.item_my_table_service,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MyTableServiceEntity) {
        try {
            val serviceName = item.name
            val sb = SpannableStringBuilder(serviceName)
            // Parentheses and count are appended unconditionally, so num 0 yields name(0) with no
            // color span.
            sb.append("(")
            sb.append(item.num.toString())
            sb.append(")")
            if (item.num > 0) {
                // Only positive counts are colored, and the span covers just the digits; a name of
                // length 3 with num 7 colors index 4 up to 5.
                sb.setSpan(
                    if (item.num > 0) ForegroundColorSpan(Color.parseColor("#FF0000")) else ForegroundColorSpan(
                        Color.parseColor("#444854")
                    ),
                    serviceName.length + 1,
                    serviceName.length + 1 + item.num.toString().length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            holder.setText(R.id.tv_name,  sb)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
