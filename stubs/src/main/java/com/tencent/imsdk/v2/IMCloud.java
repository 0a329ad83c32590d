// Stand-in for the IM cloud's server-side account API, through which the platform server sets an account's nickname;
// and for the same account's login on another device, which the cloud tells the device logged in here.
package com.tencent.imsdk.v2;

public final class IMCloud {
    private IMCloud() { }

    /** Sets the account's profile nickname, as the platform server does at login and when the user saves a profile. */
    public static void setNickname(String userID, String nickName) {
        if (userID == null || nickName == null || nickName.isEmpty()) return;
        synchronized (IMStore.class) {
            IMStore.profile(userID).nickName = nickName;
        }
    }

    /** The account logs in on another device: the user logged in here with it is logged out and told so (onKickedOffline). */
    public static void loginOnOtherDevice(String userID) {
        synchronized (IMStore.class) {
            if (userID == null || !userID.equals(IMStore.loginUser)) return;
            IMStore.loginUser = null;
            IMStore.loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
        IMStore.post(() -> { for (V2TIMSDKListener l : IMStore.sdkListeners) l.onKickedOffline(); });
    }

    /** Forgets every account, profile, group, conversation and message and logs the user out, as a new cloud. */
    public static void clear() {
        synchronized (IMStore.class) {
            IMStore.profiles.clear();
            IMStore.accounts.clear();
            IMStore.groups.clear();
            IMStore.loginUser = null;
            IMStore.loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
        }
    }
}
