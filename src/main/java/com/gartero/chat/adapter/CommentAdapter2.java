/*
 * Binds comment rows: the avatar, the name, the like count and icon, the time, the text with an
 * optional image link, and an auth line. The uuid given to the three-argument constructor decides
 * which commenters get an author icon after their name. The two-argument constructor passes null,
 * so TextUtils.equals matches only comments whose uuid is also null. The icon span is built lazily
 * and then reused for every row.
 */
package com.gartero.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.PicturePreviewActivity;
import com.gartero.chat.entity.CommentMdtEntity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.VerticalImageSpan;
import com.gartero.chat.widget.centertext.SignTextView;

import java.util.List;

import api.ApiUrls;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import org.jetbrains.annotations.NotNull;

public class CommentAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<CommentMdtEntity, BaseViewHolder> {

    public String currentUuid;
    public SpannableString authIcon;
    public Context context;

    public CommentAdapter2(Context context, List<CommentMdtEntity> data) {
        this(context, data, null);
    }

    public CommentAdapter2(Context context, List<CommentMdtEntity> data, String currentUuid) {
        super(R.layout.item_dynamic_reply, data);
        this.context = context;
        this.currentUuid = currentUuid;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CommentMdtEntity item) {

        // Only the row at layout position 0 gets a white background and every other row is gray;
        // both branches set it, so recycled rows are repainted.
        if(helper.getLayoutPosition() == 0){
            helper.getView(R.id.cl_root_item).setBackgroundResource(R.color.white);
        }else{
            helper.getView(R.id.cl_root_item).setBackgroundResource(R.color.gray_f5);
        }

        Glide.with(context).load(ApiUrls.getFullUrl(item.getuImgUrl()))
                .apply(ImageOptions.defaultOptions())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_avatar_item));

        // The second-level reply block is hidden on every bind.
        helper.getView(R.id.ll_two_reply).setVisibility(View.GONE);

        helper.setText(R.id.item_name, item.getUuidName());
        TextView nameTv = helper.getView(R.id.item_name);
        nameTv.setText(item.getUuidName());

        // Mark comments written by the given user with the author icon
        if (TextUtils.equals(item.getUuid(), currentUuid)) {
            nameTv.append(" ");
            nameTv.append(getAuthIcon());
        }

        TextView praiseTv = helper.findView(R.id.item_praise);
        bindPraise(praiseTv, item);
        helper.setText(R.id.item_time, StringUtils.formatTime(item.getCommentTime()));

        TextView contextTv = helper.findView(R.id.item_context);
        bindContent(contextTv, item);

        // The literal "暂无" is treated as no value, so setSignText receives null together with the
        // auth type, the number 12 and a fallback text.
        String dutyText = item.getuAuth();
        SignTextView dutyTv = helper.getView(R.id.item_duty);

        if (TextUtils.equals("暂无", dutyText)) {
            dutyText = null;
        }
        dutyTv.setSignText(dutyText, item.getAuthType(), 12, "未职业认证");
    }

    /**
     * Builds the author icon span on first use and keeps it in authIcon, so later calls return the
     * same instance.
     */
    public SpannableString getAuthIcon() {
        if (authIcon == null) {
            authIcon = ChatUiUtils.createIconSpan(context, R.drawable.img_news_author);
        }
        return authIcon;
    }

    /**
     * Sets the comment text, replacing what a recycled row held, then appends the image link.
     * Nothing is added when the comment has no image URL.
     */
    public final void bindContent(TextView contentTv, CommentMdtEntity entity) {

        final int linkColor = ContextCompat.getColor(context, R.color.colorAccent);

        contentTv.setText(entity.getComment());
        if (TextUtils.isEmpty(entity.getImgUrl())) {
            return;
        }

        // Appends a clickable link that opens the attached image
        String text = "查看图片";
        contentTv.append("  ");
        // The span text is two spaces plus a four-character label, length 6. The click span covers
        // 0 to 6, the icon replaces the character at 0, and the accent color covers 2 to 6, so the
        // space at 1 separates the icon from the label.
        SpannableString img = new SpannableString("  " + text);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                // The link paint takes the TextView's link color and drops the underline; the
                // label's visible color comes from the ForegroundColorSpan set below.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                context.startActivity(PicturePreviewActivity.createIntent(context, entity.getImgUrl()));
            }
        };
        img.setSpan(span, 0, img.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_comment);
        // An image span draws its drawable within these bounds, so they must be set before the
        // span is built; here they are the drawable's intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
        img.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        img.setSpan(new ForegroundColorSpan(linkColor), 2, img.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.append(img);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A null view, which findView returns when the layout lacks the id, leaves nothing bound. Only
     * isLikes equal to 1 shows the filled praise icon; any other value shows the plain one.
     */
    public void bindPraise(TextView praiseTv, CommentMdtEntity entity) {
        if (praiseTv == null) {
            return;
        }
        praiseTv.setText(String.valueOf(entity.getLikesCount()));
        if (entity.getIsLikes() == 1) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_praise_on);
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_praise);
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
