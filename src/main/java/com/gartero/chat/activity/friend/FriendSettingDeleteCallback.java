/*
 * Handles the result of deleting a friend from FriendSettingActivity. On success it removes the
 * friend's one-to-one conversation, hides loading, shows a toast, sets RESULT_OK and finishes the
 * activity.
 */
package com.gartero.chat.activity.friend;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.List;

/**
 * 删除好友回调。
 */
public class FriendSettingDeleteCallback implements V2TIMValueCallback<List<V2TIMFriendOperationResult>> {

    public final FriendSettingActivity activity;

    public FriendSettingDeleteCallback(FriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
        // The conversation ID is "c2c_" plus the friend's uuid; for example, uuid "42" gives
        // "c2c_42". finish runs without waiting for the conversation deletion's callback.
        FriendSettingActivity.removeConversation(activity, "c2c_" + FriendSettingActivity.getUuid(activity));
        activity.dismissLoading();
        ToastUtil.toastShortMessage("已删除");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * On error the activity stays open and the error code and message are shown.
     */
    @Override
    public void onError(int code, String desc) {
        activity.dismissLoading();
        ToastUtil.toastShortMessage("删除失败 " + code + ", " + desc);
    }
}
