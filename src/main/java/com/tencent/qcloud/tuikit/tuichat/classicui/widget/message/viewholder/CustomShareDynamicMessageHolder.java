/*
 * Shows a shared feed post ("dynamic") card: title, author nickname, avatar and a content image.
 * When the post has a resource kind, the title is prefixed with a tag icon drawn as an image span.
 * The recognized kinds are "activity", "meeting", "recruit" and "naxin". Both images are loaded by
 * Glide from URLs passed through AppUtils.getFullUrl. Tapping the card opens the
 * DynamicDetailActivity route through TUICore with the post's linkId as "newsId".
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartero.chat.common.widget.CircleImageView;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareDynamicMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomShareDynamicMessageBean;

import app.picture.CenteredImageSpan;

import json.AppUtils;

/**
 *  分享动态
 */
public class CustomShareDynamicMessageHolder extends MessageContentHolder {
    private TextView tvTitle;// 标题
    private TextView tvAuthor;// 作者
    private ImageView ivContent;// 内容图标
    private CircleImageView ivAvatar;// 头像

    public CustomShareDynamicMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAuthor = itemView.findViewById(R.id.tv_author);
        ivContent = itemView.findViewById(R.id.iv_content);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_dynamic_share;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The bubble background is applied before the type check, so it is set even for messages
        // this holder does not bind.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof CustomShareDynamicMessageBean) {

            final CustomShareDynamicMessage data = ((CustomShareDynamicMessageBean) msg).getMsg();
            // drawable stays null unless the resource matches one of the four known kinds.
            Drawable drawable = null;

            // With no resource, the title is shown plainly with no leading spaces and no span.
            if(TextUtils.isEmpty(data.getResource())){
                tvTitle.setText(data.getTitle());
            } else {
                String resource = data.getResource();
                // Two spaces are prepended: the image span covers only index 0, and the second
                // space separates the icon from the title. For an unknown kind, the two spaces
                // stay without an icon.
                SpannableString ss = new SpannableString("  " + data.getTitle());
                if (TextUtils.equals("activity", resource)) {
                    // Each drawable is resolved through the application context, so it does not
                    // depend on the item view's context.
                    drawable = ServiceInitializer.getAppContext().getResources().getDrawable(R.drawable.ic_tag_activity);
                } else if (TextUtils.equals("meeting", resource)) {
                    drawable = ServiceInitializer.getAppContext().getResources().getDrawable(R.drawable.ic_tag_meeting);
                } else if (TextUtils.equals("recruit", resource)) {
                    drawable = ServiceInitializer.getAppContext().getResources().getDrawable(R.drawable.ic_tag_recruit);
                } else if (TextUtils.equals("naxin", resource)) {
                    drawable = ServiceInitializer.getAppContext().getResources().getDrawable(R.drawable.ic_tag_naxin);
                }
                // 未知类型没有标签图标
                if (drawable != null) {
                    // setBounds gives the drawable its intrinsic size; a drawable with bounds
                    // never set has zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The span covers the range 0 to 1, so it replaces the first space.
                    ss.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvTitle.setText(ss);
            }

            tvAuthor.setText(data.getAuthorNick());
            // The avatar and content image both go through getFullUrl before Glide loads them.
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getAuthorUrl())).into(ivAvatar);
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getImgUrl())).into(ivContent);

            msgContentFrame.setClickable(true);
            // The click uses the data captured in this bind, so a recycled view opens the post it
            // currently shows.
            msgContentFrame.setOnClickListener(v -> {
                if (data == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                // linkId is passed as "newsId", the key the detail screen expects.
                bundle.putString("newsId", data.getLinkId());
                TUICore.startActivity( "DynamicDetailActivity",bundle);
            });
        }
    }
}
