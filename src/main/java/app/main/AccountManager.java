/*
 * Manages the signed-in session. It stores and clears the token, IM signature and user data, and
 * logs in and out of the IM SDK. It refreshes the shared UserInfo singleton from the server and
 * routes to the next screen. After an IM login succeeds, loginImAndNavigate hands off to
 * checkRoleAndNavigate, which reads roleX from the server to choose identity setup or home. Logout
 * goes through logoutIm, which on either IM result calls logoutAndRedirect. That method signs off
 * analytics, clears stored data, finishes every tracked activity and, for known types, opens a
 * login or reset screen.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gartero.chat.activity.account.LoginBySmsV2Activity;
import com.gartero.chat.activity.account.ResetPasswordActivity;
import com.gartero.chat.activity.auth.InitIdentityActivity;
import com.gartero.chat.app.ActivityStack;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.app.HomeActivity;
import com.gartero.chat.callback.LoginCallback;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.UserInfoAndToken;
import com.gartero.chat.im.TIMAppService;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import json.JsonUtils;
import push.OfflinePushHandler;
import imconfig.ImConfig;

public class AccountManager {

    /**
     * Thin entry point used by loginImAndNavigate; all of the behaviour lives in
     * checkRoleAndNavigate.
     */
    public static void navigateAfterLogin(BaseCommonActivity activity, LoginCallback callback) {
        checkRoleAndNavigate(activity, callback);
    }

    /**
     * Delegates to logoutAndRedirect; logoutIm calls this from both of its IM callbacks.
     */
    public static void logout(Context context, int type) {
        logoutAndRedirect(context, type);
    }

    /**
     * Wipes the in-memory user and every per-user preference key, including the three that
     * saveLoginSession writes. A new per-user key that is not removed here would carry over into
     * the next account's session.
     */
    public static void clearLocalSession() {
        UserInfo.getInstance().setUserInfo(null);
        PrefUtils.remove2("API_TOKEN");
        PrefUtils.remove2("CHAT_USERSIG");
        PrefUtils.remove2("CHAT_UUID");
        PrefUtils.remove2("workType");
        PrefUtils.remove2("SP_PERMISSION_APPLY_TIME_CAMERA");
        PrefUtils.remove2("SP_PERMISSION_APPLY_TIME_WRITE_EXTERNAL_STORAGE");
        PrefUtils.remove2("SP_PERMISSION_APPLY_TIME_LOCATION");
        PrefUtils.remove2("SP_PERMISSION_APPLY_TIME_READ_CONTACTS");
        PrefUtils.remove2("SP_PERMISSION_APPLY_TIME_RECORD_AUDIO");
        PrefUtils.remove2("SP_AUTH_TYPE_JSON");
        PrefUtils.remove2("SP_MDT_VISITOR_GROUP_IDS");
        PrefUtils.remove2("SP_UP_AVATAR_TIP");
        PrefUtils.remove2("SP_MOMENTS_TIP");
        PrefUtils.remove2("SP_VIP_CHECK_COUPON");
        PrefUtils.remove2("SP_PAY_CHECK_STATUS_CACHE");
        PrefUtils.remove2("per_user_model");
        PrefUtils.remove2("LcTestJbParamJson_CtraClass");
        PrefUtils.remove2("LcTestProParamJson");
        PrefUtils.remove2("LcTestCityParamJson");
        PrefUtils.remove2("LcTestXbValue");
        PrefUtils.remove2("LcTestXbLabel");
        PrefUtils.remove2("LcTestTypeValue");
        PrefUtils.remove2("LcTestTypeLabel");
        PrefUtils.remove2("post_subject_name");
        PrefUtils.remove2("post_subject_id");
        PrefUtils.remove2("post_disease_name");
        PrefUtils.remove2("post_disease_id");
    }

    public static void openLoginPage(Context context) {
        Intent intent = new Intent(context, LoginBySmsV2Activity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context, as
        // on the logoutIm path. The boolean "logout" extra separates this route from the type 3
        // route, which sets "isDisable" instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout", true);
        context.startActivity(intent);
    }

    /**
     * Posts an empty body to the doctor profile endpoint and replaces the whole UserInfo singleton
     * with data.userInfo from the response. The callback is optional and gets either the new
     * object or the failure message.
     */
    public static void refreshUserProfile(final Activity activity, final LoginCallback callback) {
        String url = ApiUrls.doctorUserInfoUrl;
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(activity, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                if (callback != null)
                    callback.onFailure(msg);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject response, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> params) throws JSONException {
                UserInfo userInfo = JsonUtils.fromJson(response.getJSONObject("data").getJSONObject("userInfo").toString(), UserInfo.class);
                UserInfo.getInstance().setUserInfo(userInfo);
                if (callback != null)
                    callback.onSuccess(userInfo);
            }
        });
    }

    /**
     * Same flow as refreshUserProfile but against the roleX endpoint. Here the whole data field is
     * read as a string and parsed as a UserInfo, rather than taken from a nested userInfo object.
     */
    public static void refreshCurrentUser(final Activity activity, final LoginCallback callback) {
        String url = ApiUrls.getRoleXUrl;
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(activity, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                if (callback != null)
                    callback.onFailure(msg);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject response, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> params) throws JSONException {
                UserInfo userInfo = JsonUtils.fromJson(response.getString("data"), UserInfo.class);
                UserInfo.getInstance().setUserInfo(userInfo);
                if (callback != null)
                    callback.onSuccess(userInfo);
            }
        });
    }

    /**
     * Uses the same endpoint as refreshCurrentUser but keeps the existing singleton and copies
     * only roleX into it; failures are ignored.
     */
    public static void refreshRoleX(final Activity activity) {
        String url = ApiUrls.getRoleXUrl;
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(activity, url, params, new HttpClient.Listener() {

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject response, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> params) throws JSONException {
                UserInfo userInfo = JsonUtils.fromJson(response.getString("data"), UserInfo.class);
                int roleX = userInfo.getRoleX();
                UserInfo.getInstance().setRoleX(roleX);
            }
        });
    }

    /**
     * On success the activity is always finished and loading dismissed, by the finally block. A
     * roleX of 0 opens identity setup with request code 4420. Any other roleX opens home and sets
     * RESULT_OK. onFailure dismisses loading and passes the message to the callback, and leaves
     * the activity open.
     */
    public static void checkRoleAndNavigate(final BaseCommonActivity activity, final LoginCallback callback) {
        // Paired with dismissLoading in both listener paths below, so the indicator is gone once
        // the response arrives either way.
        activity.showLoading();
        String url = ApiUrls.getRoleXUrl;
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(activity, url, params, new HttpClient.Listener() {

            @Override
            public void onFailure(String msg) {
                try {
                    if (callback != null)
                        callback.onFailure(msg);
                } finally {
                    activity.dismissLoading();
                }
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject response, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    UserInfo userInfo = JsonUtils.fromJson(response.getString("data"), UserInfo.class);
                    if (userInfo.getRoleX() == 0) {
                        activity.startActivityForResult(new Intent(activity, InitIdentityActivity.class), 4420);
                        return;
                    }
                    // RESULT_OK is set only on the home route, so a caller waiting for a result
                    // sees it only when roleX is non-zero.
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.setResult(Activity.RESULT_OK);
                } finally {
                    activity.dismissLoading();
                    activity.finish();
                }
            }
        });
    }

    /**
     * Logs in to the IM SDK with the app id and the offline-push login config. On success it
     * notifies TIMAppService and continues to checkRoleAndNavigate, which manages loading from
     * there. On error it passes only the SDK message to the callback, dropping the code, and
     * dismisses loading.
     */
    public static void loginImAndNavigate(BaseCommonActivity activity, String userId, String userSig, LoginCallback loginCallback) {
        TUILogin.login(BaseApplication.getInstance(), ImConfig.SDK_APP_ID, userId, userSig, OfflinePushHandler.createLoginConfig(), new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (loginCallback != null) {
                        loginCallback.onFailure(errorMessage);
                    }
                } finally {
                    activity.dismissLoading();
                }
            }

            @Override
            public void onSuccess() {
                TIMAppService.getInstance().onLoginSuccess();
                AccountManager.navigateAfterLogin(activity, loginCallback);
            }
        });
    }

    /**
     * Same IM login as loginImAndNavigate but without role routing. Success calls onSuccess with
     * null rather than a user, so callers must accept a null argument, and loading is dismissed on
     * both paths.
     */
    public static void loginIm(BaseCommonActivity activity, String userId, String userSig, LoginCallback loginCallback) {
        TUILogin.login(BaseApplication.getInstance(), ImConfig.SDK_APP_ID, userId, userSig, OfflinePushHandler.createLoginConfig(), new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (loginCallback != null) {
                        loginCallback.onFailure(errorMessage);
                    }
                } finally {
                    activity.dismissLoading();
                }
            }

            @Override
            public void onSuccess() {
                try {
                    TIMAppService.getInstance().onLoginSuccess();
                    if (loginCallback != null) {
                        loginCallback.onSuccess(null);
                    }
                } finally {
                    activity.dismissLoading();
                }
            }
        });
    }

    /**
     * Both IM callbacks call logout with the same type, so local data is cleared and the redirect
     * runs whether or not the IM logout succeeds.
     */
    public static void logoutIm(final int type) {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                AccountManager.logout(BaseApplication.getInstance(), type);
            }

            @Override
            public void onSuccess() {
                AccountManager.logout(BaseApplication.getInstance(), type);
            }
        });
    }

    /**
     * Stored data is cleared and tracked activities are finished before any new screen is started.
     * Type 1 opens login, type 2 opens password reset, and type 3 opens login with "isDisable"
     * set. Any other value only clears and finishes, starting no screen. Exceptions thrown while
     * starting the activity are caught and printed.
     */
    public static void logoutAndRedirect(Context context, int type) {
        MobclickAgent.onProfileSignOff();
        clearLocalSession();
        ActivityStack.getInstance().finishAllActivities();
        try {
            if (type == 1) {
                openLoginPage(context);
            } else if (type == 2) {
                openResetPassword(context);
            } else if (type == 3) {
                Intent intent = new Intent(context, LoginBySmsV2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isDisable", true);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openLoginPage, FLAG_ACTIVITY_NEW_TASK lets this start from the application context.
     */
    public static void openResetPassword(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "forceOffline" extra is set only on this route, which logoutAndRedirect uses for
        // type 2.
        intent.putExtra("forceOffline", true);
        context.startActivity(intent);
    }

    /**
     * getUserInfo() is dereferenced to read the uuid, so a null user throws NullPointerException.
     * The three keys stored here are among those clearLocalSession removes.
     */
    public static void saveLoginSession(UserInfoAndToken userInfoAndToken) {
        UserInfo userInfo = userInfoAndToken.getUserInfo();
        UserInfo.getInstance().setUserInfo(userInfo);
        PrefUtils.putString2("API_TOKEN", userInfoAndToken.getToken());
        PrefUtils.putString2("CHAT_USERSIG", userInfoAndToken.getUserSig());
        PrefUtils.putString2("CHAT_UUID", userInfoAndToken.getUserInfo().getUuid());
    }
}
