/*
 * Receives the result of the IM friend deletion started on FriendCircleActivity. On success it
 * deletes the c2c conversation with that user, clears loading, shows a toast, returns RESULT_OK
 * and closes the page.
 */
package com.gartero.chat.activity.friend;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.List;

public class FriendCircleDeleteFriendCallback implements V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    public final FriendCircleActivity activity;

    public FriendCircleDeleteFriendCallback(FriendCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<V2TIMFriendOperationResult> list) {
        // The conversation id is the viewed user's uuid prefixed with c2c_.
        FriendCircleActivity.invokeDeleteConversation(activity, "c2c_" + FriendCircleActivity.getUserUuid(activity));
        activity.dismissLoading();
        ToastUtil.toastShortMessage("已删除");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        // On error the loading indicator is cleared, the failure is shown, and the page stays open.
        activity.dismissLoading();
        ToastUtil.toastShortMessage("删除失败: " + code + ", " + message);
    }
}
