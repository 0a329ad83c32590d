/*
 * Binds CommentEntity rows in item_dynamic_reply: circular avatar, name, like count and icon,
 * formatted time, comment text with an optional image link, and a sign view for the commenter's
 * auth info. The name gets an author badge when the comment's uuid equals currentUserId.
 * bindContent and bindPraise are public and take a TextView plus an entity, so they can redraw one
 * view without a full convert.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.PicturePreviewActivity;
import com.gartero.chat.entity.CommentEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.VerticalImageSpan;
import com.gartero.chat.widget.centertext.SignTextView;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;

import java.util.List;

import api.ApiUrls;
import json.AppUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 评论适配器
 */
public class CommentAdapter3 extends com.chad.library.adapter.base.BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    /**
     * Used for Glide, for colors and drawables, and to start the image preview activity.
     */
    public Context context;

    /**
     * Compared with each comment's getUuid; a match appends the author badge to the name.
     */
    public String currentUserId;

    /**
     * Built on first use by getAuthorBadge, then shared by every row.
     */
    public SpannableString authorBadge;

    public CommentAdapter3(Context context, List<CommentEntity> data, String currentUserId) {
        super(R.layout.item_dynamic_reply, data);
        this.context = context;
        this.currentUserId = currentUserId;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final CommentEntity comment) {
        // The row at layout position 0 gets a white background and every later row gets gray_f5,
        // which sets the first comment apart from those below it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.cl_root_item).setBackgroundResource(R.color.white);
        } else {
            helper.getView(R.id.cl_root_item).setBackgroundResource(R.color.gray_f5);
        }
        Glide.with(context).load(ApiUrls.getFullUrl(comment.getUuidImg())).apply(ImageOptions.avatarOptions()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into((ImageView) helper.getView(R.id.iv_avatar_item));

        // The nested reply block is hidden for every row bound here.
        helper.getView(R.id.ll_two_reply).setVisibility(View.GONE);

        TextView tv = helper.getView(R.id.item_name);
        tv.setText(comment.getUuidName());
        // TextUtils.equals counts two nulls as equal, so a null uuid matches when currentUserId is
        // also null.
        if (TextUtils.equals(comment.getUuid(), currentUserId)) {
            // The setText call above resets the name first, so each bind appends at most one
            // badge.
            tv.append(" ");
            tv.append(getAuthorBadge());
        }


        TextView tvP = helper.findView(R.id.item_praise);
        bindPraise(tvP, comment);

        helper.setText(R.id.item_time, StringUtils.formatTime(comment.getCommentTime()));
        TextView tvC = helper.findView(R.id.item_context);
        bindContent(tvC, comment);
        String duty = StringUtils.formatAuthInfo(comment.getAuthinfoFormat());
        // type is null when there is no authinfoFormat, and it is passed to the sign view that
        // way.
        String type = comment.getAuthinfoFormat() != null ? comment.getAuthinfoFormat().getAuthType() : null;

        SignTextView signTv = helper.getView(R.id.item_duty);
        // A formatted duty of "暂无" is passed as null, with 12 and "未职业认证" as the remaining
        // arguments.
        signTv.setSignText(TextUtils.equals("暂无", duty) ? null : duty, type, 12, "未职业认证");
    }

    /**
     * Created lazily from context, so it must not be called before context is set. The constructor
     * sets context before any bind.
     */
    public SpannableString getAuthorBadge() {
        if (authorBadge == null) {
            authorBadge = ChatUiUtils.createIconSpan(context, R.drawable.img_news_author);
        }
        return authorBadge;
    }

    /**
     * Only the non-reply branch passes text through FaceManager.handlerEmojiText. A reply appends
     * its comment text as is, after the "回复" prefix and the colored "name: " part.
     */
    public final void bindContent(TextView tv, final CommentEntity comment) {
        int color = androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent);
        // A reply shows "回复", the colored target name and then the comment text. Without a reply
        // target the comment text is shown alone.
        if (!TextUtils.isEmpty(comment.getTouuidName())) {
            // 画回复评论
            tv.setText("回复");
            tv.append(AppUtils.getColoredText(comment.getTouuidName() + ": ", color));
            if (!TextUtils.isEmpty(comment.getComment())) {
                tv.append(comment.getComment());
            }
        } else if (!TextUtils.isEmpty(comment.getComment())) {
            FaceManager.handlerEmojiText(tv, comment.getComment(), false);
        } else {
            // Clearing matters because the TextView is recycled and the image link below is
            // appended to whatever text is already there.
            tv.setText("");
        }
        // Without an image URL the method returns here, so no link is added and no movement method
        // is set.
        if (TextUtils.isEmpty(comment.getImgUrl())) return;
        tv.append("  ");
        // In "  查看图片", index 0 becomes the icon, index 1 stays a space, and indices 2 to the end,
        // the four visible characters, are colored. The clickable span covers the whole string, so
        // tapping the icon also opens the preview.
        SpannableString string = new SpannableString("  查看图片");
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View view) {
                // comment is final so this anonymous span can capture it and open the preview for
                // its imgUrl.
                context.startActivity(PicturePreviewActivity.createIntent(context, comment.getImgUrl()));
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                // Keeps the link color but drops the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.img_comment);
        // An ImageSpan draws nothing without bounds. The intrinsic size keeps the icon at its
        // natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new VerticalImageSpan(drawable);
        string.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent)), 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(string);
        // ClickableSpan only receives taps once LinkMovementMethod is set; without it the link
        // would render but not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null view does nothing. The "on" icon appears only when getIsLikes() is exactly 1; any
     * other value, such as 0, shows the plain icon beside likesCount.
     */
    public void bindPraise(TextView tv, CommentEntity comment) {
        if (tv == null) return;
        tv.setText(String.valueOf(comment.getLikesCount()));
        if (comment.getIsLikes() == 1) {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_dynamic_praise_on);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_dynamic_praise);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
