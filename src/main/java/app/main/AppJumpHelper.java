/*
 * Static helpers that send backend requests through HttpClient and turn the JSON replies into
 * screen launches, payment SDK calls, EventBus posts or caller callbacks. Most methods build a
 * parameter map, post it, and act only in the success handler, usually by reading the reply's
 * "data" object. Several flows chain across methods. Opening an article goes from
 * claimArticlePoints either straight to openNewsOrWebPage, or through the VIP check in
 * VipGateCallback, then a points dialog, then openNewsIfPointsOk, and ends in openNewsOrWebPage.
 * For payment, Alipay gets its order on a worker thread and reports back to payHandler, while
 * WeChat gets a PayReq built from the reply.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.my.BananaPointActivity;
import com.gartero.chat.activity.my.entity.HelpCustEntity;
import com.gartero.chat.activity.my.entity.HelpEntity;
import api.ApiUrls;
import com.gartero.chat.callback.ArticlePointCallback;
import com.gartero.chat.callback.AuthCallback;
import com.gartero.chat.callback.StaffCallback;
import com.gartero.chat.callback.VipCallback;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.MiniParamEntity;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.DynamicEvent;
import com.gartero.chat.event.LiveEvent;
import com.gartero.chat.event.LiveTipEvent;
import com.gartero.chat.event.PayCacheEvent;
import json.JsonUtils;
import network.HttpClient;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.CustomDialog;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.gartero.chat.activity.pay.AlipayResult;

/**
 * App 跳转/后台请求辅助类。
 */
public class AppJumpHelper {

