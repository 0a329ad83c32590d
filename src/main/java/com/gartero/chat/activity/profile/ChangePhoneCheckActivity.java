/*
 * Verifies the current user's phone number by SMS before letting them change it. initView2 shows
 * the masked phone number and the stored area code, links the code field to updateSubmitState, and
 * appends a clickable customer-service link to the hint. Tapping send starts a 60-second countdown
 * on tvSend and posts a code request (mark 1). Tapping submit posts the typed code for checking
 * (mark 2); when that succeeds, onSuccess2 opens ChangePhoneActivity and closes this page. Both
 * requests build their body from the phone and areaCode fields, so a country picked through
 * ChooseCountryActivity changes what both of them send.
 */
package com.gartero.chat.activity.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.gartero.chat.utils.ViewUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;

import network.HttpClient;

import io.reactivex.Observable;

/**
 * @Description：修改手机号--身份验证页面
 */
public class ChangePhoneCheckActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms_code)
    ClearEditText etSmsCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.tv_two)
    TextView tv_two;

    /**
     * phone comes from the UserInfo singleton and areaCode from preferences or the country picker;
     * every request reads both.
     */
    public String phone, areaCode;

    /**
     * Non-null only while a countdown runs; onCountdownTick and onDestroy dispose it and set it
     * back to null.
     */
    public io.reactivex.disposables.Disposable countdownDisposable; // 倒计时的disposable

    @Override
    public boolean isBackEnabled() {
        return false; // 禁止返回
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_change_phone_check;
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("修改手机号");
        phone=UserInfo.getInstance().getPhone();
        tvPhone.setText(StringUtils.formatPhone(phone));

        // Falls back to "86" when nothing is stored under this key; ChangePwdActivity reads the
        // same key.
        areaCode = PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86");
        tv_two.setText("+" + areaCode);

        // One watcher re-checks the submit button after every edit, so the button follows the code
        // length as the user types or clears the field.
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
        etSmsCode.addTextChangedListener(textWatcher);

        // The span covers the whole text, so all of it is clickable and drawn orange with no
        // underline.
        SpannableString spannableString = new SpannableString("提交工单>");

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewUtils.openCustomerService(ChangePhoneCheckActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF9F00"));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append keeps the existing hint text and adds the link after it; without the
        // LinkMovementMethod set below, taps on a ClickableSpan would not reach onClick.
        tvHint.append(spannableString);

        // 设置 TextView 可点击
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Enables submit only at exactly six characters: "12345" leaves it disabled, "123456" enables
     * it, and a seventh character disables it again. The content itself is only judged by the
     * server in the mark 2 request.
     */
    public final void updateSubmitState() {
        String code = etSmsCode.getText().toString();
        if (code.length() == 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void handleMessage2(int mark, String... param) {
        // A fresh map on each call keeps keys from an earlier request out of this one;
        // cachedString is overwritten with this mark's endpoint.
        dataMap = new HashMap<>();
        if (mark == 1) {
            cachedString = ApiUrls.getCodeUrl;
            dataMap.put("codeType", "4");
            dataMap.put("phone", phone);
            dataMap.put("areaCode", areaCode);
        } else if (mark == 2) {
            cachedString = ApiUrls.checkCodeUrl;
            dataMap.put("codeType", "4");
            // param[0] is the code passed from the submit click; a mark 2 call without it throws
            // ArrayIndexOutOfBoundsException.
            dataMap.put("smscode", param[0]);
            dataMap.put("phone", phone);
            dataMap.put("areaCode", areaCode);
        }

        showLoading();

        // The mark and the original params go to handleResponseString so the reply can be tied to
        // the request that produced it; onSuccess2 branches on the same mark values.
        HttpClient.postRaw(ChangePhoneCheckActivity.this, cachedString, dataMap, new StringCallback() {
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
        } else if (mark == 2) {
            openActivity(ChangePhoneActivity.class, null);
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
                String code = etSmsCode.getText().toString();
                handleMessage2(2, code);
                break;
            case R.id.tv_two:
                openActivityForResult(ChooseCountryActivity.class, null,4200);
                break;
        }
    }

    /**
     * tvSend is disabled before the timer starts, so further taps cannot begin a second countdown.
     * The code request is sent right after, and the countdown runs whatever the request's outcome.
     */
    public final void startCountdown() {
        tvSend.setTextColor(androidx.core.content.ContextCompat.getColor(ChangePhoneCheckActivity.this, com.gartero.chat.R.color.text_color_gray));
        tvSend.setEnabled(false);
        tvSend.setText(String.format(getString(com.gartero.chat.R.string.get_auth_code_format), 60));
        // interval emits 0 after the first second, then 1, 2, and so on; observeOn moves each tick
        // to the main thread because the handler updates views.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
        handleMessage2(1);
    }

    private void onCountdownTick(Long tick) throws Exception {
        // Tick 0 shows 59 and tick 58 shows 1. Tick 59, sixty seconds after the tap, restores the
        // send label and colour, re-enables the view and disposes the timer so it stops emitting.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with 4200 changes areaCode, which the
        // next request then sends.
        if (resultCode == RESULT_OK && requestCode == 4200) {
            CountryEntity entity = (CountryEntity) data.getSerializableExtra("entity");
            areaCode=entity.getDictValue();
            tv_two.setText("+" + entity.getDictValue());
        }

    }

    @Override
    public void onDestroy() {
        // Disposing here stops ticks from touching views after the activity is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDestroy();
    }
}
