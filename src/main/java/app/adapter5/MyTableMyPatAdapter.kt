/*
 * Binds service entries to list rows as a single label: the service name, followed by the count in
 * red inside parentheses when the count is positive.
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

class MyTableMyPatAdapter(val mContext: Context, data: MutableList<MyTableServiceEntity>?) :
    BaseQuickAdapter<MyTableServiceEntity, BaseViewHolder>(
        R.layout.item_my_table_my_pat,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: MyTableServiceEntity) {
        try {
            val serviceName = item.name
            val sb = SpannableStringBuilder(serviceName)
            if (item.num > 0) {
                sb.append("(")
                sb.append(item.num.toString())
                sb.append(")")
                // The span starts one past the name, which skips the opening parenthesis, and
                // covers only the digits. A name of length 4 with num 12 colors index 5 up to, but
                // not including, 7.
                sb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0000")),
                    serviceName.length + 1,
                    serviceName.length + 1 + item.num.toString().length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            holder.setText(R.id.tv_name,  sb)
        } catch (e: Exception) {
            // Any exception while building the label is printed, and the row's name text is left
            // unset.
            e.printStackTrace()
        }

    }
}
