/*
 * Runs the first step of a phone-based password reset: the user types a phone number and an SMS
 * code, can pick a country dialing code, and then moves on to a screen that sets the new password.
 * handleMessage2 builds and posts either the send-code request (code 3) or the verify-code request
 * (code 5) and passes the body to handleResponseString. onSuccess2 handles the same two codes,
 * either starting a resend countdown or opening SetNewPasswordActivity under request 4097.
 * areaCode is shared by both requests and both validators, and the value "86" turns on the
 * stricter phone-format check. A RESULT_OK from the next screen closes this one too.
 */
package com.gartero.chat.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CountryEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.SmsCodeCountdown;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.AutoSeparateTextWatcher;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

import api.ApiUrls;
import network.HttpClient;

/**
 * 找回密码页面
 */
public class ResetPasswordActivity extends BaseCommonActivity {

    /**
     * Phone input. The watcher added in addTextWatchers inserts space separators, so the code
     * strips spaces before validating or sending.
     */
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_sms_code)
    AppCompatEditText etSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    /**
     * Resend countdown shown on tvGetSmsCode. It is replaced after each successful send and
     * cancelled in onDestroy.
     */
    public SmsCodeCountdown countDownTimer;

    /**
     * Dialing code without the plus sign. It is set from preferences in initView2 and from the
     * country picker result.
     */
    public String areaCode = "86";
    /**
     * Read from the intent extra of the same name. When true, leaving by the back button or by
     * system back opens LoginBySmsV2Activity first.
     */
    public boolean forceOffline = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        forceOffline = getIntent().getBooleanExtra("forceOffline", false);
        // Falls back to "86" when no area code was saved.
        areaCode = PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86");
        tvCountryCode.setText("+" + areaCode);
        addTextWatchers();
    }

    @Override
    public void handleMessage2(int requestCode, String... exts) {
        // A new map for each call keeps one request type's keys out of the other, so "smscode" is
        // never sent with a send-code request.
        dataMap = new HashMap<>();
        if (requestCode == 3) {
            showLoading();
            cachedString = ApiUrls.getCodeUrl;
            // Strips separators, so "138 1234 5678" is sent as "13812345678".
            dataMap.put("phone", etPhone.getText().toString().replace(" ", ""));
            dataMap.put("codeType", "3");
            dataMap.put("areaCode", areaCode);
        } else if (requestCode == 5) {
            showLoading();
            cachedString = ApiUrls.checkCodeForNewUrl;
            dataMap.put("codeType", "3");
            dataMap.put("smscode", etSmsCode.getText().toString().trim());
            dataMap.put("phone", etPhone.getText().toString().replace(" ", ""));
            dataMap.put("areaCode", areaCode);
        }
        // Only onSuccess dismisses the loading view and reaches handleResponseString. onError logs
        // the body and calls showNetworkError.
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

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String msg, String... ext) {
        if (requestCode == 3) {
            ToastUtils.show(getApplicationContext(), "已发送");
            // 开始倒计时
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Runs for 60000 ms in total with a tick every 1000 ms, which gives 60 ticks.
            countDownTimer = new SmsCodeCountdown(tvGetSmsCode, 60000, 1000);
            countDownTimer.start();
        } else if (requestCode == 5) {
            Bundle bundle = new Bundle();
            // This value is only trimmed, so the phone keeps its separator spaces here.
            // SetNewPasswordActivity removes them before sending.
            bundle.putString("phone", etPhone.getText().toString().trim());
            bundle.putString("smsCode", etSmsCode.getText().toString().trim());
            bundle.putString("areaCode", areaCode);
            openActivityForResult(SetNewPasswordActivity.class, bundle, 4097);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4097 is the new-password screen; its RESULT_OK means the reset is done, so this
        // step closes as well. Request 4200 is the country picker, whose result carries a
        // CountryEntity under "entity".
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 4200) {
            CountryEntity entity = (CountryEntity) data.getSerializableExtra("entity");
            // The next button's state is not recomputed here. It changes on the next edit of
            // either field.
            areaCode = entity.getDictValue();
            tvCountryCode.setText("+" + entity.getDictValue());
        }
    }

    /**
     * Validates the form before the verify request. Each failed check shows a toast and returns
     * false.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入手机号码");
            return false;
        }
        if (TextUtils.equals("86", areaCode)) {
            // The StringUtils.isPhoneNumber format check applies only to area code "86". Any other
            // area code accepts any non-empty number.
            if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim().replace(" ", ""))) {
                ToastUtils.show(getApplicationContext(), "请输入正确的手机号码");
                return false;
            }
        }
        // The code must be non-empty after trimming and exactly 6 characters long as typed.
        if (TextUtils.isEmpty(etSmsCode.getText().toString().trim()) || etSmsCode.getText().toString().length() != 6) {
            ToastUtils.show(getApplicationContext(), "请输入正确的验证码");
            return false;
        }
        return true;
    }

    /**
     * 更新下一步按钮的状态
     */
    public final void checkNextButtonState(String phoneText) {
        // Splits on area code the same way isBackEnabled does, but is looser: any non-empty SMS
        // code enables the button, so a short code is caught only when the button is pressed.
        if (TextUtils.equals("86", areaCode)) {
            if (StringUtils.isPhoneNumber(phoneText) &&
                    !TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(phoneText) &&
                    !TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    }

    /**
     * @param phoneText 格式化的手机号（没有空格）
     */
    public static void updateNextButton(ResetPasswordActivity activity, String phoneText) {
        // Static entry point that both watchers call with phone text already stripped of spaces.
        activity.checkNextButtonState(phoneText);
    }

    public final void addTextWatchers() {
        // Editing the SMS code re-evaluates the button using the current phone text with its
        // spaces removed.
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButton(ResetPasswordActivity.this, etPhone.getText().toString().trim().replace(" ", ""));
            }
        });

        AutoSeparateTextWatcher phoneNumberWatcher = new AutoSeparateTextWatcher(etPhone, new AutoSeparateTextWatcher.TextWatcherCallback() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Removing spaces gives the check the bare number, as the updateNextButton javadoc
                // expects.
                s = s.trim().replace(" ", "");
                updateNextButton(ResetPasswordActivity.this, s);
            }
        });
        // The rules {3,4,4,4,4} and the space separator set where AutoSeparateTextWatcher puts the
        // spaces that every read in this class removes.
        phoneNumberWatcher.setRULES(new int[]{3, 4, 4, 4, 4});
        phoneNumberWatcher.setSeparator(' ');
        etPhone.addTextChangedListener(phoneNumberWatcher);
    }

    @OnClick({R.id.tv_get_sms_code, R.id.btn_next, R.id.tv_country_code, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms_code: // 获取短信验证码
                // Sending a code needs only a non-empty phone. The format check waits for the next
                // step.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }
                handleMessage2(3);
                break;
            case R.id.btn_next: // 下一步
                if (isBackEnabled()) {
                    handleMessage2(5);
                }
                break;
            case R.id.tv_country_code:
                // The chosen country comes back to onActivityResult under request 4200.
                openActivityForResult(ChooseCountryActivity.class, null, 4200);
                break;
            case R.id.btn_back:
                // With forceOffline the user is sent to LoginBySmsV2Activity; in both cases this
                // screen then finishes.
                if (forceOffline) {
                    startActivity(new Intent(this, LoginBySmsV2Activity.class));
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the back button: with forceOffline it opens the login screen and finishes
        // without calling super.
        if (forceOffline) {
            startActivity(new Intent(this, LoginBySmsV2Activity.class));
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates tvGetSmsCode once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
