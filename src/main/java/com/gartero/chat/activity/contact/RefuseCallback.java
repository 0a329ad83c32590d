package com.gartero.chat.activity.contact;

import com.gartero.chat.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

// Shows a toast and reloads the list once a friend application has been refused.
public class RefuseCallback implements V2TIMValueCallback<V2TIMFriendOperationResult> {
    /**
     * Referenced until the SDK calls back.
     */
    private final NewFriendsActivity activity;

    public RefuseCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
        ToastUtils.show(activity.getApplicationContext(), "已拒绝");
            NewFriendsActivity.reloadApplicationsInternal(activity);
    }

    @Override
    public void onError(int code, String desc) {
        // Errors dismiss the loading and show the error. The list is left as it was.
        activity.dismissLoading();
        ToastUtils.show(activity.getApplicationContext(), "拒绝失败：" + code + " " + desc);
    }
}
