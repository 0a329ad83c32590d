/*
 * Shows an MdtStatusMessage as a centered, system-style line in the chat. The title goes into
 * chat_time_tv, both avatars and the sender name are hidden, and the bubble and frame backgrounds
 * are made transparent. Unlike the bubble holders, it installs no click listener.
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
import com.tencent.qcloud.tuikit.tuichat.bean.MdtStatusMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtStatusMessageBean;

public class MdtStatusMessageHolder extends MessageContentHolder {
    private View itemView;

    public MdtStatusMessageHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_mdt_group_tips;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {

        // A message of another type returns before any view is touched, so the row keeps its
        // previous state.
        if (!(message instanceof MdtStatusMessageBean)) return;
        MdtStatusMessage mdtStatusMessage = ((MdtStatusMessageBean) message).getMsg();

        //群聊聊天项，采用系统底色和局中的布局风格
        TextView time = itemView.findViewById(R.id.chat_time_tv);
        time.setText(mdtStatusMessage.getTitle());

        msgArea.setBackgroundColor(Color.TRANSPARENT);//头像被设置为gone，背景被设为透明，内容会局中显示
        msgContentLinear.setGravity(Gravity.CENTER_HORIZONTAL);//方便内部布局变化

        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);

        usernameText.setVisibility(View.GONE);
        msgContentFrame.setBackgroundResource(R.color.transparent);

        // The container and the frame are both widened to match_parent so the centered gravity
        // takes effect over the whole row. setLayoutParams is called after each change to request
        // a new layout.
        ViewGroup.LayoutParams params = msgContentLinear.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        msgContentLinear.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = msgContentFrame.getLayoutParams();
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        msgContentFrame.setLayoutParams(params2);

    }
}
