/*
 * Shows a shared work-note message as a card with a title, a subtitle and an image, and opens the
 * matching news detail screen when the card is tapped.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.WorkNoteMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.WorkNoteMessageBean;

import json.AppUtils;

public class WorkNoteMessageBeanHolder extends MessageContentHolder {

    private TextView tv_note_title;
    private TextView tv_note_subtitle;
    private ImageView iv;

    public WorkNoteMessageBeanHolder(View itemView) {
        super(itemView);
        tv_note_title = (TextView) itemView.findViewById(R.id.tv_note_title);
        tv_note_subtitle = (TextView) itemView.findViewById(R.id.tv_note_subtitle);
        iv = (ImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_work_note;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof WorkNoteMessageBean) {
            WorkNoteMessage data = ((WorkNoteMessageBean) msg).getMsg();
            tv_note_title.setText(data.title);
            tv_note_subtitle.setText(data.subTitle);
            // The stored imgUrl goes through AppUtils.getFullUrl before Glide loads it.
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.imgUrl))
                    .into(iv);

            // Unlike the other holders, the white bubble is set only inside the type check, so a
            // different message type keeps its existing background.
            msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
            // The news detail screen is started by name through TUICore, with newsId passed in the
            // Bundle.
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", data.newsId);
                    TUICore.startActivity("NewsDetailActivity", bundle);
                }
            });
        }
    }
}
