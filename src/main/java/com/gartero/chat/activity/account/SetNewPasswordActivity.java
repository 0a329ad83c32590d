/*
 * Finishes the password reset. It receives the phone, SMS code and area code from
 * ResetPasswordActivity as intent extras, shows the number, and lets the user type a new password
 * and optionally reveal it. The next button is enabled only while StringUtils.isValidPassword
 * accepts the trimmed text. Pressing it repeats that check in isBackEnabled and then posts all
 * four values to the update-password URL. A successful response shows a toast, sets RESULT_OK and
 * closes the screen, which lets the calling screen close too.
 */
package com.gartero.chat.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;

public class SetNewPasswordActivity extends BaseCommonActivity {
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.cb_psd_show)
    CheckBox cbPsdShow;
    /**
     * Bound to the btn_next view.
     */
    @BindView(R.id.btn_next)
    TextView btnLogin;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Read from the intent extras. phone may still contain the separator spaces from the previous
     * screen.
     */
    public String phone;
    public String smsCode;
    public String areaCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");
        areaCode = getIntent().getStringExtra("areaCode");
        tvCountryCode.setText("+" + areaCode);
        tvPhone.setText(phone);

        // Checked shows the password as plain text; unchecked masks it again.
        cbPsdShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the button in step with the rule that isBackEnabled applies on click.
                btnLogin.setEnabled(StringUtils.isValidPassword(editable.toString().trim()));
            }
        });
    }

    @Override
    public void handleMessage2(int requestCode, String... exts) {
        // Builds a new map for each call. requestCode changes neither the URL nor the fields, so
        // every call sends the same request.
        dataMap = new HashMap<>();
        showLoading();
        cachedString = ApiUrls.updatePasswordUrl;
        // "138 1234 5678" becomes "13812345678".
        dataMap.put("phone", phone.replace(" ", ""));
        // The code is sent under "code", while the verify request in ResetPasswordActivity uses
        // "smscode".
        dataMap.put("code", smsCode);
        dataMap.put("pwd", etPassword.getText().toString().trim());
        dataMap.put("areaCode", areaCode);
        // On error only the body is logged and showNetworkError is called; the screen stays open.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(requestCode, response.body());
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
    public void onSuccessObject(int requestCode, Object object, String qrpCode, String... ext) {
    }

    /**
     * requestCode is not checked, since handleMessage2 sends only one kind of request.
     */
    @Override
    public void onSuccess2(int requestCode, JSONObject response, String msg, String... ext) {
        ToastUtils.show(getApplicationContext(), "设置成功");
        // ResetPasswordActivity waits for RESULT_OK under request 4097 and finishes when it
        // arrives.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.btn_next, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (isBackEnabled()) {
                    // The 0 is passed through to response handling but selects nothing in
                    // handleMessage2.
                    handleMessage2(0);
                }
                break;
            case R.id.btn_back:
                // Closing without setResult returns RESULT_CANCELED, so ResetPasswordActivity
                // stays open.
                finish();
                break;
        }
    }

    /**
     * Runs before the update request. An empty field and a password rejected by isValidPassword
     * each show their own toast and return false.
     */
    @Override
    public boolean isBackEnabled() {
        // Like the text watcher, both checks here use the trimmed text.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入新密码");
            return false;
        }
        if (StringUtils.isValidPassword(etPassword.getText().toString().trim())) {
            return true;
        } else {
            // The wording states the rule, but StringUtils.isValidPassword decides what passes.
            ToastUtils.show(getApplicationContext(), "请输入6~12位的字母、数字组合的密码");
            return false;
        }
    }
}
