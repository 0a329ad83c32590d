/*
 * Turns a scanned QR string into an in-app action: joining a group, opening a user page,
 * confirming a web login, joining a team, following an organisation invite, or opening an http
 * link in the browser. handleScanResult sorts input by whether it contains "&". Such results are
 * parsed as URL parameters, and a signature is decrypted into JSON for handleQrContent. Other
 * results are checked for inviteno and teamId. Team joins, consult-setting lookups, web-login
 * checks and invite lookups each post to the server and continue in callbacks that show dialogs or
 * start activities. showLoading and dismissLoading share one lazily created loading dialog, and
 * every request that shows it dismisses it in both its success and failure callbacks.
 */
package app.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gartero.chat.activity.auth.AuthMedicalUserActivity;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.auth.UploadAuthInfoActivity;
import com.gartero.chat.activity.auth.UploadAuthXzqActivity;
import com.gartero.chat.activity.common.QRWebLoginConfirmActivity;
import com.gartero.chat.activity.contact.JoinGroupChatActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.patient.TWSettingActivity;
import com.gartero.chat.activity.team.MyTeamActivity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.ConsultTeamEntity;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.QrNoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.DialogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UrlParamUtils;
import com.gartero.chat.widget.CustomDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import app.clinic.ConsultServiceInfo;
import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;
import androidx.annotation.NonNull;
import com.gartero.chat.utils.SignUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码结果处理工具类
 */
public class ScanResultHandler {

    /**
     * Host context for the dialogs and intents started by instance methods; the callbacks in
     * joinTeam and confirmQrWebLogin reach it through getContext.
     */
    public Context context;
    /**
     * Stays null until the first showLoading creates it, and is then reused for every later
     * request.
     */
    public Dialog loadingDialog;

    public ScanResultHandler(Context context) {
        this.context = context;
    }

