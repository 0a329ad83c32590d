/*
 * Shows a shared-article card: title, subtitle, author nickname, read count, author avatar and an
 * optional cover image. Tapping it does not navigate here; it posts a ShareArticleEvent with the
 * article's linkId to the default EventBus, and subscribers act on it.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.gartero.chat.common.widget.CircleImageView;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareArticleMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomShareArticleMessageBean;

import org.greenrobot.eventbus.EventBus;

import com.gartero.chat.event.ShareArticleEvent;

import json.AppUtils;

/**
 *  分享文章
 */
public class CustomShareArticleMessageHolder extends MessageContentHolder {
    private TextView tvTitle;// 标题
    private TextView tvDesc;// 描述
    private TextView tvAuthor;// 作者
    private TextView tvReadings;// 阅读数
    private ImageView ivContent;// 内容图标
    private CircleImageView ivAvatar;// 头像
    private CardView cardView;// 内容图片容器


    public CustomShareArticleMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        tvAuthor = itemView.findViewById(R.id.tv_author);
        tvReadings = itemView.findViewById(R.id.tv_readings);
        ivContent = itemView.findViewById(R.id.iv_content);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        cardView = itemView.findViewById(R.id.cardView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_article_share;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The white bubble is applied before the type check, to any message bound here.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof CustomShareArticleMessageBean) {

            final CustomShareArticleMessage data = ((CustomShareArticleMessageBean) msg).getMsg();

            tvTitle.setText(data.getTitle());
            tvDesc.setText(data.getSubTitle());
            tvAuthor.setText(data.getAuthorNick());
            tvReadings.setText(data.getReadNum());
            // The avatar URL is passed to Glide as is, while the cover image below goes through
            // AppUtils.getFullUrl.
            Glide.with(ServiceInitializer.getAppContext()).load(data.getAuthorUrl()).into(ivAvatar);

            // With no image URL the whole card container is hidden, so no empty frame is left.
            // Visibility is set in both branches because holders are recycled and may still carry
            // the previous message's state.
            if (TextUtils.isEmpty(data.getImgUrl())) {
                cardView.setVisibility(View.GONE);
            } else {
                Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getImgUrl())).into(ivContent);
                cardView.setVisibility(View.VISIBLE);
            }
            msgContentFrame.setClickable(true);
            // The lambda captures data from this bind, so the event carries the linkId of the
            // article on screen.
            msgContentFrame.setOnClickListener(v -> {
                if (data == null) {
                    return;
                }

                // 发送文章分享事件
                EventBus.getDefault().post(new ShareArticleEvent(data.getLinkId()));
            });
        }
    }
}
