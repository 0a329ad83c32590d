// Stand-in for TUIKit TIMCommon: clicks on the parts of a chat message row.
package com.tencent.qcloud.tuikit.timcommon.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class OnItemClickListener {
    public void onMessageClick(View view, int position, TUIMessageBean messageInfo) { }

    public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) { }

    public void onMessageReadStatusClick(View view, TUIMessageBean messageInfo) { }

    public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) { }

    public void onTextSelected(View view, int position, TUIMessageBean messageInfo) { }

    public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) { }

    public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) { }

    public void onSendFailBtnClick(View view, int position, TUIMessageBean messageInfo) { }
}