    /**
     * Entry point for a raw scan. A null or empty result does nothing. A result containing "&"
     * needs a signature to decrypt, while any other result is only checked for invite and team
     * parameters.
     */
    public void handleScanResult(String result) {
        if (!TextUtils.isEmpty(result) && result.contains("&")) {
            try {
                Map<String, String> params = UrlParamUtils.parseUrlParams(result);
                String sign;
                // pusign takes precedence, so a scan that has both pusign and teamId is decrypted
                // and never joins the team.
                if (params.containsKey("pusign")) {
                    sign = params.get("pusign");
                } else {
                    // With no pusign, a teamId skips decryption entirely; for example
                    // "a=1&teamId=9" calls joinTeam("9") and returns.
                    if (params.containsKey("teamId")) {
                        joinTeam(params.get("teamId"));
                        return;
                    }
                    // Without pusign or teamId, the last "&"-separated segment is taken as the
                    // signature; "p=1&q=2&XYZ" gives "XYZ", and "p=1&q=2" gives "q=2".
                    String[] parts = result.split("&");
                    sign = parts[parts.length - 1];
                }

                // An empty decrypt result ends handling silently, with no fallback to the browser.
                String decrypted = SignUtil.decrypt(sign, "");
                if (!TextUtils.isEmpty(decrypted)) {
                    handleQrContent(decrypted, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or decrypting lands here, and the raw scan is then
                // tried as a web link.
                openWebUrl(result);
            }
        } else if (!TextUtils.isEmpty(result)) {
            // No signature is looked for on this path. inviteno and teamId are checked
            // independently, so a scan carrying both starts both requests.
            Map<String, String> params = UrlParamUtils.parseUrlParams(result);
            if (params.containsKey("inviteno")) {
                queryInvite(context, params.get("inviteno"));
            }
            if (params.containsKey("teamId")) {
                joinTeam(params.get("teamId"));
            }
        }
    }

    /**
     * Only strings starting with "http" (which covers "https") are handed to an ACTION_VIEW
     * intent; anything else is dropped silently.
     */
    public final void openWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * content is the decrypted JSON. A parse that yields null, a missing type or linkId, or an
     * unrecognised type all fall back to openWebUrl on the raw scan.
     */
    public final void handleQrContent(String content, String rawResult) {
        QRContentEntity entity = JsonUtils.fromJson(content, QRContentEntity.class);
        if (entity == null) {
            openWebUrl(rawResult);
            return;
        }
        String type = entity.getType();
        String linkId = entity.getLinkId();
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(linkId)) {
            openWebUrl(rawResult);
            return;
        }
        // A group QR opens the join screen with linkId as group_id, while a user QR opens the
        // friend-circle page with linkId as uuid.
        if (TextUtils.equals("group", type)) {
            Intent intent = new Intent(context, JoinGroupChatActivity.class);
            intent.putExtra("group_id", linkId);
            context.startActivity(intent);
        } else if (TextUtils.equals("user", type)) {
            Intent intent = new Intent(context, FriendCircleV2Activity.class);
            intent.putExtra("uuid", entity.getLinkId());
            context.startActivity(intent);

        } else if (TextUtils.equals("", type)) {
            ToastUtil.toastShortMessage("关注公众号：" + linkId);
        } else if (TextUtils.equals("qr_web_login", type)) {
            // 网页扫码登录前端
            confirmQrWebLogin(linkId);
        } else {
            openWebUrl(rawResult);
        }
    }

    /**
     * joinTeam calls this with code 200 and a parsed team, or with code -100 and a null team. Code
     * 200 gives a single-button dialog showing the team name, and -100 gives a two-button dialog.
     */
    public final void showTeamResultDialog(final ConsultTeamEntity team, final int code) {
        String message = "";
        String title = "";
        String positive = "";

        boolean singleBtn = false;
        if (code == 200) {
            message = "" + team.getTeamName();
            title = "成功加入团队";
            singleBtn = true;
        } else if (code == -100) {
            message = "";
            title = "";
            positive = "";
            singleBtn = false;
        }
        // Declared final so the anonymous listener can dismiss this same dialog from either
        // button.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage(message)
                .setTitle(title)
                .setPositive(positive)
                .setNegtive("")
                .setSingle(singleBtn)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Checking code before team.getTeamType() matters: for -100 the team is
                        // null, and the short-circuit keeps the getter from running. Team type 1
                        // goes straight to the team page, and type 2 first checks the consult
                        // settings.
                        if (200 == code && 1L == team.getTeamType()) {
                            context.startActivity(new Intent(context, MyTeamActivity.class));
                        } else if (200 == code && 2L == team.getTeamType()) {
                        	queryConsultApply(team.getTeamName()); // 判断是否开通多学科图文设置
                        } else if (-100 == code) {
                            context.startActivity(new Intent(context, AuthMedicalUserActivity.class));
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Posts the teamId and branches on the JSON "code". -7 or 401 logs out the IM session, 200
     * parses "data" into a ConsultTeamEntity for the dialog, -100 shows the dialog without an
     * entity, and 500 shows the error toast. Any other code does nothing.
     */
    public void joinTeam(String teamId) {
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("arg", "");
        map.put("teamId", teamId);
        HttpClient.postRaw(context, ApiUrls.openAiAUrlAlt, map, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(getContext(ScanResultHandler.this), "系统开小差了，请稍候再试~");
            }

            @Override
            public void onSuccess(Response<String> response) {
                // An empty body and malformed JSON get the same generic error toast as a network
                // error.
                if (TextUtils.isEmpty(response.body())) {
                    ToastUtils.show(getContext(ScanResultHandler.this), "系统开小差了，请稍候再试~");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (-7 == code || 401 == code) {
                        AccountManager.logoutIm(1);
                    } else if (200 == code) {
                        ConsultTeamEntity entity = JsonUtils.fromJson(jsonObject.getString("data"), ConsultTeamEntity.class);
                        handleTeamResult(entity, code);
                    } else if (-100 == code) {
                        handleTeamResult(null, code);
                    } else if (500 == code) {
                        ToastUtils.show(getContext(ScanResultHandler.this), "系统开小差了，请稍候再试~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(getContext(ScanResultHandler.this), "系统开小差了，请稍候再试~");
                }
            }
        });
    }

    /**
     * Pass-through that keeps the callback's handling of both codes in one place.
     */
    private void handleTeamResult(ConsultTeamEntity entity, int code) {
        showTeamResultDialog(entity, code);
    }

    /**
     * Fetches the doctor's service settings and inspects only the first entry of data.list. Only
     * twShenQing equal to 2 together with twStatus equal to "0" leads straight to the team page.
     * For example, status 2 with twStatus "1", or an empty list, shows the prompt instead.
     */
    public final void queryConsultApply(final String teamName) {
        showLoading(context);
        HashMap<String, Object> map = new HashMap<>();
        HttpClient.post(context, ApiUrls.doctorSettingListUrl, map, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> extMap) throws JSONException {
                // The dialog is dismissed before any parsing, so it is closed even if reading data
                // or list throws.
                dismissLoading();

                JSONObject json = jsonObject.getJSONObject("data");
                List<ConsultServiceInfo> infoList = JsonUtils.fromJsonList(json.getString("list"), ConsultServiceInfo.class);
                if (!infoList.isEmpty()) {
                    int status = infoList.get(0).getTwShenQing();
                    String isOpen = infoList.get(0).getTwStatus();
                    if (2 == status && TextUtils.equals("0", isOpen)) {
                        context.startActivity(new Intent(context, MyTeamActivity.class));
                    } else {
                        showOpenConsultTip(teamName);
                    }
                } else {
                    showOpenConsultTip(teamName);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Both buttons navigate: the positive one opens the consult settings screen, and the negative
     * one still lands on the team page, so the user leaves the scan flow either way.
     */
    public final void showOpenConsultTip(final String teamName) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage("" + teamName + "，请设置图文咨询价格开通您的多学科会诊服务")
                .setTitle("请开通图文咨询")
                .setPositive("")
                .setNegtive("")
                .setSingle(false)
                .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, TWSettingActivity.class));
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        context.startActivity(new Intent(context, MyTeamActivity.class));
                    }
                })
                .show();
    }

