/*
 * Shows one incoming friend request and lets the user accept or refuse it through the IM SDK
 * friendship manager. initView2 reads the applicant's uuid, remark, avatar, nickname, the
 * serialized application and a type from the launching Intent, and fills the header at once. A
 * detail request by uuid (handleMessage2, then onSuccess2) replaces that header with server
 * profile data through bindUserInfo. Accepting opens the remark screen with request code 4165, and
 * a RESULT_OK from that screen is passed back to this screen's caller before it finishes. Refusing
 * returns RESULT_OK directly.
 */
package com.gartero.chat.activity.friend;

import json.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.FriendApplyInfoEntity;
import com.gartero.chat.entity.UserInfoOther;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import api.ApiUrls;
import app.main.AppJumpHelper;
import json.JsonUtils;
import network.HttpClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 好友申请详情
 */
public class FriendVerifyDetailActivity extends BaseCommonActivity {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_yxh)
    TextView tvYxh;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    /**
     * Applicant values copied from Intent extras in initView2; uuid keys the detail request and
     * the remark and homepage screens, and remark is passed on to the remark screen.
     */
    public String uuid;
    public String remark;
    public String faceUrl;
    public String nickname;
    /**
     * Profile parsed from the detail response; it stays null until onSuccess2 runs, which is why
     * bindUserInfo checks it.
     */
    public UserInfoOther userInfo;
    /**
     * Application object from the "entity" extra, handed unchanged to acceptFriendApply and
     * refuseFriendApply.
     */
    public V2TIMFriendApplication friendApplication;
    /**
     * Decides how remark is read: 1, which is also the default when the "type" extra is absent,
     * means JSON; any other value means plain text.
     */
    public int applyType;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_verify_detail;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores the passed colour and font flag and always applies gray_10 with dark status-bar
        // text.
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        uuid = getIntent().getStringExtra("uuid");
        remark = getIntent().getStringExtra("remark");
        faceUrl = getIntent().getStringExtra("faceUrl");
        nickname = getIntent().getStringExtra("nickname");
        friendApplication = (V2TIMFriendApplication) getIntent().getSerializableExtra("entity");
        applyType = getIntent().getIntExtra("type", 1);

        tvName.setText(nickname);
        // Shows the Intent's avatar immediately; bindUserInfo later loads the server image into
        // the same view.
        Glide.with(this).load(faceUrl).apply(ImageOptions.defaultOptions()).into(ivAvatar);

        if (applyType == 1) {
            // Skips the literal string "null" as well as empty text; on a parse failure the stack
            // trace is printed and tvMsg keeps its layout text.
            if (!TextUtils.isEmpty(remark) && !TextUtils.equals("null", remark)) {
                try {
                    FriendApplyInfoEntity friendApplyInfoEntity = JsonUtils.fromJson(remark, FriendApplyInfoEntity.class);
                    tvMsg.setText("附言：" + friendApplyInfoEntity.getA());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!TextUtils.isEmpty(remark)) {
                tvMsg.setText("附言：" + remark);
            }
        }
    }

    @Override
    public void handleMessage2(int what, String... s) {
        // A fresh map is built on each call; only what == 0 sets up a request here, the
        // profile-detail URL with the applicant's uuid.
        dataMap = new HashMap<>();
        switch (what) {
            case 0:
                showLoading();
                cachedString = ApiUrls.getDetailByUuidUrl;
                dataMap.put("uuid", uuid);
                break;
            default:
                break;
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On failure userInfo is left unchanged, so the header keeps the values taken from
                // the Intent.
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Forwards the same what value so the response can be matched to the request that
                // produced it.
                handleResponseString(what, response.body(), s);
            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String code, String... s) throws JSONException {
        switch (what) {
            case 0: {
                // Expects data.userInfo in the response; if either key is missing, a JSONException
                // is thrown out of this method and bindUserInfo is not reached.
                userInfo = JsonUtils.fromJson(jsonObject.getJSONObject("data").getString("userInfo"), UserInfoOther.class);
                bindUserInfo();
                break;
            }
            default:
                break;
        }
    }

    public final void bindUserInfo() {
        // Guards against a response whose userInfo parsed to null.
        if (userInfo == null) {
            return;
        }
        // The server image path is expanded with AppUtils.getFullUrl, and headimg is shown until
        // it loads.
        Glide.with(FriendVerifyDetailActivity.this).load(AppUtils.getFullUrl(userInfo.getImgUrl())).placeholder(R.drawable.headimg).into(ivAvatar);
        // Sex "1" selects the male icon, any other non-empty value selects the female icon, and an
        // empty or null value hides the icon.
        if (TextUtils.isEmpty(userInfo.getSex())) {
            ivSex.setVisibility(View.GONE);
        } else {
            Glide.with(this).load((userInfo.getSex() != null && TextUtils.equals("1", userInfo.getSex())) ? R.drawable.ic_male_on : R.drawable.ic_female_on).into(ivSex);
            ivSex.setVisibility(View.VISIBLE);
        }
        tvName.setText(userInfo.getNickName());
        tvName.setText("姓名: " + userInfo.getNickName());
        tvYxh.setText("医友号：" + userInfo.getUserId());
    }

    /**
     * Single handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.btn_refuse, R.id.ib_more, R.id.tv_set_remark, R.id.tv_homepage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                acceptFriendApply();
                break;
            case R.id.btn_refuse:
                refuseFriendApply();
                break;
            case R.id.tv_set_remark:
                // Request code 4165 is shared with acceptFriendApply, so onActivityResult treats
                // both paths the same way.
                startActivityForResult(new Intent(this, FriendRemarkSetActivity.class).putExtra("uuid", uuid).putExtra("type", 1).putExtra("friendRemark", remark), 4165);
                break;
            case R.id.tv_homepage:
                startActivity(new Intent(this, FriendCircleV2Activity.class).putExtra("uuid", uuid));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful remark edit, whether reached directly or after accepting, is passed back
        // with its data and this screen closes; any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 4165) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    /**
     * 同意添加好友
     */
    public final void acceptFriendApply() {
        showLoading();
        // Sends the stored application with response type 1; the loading indicator stays up until
        // one of the callbacks below runs.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(friendApplication, 1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                dismissLoading();
                ToastUtil.toastShortMessage("已添加");
                // After accepting, the flow continues straight to the remark screen; its RESULT_OK
                // then closes this screen through onActivityResult.
                Intent intent = new Intent(FriendVerifyDetailActivity.this, FriendRemarkSetActivity.class);
                intent.putExtra("friendRemark",remark);
                intent.putExtra("uuid",uuid);
                intent.putExtra("type", 1);
                startActivityForResult(intent,4165);
                try {
                    // The tag update for the new friend runs after the remark screen is started; a
                    // JSONException is only printed and does not undo the acceptance.
                    AppJumpHelper.updateUserTag(FriendVerifyDetailActivity.this,uuid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                // Shows the SDK error code and description after the prefix; the screen stays open
                // so the user can try again.
                ToastUtils.show(FriendVerifyDetailActivity.this, "添加失败：" + code + " " + desc);
            }
        });
    }

    /**
     * 拒绝添加好友
     */
    public final void refuseFriendApply() {
        showLoading();
        V2TIMManager.getFriendshipManager().refuseFriendApplication(friendApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                dismissLoading();
                ToastUtils.show(FriendVerifyDetailActivity.this, "已拒绝");
                // Reports RESULT_OK without data, unlike the accept path, which forwards the
                // remark screen's Intent.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                ToastUtils.show(FriendVerifyDetailActivity.this, "拒绝失败：" + code + " " + desc);
            }
        });
    }

}
