/*
 * Binds each course review to a row. The row shows a masked name, the review text, a formatted
 * time, an avatar loaded with Glide, and a star rating averaged from three sub-scores.
 */
package app.course

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CourseCommentEntity
import com.gartero.chat.utils.DateUtils2
import java.math.BigDecimal

class CourseCommentAdapter(val mContext: Context, data: List<CourseCommentEntity>?) :
    BaseQuickAdapter<CourseCommentEntity, BaseViewHolder>(R.layout.item_course_comment, data) {
    override fun convert(holder: BaseViewHolder, item: CourseCommentEntity) {
        // An empty or null realName shows only "**". Otherwise only the first character is kept,
        // so "Abc" shows "A**".
        var nickName = "**"
        if (!TextUtils.isEmpty(item.realName)) {
            nickName = item.realName?.substring(0, 1) + "**"
        }
        holder.setText(R.id.tv_name, nickName)
        holder.setText(R.id.tv_content, item.evaluation)
        // addTime is multiplied by 1000 before formatting, so it is treated as seconds.
        holder.setText(R.id.tv_time, DateUtils2.formatIsoDate(item.addTime * 1000))
        val ratingBar = holder.getView<AppCompatRatingBar>(R.id.rb_level)
        val total = item.ljqx + item.nrsy + item.tsyd
        try {
            // The sum of ljqx, nrsy and tsyd is divided by 3 and rounded half-up to two decimals,
            // so 4+5+4=13 gives 4.33. If this throws, the rating is not set and the bar keeps its
            // previous value.
            val average = BigDecimal(total).divide(BigDecimal(3), 2, java.math.RoundingMode.HALF_UP).toFloat()
            ratingBar.rating = average
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Glide.with(mContext)
            .load(item.imgUrl)
            .into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
