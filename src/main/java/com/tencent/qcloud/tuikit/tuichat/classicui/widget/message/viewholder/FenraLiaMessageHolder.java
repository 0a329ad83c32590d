/*
 * Renders a card message with a title, a subtitle and an image taken from a FenraLiaMessage, and
 * makes the whole content frame open MedicalShareDetailTwoActivity through TUICore with the
 * message's newsId under the key "newsId". Views are looked up once in the constructor from the
 * ids tv_title, tv_sub_title and iv_content. Each call to layoutVariableViews overwrites their
 * content for the message being bound, because the holder is reused across rows.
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
import com.tencent.qcloud.tuikit.tuichat.bean.FenraLiaMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FenraLiaMessageBean;

import json.AppUtils;

public class FenraLiaMessageHolder extends MessageContentHolder {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivContent;

    public FenraLiaMessageHolder(View view) {
        super(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvSubTitle = view.findViewById(R.id.tv_sub_title);
        ivContent = view.findViewById(R.id.iv_content);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_medical_case;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        // This is set first, before the type check, so a non-matching message still gets the white
        // bubble but keeps any text and image left from an earlier bind.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        if (!(message instanceof FenraLiaMessageBean)) return;

        FenraLiaMessage msg = ((FenraLiaMessageBean) message).getMsg();

        tvTitle.setText(msg.title);
        tvSubTitle.setText(msg.subTitle);

        Glide.with(ServiceInitializer.getAppContext())
                .load(AppUtils.getFullUrl(msg.imgUrl))
                .into(ivContent);

        msgContentFrame.setClickable(true);
        // The listener is replaced on every matching bind and reads msg.newsId at tap time from
        // the message captured here.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("newsId", msg.newsId);
                TUICore.startActivity("MedicalShareDetailTwoActivity", bundle);

            }
        });
    }
}
