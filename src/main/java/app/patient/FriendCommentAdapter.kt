/*
 * Binds patient review rows: each FriendCommentEntity gets a masked reviewer name, a date, a star
 * rating from avg, and an optional review text line. Every view is set on each bind in both
 * branches, so a recycled holder never keeps the previous row's values.
 */
package app.patient

import json.AppUtils
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.FriendCommentEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2

import com.chad.library.adapter.base.BaseQuickAdapter

class FriendCommentAdapter(
    val context: Context,
    data: MutableList<FriendCommentEntity>?
) :
    BaseQuickAdapter<FriendCommentEntity, BaseViewHolder>(R.layout.item_patient_comment, data) {

    override fun convert(holder: BaseViewHolder, item: FriendCommentEntity) {
        // A name longer than one character is masked to its first character plus "**", so "Zhang"
        // shows "Z**"; a one-character, empty or null name shows the anonymous label instead.
        if (!TextUtils.isEmpty(item.addUuidStr)) {
            if (item.addUuidStr?.length ?: 0 > 1) {
                holder.setText(
                    R.id.tv_name,
                    (item.addUuidStr?.substring(0, 1) ?: "") + "**"
                )
            } else {
                holder.setText(R.id.tv_name, "匿名")
            }
        } else {
            holder.setText(R.id.tv_name, "匿名")
        }

        // addTime is multiplied by 1000 before formatting, so it is handled as seconds and passed
        // on as milliseconds; 90 becomes 90000.
        holder.setText(
            R.id.tv_time,
            DateUtils2.formatSlashDate(item.addTime * 1000)
        )

        val ratingBar = holder.getView<AppCompatRatingBar>(R.id.rating_bar)
        ratingBar.rating = item.avg

        val contentView = holder.getView<TextView>(R.id.tv_content)
        // The grey label is set first and the review text is appended with its own darker colour,
        // so both parts keep separate colours in one TextView; calling setText after the append
        // would wipe the appended text.
        if (!TextUtils.isEmpty(item.doctorAdvi)) {
            contentView.visibility = View.VISIBLE
            contentView.setTextColor(Color.parseColor("#707070"))
            contentView.setText("患者评价：")
            contentView.append(
                AppUtils.getColoredText(
                    item.doctorAdvi,
                    Color.parseColor("#1C1C1C")
                )
            )
        } else {
            contentView.visibility = View.GONE
        }
    }
}
