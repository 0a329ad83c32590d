/*
 * Binds each NewsEntity to an item_post_notice_new row showing a plain-text body, a title, a
 * date-and-name line and an optional type label. Two public fields, actionType and bizType, are
 * read on every bind and steer all rows. actionType "1" shows the cancel and delete views. A
 * bizType starting with "3" lets pinned items (topTop "1") get an icon before the title from
 * buildTopSpan. Changing either field affects only rows bound afterwards unless the adapter is
 * refreshed.
 */
package app.adapter4

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpanV2

class NewsAdapter(
    private val mContext: Context,
    data: MutableList<NewsEntity>?,
    private val isManage: Boolean = false
): BaseQuickAdapter<NewsEntity, BaseViewHolder>(R.layout.item_post_notice_new,data){

    var bizType:String? = null
    var actionType:String? = null
    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        holder.setText(R.id.tv_content, StringUtils.toPlainText(item.newsInfo))
        //设置
        when(actionType){
            "1" -> {
                holder.setGone(R.id.tv_cancel,false)
                holder.setGone(R.id.tv_del,false)
            }else -> {
                holder.setGone(R.id.tv_cancel,true)
                holder.setGone(R.id.tv_del,true)
            }
        }
        // The safe call plus "== true" makes a null bizType count as false, so the plain title is
        // used.
        if (bizType?.startsWith("3") == true){
            if (TextUtils.equals("1",item.topTop)){
                holder.setText(R.id.tv_title,buildTopSpan(item.getTitle()))
            }else{
                holder.setText(R.id.tv_title,item.getTitle())
            }
        }else{
            holder.setText(R.id.tv_title,item.getTitle())
        }

        // The cancel view's label depends on topTop alone, whatever bizType is, so it switches
        // between its unpin and pin texts.
        if (TextUtils.equals("1",item.topTop)){
            holder.setText(R.id.tv_cancel,"取消置顶")
        }else{
            holder.setText(R.id.tv_cancel,"置顶")
        }

        // addTime is treated as seconds and scaled to milliseconds, for example 1700000000 becomes
        // 1700000000000 before formatting.
        holder.setText(R.id.product_view_time, DateUtils2.formatSlashDateTime(item.addTime*1000)+" " + item.realName)
        // TextUtils.isEmpty is true for both null and "", so the label is hidden in either case.
        if (!TextUtils.isEmpty(item.typeNewName)){
            holder.setGone(R.id.tv_sticky_top,false)
        }else{
            holder.setGone(R.id.tv_sticky_top,true)
        }
        holder.setText(R.id.tv_sticky_top,item.typeNewName)
    }

    fun setActionTypeNonNull(type: String){
        this.actionType = type
    }

    /**
     * A leading space is added so the icon span replaces only that character (range 0..1) and
     * leaves the title text intact. The "!!" throws if the drawable cannot be loaded.
     */
    fun buildTopSpan(title: String): SpannableString {
        val text = " $title"
        val sString = SpannableString(text)
        val topDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_top)
        topDrawable?.setBounds(0, 0, topDrawable.intrinsicWidth, topDrawable.intrinsicHeight)
        sString.setSpan(
            VerticalImageSpanV2(topDrawable!!, 0, 8),
            0, 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sString
    }
}
