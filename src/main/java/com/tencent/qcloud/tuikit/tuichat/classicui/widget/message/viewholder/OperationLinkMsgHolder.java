/*
 * Shows an underlined link text in a white bubble. On tap, it asks TUICore to open
 * MyWebViewActivity with the message's url under the key "url". The text view is found once in the
 * constructor and refilled on each bind.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.OperationLinkMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OperationLinkMsgBean;

public class OperationLinkMsgHolder extends MessageContentHolder {
    private TextView tvUrl;

    public OperationLinkMsgHolder(View view) {
        super(view);
        tvUrl = (TextView)view.findViewById(R.id.tv_url);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_operation_link;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        //运营中心连接
        if (!(message instanceof OperationLinkMsgBean)) return;
        OperationLinkMsg msg = ((OperationLinkMsgBean)message).getMsg();

        tvUrl.setText(msg.url);
        // The underline flag is ORed into the existing paint flags, so other flags stay set, and
        // repeated binds on the reused view leave the result unchanged.
        tvUrl.getPaint().setFlags(tvUrl.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A String is Serializable, so putSerializable stores the url under "url" in the
                // bundle handed to TUICore.
                bundle.putSerializable("url", msg.url);

                TUICore.startActivity("MyWebViewActivity", bundle);

            }
        });

    }
}
