/*
 * Binds notice-template records to list rows, showing the title, the publish time and an author
 * line, then sets which action buttons show from the businessType fixed at construction. Because
 * businessType never changes within an adapter, every row takes the same branch. Only the "0" and
 * "2" modes vary by item, through the collection button's state.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import app.clinic.ConsultRecord
import com.gartero.chat.utils.DateUtils2

class NoticeTemplateAdapter(
    private val context: Context,
    data: MutableList<ConsultRecord>?,
    private val businessType: String? = "0"
) :
    BaseQuickAdapter<ConsultRecord, BaseViewHolder>(
        R.layout.item_notice_template_list, data
    ) {
    override fun convert(helper: BaseViewHolder, item: ConsultRecord) {
        helper.setText(R.id.tv_content, item.title)
        // addTime is converted to a whole number and formatted as seconds.
        helper.setText(R.id.tv_publish_time, DateUtils2.formatDateTimeFromSeconds(item.addTime.toLong()).toString())
        val tvName = helper.getView<TextView>(R.id.tv_dept_author)
        // Without a subject name, the line is realName followed by the department and the company,
        // each preceded by two spaces with double quotes stripped; e.g. a department of "\"ENT\""
        // adds "  ENT".
        if (TextUtils.isEmpty(item.subjectName)) {
            tvName.text = item.realName
            if (!TextUtils.isEmpty(item.compDeptName)) {
                tvName.append("  " + item.compDeptName?.replace("\"", ""))
            }
            if (!TextUtils.isEmpty(item.compName)) {
                tvName.append("  " + item.compName?.replace("\"", ""))
            }
        } else {
            tvName.text = item.subjectName
        }
        if (TextUtils.equals("0", businessType) || TextUtils.equals(
                "2",
                businessType
            )
        ) {
            helper.setGone(R.id.tv_use_record, false)
            helper.setGone(R.id.tv_collection, false)
            helper.setGone(R.id.tv_check_template, true)
            helper.setGone(R.id.tv_check_template_2, true)

            //添加收藏
            if (TextUtils.equals("1", item.status)) {
                helper.setText(R.id.tv_collection, "收藏")
                helper.setBackgroundResource(
                    R.id.tv_collection,
                    R.drawable.shape_accent_border_semicircle
                )
                helper.setTextColor(
                    R.id.tv_collection,
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
            } else {
                helper.setText(R.id.tv_collection, "已收藏")
                helper.setBackgroundResource(
                    R.id.tv_collection,
                    R.drawable.shape_gray_f5f6f8
                )
                helper.setTextColor(
                    R.id.tv_collection,
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
                helper.setTextColor(
                    R.id.tv_collection,
                    androidx.core.content.ContextCompat.getColor(context, R.color.gray_a)
                )
            }
        } else if (TextUtils.equals(
                "1",
                businessType
            )
        ) {
            // Modes "1" and "4" show only tv_check_template among the four action views; mode "3"
            // hides all four.
            helper.setGone(R.id.tv_use_record, true)
            helper.setGone(R.id.tv_collection, true)
            helper.setGone(R.id.tv_check_template, false)
            helper.setGone(R.id.tv_check_template_2, true)
        } else if (TextUtils.equals(
                "4",
                businessType
            )
        ) {
            helper.setGone(R.id.tv_use_record, true)
            helper.setGone(R.id.tv_collection, true)
            helper.setGone(R.id.tv_check_template, false)
            helper.setGone(R.id.tv_check_template_2, true)
        } else if (TextUtils.equals(
                "3",
                businessType
            )
        ) {
            helper.setGone(R.id.tv_use_record, true)
            helper.setGone(R.id.tv_collection, true)
            helper.setGone(R.id.tv_check_template, true)
            helper.setGone(R.id.tv_check_template_2, true)
        }
    }
}
