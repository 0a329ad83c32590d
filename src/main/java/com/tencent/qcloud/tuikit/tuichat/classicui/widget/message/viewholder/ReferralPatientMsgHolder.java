/*
 * Shows a referral-patient message as a card with a title, name, gender, age and an optional
 * disease row, and turns a tap on the card into an event on the default EventBus. The constructor
 * looks up the five text views once, and layoutVariableViews refills them each time the holder is
 * bound to a message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ReferralPatientMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReferralPatientMsgBean;

import org.greenrobot.eventbus.EventBus;

import com.gartero.chat.event.RrseEvent;

import json.AppUtils;

public class ReferralPatientMsgHolder extends MessageContentHolder {

    private TextView tv_tag_1;
    private TextView tv_name;

    private TextView tv_gender;

    private TextView tv_age;

    private TextView tv_disease;

    public ReferralPatientMsgHolder(View itemView) {
        super(itemView);
        tv_tag_1 = (TextView) itemView.findViewById(R.id.tv_tag_1);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_gender = (TextView) itemView.findViewById(R.id.tv_gender);
        tv_age = (TextView) itemView.findViewById(R.id.tv_age);
        tv_disease = (TextView) itemView.findViewById(R.id.tv_disease);
    }

    @Override
    public int getVariableLayout() {
        // This layout must contain every id the constructor looks up, or the matching field is
        // null and binding throws.
        return R.layout.message_adapter_referal_patient;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // This runs before the type check, so the white bubble applies even when msg is not a
        // ReferralPatientMsgBean and the text views keep whatever they held before.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof ReferralPatientMsgBean) {
            ReferralPatientMsg referralPatientMsg = ((ReferralPatientMsgBean) msg).getMsg();
            tv_tag_1.setText(referralPatientMsg.title);
            tv_name.setText(AppUtils.getColoredText(referralPatientMsg.realName,
                            Color.parseColor("#1D1D1D")));

            // Only the exact string "1" picks the first label; null, an empty string or any other
            // code gives the second label.
            String sex = "1".equals(referralPatientMsg.sex) ? "男" : "女";
            tv_gender.setText(AppUtils.getColoredText(sex,
                    Color.parseColor("#1D1D1D")));

            // AppUtils.getAgeText builds the shown text from the year and month fields, which is
            // then colored like the other values.
            tv_age.setText(AppUtils.getColoredText(AppUtils.getAgeText(referralPatientMsg.realAge,
                            referralPatientMsg.realMonth),
                    Color.parseColor("#1D1D1D")));

            // A null or empty disease hides the row entirely rather than showing it blank.
            if (!TextUtils.isEmpty(referralPatientMsg.disease)) {
                tv_disease.setVisibility(View.VISIBLE);
                tv_disease.setText(AppUtils.getColoredText(referralPatientMsg.disease,
                        Color.parseColor("#1D1D1D")));
            } else {
                tv_disease.setVisibility(View.GONE);
            }

            // The listener is replaced on each bind, so a tap always uses the group id and patNo
            // of the message bound last.
            msgContentFrame.setClickable(true);
            // Posts an event carrying the group id and the patient number
            msgContentFrame.setOnClickListener(v -> {
                if (referralPatientMsg == null) return;
                EventBus.getDefault().post(new RrseEvent(msg.getGroupId(), referralPatientMsg.patNo));
            });
        }
    }
}
