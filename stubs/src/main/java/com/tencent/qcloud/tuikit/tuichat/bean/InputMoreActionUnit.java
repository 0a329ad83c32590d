// Stand-in for TUIKit TUIChat: one entry of the input panel's "more" area.
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.view.View;

public class InputMoreActionUnit {
    private int actionId;
    private int iconResId;
    private String title;
    private int priority;
    private int mCallStatus;
    private View.OnClickListener onClickListener;

    public int getActionId() { return actionId; }

    public void setActionId(int actionId) { this.actionId = actionId; }

    public int getIconResId() { return iconResId; }

    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getPriority() { return priority; }

    public void setPriority(int priority) { this.priority = priority; }

    public int getmCallStatus() { return mCallStatus; }

    /** The state of a running call; call entries are disabled while one runs. */
    public void setmCallStatus(int callStatus) { this.mCallStatus = callStatus; }

    public View.OnClickListener getOnClickListener() { return onClickListener; }

    public void setOnClickListener(View.OnClickListener onClickListener) { this.onClickListener = onClickListener; }
}
