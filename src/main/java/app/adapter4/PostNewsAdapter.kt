/*
 * Lists PostNewsEntity items in two layouts chosen by item type: 1 is a notice and 2 is an
 * article. convert first calls the binder for the type, which picks between an image card and a
 * text-only layout. It then runs shared steps for the action views, the title and the pin label.
 * The binders and the shared steps depend on the same public fields as NewsAdapter, actionType and
 * bizType, which convert reads on every bind. Because rows are recycled, every branch in the
 * binders sets card visibility, content visibility and title minimum height again, so no state
 * from an earlier item carries over.
 */
package app.adapter4

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PostNewsEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpanV2
import api.ApiUrls
import json.JsonUtils

/**
 * 文章
 */
class PostNewsAdapter(
    private val mContext: Context,
    data: MutableList<PostNewsEntity>?,
    private val isManage: Boolean = false
): BaseMultiItemQuickAdapter<PostNewsEntity, BaseViewHolder>(data){

    var bizType:String? = null
    var actionType:String? = null

    /**
     * Registers the layouts for view types 1 and 2. The type of each row comes from the entity's
     * item type as used by BaseMultiItemQuickAdapter.
     */
    init {
        addItemType(1,R.layout.item_post_notice_new)
        addItemType(2,R.layout.item_post_article_new)
    }
    override fun convert(holder: BaseViewHolder, item: PostNewsEntity) {
        // Computed on every bind from the current density. For example, 50 dp at density 2.0 gives
        // 100 px, which the image branches use as the title's minimum height.
        val defaultMinHeight = dipToPx(mContext, 50f)
        // A view type other than 1 or 2 skips both binders but still runs the shared steps below.
        if (holder.itemViewType == 1){
            bindNotice(holder, item, defaultMinHeight)
        }else if (holder.itemViewType == 2){
            bindArticle(holder, item, defaultMinHeight)
        }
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

        // Runs after the binder, so the title text is always set here. The binders only adjust the
        // title's minHeight.
        if (bizType?.startsWith("3") == true){
            if (TextUtils.equals("1",item.topTop)){
                holder.setText(R.id.tv_title,buildTopSpan(item.getTitle()))
            }else{
                holder.setText(R.id.tv_title,item.getTitle())
            }
        }else{
            holder.setText(R.id.tv_title,item.getTitle())
        }

        if (TextUtils.equals("1",item.topTop)){
            holder.setText(R.id.tv_cancel,"取消置顶")
        }else{
            holder.setText(R.id.tv_cancel,"置顶")
        }
    }

    /**
     * Image choice follows a fixed priority: bgimg first, then the first entry of the JSON string
     * array in img, then no image. With an image, the card is shown, the body is hidden and the
     * author name is shortened. Without one, the card is hidden, the body is shown with the full
     * name and the title's minHeight is reset to 0.
     */
    private fun bindArticle(
        holder: BaseViewHolder,
        entity: PostNewsEntity,
        defaultMinHeight: Int
    ) {
        var authorName = ""

        val titleView = holder.getView<TextView>(R.id.tv_title)
        if (!TextUtils.isEmpty(entity.bgimg)) {
            holder.setGone(R.id.cv_img_item, false)
            Glide.with(mContext).load(ApiUrls.getFullUrl(entity.bgimg))
                .placeholder(R.drawable.ic_grid_placeholder_gray)
                .into(holder.getView<ImageView>(R.id.iv_img_item))
            authorName = abbreviateName(entity.realName)
            holder.setGone(R.id.tv_content, true)
            titleView.minHeight = defaultMinHeight
        } else if (!TextUtils.isEmpty(entity.img)) {
            // An img that parses to an empty array falls through to the text-only layout, just as
            // a missing img does.
            val list = JsonUtils.fromJsonList(entity.img, String::class.java)
            if (list.isNotEmpty()) {
                holder.setGone(R.id.cv_img_item, false)
                Glide.with(mContext).load(ApiUrls.getFullUrl(list[0]))
                    .placeholder(R.drawable.ic_grid_placeholder_gray)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
                authorName = abbreviateName(entity.realName)
                holder.setGone(R.id.tv_content, true)
                titleView.minHeight = defaultMinHeight
            } else {
                holder.setGone(R.id.cv_img_item, true)
                authorName = entity.realName
                holder.setGone(R.id.tv_content, false)
                titleView.minHeight = 0
            }
        } else {
            holder.setGone(R.id.cv_img_item, true)
            authorName = entity.realName
            holder.setGone(R.id.tv_content, false)
            titleView.minHeight = 0
        }
        holder.setText(R.id.tv_show_num,entity.readCount.toString())
        holder.setText(R.id.product_view_time1, authorName)
        holder.setText(R.id.tv_content, StringUtils.toPlainText(entity.newsInfo))
        // Articles fall back to the label "文章" when typeNewName is null or empty.
        holder.setText(R.id.tv_sticky_top,if (!TextUtils.isEmpty(entity.typeNewName)) entity.typeNewName else "文章")
    }

    /**
     * Uses the same image priority and layout switching as bindArticle. It also fills
     * product_view_time with a date whose formatter depends on the branch taken.
     */
    private fun bindNotice(
        holder: BaseViewHolder,
        entity: PostNewsEntity,
        defaultMinHeight: Int
    ) {
        var dateTime = ""
        var authorName = ""

        val titleView = holder.getView<TextView>(R.id.tv_title)
        if (!TextUtils.isEmpty(entity.bgimg)) {
            holder.setGone(R.id.cv_img_item, false)
            Glide.with(mContext).load(ApiUrls.getFullUrl(entity.bgimg))
                .placeholder(R.drawable.ic_grid_placeholder_gray)
                .into(holder.getView<ImageView>(R.id.iv_img_item))
            // addTime is multiplied by 1000 before going to the date formatter. The text-only
            // branches pass it unscaled to formatShortDateTimeFromSeconds instead.
            dateTime = DateUtils2.formatIsoDate(entity.addTime * 1000)
            authorName = abbreviateName(entity.realName)
            holder.setGone(R.id.tv_content, true)
            titleView.minHeight = defaultMinHeight
        } else if (!TextUtils.isEmpty(entity.img)) {
            val list = JsonUtils.fromJsonList(entity.img, String::class.java)
            if (list.isNotEmpty()) {
                holder.setGone(R.id.cv_img_item, false)
                Glide.with(mContext).load(ApiUrls.getFullUrl(list[0]))
                    .placeholder(R.drawable.ic_grid_placeholder_gray)
                    .into(holder.getView<ImageView>(R.id.iv_img_item))
                dateTime = DateUtils2.formatIsoDate(entity.addTime * 1000)
                authorName = abbreviateName(entity.realName)
                holder.setGone(R.id.tv_content, true)
                titleView.minHeight = defaultMinHeight
            } else {
                holder.setGone(R.id.cv_img_item, true)
                dateTime = DateUtils2.formatShortDateTimeFromSeconds(entity.addTime)
                authorName = entity.realName
                holder.setGone(R.id.tv_content, false)
                titleView.minHeight = 0
            }
        } else {
            holder.setGone(R.id.cv_img_item, true)
            dateTime = DateUtils2.formatShortDateTimeFromSeconds(entity.addTime)
            authorName = entity.realName
            holder.setGone(R.id.tv_content, false)
            titleView.minHeight = 0
        }
        holder.setText(R.id.product_view_time, dateTime)
        holder.setText(R.id.product_view_time1, authorName)
        holder.setText(R.id.tv_content, StringUtils.toPlainText(entity.newsInfo))
        // Unlike bindArticle, there is no fallback text here, so an empty typeNewName leaves the
        // label blank but still visible.
        holder.setText(R.id.tv_sticky_top,entity.typeNewName)
    }

    /**
     * Keeps the first 3 characters and appends "...", so "abcdef" becomes "abc...". Names of 3 or
     * fewer characters, and empty ones, are returned unchanged.
     */
    fun abbreviateName(name: String): String {
        return if (!TextUtils.isEmpty(name) && name.length > 3) {
            name.substring(0, 3) + "..."
        } else {
            name
        }
    }

    fun setActionTypeNonNull(type: String){
        this.actionType = type
    }

    /**
     * Works the same way as NewsAdapter.buildTopSpan: the icon span covers only the added leading
     * space.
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

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 50 dp at density 2.75
     * gives 137.5 + 0.5 = 138.
     */
    fun dipToPx(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }
}
