// Stand-in for TUICore: logs the user into the IM SDK and keeps the login state.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.Collections;
import java.util.List;

public class TUILogin {
    private static int sdkAppId;
    private static String userId;
    private static String userSig;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        login(context, sdkAppId, userId, userSig, null, callback);
    }

    /**
     * Unlike TUIKit's TUILogin, this stub never reads config and does not initialize the IM SDK
     * with appId before logging in. It only stores appId after the login succeeds.
     */
    public static void login(Context context, int appId, String id, String sig, TUILoginConfig config, TUICallback callback) {
        ServiceInitializer.init(context);
        V2TIMManager.getInstance().login(id, sig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                sdkAppId = appId;
                userId = id;
                userSig = sig;
                V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        if (!infos.isEmpty()) {
                            TUIConfig.setSelfFaceUrl(infos.get(0).getFaceUrl());
                            TUIConfig.setSelfNickName(infos.get(0).getNickName());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) { }
                });
                TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", null);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                userId = null;
                userSig = null;
                TUIConfig.setSelfFaceUrl(null);
                TUIConfig.setSelfNickName(null);
                TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", null);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static String getLoginUser() { return isUserLogined() ? V2TIMManager.getInstance().getLoginUser() : null; }

    public static String getUserId() { return userId; }

    public static String getUserSig() { return userSig; }

    public static int getSdkAppId() { return sdkAppId; }

    public static String getSelfAvatar() { return TUIConfig.getSelfFaceUrl(); }
}
