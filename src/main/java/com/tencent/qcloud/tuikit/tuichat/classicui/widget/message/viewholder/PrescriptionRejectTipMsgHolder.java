/*
 * Shows a prescription-rejected notice as a centered line instead of a chat bubble: the tip text,
 * plus a button that opens the prescription detail screen for that prescription. The avatars and
 * the username are hidden, and the content is stretched to full width.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.PrescriptionRejectTipMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PrescriptionRejectTipMsgBean;

public class PrescriptionRejectTipMsgHolder extends MessageContentHolder {
    private TextView tvTip;
    private TextView tv_check;

    public PrescriptionRejectTipMsgHolder(View itemView) {
        super(itemView);

        // The tip text is shown in the view with id chat_time_tv.
        tvTip = itemView.findViewById(R.id.chat_time_tv);
        tv_check = itemView.findViewById(R.id.tv_check);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_prescription_rejected_tip;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof PrescriptionRejectTipMsgBean) {
            PrescriptionRejectTipMsg data = ((PrescriptionRejectTipMsgBean) msg).getMsg();
            tvTip.setText(data.msg);

            tv_check.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.info.getId()+"");
                bundle.putString("groupId", msg.getGroupId());
                TUICore.startActivity("PrescriptionRecordDetailActivity", bundle);
            });

            msgArea.setBackgroundColor(Color.TRANSPARENT);
            // Horizontal centering has room to act only because the linear container and the frame
            // are both widened to MATCH_PARENT below.
            msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);

            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);
            usernameText.setVisibility(View.GONE);

            msgContentFrame.setBackgroundResource(R.color.transparent);
            // The params are read, changed and set back, because setLayoutParams is what applies
            // the new width.
            ViewGroup.LayoutParams leftParams = msgContentLinear.getLayoutParams();
            leftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentLinear.setLayoutParams(leftParams);

            ViewGroup.LayoutParams params = msgContentFrame.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentFrame.setLayoutParams(params);
        }
    }
}
