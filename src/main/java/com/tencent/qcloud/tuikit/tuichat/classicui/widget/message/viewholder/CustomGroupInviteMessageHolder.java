/*
 * Shows a group invitation as a white bubble with a title and subtitle taken from the invite
 * payload. Tapping the bubble opens the join-group screen through TUICore, passing the invite's
 * linkId as "group_id".
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGroupInviteMessageBean;

/**
 *  群组邀请信息
 */
public class CustomGroupInviteMessageHolder extends MessageContentHolder {

    private TextView textView;
    private TextView tvSubTitle;

    public CustomGroupInviteMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_title);
        tvSubTitle = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_group_invite;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof CustomGroupInviteMessageBean) {
            // The title and subtitle are set only when the message is a
            // CustomGroupInviteMessageBean. The bubble and click listener below are set for every
            // message.
            textView.setText(((CustomGroupInviteMessageBean) msg).getCustomGroupInviteMessage().getTitle());
            tvSubTitle.setText(((CustomGroupInviteMessageBean) msg).getCustomGroupInviteMessage().getSubTitle());
        }
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing when the invite payload is null, instead of opening an
                // empty join screen.
                if (((CustomGroupInviteMessageBean)msg).getCustomGroupInviteMessage() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The click reads linkId from the message captured at bind time, not from the
                // views.
                bundle.putString( "group_id",  ((CustomGroupInviteMessageBean)msg).getCustomGroupInviteMessage().getLinkId());
                TUICore.startActivity( "JoinGroupChatActivity",bundle);
            }
        });
    }
}
