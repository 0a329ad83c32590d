/*
 * Shows a shared medical-guide card with its title and the designBy text on a white bubble.
 * Tapping the card opens the GuideSummaryActivity route through TUICore, passing the guide's
 * linkId.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMedicalGuideMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMedicalGuideMessageBean;

/**
 *  医学指南分享
 */
public class CustomMedicalGuideMessageHolder extends MessageContentHolder {

    private TextView tv_title;// 标题
    private TextView tv_author;// 设计

    public CustomMedicalGuideMessageHolder(View itemView) {
        super(itemView);

        tv_title = itemView.findViewById(R.id.tv_title);
        tv_author = itemView.findViewById(R.id.tv_author);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_medical_guide;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The bubble background is set before the type check, so it also applies to messages this
        // holder skips.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof CustomMedicalGuideMessageBean) {

            final CustomMedicalGuideMessage data = ((CustomMedicalGuideMessageBean) msg).getMsg();

            tv_title.setText(data.title);
            // The author view shows the designBy field.
            tv_author.setText(data.designBy);

            msgContentFrame.setClickable(true);
            // The listener is reset on each bind, so a recycled view opens the guide it currently
            // shows.
            msgContentFrame.setOnClickListener(v -> {
                if (data == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // linkId is sent under the "cgpfId" key, the key the target activity reads.
                bundle.putString( "cgpfId", data.linkId);
                TUICore.startActivity( "GuideSummaryActivity",bundle);
            });
        }
    }
}
