package com.gartero.chat.activity.friend;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.List;

/**
 * Finishes a friend deletion for the page. The conversation is removed, then the page returns
 * RESULT_OK and closes. On error the loading indicator is closed and the failure is shown.
 */
public class DeleteFriendCallback implements V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
    public final FriendCircleV2Activity activity;

    public DeleteFriendCallback(FriendCircleV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
        // The one-to-one conversation id is "c2c_" followed by the friend's uuid.
        activity.deleteConversation3("c2c_" + activity.friendUuid);
        activity.dismissLoading();
        ToastUtil.toastShortMessage("已删除");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int code, String desc) {
        activity.dismissLoading();
        ToastUtil.toastShortMessage("删除失败: " + code + ", " + desc);
    }
}
