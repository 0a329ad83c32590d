// Stand-in for TUIKit TIMCommon: the base of message rows with avatar and bubble; subclasses give the bubble's layout and fill it.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder extends MessageBaseHolder {
    public boolean isForwardMode;

    public MessageContentHolder(View itemView) {
        super(itemView);
        int layout = getVariableLayout();
        if (layout != 0) {
            msgContentFrame.removeAllViews();
            LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame);
        }
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** Puts the avatar and name on the sender's side, then lets the subclass fill the bubble. */
    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        msgAreaAndReply.setGravity(self ? Gravity.END : Gravity.START);
        usernameText.setVisibility(msg.isGroup() && !self ? View.VISIBLE : View.GONE);
        usernameText.setText(msg.getUserDisplayName());
        android.widget.ImageView icon = self ? rightUserIcon : leftUserIcon;
        if (!TextUtils.isEmpty(msg.getFaceUrl())) Glide.with(icon).load(msg.getFaceUrl()).into(icon);
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        layoutVariableViews(msg, position);
    }
}
