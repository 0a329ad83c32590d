/*
 * Password login screen: it checks a phone number, password and area code, posts them as a login
 * request, and on a successful reply saves the returned session and starts the IM login and
 * navigation. initView2 registers for events, builds the agreement links, fills in the phone
 * number and the saved area code, and then attaches listeners. Those listeners re-run
 * updateLoginButton on every phone, password or checkbox change. A tap on login checks the
 * agreement box, runs isBackEnabled as input validation, then calls handleMessage2(5), whose reply
 * is passed on with that same code. The areaCode field is shared by validation, the request body
 * and the button rule, and country selection events change it.
 */
package com.gartero.chat.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CountryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.UserInfoAndToken;
import com.gartero.chat.event.CountryCodeEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.AutoSeparateTextWatcher;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.AccountManager;

import api.ApiUrls;

import androidx.core.content.ContextCompat;

import json.JsonUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登录
 */
public class LoginByAccountActivity extends BaseCommonActivity<UserInfo> {

    /**
     * The view fields below are assigned by the LoginByAccountActivity_ViewBinding constructor and
     * set back to null by its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_login_by_sms_code)
    TextView tvLoginBySmsCode;
    @BindView(R.id.tv_forgot_psd)
    TextView tvForgotPsd;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    /**
     * This checkbox is tvProtocol. Login is refused in onClick while it is unchecked, and
     * setupAgreementText appends the two agreement links to its label.
     */
    @BindView(R.id.tv_protocol)
    CheckBox tvProtocol;
    /**
     * updateLoginButton hides this tip once the button turns enabled while the agreement box is
     * checked; nothing in this class shows it again.
     */
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.cb_psd_show)
    CheckBox cbPsdShow;

    /**
     * Dialling code, stored without the plus sign. Only "86" turns on the strict phone-number
     * check in both isBackEnabled and updateLoginButton; any other code just needs a non-empty
     * number. initView2 replaces it from preferences and onCountryCodeEvent replaces it again.
     */
    public String areaCode = "86";
    /**
     * Filled from the "phone" intent extra and used only to prefill etPhone; after that, the field
     * text is what gets validated and sent.
     */
    public String phone;
    
    /**
     * Despite its name, this is the form check run before a login request. It toasts the first
     * failure in this order: empty phone, invalid number under area code 86, blank password. It
     * returns true only when all three pass.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.show(this, "请输入手机号码");
            return false;
        }
        // Spaces are stripped because the phone field's watcher inserts them, so "138 0013 8000"
        // is checked as "13800138000".
        if (TextUtils.equals("86", areaCode) && !StringUtils.isPhoneNumber(etPhone.getText().toString().trim().replace(" ", ""))) {
           ToastUtils.show(this, "请输入正确的手机号码");
            return false;
        }
        // The check uses trimmed text, so a password of only spaces is rejected. The request below
        // still sends the password untrimmed.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtils.show(this, "请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_account;
    }

    /**
     * Builds the request for an action code and posts it. Only code 5 sets the URL in cachedString
     * and fills the parameters. dataMap is replaced with a new map on each call so parameters from
     * an earlier request are not carried over.
     */
    @Override
    public void handleMessage2(int what, String... params) {
        dataMap = new HashMap<>();
        switch (what) {
            case 5: // 账号密码登录
                showLoading();
                cachedString = ApiUrls.loginUrl;
                dataMap.put("type", "01");
                dataMap.put("deviceType", "android");
                dataMap.put("deviceId", "android");
                // The number is sent as plain digits with the separator spaces removed. The
                // password is sent exactly as typed, so leading and trailing spaces stay part of
                // it.
                dataMap.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
                dataMap.put("pwd", etPassword.getText().toString());
                dataMap.put("areaCode", areaCode);
                break;
        }
        // On failure the callback logs the body and shows the network error state. On success the
        // raw body goes to handleResponseString with the same what code, so the reply stays
        // matched to the request that made it.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess");
                handleResponseString(what, response.body());
            }
        });
    }

    /**
     * Both arguments are ignored; the status bar always gets dark font.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .init();
    }

    /**
     * Events are registered first so a country selection can update this screen. The phone text is
     * set before bindListeners runs, so the prefilled number is neither reformatted nor used to
     * update the button state here.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setupAgreementText();
        phone = getIntent().getStringExtra("phone");
        etPhone.setText(phone);
        // The saved area code is read from preferences, falling back to "86" when none is stored.
        areaCode = PrefUtils.getString2("SP_COUNTRY_AREA_CODE", "86");
        tvCountryCode.setText("+" + areaCode);
        bindListeners();
    }

    /**
     * For code 5, the "data" object is parsed into UserInfoAndToken; if "data" is missing,
     * JSONException is thrown before anything is saved. The finally block runs loginImAndNavigate
     * even if saving the session or the sign-in report throws, and that exception still propagates
     * afterwards.
     */
    @Override
    public void onSuccess2(int what, JSONObject json, String msg, String... params) throws JSONException {
        switch (what) {
            case 5:
                UserInfoAndToken userInfoAndToken = JsonUtils.fromJson(json.getJSONObject("data").toString(), UserInfoAndToken.class);
                try {
                    AccountManager.saveLoginSession(userInfoAndToken);
                    MobclickAgent.onProfileSignIn(userInfoAndToken.getUserInfo().getUuid());
                } finally {
                    AccountManager.loginImAndNavigate(this, userInfoAndToken.getUserInfo().getUuid(), userInfoAndToken.getUserSig(), null);
                }
                break;
        }
    }

    /**
     * Only calls the parent; country changes are applied in onCountryCodeEvent, not here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Close and the SMS-login link both just finish this screen. Login checks the agreement box
     * before validating, so an unchecked box shows its own toast even when the fields are valid.
     * Forgot-password clears the password field before opening the reset screen.
     */
    @OnClick({R.id.btn_login, R.id.tv_login_by_sms_code, R.id.tv_forgot_psd, R.id.tv_country_code, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_login_by_sms_code:
                finish();
                break;
            case R.id.btn_login:
                if (!tvProtocol.isChecked()) {
                    ToastUtils.show(this, "请先阅读并同意服务协议与隐私政策");
                    return;
                }
                if (isBackEnabled()) {
                    handleMessage2(5);
                }
                break;
            case R.id.tv_country_code:
                openActivityForResult(ChooseCountryActivity.class, null, 4200);
                break;
            case R.id.tv_forgot_psd:
                etPassword.setText("");
                openActivity(ResetPasswordActivity.class, null);
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views. It stores the entity's dict value as the
     * area code and shows it with a plus sign. It then re-runs the button rule because that rule
     * depends on the area code: moving from 86 to another code with "1234" and a password typed
     * enables the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryCodeEvent(CountryCodeEvent event) {
        if (event == null) return;
        CountryEntity countryEntity = event.getCountryEntity();
        areaCode = countryEntity.getDictValue();
        tvCountryCode.setText("+" + countryEntity.getDictValue());
        //更新登录按钮状态
        updateLoginButton(etPhone.getText().toString().trim().replace(" ", ""), tvProtocol.isChecked());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus that initView2 registered with.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Three cases decide the button. Area 86 with a valid number and a non-blank password enables
     * it. Area 86 otherwise disables it. Any other area enables it when the number and password
     * are both non-empty. The agreement box never disables the button; onClick enforces it at tap
     * time. The tip check reads the checkbox directly.
     */
    public final void updateLoginButton(String phone, boolean isChecked) {
        if (TextUtils.equals("86", areaCode) && StringUtils.isPhoneNumber(phone) && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            btnLogin.setEnabled(true);
            if (tvProtocol.isChecked() && iv_tip.getVisibility() == View.VISIBLE) {
                iv_tip.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("86", areaCode)) {
            btnLogin.setEnabled(false);
        } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            btnLogin.setEnabled(true);
            if (tvProtocol.isChecked() && iv_tip.getVisibility() == View.VISIBLE) {
                iv_tip.setVisibility(View.GONE);
            }
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * All four listeners lead to updateLoginButton, always with the phone number stripped of
     * spaces, except the password visibility toggle, which only swaps the masking.
     */
    public final void bindListeners() {
        tvProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateLoginButton(etPhone.getText().toString().trim().replace(" ", ""), isChecked);
            }
        });
        // Checked shows the password as plain text; unchecked masks it again.
        cbPsdShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton(etPhone.getText().toString().trim().replace(" ", ""), tvProtocol.isChecked());
            }
        });

        // The watcher puts ' ' separators into etPhone while the user types. The callback removes
        // them again so validation only ever sees digits.
        AutoSeparateTextWatcher textWatcher = new AutoSeparateTextWatcher(etPhone, new AutoSeparateTextWatcher.TextWatcherCallback() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim().replace(" ", "");
                updateLoginButton(phone, tvProtocol.isChecked());
            }

        });
        textWatcher.setRULES(new int[]{3, 4, 4, 4, 4});
        textWatcher.setSeparator(' ');
        etPhone.addTextChangedListener(textWatcher);

    }

    /**
     * Appends two links after the checkbox's existing label. Each link opens MyWebViewActivity
     * with a url, a title and hasMore set to false. Each span covers its whole string with
     * EXCLUSIVE_EXCLUSIVE flags, so text appended next to it does not become part of the link.
     */
    public final void setupAgreementText(){
        SpannableString userAgreementSpan = new SpannableString("《服务协议》");
        userAgreementSpan.setSpan(new ClickableSpan() {

            // Removes the underline and draws the link in the accent color, keeping the rest of
            // the default link style.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(LoginByAccountActivity.this, R.color.colorAccent));
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("url", "https://m.chatapp.example/service/agreement.html");
                intent.putExtra("hasMore", false);
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        }, 0, userAgreementSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(userAgreementSpan);

        SpannableString privacyPolicySpan = new SpannableString("《隐私政策》");
        // Built the same way as the service-agreement span, but with the privacy-policy page and
        // title.
        privacyPolicySpan.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(LoginByAccountActivity.this, R.color.colorAccent));
            }
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, MyWebViewActivity.class);
                intent.putExtra("url", "https://m.chatapp.example/service/privacyPolicy.html");
                intent.putExtra("hasMore", false);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        }, 0, privacyPolicySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(privacyPolicySpan);
        //必须给TextView设置MovementMethod才可以点击
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

    }


}
