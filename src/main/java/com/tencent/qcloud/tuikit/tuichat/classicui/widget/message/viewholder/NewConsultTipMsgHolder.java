/*
 * Displays a text tip in a white bubble: for a NewConsultTipMsgBean, the docText of its
 * NewConsultTipMsg goes into the msg_body_tv view found once in the constructor. There is no click
 * handling.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewConsultTipMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NewConsultTipMsgBean;

public class NewConsultTipMsgHolder extends MessageContentHolder {
    private TextView tv ;

    public NewConsultTipMsgHolder(View view) {
        super(view);
        tv = view.findViewById(R.id.msg_body_tv);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_new_consult_tip;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        // This is applied before the type check, so every bound message gets the white bubble,
        // even one whose text is left unchanged.
        msgArea.setBackgroundResource(R.drawable.chat_bubble_self_bg_light_white);

        //弹窗提示 转接 转发后续问诊
        if (!(message instanceof NewConsultTipMsgBean)) return;
        NewConsultTipMsg newConsultTipMsg = ((NewConsultTipMsgBean) message).getMsg();

        tv.setText(newConsultTipMsg.docText);
    }
}
