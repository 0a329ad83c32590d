/*
 * Binds a referral message card that shows a person's name, title, department and hospital, with a
 * tag saying whether the card is for the sender or the receiver of the referral. Tapping the card
 * opens FriendCircleV2Activity for the message's uuid.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ReferralExpertMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReferralExpertMsgBean;

import json.AppUtils;

public class ReferralExpertMsgHolder extends MessageContentHolder {
    private TextView tv_tag_1;
    private TextView tv_name;
    private TextView tv_job_title;
    private TextView tv_dept;
    private TextView tv_org;

    public ReferralExpertMsgHolder(View itemView) {
        super(itemView);
        tv_tag_1 = itemView.findViewById(R.id.tv_tag_1);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_job_title = itemView.findViewById(R.id.tv_job_title);
        tv_dept = itemView.findViewById(R.id.tv_dept);
        tv_org = itemView.findViewById(R.id.tv_org);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_referal_expert;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The background is set before the type check, so it applies to a message of any bean
        // type.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        if (msg instanceof ReferralExpertMsgBean) {
            ReferralExpertMsg data = ((ReferralExpertMsgBean) msg).getMsg();
            // Only the two known type strings set the tag; any other type leaves the text of
            // tv_tag_1 unchanged.
            if (TextUtils.equals("referral_sender_msg", data.type)) {
                tv_tag_1.setText("发起人");
            } else if (TextUtils.equals("referral_receiver_msg", data.type)) {
                tv_tag_1.setText("接收人");
            }
            // Each of the four fields is wrapped by getColoredText in the same color before it is
            // shown.
            tv_name.setText(AppUtils.getColoredText(data.realName, Color.parseColor("#1D1D1D")));
            tv_job_title.setText(AppUtils.getColoredText(data.professional, Color.parseColor("#1D1D1D")));
            tv_dept.setText(AppUtils.getColoredText(data.deptName, Color.parseColor("#1D1D1D")));
            tv_org.setText(AppUtils.getColoredText(data.hospName, Color.parseColor("#1D1D1D")));

            // The listener captures this bind's data, so the next bind replaces it with the new
            // message's uuid.
            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(v -> {
                if(data==null)return;
                Bundle bundle = new Bundle();
                bundle.putString("uuid", data.uuid);
                TUICore.startActivity("FriendCircleV2Activity", bundle);
            });
        }
    }
}
