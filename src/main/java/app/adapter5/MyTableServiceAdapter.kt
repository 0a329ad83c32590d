/*
 * Builds each work-table row title as the name followed by a bracketed count. The count splits num
 * into a not-yet-handled part and numHandle, and the numHandle part is drawn in red with a span.
 * At positions 1, 2 and 4 no "+" separates the two numbers, so the red span's start offset changes
 * with the row position.
 */
package app.adapter5

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MyTableServiceEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class MyTableServiceAdapter( val context: Context, data: MutableList<MyTableServiceEntity>?) : BaseQuickAdapter<MyTableServiceEntity, BaseViewHolder>(R.layout.item_work_table_sign, data) {
    override fun convert(helper: BaseViewHolder, item: MyTableServiceEntity) {
        try {
            val layoutPosition = helper.layoutPosition
            val tableName = item.name
            // acceptedNum is the part of num not counted as handled; for example num 5 and
            // numHandle 2 give 3.
            val acceptedNum = item.num - item.numHandle
            val builder = SpannableStringBuilder(tableName)
            builder.append("(")
            // The first number is written when it is positive or when nothing is handled, so num 0
            // with numHandle 0 shows "(0)".
            if (acceptedNum > 0 || item.numHandle == 0) {
                builder.append(acceptedNum.toString())
            }
            if (item.numHandle > 0) {
                if (layoutPosition != 1 && layoutPosition != 2 && layoutPosition != 4) {
                    builder.append("+")
                }
                builder.append(item.numHandle.toString())
                val start: Int
                // start is used only to compute end; the span itself begins right after the first
                // number. With name "Sign", num 5, numHandle 2 at position 0, the text is
                // "Sign(3+2)", start is 7, end is 8, and the red span covers "+2" at offsets 6 to
                // 8.
                start = if (acceptedNum > 0 || item.numHandle == 0) {
                    tableName.length + 1 + acceptedNum.toString().length +
                            if (layoutPosition != 1 && layoutPosition != 2 && layoutPosition != 4) 1 else 0
                } else {
                    if (layoutPosition != 1 && layoutPosition != 2 && layoutPosition != 4) {
                        tableName.length + 1 + 1
                    } else {
                        tableName.length + 1
                    }
                }
                val end = start + item.numHandle.toString().length
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#FE4D3B")),
                        if (acceptedNum > 0 || item.numHandle == 0) tableName.length + 1 + acceptedNum.toString().length else tableName.length + 1,
                        end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            builder.append(")")
            helper.setText(R.id.tv_name, builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
