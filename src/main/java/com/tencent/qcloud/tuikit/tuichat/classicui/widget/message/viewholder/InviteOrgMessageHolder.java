/*
 * Shows an organization invite card. On tap, it posts an InviteQrJoinOrgEvent on the default
 * EventBus instead of starting a screen, so handling falls to whichever subscriber is registered.
 * layoutVariableViews fills the title, subtitle and image from the message and builds the event
 * from its invite fields at bind time.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.InviteOrgMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.InviteOrgMessageBean;

import org.greenrobot.eventbus.EventBus;

import com.gartero.chat.event.InviteQrJoinOrgEvent;

import json.AppUtils;

public class InviteOrgMessageHolder extends MessageContentHolder {

    private TextView tv_note_title;
    private TextView tv_note_subtitle;
    private ImageView iv;
    public InviteOrgMessageHolder(View itemView) {
        super(itemView);
        // The fields tv_note_title and tv_note_subtitle bind to the ids tv_title and tv_subtitle.
        tv_note_title = itemView.findViewById(R.id.tv_title);
        tv_note_subtitle = itemView.findViewById(R.id.tv_subtitle);
        iv = itemView.findViewById(R.id.image);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_invite_org;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The background is applied before the type check, for any bean.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if( msg instanceof InviteOrgMessageBean){
            InviteOrgMessage msgData = ((InviteOrgMessageBean) msg).getMsg();
            tv_note_title.setText(msgData.orgName);

            tv_note_subtitle.setText(msgData.subTitle);

            // imgUrl goes through AppUtils.getFullUrl before Glide loads it with the application
            // context.
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(msgData.imgUrl)).into(iv);

            // The event is created once per bind, and the listener posts that same instance on
            // every tap of this row until the next bind replaces it.
            InviteQrJoinOrgEvent event = new InviteQrJoinOrgEvent();
            event.setHospId(msgData.hospId);
            event.setHospName(msgData.hospName);
            event.setOrgId(msgData.orgId);
            event.setOrgName(msgData.orgName);
            event.setCycleId(msgData.cycleId);
            event.setNo(msgData.no);
            event.setBusinessType(msgData.businessType);
            event.setMark(msgData.mark);
            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(v -> {
                if (msgData == null) {
                    return;
                }
                EventBus.getDefault().post(event);
            });
        }

    }
}
