/*
 * Binds each of the user's article comments into an item_my_article_comments row: commenter name
 * and avatar, a hospital line, the comment text with emoji and an optional image link, the article
 * title and a time. convert fills the simple fields and hands the comment body to renderComment,
 * which builds spans on the text view.
 */
package app.adapter

import com.gartero.chat.utils.DateUtils2
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewActivity
import com.gartero.chat.entity.MyArticleCommentsEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpan
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager

class MyArticleCommentsAdapter(private val mContext: Context, data: MutableList<MyArticleCommentsEntity>?) : BaseQuickAdapter<MyArticleCommentsEntity, BaseViewHolder>(R.layout.item_my_article_comments, data) {

    override fun convert(baseViewHolder: BaseViewHolder, entity : MyArticleCommentsEntity) {
        baseViewHolder.setText(R.id.tv_name, entity.realName)
        Glide.with(mContext).load(ApiUrls.getFullUrl(entity.imgUrl)).apply(ImageOptions.avatarOptions()).into(baseViewHolder.getView<ImageView>(R.id.iv_avatar))
        val tvHispital = baseViewHolder.getView<TextView>(R.id.tv_hispital)
        tvHispital.text = if (!TextUtils.isEmpty(entity.compName)) entity.compName else ""
        // hospTitleName is appended after a space when compName exists, and otherwise replaces the
        // text. compName A with title B gives A B.
        if (!TextUtils.isEmpty(entity.hospTitleName)) if (!TextUtils.isEmpty(entity.compName)) {
            tvHispital.append(" " + entity.hospTitleName)
        } else {
            tvHispital.text = entity.hospTitleName
        }
        renderComment(baseViewHolder.getView(R.id.tv_content), entity)
        baseViewHolder.setText(R.id.tv_zn_title, entity.title)
        // A null addTime is formatted as 0.
        baseViewHolder.setText(R.id.tv_time, DateUtils2.formatDateTimeFromSeconds(entity.addTime?.toLong() ?: 0L))
    }





    private fun renderComment(tvContent : TextView?, b : MyArticleCommentsEntity) {
        if (tvContent == null) return
        // FaceManager writes the comment with its emoji into the view, so the appends below follow
        // it.
        FaceManager.handlerEmojiText(tvContent, b.comment, false)
        // With no image URL, the row shows the comment text only.
        if (TextUtils.isEmpty(b.imgUrl)) return
        tvContent.append("  ")
        // Char 0 becomes the icon, char 1 stays a space, and index 2 onward is the colored 查看图片
        // text. The whole span opens PicturePreviewActivity with imgUrl.
        val commentText = SpannableString("  查看图片")
        commentText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mContext.startActivity(PicturePreviewActivity.createIntent(mContext, b.imgUrl))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the clickable text in the paint's link color with no underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, 0, commentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 插入图片icon
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.img_comment)
        // The bounds are set to the drawable's intrinsic size so the image span has a size to
        // draw.
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = VerticalImageSpan(drawable)
        commentText.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        commentText.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 2, commentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.append(commentText)
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }






}
