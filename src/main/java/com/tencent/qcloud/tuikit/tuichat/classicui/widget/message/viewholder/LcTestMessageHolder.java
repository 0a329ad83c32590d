/*
 * Shows a shared test card with a title, subtitle and image. On tap, it opens an activity named
 * LcTestDetailActivity through TUICore. Each bind replaces the click listener, so the listener
 * carries the current message's linkId.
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
import com.tencent.qcloud.tuikit.tuichat.bean.LcTestMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LcTestMessageBean;

import json.AppUtils;

public class LcTestMessageHolder extends MessageContentHolder {

    private TextView tv_note_title;
    private TextView tv_note_subtitle;
    private ImageView iv;
    public LcTestMessageHolder(View itemView) {
        super(itemView);
        // The field names differ from the ids they bind: tv_note_title binds to tv_title, and
        // tv_note_subtitle binds to tv_subtitle.
        tv_note_title = itemView.findViewById(R.id.tv_title);
        tv_note_subtitle = itemView.findViewById(R.id.tv_subtitle);
        iv = itemView.findViewById(R.id.image);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_lc_test;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The background is set before the type check, so it applies to any bean.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if( msg instanceof LcTestMessageBean){
            LcTestMessage msgData = ((LcTestMessageBean) msg).getMsg();
            tv_note_title.setText(msgData.title);

            tv_note_subtitle.setText(msgData.subTitle);

            // The image path is expanded by AppUtils.getFullUrl before Glide loads it.
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(msgData.imgUrl)).into(iv);

            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(v -> {
                if (msgData == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // linkId is passed under the key "ctraId", not under its own field name.
                bundle.putString("ctraId", msgData.linkId);
                TUICore.startActivity("LcTestDetailActivity", bundle);
            });
        }

    }
}
