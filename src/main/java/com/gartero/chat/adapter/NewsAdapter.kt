/*
 * Binds NewsEntity rows for item_home_tj_hot_two: author name, read count, a title with an
 * optional VIP icon, and a badge image picked by viewTypeChild.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.widget.VerticalImageSpanV2

class NewsAdapter(val mContext: Context, data: MutableList<NewsEntity>? = null) :
    BaseQuickAdapter<NewsEntity, BaseViewHolder>(
        R.layout.item_home_tj_hot_two,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        // setGone hides the divider on every row whose position is not the last index of data, so
        // only the final row keeps it visible.
        holder.setGone(R.id.v_divider, holder.layoutPosition != data.size - 1)
        holder.setText(R.id.tv_name_item, item.nickName)
        // A read count of 0 or less leaves the label blank; a count of 25 shows "25阅读".
        holder.setText(
            R.id.tv_read_count,
            if ("null" == item.readCount.toString() || item.readCount <= 0) "" else item.readCount.toString() + "阅读"
        )
        // A non-empty viperLevel other than "0" prefixes the title with the VIP drawable.
        if (!TextUtils.isEmpty(item.viperLevel) && "0" != item.viperLevel) {
            // Two spaces are prepended. The span replaces only the first character, which leaves
            // the second as a gap before the title.
            val simple_test_phone = "  " + item.title
            val spanBuilder = SpannableStringBuilder(simple_test_phone)
            //处理图片
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_medical_vip)
            //重新设置图片边界，不设置不会显示
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val span = VerticalImageSpanV2(drawable!!, 0, 14)
            val spanStart = 0
            val spanEnd = spanStart + 1 //将首个空格位置设置为图片
            spanBuilder.setSpan(
                span,
                spanStart,
                spanEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_title_item, spanBuilder)
        } else {
            holder.setText(R.id.tv_title_item, item.title)
        }
        val imageView = holder.getView<ImageView>(R.id.iv_one_item)
        // The values 1010, 1011 and 1012 each pick their own badge drawable.
        if (1010 == item.viewTypeChild) {
            imageView.setImageResource(R.drawable.img_home_top)
        } else if (1011 == item.viewTypeChild) {
            imageView.setImageResource(R.drawable.img_home_jing)
        } else if (1012 == item.viewTypeChild) {
            imageView.setImageResource(R.drawable.img_home_hot)
        }
    }
}
