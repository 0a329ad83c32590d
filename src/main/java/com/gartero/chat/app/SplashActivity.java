/*
 * Shows the launch screen and decides where the app goes next. onCreate either asks for protocol
 * consent or starts the splash flow. That flow runs a 3-second timeout, a countdown ring with a
 * skip label, and a splash or ad image that is fetched only for users with stored credentials.
 * When the flow ends through the timeout, a skip tap or an ad tap, the screen opens the guide
 * page, the SMS login screen, or HomeActivity after an IM login. The IM login retries with a newly
 * fetched signature on a few listed error codes. Anonymous network and IM callbacks reach the
 * activity through the static *From helpers and accessors.
 */
package com.gartero.chat.app;

import json.AppUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.account.LoginBySmsV2Activity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.im.TIMAppService;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.CircleTextProgressbar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.umeng.analytics.MobclickAgent;

import androidx.core.content.ContextCompat;

import api.ApiUrls;

import app.main.AdJumper;

import json.JsonUtils;

import imconfig.ImConfig;

import push.OfflinePushHandler;

import network.HttpClient;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity that shows splash image and ads
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Shared by the timeout in startTimeout and the countdown ring length in setupCountdown, so
     * the ring empties when the timeout fires.
     */
    public static final int SPLASH_DURATION_MS = 3000;

    public ConstraintLayout flashView;
    public ImageView adImage;
    public ImageView logoImage;
    public CircleTextProgressbar countdownProgressbar;
    public TextView countdownText;
    public View bottomView;
    /**
     * The stored session values below are read once in onCreate, and the navigation checks all
     * compare against these copies.
     */
    public UserInfo user;
    public String apiToken;
    public String userSig;
    public boolean protocolAgreed = false;
    public BottomSheetDialog protocolDialog;
    public String shortcutKey;
    /**
     * A single stored instance lets the skip and ad handlers remove exactly the callback that
     * startTimeout posted. A fresh method reference would not match the posted one.
     */
    public Runnable jumpRunnable = this::jumpNext;

    /**
     * Reports a connection only when an active network exists, is connected and is in the
     * CONNECTED state. A missing ConnectivityManager counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null
                    && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    /**
     * Update countdown text based on progress
     */
    private void updateCountdown(int flag, int progress) {
        // Only progress events for listener id 1 are handled, which is the id registered in
        // setupCountdown.
        if (flag != 1) return;

        // Only these exact progress values change the label, so intermediate values leave the
        // previous text. Counting back over 3000 ms, progress 67 sets the label to "跳过  2".
        if (progress == 100) {
            countdownText.setText("跳过  3");
        } else if (progress == 67) {
            countdownText.setText("跳过  2");
        } else if (progress == 33) {
            countdownText.setText("跳过  1");
        } else if (progress == 2) {
            countdownText.setText("跳过  0");
        }
    }

    /**
     * Handle progress click - skip to next screen
     */
    private void onProgressClick(View v) {
        // The pending timeout is removed first so jumpNext is not run a second time when the 3
        // seconds pass.
        flashView.removeCallbacks(jumpRunnable);
        jumpNext();
    }

    /**
     * Handle countdown click - skip to next screen
     */
    private void onCountdownClick(View v) {
        flashView.removeCallbacks(jumpRunnable);
        jumpNext();
    }

    /**
     * Handle agree protocol button click
     */
    private void onAgreeProtocol(View v) {
        // The flag must be written before dismiss, because dismissing triggers
        // onProtocolDismissed, which reads this preference.
        PrefUtils.putBoolean2("SP_AGREE_PROTOCOL", true);
        protocolDialog.dismiss();
    }

    /**
     * Handle refuse protocol button click - exit app
     */
    private void onRefuseProtocol(View v) {
        // The preference stays false here, so onProtocolDismissed starts nothing and the activity
        // just closes.
        protocolDialog.dismiss();
        finish();
    }

    /**
     * Handle protocol dialog dismissal
     */
    private void onProtocolDismissed(DialogInterface dialog) {
        // Both buttons end up here. The stored preference, not the button pressed, decides whether
        // the app components start.
        protocolAgreed = PrefUtils.getBoolean2("SP_AGREE_PROTOCOL", false);
        if (protocolAgreed) {
            BaseApplication.getInstance().initComponents();
            startSplashFlow();
        }
    }

    @Override
    public Resources getResources() {
        //还原字体大小
        Resources res = super.getResources();
        // A default Configuration replaces the current one on every call, so the user's font scale
        // does not enlarge this screen's text. This updates the shared Resources object in place.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initStatusBar();
        setContentView(R.layout.activity_splash);
        flashView = findViewById(R.id.flash_view);
        adImage = findViewById(R.id.iv_ad);
        countdownProgressbar = findViewById(R.id.circleProgressBar);
        countdownText = findViewById(R.id.tv_count_down);
        bottomView = findViewById(R.id.bottom_panel);
        logoImage = findViewById(R.id.iv_logo_bg);
        user = UserInfo.getInstance();
        apiToken = PrefUtils.getString2("API_TOKEN", null);
        userSig = PrefUtils.getString2("CHAT_USERSIG", null);
        protocolAgreed = PrefUtils.getBoolean2("SP_AGREE_PROTOCOL", false);
        shortcutKey = getIntent().getStringExtra("shortcut_key");

        // Components are initialised only after consent. A user whose IM session is still active
        // goes straight to HomeActivity with no splash.
        if (protocolAgreed) {
            BaseApplication.getInstance().initComponents();
            // 3: IM logged out
            if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                // The logged-out case waits 2000 ms on the main thread before starting the
                // 3-second splash flow.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    startSplashFlow();
                }, 2000);
            } else {
                enterHome();
            }
        } else {
            showProtocolDialog();
        }
    }


    @Override
    public void onDestroy() {
        // Requests from fetchUserSig and loadAdData are started with this activity, so cancelling
        // by it stops their callbacks from navigating after the screen is gone.
        HttpClient.cancelRequests(this);
        try {
            // Clears with the application context because showSplashImage loads into adImage
            // through that same context.
            Glide.with(BaseApplication.getInstance()).clear(adImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        //destroy timer
        countdownProgressbar.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses are consumed, so the splash cannot be left with the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Glide.with(Activity) must be called on the main thread, so the pause is skipped
            // elsewhere. Any failure is only printed.
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                Glide.with(this).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                Glide.with(this).onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUserSig(SplashActivity that) {
        return that.userSig;
    }

    /**
     * Returns the value it stores, so a callback can set the field and use the result in one
     * expression.
     */
    public static String setUserSig(SplashActivity that, String sig) {
        that.userSig = sig;
        return sig;
    }

    public static void showAdFrom(SplashActivity that, AdEntity ad) {
        that.showAd(ad);
    }

    public static void jumpToAdFrom(SplashActivity that, AdEntity ad) {
        that.openAdDetail(ad);
    }

    public static void enterHomeFrom(SplashActivity that) {
        that.enterHome();
    }

    public static void goToLoginFrom(SplashActivity that) {
        that.goToLogin();
    }

    public static void fetchUserSigFrom(SplashActivity that) {
        that.fetchUserSig();
    }

    public static void loginImFrom(SplashActivity that) {
        that.loginIm();
    }

    public static void showSplashImageFrom(SplashActivity that, String imgUrl) {
        that.showSplashImage(imgUrl);
    }

    public static ConstraintLayout getFlashView(SplashActivity that) {
        return that.flashView;
    }

    public static ImageView getAdImage(SplashActivity that) {
        return that.adImage;
    }

    /**
     * The next screen is placed beneath the ad screen, so leaving the ad lands on the guide, login
     * or home screen instead of the finished splash. If anything throws, finish is skipped and the
     * splash stays open.
     */
    public final void openAdDetail(AdEntity ad) {
        try {
            Intent mainIntent = buildNextIntent();
            Intent adIntent = AdJumper.buildAdIntent(this, ad, false);
            if (adIntent != null) {
                startActivities(new Intent[]{mainIntent, adIntent});
            } else {
                startActivity(mainIntent);
            }
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final Intent buildNextIntent() {
        Intent nextIntent;
        // Uses the same three-way choice as jumpNext, except that a logged-in user gets
        // HomeActivity directly. showAd has already handled the IM login by this point.
        if (PrefUtils.getBoolean2("START_FIRST_TIME", true)) {
            nextIntent = new Intent(this, GuidePageActivity.class);
        } else if (TextUtils.isEmpty(apiToken) || TextUtils.isEmpty(userSig)
                || user == null || user.getUuid() == null) {
            nextIntent = new Intent(this, LoginBySmsV2Activity.class);
        } else {
            nextIntent = new Intent(this, HomeActivity.class);
            nextIntent.putExtra("isLinkLaunch", true);
            if (!TextUtils.isEmpty(shortcutKey)) {
                nextIntent.putExtra("shortcut_key", shortcutKey);
            }
            Intent src = getIntent();
            // All extras of the launch intent are copied, and ext is then written again as
            // whatever String value getStringExtra returns.
            nextIntent.putExtras(src);
            if (src != null) {
                nextIntent.putExtra("ext", src.getStringExtra("ext"));
            }
        }
        return nextIntent;
    }

    /**
     * Setup protocol text in dialog
     */
    public final void setupProtocolText(TextView textView) {
        // The lead text is set as plain text, and the clickable parts are appended as spans after
        // it.
        SpannableString text = new SpannableString("我们非常重视您的个人信息和隐私保护。"
                + "按照最新监管要求，为了更好地保障您的个人权益，在使用我们的产品前，请务必审慎阅读并理解");
        textView.setText(text.toString());

        SpannableString agreement = new SpannableString("《服务协议》");
        // A tap opens the agreement page in the in-app web view. updateDrawState turns off the
        // link's default underline and uses the accent colour.
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                Intent intent = new Intent(SplashActivity.this, MyWebViewActivity.class);
                intent.putExtra("url", "https://m.appsite.example/service/agreement.html");
                intent.putExtra("title", "服务协议");
                intent.putExtra("hasMore", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.colorAccent));
            }
        }, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new StyleSpan(Typeface.BOLD), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new UnderlineSpan(), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(agreement);
        textView.append("与");

        SpannableString privacy = new SpannableString("《隐私政策》");
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(SplashActivity.this, MyWebViewActivity.class);
                intent.putExtra("url", "https://m.appsite.example/service/privacyPolicy.html");
                intent.putExtra("title", "隐私政策");
                intent.putExtra("hasMore", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.colorAccent));
            }
        }, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(new StyleSpan(Typeface.BOLD), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(new UnderlineSpan(), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(privacy);
        textView.append("内的所有条款，尤其是：");

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Show protocol agreement dialog
     */
    public final void showProtocolDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_splash_protocol, null);
        protocolDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG);
        protocolDialog.setContentView(view);
        // Back presses and outside taps cannot close the sheet, so only the agree and refuse
        // buttons dismiss it.
        protocolDialog.setCancelable(false);
        protocolDialog.setCanceledOnTouchOutside(false);

        TextView contentIntro = view.findViewById(R.id.tv_content_intro);
        setupProtocolText(contentIntro);

        view.findViewById(R.id.btn_agree).setOnClickListener(this::onAgreeProtocol);
        view.findViewById(R.id.tv_refuse).setOnClickListener(this::onRefuseProtocol);

        protocolDialog.setOnDismissListener(this::onProtocolDismissed);
        protocolDialog.show();
    }

    /**
     * Show splash image with fade transition
     */
    public final void showSplashImage(String src) {
        // An empty or null source falls back to a default remote image. The bundled mipmap in
        // error() covers a failed load.
        final String finalSrc = TextUtils.isEmpty(src)
                ? "https://files.appcdn.example/appRes/ic_splash_ad.png"
                : src;

        try {
            Glide.with(BaseApplication.getInstance())
                    .load(finalSrc)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                    .error(R.mipmap.ic_splash_ad)
                    .into(adImage);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block reveals the label and image even if starting the Glide request
            // throws. Hiding the ring here leaves only the text label visible, while its listener
            // keeps updating the label.
            TransitionManager.beginDelayedTransition(flashView, new Fade().setDuration(600));
            countdownProgressbar.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveal bottom views after splash starts
     */
    public final void revealBottomViews() {
        TransitionManager.beginDelayedTransition(flashView, new Fade().setDuration(800));
        logoImage.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Open the clicked ad, logging in to IM first when logged out
     */
    public final void showAd(final AdEntity ad) {
        // The click listener is removed before the asynchronous login, so repeated taps cannot
        // start several logins or ad launches.
        adImage.setOnClickListener(null);
        // 3: IM logged out
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            TUILogin.login(BaseApplication.getInstance(), ImConfig.SDK_APP_ID, user.getUuid(), userSig,
                    OfflinePushHandler.createLoginConfig(), new TUICallback() {
                        @Override
                        public void onSuccess() {
                            jumpToAdFrom(SplashActivity.this, ad);
                            TIMAppService.getInstance().onLoginSuccess();
                        }

                        @Override
                        public void onError(final int errorCode, final String errorInfo) {
                            // An IM login failure while opening an ad sends the user to the login
                            // screen on the UI thread.
                            runOnUiThread(() -> goToLoginFrom(SplashActivity.this));
                        }
                    });
        } else {
            openAdDetail(ad);
        }
    }

    /**
     * Enter home activity
     */
    public final void enterHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Launch extras and the shortcut key are passed on, so HomeActivity receives the same data
        // that started the splash.
        Intent src = getIntent();
        intent.putExtras(src);
        if (src != null) {
            intent.putExtra("ext", src.getStringExtra("ext"));
        }
        if (!TextUtils.isEmpty(shortcutKey)) {
            intent.putExtra("shortcut_key", shortcutKey);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Jump to next screen based on authentication state
     */
    public final void jumpNext() {
        // Listeners are cleared first so a tap during the following login or navigation cannot
        // call jumpNext again.
        countdownText.setOnClickListener(null);
        countdownProgressbar.setOnClickListener(null);
        // The guide flag defaults to true, so a missing preference counts as a first launch.
        if (PrefUtils.getBoolean2("START_FIRST_TIME", true)) {
            //open guide page when first time
            startActivity(new Intent(this, GuidePageActivity.class));
            finish();
        } else if (TextUtils.isEmpty(apiToken) || TextUtils.isEmpty(userSig)
                || user == null || user.getUuid() == null) {
            goToLogin();
        } else {
            loginIm();
        }
    }

    /**
     * Go to login screen
     */
    public final void goToLogin() {
        startActivity(new Intent(this, LoginBySmsV2Activity.class));
        finish();
    }

    /**
     * Start the splash screen flow with ad display and timeout
     */
    public final void startSplashFlow() {
        // The timeout is posted before the ad request, so the screen moves on after 3000 ms even
        // when the request fails or never answers.
        startTimeout();
        checkSessionAndLoadAd();
        setupCountdown();
        revealBottomViews();
    }

    /**
     * Start timeout for splash screen
     */
    public final void startTimeout() {
        flashView.postDelayed(jumpRunnable, SPLASH_DURATION_MS);
    }

    /**
     * Check if user session is valid and load ad data accordingly
     */
    public final void checkSessionAndLoadAd() {
        // Ads are requested only when every stored credential is present. Otherwise the default
        // splash image is shown.
        if (TextUtils.isEmpty(apiToken) || TextUtils.isEmpty(userSig) || user == null || user.getUuid() == null) {
            showSplashImage(null);
        } else {
            loadAdData();
        }
    }

    /**
     * Setup countdown progress bar
     */
    public final void setupCountdown() {
        // COUNT_BACK with the same 3000 ms as the timeout makes the ring and label reach their end
        // as the timeout fires.
        countdownProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT_BACK);
        countdownProgressbar.setTimeMillis(SPLASH_DURATION_MS);
        countdownProgressbar.setCountdownProgressListener(1, this::updateCountdown);
        countdownProgressbar.reStart();

        countdownProgressbar.setOnClickListener(this::onProgressClick);
        countdownText.setOnClickListener(this::onCountdownClick);
    }

    /**
     * Login to IM service
     */
    public final void loginIm() {
        // When offline, the app enters home without an IM login instead of waiting for a login
        // that cannot reach the server.
        if (!isNetworkConnected(this)) {
            enterHome();
            return;
        }
        MobclickAgent.onProfileSignIn(user.getUuid());
        TUILogin.login(BaseApplication.getInstance(), ImConfig.SDK_APP_ID, user.getUuid(), userSig,
                OfflinePushHandler.createLoginConfig(), new TUICallback() {
                    @Override
                    public void onSuccess() {
                        enterHomeFrom(SplashActivity.this);
                        TIMAppService.getInstance().onLoginSuccess();
                    }

                    @Override
                    public void onError(final int errorCode, final String errorInfo) {
                        runOnUiThread(() -> {
                            // Only these listed error codes lead to fetching a new signature and
                            // retrying. Any other code sends the user to the login screen.
                            if (6206 != errorCode && 60004 != errorCode
                                    && 60005 != errorCode && 70001 != errorCode && 70002 != errorCode) {
                                goToLoginFrom(SplashActivity.this);
                            } else {
                                fetchUserSigFrom(SplashActivity.this);
                            }
                        });
                    }
                });
    }

    /**
     * Fetch new user signature from server
     */
    public final void fetchUserSig() {
        // Posts with an empty parameter map and reads data.userSig from the JSON response. Any
        // failure sends the user to the login screen.
        HttpClient.post(this, ApiUrls.baseUrl + ApiUrls.userSigPath, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onSuccess(
                    @NonNull JSONObject responseJson,
                    @NonNull String responseText,
                    Map<String, Object> headers) throws JSONException {
                // The new signature replaces the field and the stored preference before the retry,
                // so loginIm and later launches both use it.
                setUserSig(SplashActivity.this, responseJson.getJSONObject("data").getString("userSig"));
                PrefUtils.putString2("CHAT_USERSIG", getUserSig(SplashActivity.this));
                loginImFrom(SplashActivity.this);
            }

            @Override
            public void onFailure(String errorMessage) {
                goToLoginFrom(SplashActivity.this);
            }
        });
    }

    /**
     * Load advertisement data from server
     */
    public final void loadAdData() {
        Map<String, Object> params = new HashMap<>();
        // The request always sends type 1 as its only parameter.
        params.put("type", 1);
        HttpClient.postRaw(this, ApiUrls.adviceListUrl, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log("getAdData()", "onSuccess:" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A non-200 code cancels the timeout and sends the user to login, so the
                    // default image shown just before is only briefly visible.
                    if (200 != jsonObject.getInt("code")) {
                        showSplashImageFrom(SplashActivity.this, null);
                        getFlashView(SplashActivity.this).removeCallbacks(jumpRunnable);
                        goToLoginFrom(SplashActivity.this);
                    } else {
                        String retList = jsonObject.getJSONObject("data").getJSONArray("list").toString();
                        List<AdEntity> adEntities = JsonUtils.fromJsonList(retList, AdEntity.class);
                        // Only the first ad in the list is shown and clickable. Its raw URL is
                        // cached under SP_CACHE_AD before being passed through AppUtils.getFullUrl
                        // for loading.
                        if (adEntities.size() > 0) {
                            PrefUtils.putString2("SP_CACHE_AD", adEntities.get(0).getImgUrl());
                            final String imgUrl = adEntities.get(0).getImgUrl();
                            showSplashImageFrom(SplashActivity.this, AppUtils.getFullUrl(imgUrl));
                            getAdImage(SplashActivity.this).setOnClickListener(v -> {
                                // Tapping the ad cancels the timeout so the automatic jump cannot
                                // race the ad navigation in showAd.
                                getFlashView(SplashActivity.this).removeCallbacks(jumpRunnable);
                                showAdFrom(SplashActivity.this, adEntities.get(0));
                            });
                        } else {
                            showSplashImageFrom(SplashActivity.this, null);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed. No image is shown, but the pending timeout
                    // still moves the screen on.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log("OkGoUtils", "onError:" + response.body());
                // On a transport error the default image is shown and the timeout still drives
                // navigation.
                showSplashImageFrom(SplashActivity.this, null);
            }
        });
    }
}