    /**
     * Receives the Alipay result that payWithAlipay posts from its worker thread. It is bound to
     * the looper of the thread that first initialises this class, so handleMessage runs there and
     * not on the payment thread.
     */
    public static Handler payHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages tagged 1234 are handled, and payWithAlipay sets the same what value,
            // so the two numbers must change together.
            if (1234 == msg.what) {
                @SuppressWarnings("unchecked")
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                TextUtils.equals(resultStatus, "9000");
            }
        }
    };

    // ── 微信小程序 ──

    public static void launchWechatMiniProgram(Context ctx, String userName, String path, int miniprogramType) {
        // A new IWXAPI is created on every call, and the launch request built below is sent with
        // it straight away.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    // ── 支付宝 ──

    public static void payWithAlipay(Activity activity, String orderInfo) {
        // payV2 blocks until the Alipay flow finishes, which is why payAlipayAsync calls this
        // method on its own thread. The true argument asks the SDK to show its loading UI.
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1234;
        msg.obj = result;
        // The result is not used here. It is handed to payHandler, so any follow-up runs on the
        // handler's thread.
        payHandler.sendMessage(msg);
    }

    // ── 直播通知 ──

    public static void notifyLiveMeeting(Context context, int meetingId) {
        Map<String, Object> params = new HashMap<>();
        params.put("meetId", meetingId);
        // Only a successful reply posts a LiveEvent for subscribers. A failure is dropped without
        // notice.
        HttpClient.post(context, ApiUrls.liveMeetingNotifyUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject jsonObject, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) throws JSONException {
                EventBus.getDefault().post(new LiveEvent());
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    // ── 课程 ──

    /**
     * 课程学习记录
     */
    public static void reportCourseChapter(Context context, String courseId, String directoryId, String chaptersId) {
        Map<String, Object> params = new HashMap<>();
        // A fixed "arg" value of "d" is sent with the three ids. Both callbacks are empty, so the
        // caller never learns whether the record was stored.
        params.put("arg", "d");
        params.put("courseId", courseId);
        params.put("directoryId", directoryId);
        params.put("chaptersId", chaptersId);
        HttpClient.post(context, ApiUrls.courseStudyRecordUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    // ── 身份认证 ──

    public static void submitIdentityVerify(Context context) {
        Map<String, Object> params = new HashMap<>();
        // Identity and platform are fixed numbers, the phone comes from the cached UserInfo
        // singleton, and the reply is ignored.
        params.put("identity", 1);
        params.put("platform", 3);
        params.put("phone", UserInfo.getInstance().getPhone());
        HttpClient.post(context, ApiUrls.identityVerifyUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    // ── 香蕉币文章打开 ──

    public static void claimArticlePoints(Context context, String newsId, ArticlePointCallback callback) {
        // Asks the server for the article's point cost and the details needed to open it, then
        // chooses how to open it.
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        HttpClient.post(context, ApiUrls.articlePointsUrl, params,
                new HttpClient.Listener() {
                    @Override
                    public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                        // Each field below is read with getInt or getString, so a reply missing
                        // any of them throws JSONException before the callback runs and before
                        // anything opens.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        int point = jsonObject1.getInt("points");
                        String newsUuid = jsonObject1.getString("newsId");
                        String uploadUuid = jsonObject1.getString("uuid");
                        String interfaceUrl = jsonObject1.getString("newsInfo");
                        String newsType = jsonObject1.getString("articleType");
                        if (null != callback) {
                            // The callback hears the result before any screen opens. It gets the
                            // newsId from the reply, not the id that was sent.
                            callback.onSuccess(point, jsonObject, newsUuid);
                        }
                        // A free article (point 0 or less) opens at once. A priced article also
                        // opens at once when its uploader uuid matches the current user; otherwise
                        // it goes through the VIP check. Example: point 5 with another user's uuid
                        // leads to openArticleWithPoints with 5.
                        if (point > 0) {
                            if (TextUtils.equals(UserInfo.getInstance().getUuid(), uploadUuid)) {
                                openNewsArticle(context, newsUuid, newsType, interfaceUrl);
                            } else {
                                openArticleWithPoints(context, newsUuid, newsType, interfaceUrl, point);
                            }
                        } else {
                            openNewsArticle(context, newsUuid, newsType, interfaceUrl);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (null != callback) {
                            // On failure there is no reply data, so the callback gets the id that
                            // was sent.
                            callback.onFailure(error, newsId);
                        }
                    }
                });


    }

    // ── 小程序跳转 ──

    public static void openMiniProgramByDoc(Context context, String docUuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("docUuid", docUuid);
        // Fetches the mini-program user name, path and release type for a document, then launches
        // it through WeChat. Failures are dropped.
        HttpClient.post(context, ApiUrls.docMiniProgramUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                String data = jsonObject.getJSONObject("data").toString();
                MiniParamEntity entity = JsonUtils.fromJson(data, MiniParamEntity.class);
                // getUserNae supplies the value that ends up in WXLaunchMiniProgram.Req.userName.
                launchMiniProgram(context, entity.getUserNae(), entity.getPath(), entity.getReleaseType());
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void openWakeMiniProgram(Context context) {
        Map<String, Object> params = new HashMap<>();
        // Sends no parameters. Unlike the two document lookups, it launches the path from
        // getAppWakeApplet rather than getPath.
        HttpClient.post(context, ApiUrls.wakeMiniProgramUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                String data = jsonObject.getJSONObject("data").toString();
                MiniParamEntity entity = JsonUtils.fromJson(data, MiniParamEntity.class);
                launchMiniProgram(context, entity.getUserNae(), entity.getAppWakeApplet(), entity.getReleaseType());
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void openMiniProgramByDocId(Context context, String docUuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("docUuid", docUuid);
        // Same flow as openMiniProgramByDoc, with the same docUuid parameter, but against a
        // different endpoint.
        HttpClient.post(context, ApiUrls.docIdMiniProgramUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                String data = jsonObject.getJSONObject("data").toString();
                MiniParamEntity entity = JsonUtils.fromJson(data, MiniParamEntity.class);
                launchMiniProgram(context, entity.getUserNae(), entity.getPath(), entity.getReleaseType());
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    // ── 支付流程 ──

    public static void requestAlipayOrder(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        // The order request carries no parameters.
        HttpClient.post(activity, ApiUrls.alipayOrderUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject jsonObject, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) throws JSONException {
                // data.orderString is passed unchanged to the Alipay SDK as the order string.
                String orderInfo = jsonObject.getJSONObject("data").getString("orderString");
                // This hop keeps the blocking payV2 call off the thread that delivers the reply.
                payAlipayOrder(activity, orderInfo);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void requestWechatPay(Context context, IWXAPI iwxapi) {
        HashMap<String, Object> params = new HashMap<>();
        // The reply's data object must hold the seven payment fields that sendWechatPay reads.
        // iwxapi is supplied by the caller and used as-is to send the request.
        HttpClient.post(context, ApiUrls.wechatPayOrderUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject jsonObject, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) throws JSONException {
                sendWechatPayRequest(jsonObject, iwxapi);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void sendWechatPayRequest(JSONObject jsonObject, IWXAPI iwxapi) throws JSONException {
        // Pass-through to sendWechatPay. A JSONException from a missing field reaches the caller.
        sendWechatPay(jsonObject, iwxapi);
    }

    public static void payAlipayOrder(Activity activity, String orderInfo) {
        // Pass-through that starts the worker thread for payment.
        payAlipayAsync(activity, orderInfo);
    }

    // ── 打开新闻 ──

    public static void openNewsArticle(Context context, String newsUuid, String newsType, String url) {
        // Opens the article with no points or VIP check.
        openNewsOrWebPage(context, newsUuid, newsType, url);
    }

    public static void openArticleWithPoints(Context context, String newsUuid, String newsType, String url, int point) {
        // Routes through the VIP status request. A non-VIP user sees a points dialog before the
        // article opens.
        checkVipThenOpenNews(context, newsUuid, newsType, url, point);
    }

    public static void openNewsPointsGated(Context context, String newsUuid, String newsType, String url) {
        // Asks the server whether points can be spent on this article and shows a dialog if it
        // refuses.
        openNewsIfPointsOk(context, newsUuid, newsType, url);
    }

    // ── 通用小程序 ──

    public static void launchMiniProgram(Context context, String userName, String path, int releaseType) {
        // Pass-through with the release type used as the mini-program type.
        launchWechatMiniProgram(context, userName, path, releaseType);
    }

    // ── 用户标签 ──

    public static void updateUserTag(Context context, String uuid) throws JSONException {
        // Exceptions from building or posting the request are caught and printed here, so none
        // reach the caller.
        try {
            List<String> userList = new ArrayList<>();
            userList.add(uuid);
            HashMap<String, Object> params = ShareMessageBuilder.buildFriendAddTip(userList);
            // The params come from ShareMessageBuilder.buildFriendAddTip with a one-user list. The
            // listener is null, so the reply is not observed.
            HttpClient.post(context, ApiUrls.updUserLabelUrl, params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── 实名认证 ──

    public static void showRealnameFailDialog(Activity activity) {
        // Back and outside touches cannot close the dialog, so the user has to press a button.
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("提示").setMessage("您的实名信息未通过校验，请重新提交")
                .setPositive("去实名").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // The screen is started for a result with request code 4421, so the activity's
                // onActivityResult must check that code. The come_from extra is set to
                // AUTH_CHECK_ID_ERROR for the opened screen to read.
                activity.startActivityForResult(new Intent(activity, AuthRealnameActivity.class).putExtra("come_from", "AUTH_CHECK_ID_ERROR"), 4421);

            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    // ── 支付延迟核对 ──

    public static void checkPendingPayStatus(Context context) {
        // A pending payment is cached as JSON under this key. There is nothing to check when the
        // value is absent or empty.
        String payCheckStatusCache = PrefUtils.getString2("SP_PAY_CHECK_STATUS_CACHE", null);
        if (TextUtils.isEmpty(payCheckStatusCache)) return;
        final PayCacheEvent payCacheEvent = JsonUtils.fromJson(payCheckStatusCache, PayCacheEvent.class);
        // This is in seconds since the epoch, so getPayTime must be in seconds too for the
        // comparison below to hold.
        long v = System.currentTimeMillis() / 1000;
        // At most one follow-up check, and only within five minutes of paying. Example: with
        // payTime 1000 and now 1200, 200 < 300 and checkCount 0 passes. At now 1400, or once a
        // check has been counted, nothing is sent.
        if (v - payCacheEvent.getPayTime() < 5 * 60 && payCacheEvent.getCheckCount() < 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", payCacheEvent.getOrderId());
            HttpClient.post(context, ApiUrls.payBuyInfoUrl, params, new HttpClient.Listener() {
                @Override
                public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject jsonObject, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) throws JSONException {
                    // The count rises only after a successful reply. A failed request leaves the
                    // cache unchanged, so a later call inside the window tries again. Writing the
                    // cache back blocks any further checks. The reply body itself is not read.
                    payCacheEvent.setCheckCount(payCacheEvent.getCheckCount() + 1);
                    PrefUtils.putString2("SP_PAY_CHECK_STATUS_CACHE", JsonUtils.toJson(payCacheEvent));
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    // ── VIP 检查 ──

    public static void checkVipThenOpenNews(Context context, String newsUuid, String newsType, String url, int point) {
        HashMap<String, Object> params = new HashMap<>();
        // Uses the same endpoint as fetchVipStatus, but VipGateCallback acts on the answer by
        // opening the article or showing the points dialog.
        HttpClient.post(context, ApiUrls.vipStatusUrl, params, new VipGateCallback(context, newsUuid, newsType, url, point));
    }

    public static void openNewsIfPointsOk(Context context, String newsUuid, String newsType, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsUuid);
        HttpClient.post(context, ApiUrls.newsPointsCheckUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                // The article opens when there is no data, or when data lacks errorCode "911".
                // Only "911" shows the dialog with the server's errorMsg, and its positive button
                // opens BananaPointActivity.
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    if (data.has("errorCode") && TextUtils.equals("911", data.getString("errorCode"))) {
                        String message = data.getString("errorMsg");
                        final CustomDialog dialog = new CustomDialog(context);
                        dialog.setMessage(message).setTitle("温馨提示")
                                .setPositive("获取更多积分").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                context.startActivity(new Intent(context, BananaPointActivity.class));
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        openNewsOrWebPage(context, newsUuid, newsType, url);
                    }
                } else {
                    openNewsOrWebPage(context, newsUuid, newsType, url);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    // ── 加入/创建 患者群 ──

    public static void joinPatientGroup(Context context, String groupId, String uuid, String chatId, StaffCallback listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("uuid", uuid);
        // chatId is sent as patNo, along with the group and user to join.
        params.put("patNo", chatId);
        HttpClient.post(context, ApiUrls.joinPatientGroupUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) {
                // On success the listener gets nulls first, then the group chat opens.
                if (null != listener) {
                    listener.onSuccess(null, null);
                }
                ChatUiUtils.openGroupChat(groupId, context);
            }

            @Override
            public void onFailure(String error) {
                // On failure the listener is told and a generic toast is shown as well.
                if (null != listener) {
                    listener.onFailure(error);
                }
                ToastUtils.show(context, "系统出小差了，请稍候再试~");
            }
        });
    }

    // ── 获取认证信息 ──

    public static void fetchAuthStatus(Context context, AuthCallback authCallback) {
        // Posts an empty map.
        HttpClient.post(context, ApiUrls.authStatusUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                // data.userLabelList is read as a JSON string and parsed on its own into
                // AuthDefaultEntity.
                final String data = jsonObject.getJSONObject("data").getString("userLabelList");
                AuthDefaultEntity authDefaultEntity = JsonUtils.fromJson(data, AuthDefaultEntity.class);
                if (null != authDefaultEntity) {
                    if (null != authCallback) {
                        // Code 0 with the auth and work types means success. Code 1 with nulls
                        // covers both an unparsable label list and a failed request.
                        authCallback.onAuthInfo(0, authDefaultEntity.getAuthType(), authDefaultEntity.getWorkType());
                    }
                } else {
                    if (null != authCallback) {
                        authCallback.onAuthError(1, null, null);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (null != authCallback) {
                    authCallback.onAuthError(1, null, null);
                }
            }
        });
    }

    // ── 获取客服 ──

    public static void fetchHelpCustomer(Context context, StaffCallback listener) {
        final Map<String, Object> params = new HashMap<>();
        // This is the first of two requests. It finds the help customer for the current user, then
        // fetchCustomerUuid resolves that customer's uuid. The listener hears either from the
        // second step or from a failure here.
        params.put("askUuid", UserInfo.getInstance().getUuid());
        HttpClient.post(context, ApiUrls.helpCustomerUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject jsonObject, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) throws JSONException {
                String data = jsonObject.getJSONObject("data").toString();
                HelpEntity helpEntity = JsonUtils.fromJson(data, HelpEntity.class);
                if (null != helpEntity) {
                    // String.valueOf turns the id into text, so an id of 42 is sent as "42" in
                    // custId.
                    String cuuid = String.valueOf(helpEntity.getCustId());
                    String uuid = helpEntity.getIdentifier();
                    fetchCustomerUuid(context, cuuid, uuid, listener);
                } else {
                    if (null != listener) {
                        // When parsing gives null, the listener gets the server's msg text rather
                        // than an error string.
                        listener.onFailure(msg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (null != listener) {
                    listener.onFailure(error);
                }
            }
        });
    }

    // ── 获取新闻实体 ──

    public static void fetchNewsEntity(Context context, String newsUuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsUuid);
        HttpClient.post(context, ApiUrls.newsDetailUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                NewsEntity newsEntity = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), NewsEntity.class);
                // The parsed entity is broadcast through EventBus in a DynamicEvent carrying 7.
                // Nothing is returned to the caller.
                EventBus.getDefault().post(new DynamicEvent(7, newsEntity));
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public static void fetchLiveTipCount(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(context, ApiUrls.liveTipCountUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                // Posts the count from data.a when that key is present, non-null and positive, and
                // 0 otherwise, including on failure. Example: {"a":3} posts 3, while {"a":0} or a
                // reply without data posts 0.
                if (jsonObject.has("data") && !jsonObject.isNull("data") && jsonObject.getJSONObject("data").has("a") && !jsonObject.getJSONObject("data").isNull("a")
                        && jsonObject.getJSONObject("data").getInt("a") > 0) {
                    int size = jsonObject.getJSONObject("data").getInt("a");
                    EventBus.getDefault().post(new LiveTipEvent(size));
                } else {
                    EventBus.getDefault().post(new LiveTipEvent(0));
                }
            }

            @Override
            public void onFailure(String error) {
                EventBus.getDefault().post(new LiveTipEvent(0));
            }
        });
    }

    // ── 辅助方法 ──

    public static void payAlipayAsync(Activity activity, String orderInfo) {
        // A new plain thread is started for each payment. It ends once payWithAlipay has posted
        // its result to payHandler.
        Runnable payRunnable = () -> payWithAlipay(activity, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void sendWechatPay(JSONObject jsonObject, IWXAPI iwxapi) throws JSONException {
        // Every field is required. A missing key throws JSONException before sendReq, so no
        // partial request is sent.
        JSONObject data = jsonObject.getJSONObject("data");
        PayReq request = new PayReq();
        request.appId = data.getString("appid");
        request.partnerId = data.getString("partnerid");
        request.prepayId = data.getString("prepayid");
        // The package value is read from the "package" key because package is a Java keyword and
        // cannot be a field name.
        request.packageValue = data.getString("package");
        request.nonceStr = data.getString("noncestr");
        request.timeStamp = data.getString("timestamp");
        request.sign = data.getString("sign");
        iwxapi.sendReq(request);
    }

    public static void checkGroupMembership(Context context, String groupId, StaffCallback callback) {
        List<String> strings = new ArrayList<>();
        strings.add(UserInfo.getInstance().getUuid());
        // Asks the Tencent IM SDK for the group member info of the current user only.
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, strings, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (null != callback) {
                    // The callback is told success before membership is decided, so it fires even
                    // when the user turns out not to be a member.
                    callback.onSuccess("", null);
                }
                boolean hasUser = false;
                // Any returned entry whose user id matches the current uuid counts as membership.
                // An empty list leads to the not-member toast.
                for (V2TIMGroupMemberFullInfo item : v2TIMGroupMemberFullInfos) {
                    if (TextUtils.equals(UserInfo.getInstance().getUuid(), item.getUserID())) {
                        hasUser = true;
                        break;
                    }
                }
                if (hasUser) {
                    ChatUiUtils.openGroupChat(groupId, context);
                } else {
                    ToastUtil.toastShortMessage("您未在该团队订单中");
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (null != callback) {
                    callback.onFailure(desc);
                }
                // An SDK error shows the same not-member toast as a missing member.
                ToastUtil.toastShortMessage("您未在该团队订单中");
            }
        });
    }

    public static void fetchGroupAndJoin(Context context, String chatId, String uuid, StaffCallback listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("patNo", chatId);
        HttpClient.post(context, ApiUrls.patientGroupIdUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                if (null != listener) {
                    // The listener is told success as soon as the lookup replies, before the join.
                    // joinPatientGroup then reports to the same listener again, so it can receive
                    // onSuccess twice, or onSuccess followed by onFailure.
                    listener.onSuccess(null, null);
                }
                String groupId = jsonObject.getJSONObject("data").getString("groupId");
                // A groupId without text ends the flow with a toast, even though the listener has
                // already been told success.
                if (StringUtils.hasText(groupId)) {
                    joinPatientGroup(context, groupId, uuid, chatId, listener);
                } else {
                    ToastUtils.show(context, "系统出小差了，请稍候再试~");
                }

            }

            @Override
            public void onFailure(String error) {
                if (null != listener) {
                    listener.onFailure(error);
                }
                ToastUtils.show(context, "系统出小差了，请稍候再试~");
            }
        });
    }

    public static void fetchCustomerUuid(Context context, String cuuid, String uuid, StaffCallback listener) {
        final Map<String, Object> params = new HashMap<>();
        params.put("askUuid", UserInfo.getInstance().getUuid());
        // Sends the asker, the customer's identifier as custUuid and the customer's id as custId.
        params.put("custUuid", uuid);
        params.put("custId", cuuid);
        HttpClient.post(context, ApiUrls.helpCustomerUuidUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull JSONObject jsonObject, @org.jetbrains.annotations.NotNull String msg, Map<String, Object> map) throws JSONException {
                String data = jsonObject.getJSONObject("data").toString();
                HelpCustEntity helpCustEntity = JsonUtils.fromJson(data, HelpCustEntity.class);
                String custUuid = helpCustEntity.getCustUuid();
                if (null != listener) {
                    // The listener gets the resolved custUuid together with the whole reply.
                    listener.onSuccess(custUuid, jsonObject);
                }
            }

            @Override
            public void onFailure(String error) {
                if (null != listener) {
                    listener.onFailure(error);
                }
            }
        });
    }

    public static void fetchVipStatus(Context context, VipCallback vipCallback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.post(context, ApiUrls.vipStatusUrl, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
                // A user counts as VIP only when data has status "0" and an expireTime that is
                // positive and later than nowTime. Both times come from the server, so the device
                // clock plays no part. Example: expireTime 2000 with nowTime 1500 gives true,
                // while expireTime 0, or 1500 against 1500, gives false.
                boolean isVip = false;
                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.length() > 0 && data.has("status") && data.has("expireTime") && data.has("nowTime")) {
                        String status = data.getString("status");
                        long expireTime = data.getLong("expireTime");
                        long nowTime = data.getLong("nowTime");
                        if (status.equals("0") && expireTime > 0 && expireTime > nowTime) {
                            isVip = true;
                        }
                    }
                }
                // Missing or empty data still calls back with false; onFailure is reserved for
                // failed requests.
                if (null != vipCallback) {
                    vipCallback.onSuccess(isVip, jsonObject);
                }
            }

            @Override
            public void onFailure(String error) {
                if (null != vipCallback) {
                    vipCallback.onFailure(error);
                }
            }
        });
    }

    public static void openNewsOrWebPage(Context context, String newsUuid, String newsType, String interfaceUrl) {
        // Type "1" opens interfaceUrl in MyWebViewActivity and also fetches the news entity so it
        // gets broadcast. Any other type, including null, opens NewsDetailActivity by id.
        if (TextUtils.equals("1", newsType)) {
            context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", interfaceUrl));
            fetchNewsEntity(context, newsUuid);
        } else {
            context.startActivity(new Intent(context, NewsDetailActivity.class).putExtra("newsId", newsUuid));
        }
    }
}
