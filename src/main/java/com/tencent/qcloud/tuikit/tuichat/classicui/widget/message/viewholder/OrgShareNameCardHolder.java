/*
 * Shows a shared name card as a white chat bubble with a title, a subtitle and an image loaded by
 * Glide from the full URL. A tap on the bubble opens a friend-circle screen through TUICore. There
 * is no type switch, so every OrgShareNameCardBean is laid out the same way.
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
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrgShareNameCardBean;

import json.AppUtils;

public class OrgShareNameCardHolder extends MessageContentHolder {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_tag;
    private ImageView iv_content;

    public OrgShareNameCardHolder(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_tag = itemView.findViewById(R.id.tv_tag);
        iv_content = itemView.findViewById(R.id.iv_content);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_share_org_for_business_card;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if (msg instanceof OrgShareNameCardBean) {
            final OrgShareMsg data = ((OrgShareNameCardBean) msg).getMsg();

            tv_title.setText(data.getTitle());
            tv_content.setText(data.getSubTitle());

            // The image path is passed through AppUtils.getFullUrl first, so a relative path from
            // the message is turned into a loadable URL.
            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(data.getImgUrl())).into(iv_content);
            // The frame is set clickable on every bind so it receives the tap that opens the card.
            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(v -> {
                if (data == null) return;
                Bundle bundle = new Bundle();
                // Here the link id is sent under the key uuid, not cycleId as in the organization
                // share holder.
                bundle.putString("uuid", data.linkId);
                TUICore.startActivity("FriendCircleV2Activity", bundle);
            });
        }
    }
}
