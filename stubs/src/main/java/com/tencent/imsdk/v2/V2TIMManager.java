// Stand-in for the Tencent IM SDK: entry point (login, profiles, groups), backed by IMStore in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP = new V2TIMFriendshipManager();

    protected V2TIMManager() { }

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return MESSAGE; }

    public static V2TIMConversationManager getConversationManager() { return CONVERSATION; }

    public static V2TIMGroupManager getGroupManager() { return GROUP; }

    public static V2TIMFriendshipManager getFriendshipManager() { return FRIENDSHIP; }

    /** Logs userID in; a user that is logged in is logged out first. The signature must be given. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        // This stub only checks that userSig is not empty. The SDK has the server verify the
        // signature and fails the login when it is invalid or expired.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        synchronized (IMStore.class) {
            IMStore.loginUser = userID;
            IMStore.loginStatus = V2TIM_STATUS_LOGINED;
            IMStore.profile(userID);
            IMStore.account(userID);
        }
        IMStore.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (IMStore.class) {
            IMStore.loginUser = null;
            IMStore.loginStatus = V2TIM_STATUS_LOGOUT;
        }
        IMStore.ok(callback);
    }

    public int getLoginStatus() { return IMStore.loginStatus; }

    public String getLoginUser() { return IMStore.loginUser; }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            if (userIDList != null) {
                for (String id : userIDList) list.add(IMStore.profile(id).copy());
            }
        }
        IMStore.ok(callback, list);
    }

    /** Changes the logged-in user's profile with the fields set on info. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            V2TIMUserFullInfo p = IMStore.profile(IMStore.loginUser);
            // Here a field counts as set only when it is non-null or non-zero, so gender, birthday
            // or allowType can never be set back to 0. The SDK instead applies each field whose
            // setter was called on info.
            if (info.nickName != null) p.nickName = info.nickName;
            if (info.faceUrl != null) p.faceUrl = info.faceUrl;
            if (info.selfSignature != null) p.selfSignature = info.selfSignature;
            if (info.gender != 0) p.gender = info.gender;
            if (info.birthday != 0) p.birthday = info.birthday;
            if (info.allowType != 0) p.allowType = info.allowType;
            p.customInfo.putAll(info.customInfo);
        }
        IMStore.ok(callback);
    }

    /** Only the logged-in user is online in this process. */
    public void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMUserStatus> list = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                V2TIMUserStatus s = new V2TIMUserStatus();
                s.userID = id;
                s.statusType = id.equals(IMStore.loginUser) ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE
                        : V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE;
                list.add(s);
            }
        }
        IMStore.ok(callback, list);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        GROUP.join(groupID, message, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        GROUP.quit(groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        GROUP.dismiss(groupID, callback);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !IMStore.sdkListeners.contains(listener)) IMStore.sdkListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !IMStore.groupListeners.contains(listener)) IMStore.groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        IMStore.groupListeners.remove(listener);
    }
}
