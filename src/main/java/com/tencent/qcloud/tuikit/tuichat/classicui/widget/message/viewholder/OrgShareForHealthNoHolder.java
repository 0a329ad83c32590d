/*
 * Renders a shared item as a white bubble card with a title and a CircleImageView image for an
 * OrgShareForHealthNoBean message. When tapped, it opens JkhDetailActivity through TUICore,
 * passing the message's linkId as "cycleId". Views are looked up once in the constructor, each
 * bind refills them from the OrgShareMsg, and the image is loaded asynchronously by Glide.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gartero.chat.common.widget.CircleImageView;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrgShareForHealthNoBean;

import json.AppUtils;

public class OrgShareForHealthNoHolder extends MessageContentHolder {

    private TextView tv_title;
    private TextView tv_tag;
    private CircleImageView iv_content;

    public OrgShareForHealthNoHolder(View view) {
        super(view);

        tv_title = view.findViewById(R.id.tv_title);
        tv_tag = view.findViewById(R.id.tv_tag);
        iv_content = view.findViewById(R.id.iv_content);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_org_for_health_no;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        // This is set before the type check, so even a message of another type gets the white
        // bubble.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        // 聊天列表，健康督导显示样式
        if (!(message instanceof OrgShareForHealthNoBean)) return;

        OrgShareMsg msg = ((OrgShareForHealthNoBean) message).getMsg();
        tv_title.setText(msg.getTitle());

        // Glide uses the application context and the URL that AppUtils.getFullUrl builds from
        // imgUrl. Calling into on iv_content replaces any request still loading into that view
        // from an earlier bind.
        Glide.with(ServiceInitializer.getAppContext())
                .load(AppUtils.getFullUrl(msg.imgUrl))
                .into(iv_content);

        msgContentFrame.setClickable(true);
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (msg == null) return;

                Bundle bundle = new Bundle();
                bundle.putString("cycleId", msg.linkId);

                TUICore.startActivity("JkhDetailActivity", bundle);
            }
        });
    }
}
