/*
 * Changes the account password after SMS verification of the current user's phone. initView2 shows
 * the masked phone and the stored area code and attaches one watcher to both the code and password
 * fields, so submit is enabled only while both pass simple length checks. Tapping send starts a
 * 60-second countdown on tvSend and requests a code (mark 1, codeType "3"). Submit validates the
 * password and posts the phone, code, password and areaCode to the update endpoint (mark 3); on
 * success the page shows the server message and closes.
 */
package com.gartero.chat.activity.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.account.ChooseCountryActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CountryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;

import network.HttpClient;

import io.reactivex.Observable;

/**
 * @Description：修改密码
 */
public class ChangePwdActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms_code)
    ClearEditText etSmsCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(com.gartero.chat.R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_two)
    TextView tv_two;

    /**
     * initView2 replaces this initializer with the stored value, which itself defaults to "86",
     * and any country picked with request code 4200 replaces it again.
     */
    public String phone, areaCode = "86";//默认+86

    /**
     * Non-null only while a countdown runs; onCountdownTick clears it when the countdown ends and
     * onDestroy clears it on exit.
     */
    public io.reactivex.disposables.Disposable countdownDisposable; // 倒计时的disposable

    @Override
    public boolean isBackEnabled() {
        return false; // 禁止返回
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_change_pwd;
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
        phone=UserInfo.getInstance().getPhone();
        tvPhone.setText(StringUtils.formatPhone(phone));

        areaCode = PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86");
        tv_two.setText("+" + areaCode);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        };
        // Because both fields share the watcher, an edit in either one re-checks both; clearing
        // the password disables submit even when the code is complete.
        etSmsCode.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    /**
     * The code must be exactly six characters and the password at least six: ("123456", "abc12")
     * stays disabled and ("123456", "abc123") enables the button. The fuller password check
     * happens in submit.
     */
    public final void updateSubmitState() {
        String code = etSmsCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (code.length() == 6 && pwd.length() >= 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void handleMessage2(int mark, String... param) {
        // A fresh map on each call keeps keys from an earlier request out of this one;
        // cachedString is set to this mark's endpoint.
        dataMap = new HashMap<>();
        if (mark == 1) {
            cachedString = ApiUrls.getCodeUrl;
            dataMap.put("codeType", "3");
            dataMap.put("phone", phone);
            dataMap.put("areaCode", areaCode);
        } else if (mark == 3) {
            cachedString = ApiUrls.updatePasswordUrl;
            dataMap.put("phone", phone);
            dataMap.put("code", param[0]);
            dataMap.put("pwd", param[1]);
            dataMap.put("areaCode", areaCode);
        }

        showLoading();

        // The mark and params go to handleResponseString so the reply can be tied to its request;
        // onSuccess2 branches on the same marks.
        HttpClient.postRaw(ChangePwdActivity.this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(mark, response.body(), param);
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
    public void onSuccess2(int mark, JSONObject json, String msg, String... param) throws JSONException {
        if (mark == 1) {
            ToastUtil.toastShortMessage(msg);
        } else if (mark == 3) {
            ToastUtil.toastShortMessage(msg);
            finish();
        }
    }

    @Override
    public void onSuccessObject(int mark, Object object, String msg, String... param) {}

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.btn_submit, R.id.tv_two})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_send:
                startCountdown();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_two:
                openActivityForResult(ChooseCountryActivity.class, null,4200);
                break;
        }
    }

    /**
     * tvSend is disabled before the timer starts, so further taps cannot start a second countdown.
     * The code request follows, and the countdown runs whatever the request's outcome.
     */
    public final void startCountdown() {
        tvSend.setTextColor(androidx.core.content.ContextCompat.getColor(ChangePwdActivity.this, com.gartero.chat.R.color.text_color_gray));
        tvSend.setEnabled(false);
        tvSend.setText(String.format(getString(com.gartero.chat.R.string.get_auth_code_format), 60));
        // interval emits 0 after one second, then 1, 2, and so on; ticks are observed on the main
        // thread because they update tvSend.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
        handleMessage2(1);
    }

    private void onCountdownTick(Long tick) throws Exception {
        // Tick 0 shows 59 and tick 58 shows 1. Tick 59, sixty seconds in, restores the label,
        // colour and enabled state and disposes the timer.
        if (tick >= 59) {
            tvSend.setTextColor(Color.parseColor("#2c74fe"));
            tvSend.setEnabled(true);
            tvSend.setText(getString(com.gartero.chat.R.string.verification_code));
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
                countdownDisposable = null;
            }
        } else {
            tvSend.setText(String.format(getString(com.gartero.chat.R.string.get_auth_code_format), 60 - tick - 1));
        }
    }

    public final void submit() {
        String reg_code = etSmsCode.getText().toString(); // 验证码
        String pwd = etPwd.getText().toString();
        // The full password check runs here, after the length-only button check; a refused
        // password shows a toast and sends nothing.
        if (!StringUtils.isValidPassword(pwd)) {
            ToastUtil.toastShortMessage("请输入6~12位的字母、数字组合的密码");
            return;
        }
        handleMessage2(3,reg_code,pwd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 4200 picker changes areaCode, which both later
        // requests send.
        if (resultCode == RESULT_OK && requestCode == 4200) {
            CountryEntity entity = (CountryEntity) data.getSerializableExtra("entity");
            areaCode=entity.getDictValue();
            tv_two.setText("+" + entity.getDictValue());
        }

    }

    @Override
    public void onDestroy() {
        // Disposing stops the interval from updating views after the activity is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }
}
