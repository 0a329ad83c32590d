/*
 * Binds each comment entity into a reply row: avatar via Glide, name with an author icon when the
 * commenter's uuid equals authorId, like count and icon, formatted time, emoji-parsed text with an
 * optional tappable image link, a certification sign, and a preview of up to two sub-replies.
 * convert drives the bind helpers in that order. The author icon span is built once and shared by
 * every row. Tapping the image link opens PicturePreviewV2Activity with a one-item list.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.entity.CommentMdtEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpan
import com.gartero.chat.widget.centertext.SignTextView
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager
import api.ApiUrls
import app.clinic.ContentNode

//评论回复
class CommentReplyAdapter(
    val mContext: Context,
    data: MutableList<CommentMdtEntity>? = null,
    val authorId: String? = null
) :
    BaseQuickAdapter<CommentMdtEntity, BaseViewHolder>(R.layout.item_dynamic_reply, data) {

    //图片(作者)标签
    var authorTagSpan: SpannableString? = null

    /**
     * The span is created on the first call only; every matching row then appends this same
     * instance.
     */
    fun getAuthorTag(): SpannableString? {
        if (authorTagSpan == null) {
            authorTagSpan = ChatUiUtils.createIconSpan(mContext, R.drawable.img_news_author)
        }
        return authorTagSpan
    }

    override fun convert(holder: BaseViewHolder, item: CommentMdtEntity) {
        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.getuImgUrl()))
            .apply(ImageOptions.avatarOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar_item))
        holder.getView<TextView>(R.id.item_name).apply {
            text = item.uuidName
            // A null authorId turns the tag off, so no row gets it even when the item's uuid is
            // also null.
            if (authorId != null && authorId == item.uuid) {
                append(" ")
                append(getAuthorTag())
            }
        }
        bindLikes(holder.getView<TextView>(R.id.item_praise), item)
        holder.setText(R.id.item_time, StringUtils.formatTime(item.commentTime))
        bindContent(holder.getView<TextView>(R.id.item_context), item)
        // The fixed not-certified label is replaced by null, so that label is never passed to the
        // sign view; any other value goes through unchanged.
        val box = if ("未职业认证" == item.getuAuth()) null else item.getuAuth()
        holder.getView<SignTextView>(R.id.item_duty).setSignText(box, item.authType, 12)
        bindSubReplies(holder, item)//二次回复
    }

    fun bindContent(tv: TextView?, item: CommentMdtEntity) {
        if (tv == null) return
        FaceManager.handlerEmojiText(tv, item.comment, false)//解析表情
        // Without an image URL the row shows only the emoji-parsed comment, with no link appended.
        if(TextUtils.isEmpty(item.imgUrl)) return
        tv.append("  ")
        // The two leading spaces are placeholders: index 0 is covered by the icon span, index 1 is
        // a gap, and the color span starts at index 2 so only the words are tinted.
        val span = SpannableString("  查看图片")
        span.setSpan(ImagePreviewSpan(item), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.img_comment)
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        span.setSpan(VerticalImageSpan(drawable), 0, 1, 33)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 2, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.append(span)
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        tv.movementMethod = LinkMovementMethod.getInstance()//必须加上，否则不可点击
    }

    /**
     * Opens the comment's image, resolved to a full URL, in the preview screen as a single-item
     * list starting at position 0.
     */
    inner class ImagePreviewSpan(val entity: CommentMdtEntity) :ClickableSpan() {
        override fun onClick(widget: View) {
            val contentNode = ContentNode()
            contentNode.imgUrl = ApiUrls.getFullUrl(entity.imgUrl)
            val list = arrayListOf<ContentNode>()
            list.add(contentNode)
            mContext.startActivity(Intent(mContext, PicturePreviewV2Activity::class.java)
                .putExtra("position", 0)
                .putExtra("list", list))
        }

        /**
         * Replaces the default link style with the paint's link color and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor //设置字体颜色
            ds.isUnderlineText = false //不设置下划线
        }
    }

    fun bindLikes(tv: TextView?, bean: CommentMdtEntity) {
        tv ?: return
        tv.text = bean.likesCount.toString()
        // Only a value of exactly 1 counts as liked; any other value shows the unliked icon.
        if (bean.isLikes == 1) {//已赞状态
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_dynamic_praise_on), null, null, null)
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_dynamic_praise), null, null, null)
        }
    }

    //查看二次回复
    fun bindSubReplies(holder: BaseViewHolder, item: CommentMdtEntity) {
        val relies = item.subList
        // A null or empty list hides the whole sub-reply block.
        if (relies.isNullOrEmpty()) {
            holder.setGone(R.id.ll_two_reply, true)
        } else {
            holder.setGone(R.id.ll_two_reply, false)
            if (relies.size >= 1) {
                val two = relies[0]
                bindReplyText(holder.getView<TextView>(R.id.tv_two_reply_one), two.uuidName, two.touuidName, two.comment)
            }
            // The second row is hidden explicitly when there is only one sub-reply, so a recycled
            // view does not keep another comment's text.
            if (relies.size >= 2) {
                holder.setGone(R.id.tv_two_reply_two, false)
                val two = relies[1]
                bindReplyText(holder.getView<TextView>(R.id.tv_two_reply_two), two.uuidName, two.touuidName, two.comment)
            } else {
                holder.setGone(R.id.tv_two_reply_two, true)
            }
            // Uses subCount, not the list size: subCount 5 shows the "view all 5 replies" text,
            // while subCount 2 or less hides it.
            holder.setGone(R.id.tv_topic_reply_open, item.subCount <= 2)
            holder.setText(R.id.tv_topic_reply_open, "查看全部${item.subCount}条回复")
        }
    }

    //二次回复内容
    fun bindReplyText(tv: TextView?, uuidName: String?, touuidName: String?, comment: String?) {

    }

}
