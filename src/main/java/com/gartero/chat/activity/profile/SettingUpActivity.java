/*
 * Builds the account-and-security settings screen: user id, phone binding, WeChat and QQ binding,
 * and two identity-verification statuses. Each server call goes through handleMessage2, which
 * picks an endpoint and body by action number, posts it, and hands the reply on; onSuccess2 then
 * updates UserInfo and the views for that same action number. onResume starts a chain: action 6
 * loads workType, and only its reply fires action 4, because the verification status is matched
 * against that workType. Third-party binding runs through UMeng platform login, whose result comes
 * back via onActivityResult into authListener, which then sends action 2.
 */
package com.gartero.chat.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.auth.AuthCommonUserActivity;
import com.gartero.chat.activity.auth.AuthDetailForCommonV2Activity;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.common.QRCodeActivity;
import com.gartero.chat.activity.my.CancelAccountActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.AccountManager;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

public class SettingUpActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;





    @BindView(R.id.tv_yy_code)
    TextView tvYyCode;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;

    @BindView(R.id.tv_auth_status_two)
    TextView tvAuthStatusTwo;


    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;




    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;


    @BindView(R.id.tv_bind_qq)
    TextView tvBindQq;

    @BindView(R.id.tv_bind_wb)
    TextView tvBindWb;

    /**
     * Created together with authListener on the first startThirdPartyAuth call and reused after
     * that.
     */
    public UMShareAPI shareApi;
    public UMAuthListener authListener;
    /**
     * One dialog shared by the phone, WeChat and QQ prompts; each prompt resets its text and
     * callback before showing it, so only the latest callback runs.
     */
    public PopPublicCheck popCheck;

    /**
     * Status of the auth-list entry whose type equals workType, or "" when no entry matches; it
     * drives the tvAuthStatusTwo text.
     */
    public String authStatus;


    public AuthInfoEntity authInfo; //authType 为 3 的认证信息

    /**
     * Set from the action 6 reply and read by the action 4 reply, so it must arrive before the
     * auth list is matched.
     */
    public String workType;
    /**
     * Begin time of the entry matched on workType; it keeps its old value when no entry matches.
     */
    public String authBeginTime;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_up;
    }

    @Override
    public void handleMessage2(int action, String... str) {
        // A new map for every call, so keys from an earlier request never leak into the next one.
        dataMap  = new HashMap<>();

        if (action == 1) {
            cachedString = ApiUrls.doctorUserInfoUrl;

        }


        else if (action == 2) {
            cachedString = ApiUrls.bindThirdUrl;
            dataMap.put("type", str[0]);
            dataMap.put("openid", str[1]);
        }

        else if (action == 3) {
            cachedString = ApiUrls.delBindThirdUrl;
            dataMap.put("type", str[0]);
        }

        else if (action == 4) {
            cachedString = ApiUrls.authVerifyListUrl;
        }else if (action == 5) {
            cachedString = ApiUrls.logoutUrl;
        }
        else if (action == 6) {
            cachedString = ApiUrls.userLabelUrl;

        }


        // The request is asynchronous: the method returns at once, and the loader is dismissed in
        // onSuccess.
        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName,"onError:" + response.body());
                showNetworkError();
                // Logout also clears the IM session when the server call fails, so the user ends
                // up logged out either way.
                if (action == 5) {
                    AccountManager.logoutIm(1);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName,"onSuccess:" + response.body());
                dismissLoading();
                // The original str arguments go on with the body, so the per-action handling still
                // has the platform type and openid that were sent.
                handleResponseString(action, response.body(), str);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("账号与安全");

        // Paired with the unregister in onDestroy; it lets onDefaultAuthSet receive phone updates
        // while the screen is alive.
        EventBus.getDefault().register(this);

    }

    /**
     * Fills the views from the locally held UserInfo. It only writes text for values that are
     * present and never clears a view, so an empty phone or openid leaves whatever text the view
     * already had.
     */
    public final void initData() {
        UserInfo user = UserInfo.getInstance();

        tvYyCode.setText(user.getUserId());
        if (!TextUtils.isEmpty(user.getPhone())) {
            tvBindPhone.setText(StringUtils.formatPhone(user.getPhone()));
        }
        if (!TextUtils.isEmpty(user.getWxOpenid())) {
            tvBindWx.setText("已绑定");
        }
        if (!TextUtils.isEmpty(user.getQqOpenid())) {
            tvBindQq.setText("已绑定");
        }

        // Shown as verified only when both the card id and the real name are non-empty.
        if (!TextUtils.isEmpty(user.getCardid()) && !TextUtils.isEmpty(user.getRealname()))
            tvAuthStatus.setText("已认证");

    }

    @Override
    public void onSuccess2(int action, JSONObject jsonObject, String msg, String... str) throws JSONException {
        if (action == 1) {
            // The user info arrives as a JSON string under data.userInfo; it is parsed and stored
            // in the shared UserInfo before the views are refreshed.
            JSONObject obj = jsonObject.getJSONObject("data");
            String strUserInfo = obj.getString("userInfo");
            UserInfo userInfo = JsonUtils.fromJson(strUserInfo, UserInfo.class);
            UserInfo.getInstance().setUserInfo(userInfo);
            initData();
        } else if (action == 2) {
            ToastUtil.toastShortMessage(msg);

            // str[0] is the platform code the bind was sent with ("02" WeChat, "06" QQ) and str[1]
            // is the openid; "03", which the auth listener sends for Alipay, falls to default and
            // changes nothing.
            if (str == null || str.length == 0) return;
            switch (str[0]) {
                case "02": //微信绑定完成   添加openid
                    UserInfo.getInstance().setWxOpenid(str[1]);
                    tvBindWx.setText("已绑定");

                    break;

                case "06": //QQ绑定完成   添加openid
                    UserInfo.getInstance().setQqOpenid(str[1]);
                    tvBindQq.setText("已绑定");
                    break;
                default:
                    break;
            }
        }else if (action == 3) {

            ToastUtil.toastShortMessage(msg);

            // Unbinding sends only the platform code, so str here has a single element.
            if (str == null || str.length == 0) return;

            switch (str[0]) {
                case "02": //微信解绑完成   清除openid
                    UserInfo.getInstance().setWxOpenid(null);
                    tvBindWx.setText("");
                    break;

                case "06": //QQ解绑完成   清除openid
                    UserInfo.getInstance().setQqOpenid(null);
                    tvBindQq.setText("");

                    break;

                default:
                    break;
            }

        }else if (action == 4) {

            JSONObject data = jsonObject.getJSONObject("data");

            List<AuthInfoEntity> authList = JsonUtils.fromJsonList(data.getJSONArray("authList").toString(),AuthInfoEntity.class);


            // With an empty list the method returns early, leaving authInfo, authStatus and
            // tvAuthStatusTwo as they were.
            if(authList.isEmpty()) return;

            // Takes the first entry of type "3" for the detail screen opened from tv_auth_status.
            for (AuthInfoEntity auth:authList){
                if(TextUtils.equals("3",auth.getAuthType())) {
                    authInfo = auth;
                    break;
                }
            }


            authStatus = "";
            for (AuthInfoEntity entity : authList) {
                if (TextUtils.equals(workType, entity.getAuthType())) {
                    authStatus = entity.getAuthStatus();
                    authBeginTime = entity.getBeginTimeS();
                    break;
                }
            }

            // "2" and "3" both show as failed. Any other value, including the "" set when nothing
            // matched, leaves the text unchanged.
            switch (authStatus) {
                case "0":
                    tvAuthStatusTwo.setText("待审核");
                    break;
                case "1":
                    tvAuthStatusTwo.setText("已认证");
                    break;
                case "2":
                case "3":
                    tvAuthStatusTwo.setText("审核失败");
                    break;

                default:
                    //默认
                    break;

            }
        }else if (action == 5) {

            AccountManager.logoutIm(1);

        }else if (action == 6) {
            JSONObject data = jsonObject.getJSONObject("data");
            // Its workType feeds the next step, which is why action 4 is sent only from here.
            AuthDefaultEntity userLabelList = JsonUtils.fromJson(data.getJSONObject("userLabelList").toString(),AuthDefaultEntity.class);
            workType=userLabelList.getWorkType();
            handleMessage2(4);
        }
    }

    @Override
    public void onSuccessObject(int action, Object jsonObject, String msg, String... str) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*分享回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultAuthSet(UserUpdEvent event) {
        if (event == null) return;
        // Tags 0 and 1 both mean the phone may have changed, so it is read again from UserInfo.
        if (event.getTag() == 1 || event.getTag() == 0) {
            tvBindPhone.setText(StringUtils.formatPhone(UserInfo.getInstance().getPhone()));
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the workType → auth-list chain. initData runs right after without waiting for it,
        // showing the locally held values until replies arrive.
        handleMessage2(6);

        initData();
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_yy_code,
            R.id.tv_auth_status,
            R.id.tv_auth_status_two,
            R.id.tv_bind_phone,
            R.id.cl_upd_pwd,
            R.id.tv_bind_wx,
            R.id.tv_bind_qq,
            R.id.tv_bind_wb,
            R.id.tv_my_code,  // 我的二维码
            R.id.ctrl_cancel_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.cl_upd_pwd:
                // Changing the password needs a bound phone, so an unbound user gets a toast
                // instead of the screen.
                if (TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
                    ToastUtil.toastShortMessage("请先绑定手机号");
                    return;
                }
                openActivity(ChangePwdActivity.class, null);
                break;



            case R.id.tv_yy_code:

                break;

            case R.id.tv_auth_status:
                // With no card id, this opens the type "3" verification flow. Otherwise it shows
                // the details using authInfo and authBeginTime from the latest auth-list reply.
                if(TextUtils.isEmpty(UserInfo.getInstance().getCardid())){
                    Intent intent = new Intent(this, AuthCommonUserActivity.class);
                    intent.putExtra("authType","3");
                    startActivity(intent);

                }else {

                    Intent intent = new Intent(this,AuthDetailForCommonV2Activity.class);
                    intent.putExtra("entity", authInfo);
                    intent.putExtra("authTime",authBeginTime);
                    startActivity(intent);
                }

                break;

            case R.id.tv_auth_status_two:
                openActivity(MyAuthActivity.class,null);
                break;
            case R.id.tv_bind_phone:
                onPhoneBindClick();
                break;

            case R.id.tv_bind_wx:
                onWxBindClick();
                break;
            case R.id.tv_bind_qq:
                onQqBindClick();
                break;
            case R.id.tv_bind_wb:

                break;
            case R.id.tv_my_code:
                //    跳转我的二维码
                UserInfo userInfo = UserInfo.getInstance();

                final QRContentEntity qrContentEntity = new QRContentEntity();
                qrContentEntity.setType("user");
                // The QR code carries the user's uuid under type "user", and the avatar is passed
                // separately for display.
                qrContentEntity.setLinkId(userInfo.getUuid());

                startActivity(new Intent(this,QRCodeActivity.class).putExtra("avatar",userInfo.getAvatar()).putExtra("qrcontent",qrContentEntity));

                break;
            case R.id.ctrl_cancel_account:
                openActivity(CancelAccountActivity.class,null);
                break;
            default:
                break;
        }
    }

    /**
     * With no phone, this goes straight to binding one. With a phone, it shows a notice whose
     * confirm action opens the phone-change check.
     */
    public final void onPhoneBindClick() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
            openActivity(ChangePhoneActivity.class, null);
        } else {
            if (popCheck == null) {
                popCheck = new PopPublicCheck(this, null);
            }

            // The callback ignores its arguments; choosing the action simply opens the
            // change-phone check screen.
            popCheck.setTextAndCallBack("您已绑定手机号，如设置过登录密码， \n可以通过手机号+密码的方式登录", "我知道了", "修改手机号", (code, data, args1) -> onChangePhoneConfirmed(code, data, args1));
            popCheck.show();
        }
    }

    private void onChangePhoneConfirmed(int code, Object data, String[] args1) {
        openActivity(ChangePhoneCheckActivity.class, null);

    }



    public final void onWxBindClick() {
        // An empty WeChat openid means not bound, so login starts. Otherwise, after confirmation,
        // unbinding is sent with code "02".
        if (TextUtils.isEmpty(UserInfo.getInstance().getWxOpenid())) {
            startThirdPartyAuth(SHARE_MEDIA.WEIXIN);
        } else {
            if (popCheck == null) {
                popCheck = new PopPublicCheck(this, null);
            }

            popCheck.setTextAndCallBack("您已绑定过微信账号\n是否解绑", null, "解绑", (code, data, args1) -> unbindWx(code, data, args1));
            popCheck.show();
        }
    }

    private void unbindWx(int code, Object data, String[] args1) {
        // Sends the unbind request. UserInfo and the label are cleared only when the action 3
        // reply succeeds.
        handleMessage2(3, "02"); //微信
    }

    public final void onQqBindClick() {
        if (TextUtils.isEmpty(UserInfo.getInstance().getQqOpenid())) {
            startThirdPartyAuth(SHARE_MEDIA.QQ);
        } else {
            if (popCheck == null) {
                popCheck = new PopPublicCheck(this, null);
            }

            popCheck.setTextAndCallBack("您已绑定过QQ账号\n是否解绑", null, "解绑", (code, data, args1) -> unbindQq(code, data, args1));
            popCheck.show();
        }
    }

    private void unbindQq(int code, Object data, String[] args1) {
        handleMessage2(3, "06");   //qq类型
    }

    /**
     * The listener is built once and maps the returned platform to a type code. For example,
     * WEIXIN falls to the default "02", so handleMessage2(2, "02", uid) is sent; QQ gives "06".
     */
    public final void startThirdPartyAuth(SHARE_MEDIA authType) {
        if (authListener == null) {
            shareApi = UMShareAPI.get(SettingUpActivity.this);
            authListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The platform's uid is the openid sent to the server. The name, gender and
                    // icon are only logged.
                    String openid = map.get("uid");
                    String name = map.get("name");
                    String sex = map.get("gender");

                    String photo = map.get("iconurl");
                    Log.d(simpleName,"uid=" + openid + "---name=" + name + "---gender=" + sex + "---iconurl=" + photo);
                    //添加openid

                    String type = "02";

                    switch (share_media) {
                        case QQ:
                            type = "06";
                            break;
                        case ALIPAY:
                            type = "03";
                            break;
                        default:
                            break;
                    }
                    handleMessage2(2, type, openid);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Toast.makeText(getApplicationContext(), "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Toast.makeText(getApplicationContext(), "已取消", Toast.LENGTH_LONG).show();
                }
            };
        }

        // The same listener object serves every platform, since onComplete reads the platform from
        // its share_media argument.
        shareApi.getPlatformInfo(this, authType, authListener);
    }
}
