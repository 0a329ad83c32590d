/*
 * Collects a real name and an ID card number, then submits them to the server. When UserInfo
 * already holds these values, the screen pre-fills the fields and locks them. Pressing next runs a
 * chain of two requests: request code 0 posts the entered values, and on success onSuccess2 starts
 * the refresh request. The refresh request stores the returned user info in the UserInfo
 * singleton. The screen then finishes with RESULT_OK, first opening UploadAuthRealnameActivity
 * unless come_from is "xiezuo" or "AUTH_CHECK_ID_ERROR".
 */
package com.gartero.chat.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ViewUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonUtils;
import api.ApiUrls;
import network.HttpClient;

public class AuthRealnameActivity extends BaseCommonActivity {
    // request code used to reload the user info after the real name was submitted
    public int refreshRequestCode = 7;

    /**
     * ButterKnife fills these fields through AuthRealnameActivity_ViewBinding; the view types must
     * match that binding's casts.
     */
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_id)
    AppCompatEditText etId;
    @BindView(com.gartero.chat.R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.btn_next)
    Button btn_next;
    public String realName;
    public String cardId;
    public String comeFrom;
    public String authTypeName;

    /**
     * Clicks on back, next and the right-hand icon all arrive here and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.btn_next, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_next:
                // isBackEnabled works here as the input check. It shows a toast and returns false
                // when either field is empty, and the submission is then skipped.
                if (!isBackEnabled()) return;
                handleMessage2(0);
                break;
            case R.id.iv_right:
                ViewUtils.openCustomerService(this);
                break;
        }
    }

    @Override
    public boolean isBackEnabled() {
        // trim() makes a field holding only spaces count as empty.
        if (etName.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入姓名");
            return false;
        }
        if (etId.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入身份证号");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_realname;
    }

    @Override
    public void handleMessage2(final int requestCode, String... args) {
        showLoading();
        // A fresh map on every call means the refresh request posts an empty body, while request 0
        // posts only realname and cardid.
        dataMap = new HashMap<>();
        if (requestCode == 0) {
            cachedString = ApiUrls.updateUserInfoUrl;
            dataMap.put("realname", etName.getText().toString().trim());
            // The card number is upper-cased before sending; for example, "11010519491231002x" is
            // sent as "11010519491231002X".
            dataMap.put("cardid", etId.getText().toString().trim().toUpperCase());

        } else if (requestCode == refreshRequestCode) {
            cachedString = ApiUrls.doctorUserInfoUrl;
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // requestCode travels with the body so that the two requests can be told apart
                // when the response is handled; onSuccess2 branches on the same codes.
                handleResponseString(requestCode, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On a network failure the chain stops with an error shown and no automatic retry.
                showNetworkError();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        comeFrom = getIntent().getStringExtra("come_from");
        authTypeName = getIntent().getStringExtra("authTypeName");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_team_helper);
        // The name field is locked only when both realname and card id are stored, while the ID
        // field is locked whenever a card id is stored.
        if (TextUtils.isEmpty(UserInfo.getInstance().getCardid()) || TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
            etName.setEnabled(true);
        } else {
            realName = UserInfo.getInstance().getRealname();
            etName.setText(UserInfo.getInstance().getRealname());
            etName.setEnabled(false);
        }
        if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            etId.setEnabled(true);
        } else {
            cardId = UserInfo.getInstance().getCardid();
            etId.setText(UserInfo.getInstance().getCardid());
            etId.setEnabled(false);
        }
        if (!TextUtils.isEmpty(authTypeName)) {
            tv_tip.setText("认证" + authTypeName);
        }
        if (TextUtils.equals("AUTH_CHECK_ID_ERROR", comeFrom)) {//身份验证失败
            // This case unlocks both fields even when they were pre-filled, and relabels the
            // button as a submit action.
            btn_next.setText("提交");
            etId.setEnabled(true);
            etName.setEnabled(true);
        }
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String msg, String... args) throws JSONException {
        if (requestCode == 0) {
            // A successful submission triggers a reload of the user info rather than finishing
            // directly.
            handleMessage2(refreshRequestCode);
        } else if (requestCode == refreshRequestCode) {
            // The response must hold data.userInfo; if it is absent, getJSONObject throws a
            // JSONException out of this method before UserInfo is updated.
            UserInfo userInfo = JsonUtils.fromJson(jsonObject.getJSONObject("data").getJSONObject("userInfo").toString(), UserInfo.class);
            UserInfo.getInstance().setUserInfo(userInfo);
            if (!TextUtils.equals("xiezuo", comeFrom)&&!TextUtils.equals("AUTH_CHECK_ID_ERROR", comeFrom)) {
                openActivityForResult(UploadAuthRealnameActivity.class, null, 4194);
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a RESULT_OK from the upload screen, launched with request code 4194, to this
        // activity's own caller.
        if (requestCode == 4194 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
