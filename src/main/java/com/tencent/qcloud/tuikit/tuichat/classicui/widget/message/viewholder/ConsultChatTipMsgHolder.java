/*
 * Draws a consult tip as a centered, system-style line. The payload's title goes into the text
 * view with id chat_time_tv. The row then loses its avatars, name and bubble background, while the
 * content column and frame stretch to full width.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultChatTipMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultChatTipMsgBean;

public class ConsultChatTipMsgHolder extends MessageContentHolder {
    /**
     * Single text view for the tip title, looked up once when the holder is built.
     */
    private TextView tvTip;

    public ConsultChatTipMsgHolder(View itemView) {
        super(itemView);
        tvTip = itemView.findViewById(R.id.chat_time_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_mdt_group_tips;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Only the text depends on the bean type; the layout changes below run for any bean, so a
        // non-matching message still gets the stripped, full-width row.
        if (msg instanceof ConsultChatTipMsgBean) {
            ConsultChatTipMsg content = ((ConsultChatTipMsgBean) msg).getMsg();
            tvTip.setText(content.title);
        }
        msgArea.setBackgroundColor(Color.TRANSPARENT);
        msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        msgContentFrame.setBackgroundResource(R.color.transparent);
        // A width change takes effect only when the params object is assigned back through
        // setLayoutParams, which requests a new layout pass.
        ViewGroup.LayoutParams contentParams = msgContentLinear.getLayoutParams();
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        msgContentLinear.setLayoutParams(contentParams);
        ViewGroup.LayoutParams frameParams = msgContentFrame.getLayoutParams();
        frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        msgContentFrame.setLayoutParams(frameParams);
    }
}
