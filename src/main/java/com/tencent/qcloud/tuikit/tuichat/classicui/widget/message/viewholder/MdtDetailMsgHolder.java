/*
 * Shows a discussion-detail card and opens an activity named DiscussDetailActivity on tap. Unlike
 * the other holders in this package, it keeps the row's itemView and looks up its title, subtitle
 * and image views on every bind rather than caching them in the constructor.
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
import com.tencent.qcloud.tuikit.tuichat.bean.MdtDetailMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtDetailMsgBean;

import json.AppUtils;

public class MdtDetailMsgHolder extends MessageContentHolder {

    /**
     * Stored so that layoutVariableViews can find the card's views each time it binds.
     */
    private View itemView;


    public MdtDetailMsgHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }



    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_mdt_detail;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);
        if( msg instanceof MdtDetailMsgBean){
            MdtDetailMsg msgData = ((MdtDetailMsgBean) msg).getMsg();


            // These lookups run on every bind. The layout must contain tv_title, tv_sub_title and
            // iv_content, or setText below throws on null.
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            ImageView iv_content = (ImageView) itemView.findViewById(R.id.iv_content);

            tv_title.setText(msgData.getTitle());
            tv_sub_title.setText(msgData.getSubTitle());

            Glide.with(ServiceInitializer.getAppContext()).load(AppUtils.getFullUrl(msgData.imgUrl)).into(iv_content);

            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The extras are a fixed index of 2 and the message's orderId. The orderId is read
                // when the listener runs, from the msgData captured at bind time.
                bundle.putInt("index", 2);
                bundle.putString("orderId", msgData.getOrderId());
                TUICore.startActivity("DiscussDetailActivity", bundle);
            });

        }

    }
}
