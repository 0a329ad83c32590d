// Stand-in for TUIKit TIMCommon: one pop-up menu entry.
package com.tencent.qcloud.tuikit.timcommon.component.action;

public class PopMenuAction {
    private String actionName;
    private int iconResId;
    private PopActionClickListener actionClickListener;

    public String getActionName() { return actionName; }

    public void setActionName(String actionName) { this.actionName = actionName; }

    public int getIconResId() { return iconResId; }

    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    public PopActionClickListener getActionClickListener() { return actionClickListener; }

    public void setActionClickListener(PopActionClickListener listener) { this.actionClickListener = listener; }
}
