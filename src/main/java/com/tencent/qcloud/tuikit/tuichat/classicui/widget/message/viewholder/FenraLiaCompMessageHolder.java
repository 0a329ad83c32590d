/*
 * Binds a card-style chat message. When the bound item is a FenraLiaCompMessageBean, its
 * FenraLiaCompMessage supplies the title text and an image URL. Tapping the card opens
 * FenraLiaCompDetailActivity through TUICore, with the message's linkId passed as "matchId". The
 * constructor looks up the two views once, and layoutVariableViews refills them on every bind.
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
import com.tencent.qcloud.tuikit.tuichat.bean.FenraLiaCompMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FenraLiaCompMessageBean;

import json.AppUtils;

public class FenraLiaCompMessageHolder extends MessageContentHolder {

    private ImageView iv;
    private TextView tv_comp_name;

    public FenraLiaCompMessageHolder(View view) {
        super(view);

        tv_comp_name = view.findViewById(R.id.tv_comp_name);
        iv = view.findViewById(R.id.image);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_medical_case_comp;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        // The white bubble background is applied before the type check, so it is set even when the
        // message is of another type and the rest of the bind is skipped.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        if (!(message instanceof FenraLiaCompMessageBean)) return;
        FenraLiaCompMessage msg = ((FenraLiaCompMessageBean) message).getMsg();

        tv_comp_name.setText(msg.title);

        // Glide is given the application context, so the load is not tied to any activity's
        // lifecycle. The URL is whatever AppUtils.getFullUrl returns for imgUrl.
        Glide.with(ServiceInitializer.getAppContext())
                .load(AppUtils.getFullUrl(msg.imgUrl))
                .into(iv);

        msgContentFrame.setClickable(true);
        // A new listener replaces the previous one on each matching bind and captures this bind's
        // msg, so a tap sends the linkId of the message bound most recently for this type.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg == null) return;

                Bundle bundle = new Bundle();
                bundle.putString("matchId", msg.linkId);
                TUICore.startActivity("FenraLiaCompDetailActivity", bundle);
            }
        });
    }
}