    /**
     * qrId is the linkId from the QR, sent as uuid. Only a response code of 200 opens the
     * confirmation screen with qrId attached, and any other code shows the server message.
     */
    public final void confirmQrWebLogin(final String qrId) {
        showLoading(context);
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", qrId);
        HttpClient.post(context, ApiUrls.scanCodeUrl, map, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> extMap) throws JSONException {
                dismissLoading();
                int code = jsonObject.getInt("code");
                if (200 == code) {
                    Intent intent = new Intent(getContext(ScanResultHandler.this), QRWebLoginConfirmActivity.class);
                    intent.putExtra("", qrId);
                    getContext(ScanResultHandler.this).startActivity(intent);
                } else {
                    ToastUtil.toastShortMessage(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Uses its own context parameter rather than the field, both for the request and when creating
     * the loading dialog. The parsed data is handed to openCycleByInvite.
     */
    public void queryInvite(final Context context, String inviteNo) {
        showLoading(context);
        Map<String, Object> map = new HashMap<>();
        map.put("", inviteNo);
        HttpClient.post(context, ApiUrls.yaoqingCodePainUrl, map, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> extMap) throws JSONException {
                dismissLoading();
                JSONObject data = jsonObject.getJSONObject("data");
                QrNoEntity qrNoEntity = JsonUtils.fromJson(data.toString(), QrNoEntity.class);
                openCycleByInvite(context, qrNoEntity);

            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Acts only when the invite type is "2"; other types do nothing. It looks up the organisation
     * by cycleId and uses the first result. Every intent sets FLAG_ACTIVITY_NEW_TASK, so it can be
     * started from a context that is not an Activity.
     */
    public static void openCycleByInvite(Context context, QrNoEntity qrNo) {

        if (TextUtils.equals("2", qrNo.getType())) {
            Map<String, Object> map = new HashMap<>();
            map.put("cycleId", qrNo.getCycleId());
            // 查询是否已加入圈
            HttpClient.post(context, ApiUrls.listHealthnoUrl, map, new HttpClient.Listener() {
                @Override
                public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> extMap) throws JSONException {
                    JSONObject json = jsonObject.getJSONObject("data");
                    List<CircleEntity> cycleList = JsonUtils.fromJsonList(json.getString("cycleList"), CircleEntity.class);
                    // An empty cycleList means the organisation was not found, and the flow stops
                    // after the toast.
                    if (cycleList.isEmpty()) {
                        ToastUtils.show(context, "未查询到该组织");
                        return;
                    }

                    String inviteSource = qrNo.getMark();
                    CircleEntity cycle = cycleList.get(0);
                    // A joined organisation opens its detail page with cycleId and the invite
                    // mark. Otherwise the mark picks the authentication screen, and marks other
                    // than "6", "2", "3" and "7" do nothing.
                    if (cycle.isJoin() == 1) { // 已加入该圈,跳转到圈详情
                        ToastUtils.show(context, "" + cycle.getTitle() + "");
                        context.startActivity(new Intent(context, ZzDetailV2Activity.class)
                                .putExtra("cycleId", qrNo.getCycleId())
                                .putExtra("mark", inviteSource)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {  //跳转到认证页
                        AuthInfoEntity authInfoEntity = new AuthInfoEntity();
                        // The field mapping shifts one level here: the hospital id and name fill
                        // the company fields, while the invite's company id and name fill the
                        // department fields.
                        if (TextUtils.equals("6", inviteSource)) {
                            authInfoEntity.setCompId(qrNo.getHospId());
                            authInfoEntity.setCompName(qrNo.getHospName());
                            authInfoEntity.setCompDept(qrNo.getCompId());
                            authInfoEntity.setCompDeptName(qrNo.getCompName());

                            context.startActivity(new Intent(context, AuthMedicalUserActivity.class)
                                    .putExtra("entity", authInfoEntity)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if (TextUtils.equals("2", inviteSource)) {
                            // Marks "2" and "3" open the same upload screen and differ only in
                            // authType, "4" versus "6".
                            Intent intent = new Intent(context, UploadAuthInfoActivity.class);
                            intent.putExtra("compId", qrNo.getCompId());
                            intent.putExtra("compName", qrNo.getCompName());
                            intent.putExtra("authType", "4");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (TextUtils.equals("3", inviteSource)) {
                            Intent intent = new Intent(context, UploadAuthInfoActivity.class);
                            intent.putExtra("compId", qrNo.getCompId());
                            intent.putExtra("compName", qrNo.getCompName());
                            intent.putExtra("authType", "6");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (TextUtils.equals("7", inviteSource)) {

                            // Mark "7" goes to real-name authentication while the current user has
                            // no card id, and to the XZQ upload with cycleId once one is set.
                            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                                context.startActivity(new Intent(context, AuthRealnameActivity.class)
                                        .putExtra("come_from", "")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                context.startActivity(new Intent(context, UploadAuthXzqActivity.class)
                                        .putExtra("cycleId", qrNo.getCycleId())
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }

                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Lookup failures show only the server message, with no fallback navigation.
                    ToastUtil.toastShortMessage(msg);
                }
            });
        }
    }


    // 关闭等待框
    public void dismissLoading() {
        // Does nothing before the first showLoading, because loadingDialog is still null then.
        if (null != loadingDialog)
            loadingDialog.dismiss();
    }

    // 打开等待框
    public final void showLoading(Context ctx) {
        // Only the first call's context is used to build the dialog; later calls reuse that dialog
        // even when passed a different context.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(ctx);
        }
        loadingDialog.show();
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the handler's context; the handler
     * passed in must not be null.
     */
    public static Context getContext(ScanResultHandler handler) {
        return handler.context;
    }
}
