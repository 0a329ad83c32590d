/*
 * Lets the user change their password. When submit is pressed, the new and old password fields are
 * read and posted to the set-password endpoint. A text watcher on the new-password field enables
 * submit only once it holds at least six characters, and the click handler then applies the
 * stricter StringUtils.isValidPassword check before sending. The reply's msg field is shown as a
 * toast; a failed request is logged and reported as a network error.
 */
package com.gartero.chat.activity.my.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;

public class ChangePwdOnlineActivity extends BaseCommonActivity {

    /**
     * These three are found by id in initView2, not by the view binding, so they stay null until
     * that method has run.
     */
    public ClearEditText etOldPwd;
    public ClearEditText etPwd;
    public Button btnSubmit;

    @Override
    public boolean isBackEnabled(){
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd_online;
    }

    @Override
    public void handleMessage2(int code, String... strings) {
        // A fresh map on each call means no key from an earlier request lingers, and both
        // passwords go out exactly as typed.
        dataMap = new HashMap<>();
        showLoading();
        cachedString = ApiUrls.setPasswordUrl;
        dataMap.put("pwd", etPwd.getText().toString());
        dataMap.put("oldpwd", etOldPwd.getText().toString());

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                LogUtils.log(simpleName, "onSuccess:" + stringResponse.body());
                dismissLoading();
                handleResponseString(code, stringResponse.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        TextView tvTitle = findViewById(com.gartero.chat.R.id.tv_title);
        tvTitle.setText("修改密码");

        etOldPwd = findViewById(R.id.oldpwd);
        etPwd = findViewById(R.id.et_pwd);
        btnSubmit = findViewById(com.gartero.chat.R.id.btn_submit);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        };
        // Only the new-password field is watched, so editing the old password never changes the
        // button state.
        etPwd.addTextChangedListener(watcher);
    }

    /**
     * For example, five characters leaves submit disabled and six enables it; the upper length and
     * character rules are checked only on submit.
     */
    public final void refreshSubmitButton() {
        if (etPwd.getText().toString().length() >= 6) {
            btnSubmit.setEnabled(true);
        } else {

            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onSuccess2(int code, JSONObject jsonObject, String url, String... strings) throws JSONException {
        // Shows the server's msg for every request code; a reply without a msg key throws
        // JSONException.
        ToastUtil.toastShortMessage(jsonObject.getString("msg"));
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_submit:
                // An enabled button only proves six or more characters, so the full rule is
                // checked here and a failing password is never sent.
                if (!StringUtils.isValidPassword(etPwd.getText().toString())){
                    ToastUtil.toastShortMessage("请输入6~12位的字母、数字组合的密码");
                    return;
                }
                // Code 1 with no extra strings; the body comes from the two fields, not from these
                // arguments.
                handleMessage2(1);
                break;
        }

    }
}
