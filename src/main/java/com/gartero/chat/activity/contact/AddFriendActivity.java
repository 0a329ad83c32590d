/*
 * Lets the user send a friend request to the account whose uuid arrives as the "uuid" intent
 * extra. initView2 hides the title divider, reads the uuid and pre-fills the reason. Save goes
 * through isBackEnabled, which rejects a blank reason. sendFriendRequest then stores the reason,
 * builds an IM friend application whose wording is JSON carrying the reason and the real name, and
 * submits it. On success it posts AddFriendEvent, shows a toast and calls handleMessage2 with
 * requestType to post a notice to the server. onSuccess2 then sets RESULT_OK and closes the
 * screen. A failure in either step also closes the screen.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiUrls;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.FriendApplyInfoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.AddFriendEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import json.JsonUtils;

import java.util.HashMap;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.et_remark)
    EditText etRemark;

    // 对方的uuid
    public String uuid;
    /**
     * The type code that handleMessage2 and onSuccess2 match on. sendFriendRequest passes the
     * literal 6, which must stay equal to this value.
     */
    public final int requestType = 6;


    @OnClick({R.id.title_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_save:
                // isBackEnabled serves as input validation here. It shows a toast and returns
                // false when the trimmed reason is empty, so nothing is sent.
                if (isBackEnabled()) {
                    sendFriendRequest();
                }

                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void handleMessage2(final int type, String... args) {
        // dataMap and cachedString are inherited fields, rebuilt on every call. For requestType
        // the notice carries the sender's nickname and the target uuid.
        dataMap = new HashMap<>();
        switch (type) {
            case requestType:
                cachedString = ApiUrls.addUserNoticeUrl;
                dataMap.put("nickName", UserInfo.getInstance().getNickName());
                dataMap.put("uuid", uuid);
                break;
        }

        // On error the callback shows the network error and closes the screen. On success it hides
        // the loading indicator and passes the body, type and args to handleResponseString.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                finish();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(type, response.body(), args);
            }
        });
    }

    @Override
    public void onSuccess2(int type, JSONObject json, String msg, String... args) throws JSONException {
        // RESULT_OK tells the caller that the request and its notice both went through.
        if (type == requestType) {
            setResult(RESULT_OK);
            finish();
        }
    }



    @Override
    public void onSuccessObject(int type, Object object, String msg, String... args) {
    }


    @Override
    public void initView2(Bundle savedInstanceState) {

        titleBottomDivider.setVisibility(View.GONE);
        uuid = getIntent().getStringExtra("uuid");

        // Runs after the views are bound, because it writes into etReason.
        fillDefaultReason();
    }

    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
            ToastUtil.toastShortMessage("请填写申请理由");
            return false;
        }
        return true;
    }

    public final void sendFriendRequest() {
        showLoading();

        // The key includes the current user's uuid, so each account remembers its own last reason,
        // which fillDefaultReason reads back when there is no real name.
        PrefUtils.putString2("ADD_FRIEND_" + UserInfo.getInstance().getUuid(), etReason.getText().toString().trim());


        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(uuid);


        FriendApplyInfoEntity friendApplyInfoEntity = new FriendApplyInfoEntity();
        // The trimmed reason and the current real name go into the entity through setA and setR,
        // and the entity is serialized to JSON as the add wording.
        friendApplyInfoEntity.setA(etReason.getText().toString().trim());
        friendApplyInfoEntity.setR(UserInfo.getInstance().getRealname());

        application.setAddWording(JsonUtils.toJson(friendApplyInfoEntity));
        application.setFriendRemark(etRemark.getText().toString().trim());
        application.setAddSource("Android");
        // The application asks for a two-way friendship and marks its source as "Android".
        application.setAddType(V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);

        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                dismissLoading();
                // 发布添加好友成功的event
                EventBus.getDefault().post(new AddFriendEvent(uuid));

                ToastUtils.show(getApplicationContext(), "请求已发送");

                // 这里需要发送一条通知
                handleMessage2(6);
            }

            @Override
            public void onError(int code, String desc) {
                // On SDK failure the screen shows the error and closes without setting a result.
                dismissLoading();
                LogUtils.log(simpleName, "addFriend onError:" + code + " " + desc);
                ToastUtil.toastShortMessage(code + ": " + desc);
                finish();
            }
        });
    }

    /**
     * 填充默认的验证信息
     */
    public final void fillDefaultReason() {
        // The reason is filled in this order: "我是" plus the real name, else the stored reason,
        // else "我是" plus the nickname. For example, with no real name and nothing stored, a user
        // with nickname "Li" gets "我是Li".
        if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
            etReason.setText("我是" + UserInfo.getInstance().getRealname());
        } else {
            String reason = PrefUtils.getString2("ADD_FRIEND_" + UserInfo.getInstance().getUuid(), null);
            if (!TextUtils.isEmpty(reason)) {
                etReason.setText(reason);
            } else {
                etReason.setText("我是" + UserInfo.getInstance().getNickName());
            }
        }


    }

}
