/*
 * Shows patient comments, each with a name or a fallback, the add time and a star rating. An
 * optional comment text is built from a gray prefix and a darker appended span.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientCommentEntity
import com.gartero.chat.utils.ChatUiUtils

class PatientCommentAdapter(val mContext: Context, data: MutableList<PatientCommentEntity>?) :
    BaseQuickAdapter<PatientCommentEntity, BaseViewHolder>(R.layout.item_patient_comment, data) {

    override fun convert(holder: BaseViewHolder, item: PatientCommentEntity) {
        // An empty or null patName shows "匿名" instead.
        holder.setText(
            R.id.tv_name,
            if (TextUtils.isEmpty(item.patName)) "匿名" else item.patName
        )
        holder.setText(R.id.tv_time, item.addTime)
        val ratingBar = holder.getView<AppCompatRatingBar>(R.id.ratingBar)
        ratingBar.rating = item.doctorStart
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // Visibility is set in both branches because a recycled row may still be GONE from an
        // earlier item that had no comment.
        if (!TextUtils.isEmpty(item.doctorAdvi)) {
            tvContent.visibility = View.VISIBLE
            // The base color paints the "患者评价：" prefix. The text appended from
            // AppUtils.getColoredText carries its own darker color.
            tvContent.setTextColor(Color.parseColor("#707070"))
            tvContent.text = "患者评价："
            tvContent.append(
                AppUtils.getColoredText(
                    item.doctorAdvi,
                    Color.parseColor("#1C1C1C")
                )
            )
        } else {
            tvContent.visibility = View.GONE
        }
    }
}
