/*
 * Handles the result of accepting the friend application at one list position in
 * NewFriendsActivity. On success it reads that entry's add wording and user ID back out of the
 * activity's application list and opens FriendRemarkSetActivity with request code 4165.
 * NewFriendsActivity reloads its list when that screen returns RESULT_OK.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;

import com.gartero.chat.activity.friend.FriendRemarkSetActivity;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

// Opens the remark screen for the new friend once a friend application has been accepted.
public class AcceptCallback implements V2TIMValueCallback<V2TIMFriendOperationResult> {
    private final NewFriendsActivity activity;
    /**
     * Index into the activity's friendApplications list. It is read only after the SDK call
     * succeeds, so that index must still hold the accepted application at that point.
     */
    private final int position;

    public AcceptCallback(NewFriendsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
        ToastUtil.toastShortMessage("已添加");
        Intent intent = new Intent(activity, FriendRemarkSetActivity.class);
        intent.putExtra("friendRemark",
            ((V2TIMFriendApplication) NewFriendsActivity.getApplications(activity).get(position)).getAddWording());
        intent.putExtra("uuid",
            ((V2TIMFriendApplication) NewFriendsActivity.getApplications(activity).get(position)).getUserID());
        // The type extra is 1, the same value the friend home screen receives from
        // NewFriendsActivity.
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 4165);
    }

    @Override
    public void onError(int code, String desc) {
        // Errors dismiss the loading and show the error code and message.
        activity.dismissLoading();
        ToastUtil.toastShortMessage(code + ", " + desc);
    }
}
