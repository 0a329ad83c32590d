/*
 * Gives every screen a shared onCreate sequence and a JSON response dispatcher. onCreate sets the
 * layout, binds ButterKnife views, applies a white status bar with dark text, makes iv_back finish
 * the screen when nothing else handles it, then calls initView2. onDestroy dismisses the loading
 * dialog and unbinds the views. handleResponseString turns a body into one of three outcomes: a
 * toast plus onRequestFailed for an empty or unparsable body, the success hooks for code 200, or a
 * toast plus onErrorCode for any other code. Helpers cover the loading dialog, starting activities
 * with optional extras and stacking fragments in a container.
 */
package com.gartero.chat.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.utils.DialogUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面基类：布局由 getLayoutId() 给出，initView2 初始化界面；
 * handleMessage2 发起请求，handleResponseString 解析返回后分发到 onSuccess2 / onSuccessObject / onErrorCode。
 */
public abstract class BaseCommonActivity<T> extends AppCompatActivity {

    /** 日志标签 */
    public String simpleName = getClass().getSimpleName();
    /** 页面自身 */
    public Activity activity;
    /** 请求参数 */
    public Map<String, Object> dataMap = new HashMap<>();
    /** 当前请求地址 */
    public String cachedString;
    /**
     * Created on the first showLoading and reused afterwards; onDestroy dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * Set in onCreate from ButterKnife.bind and released in onDestroy.
     */
    public Unbinder unbinder;

    public int getLayoutId() {
        // Returning 0 makes onCreate skip setContentView; ButterKnife.bind and the iv_back lookup
        // then run without a layout set by this class.
        return 0;
    }

    public void initView2(Bundle savedInstanceState) {
    }

    /**
     * 发起 what 对应的请求
     */
    public void handleMessage2(int what, String... args) {
    }

    /**
     * 请求成功（code 为 200）
     */
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
    }

    /**
     * 请求成功时的 data 字段
     */
    public void onSuccessObject(int what, Object data, String msg, String... args) {
    }

    /**
     * 服务端返回非 200 的 code
     */
    public void onErrorCode(int code, int what) {
    }

    /**
     * 请求失败（无返回或返回无法解析）
     */
    public void onRequestFailed(int what, String... args) {
    }

    /**
     * 权限申请结果，页面按需覆盖
     */
    public void onPermissionResult(int requestCode, String... permissions) {
    }

    /**
     * 页面自己的检查（如提交前校验输入，不通过时提示并返回 false），由页面自行调用；基类不调用
     */
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * 沉浸式状态栏：color 为状态栏颜色资源，darkFont 为深色字体
     */
    public void initStatusBar(int color, boolean darkFont) {
        // fitsSystemWindows(true) pads the content below the status bar; HomeActivity overrides
        // this method without it.
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(darkFont).fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // The layout must be in place before ButterKnife.bind, which looks the views up in it.
            setContentView(layoutId);
        }
        unbinder = ButterKnife.bind(this);
        // Runs before initView2, so a screen can override initStatusBar or call it again there.
        initStatusBar(android.R.color.white, true);
        // iv_back closes the screen unless the screen bound its own click (ButterKnife @OnClick
        // runs above; a listener set later in initView2 replaces this one).
        View back = findViewById(R.id.iv_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> finish());
        }
        initView2(savedInstanceState);
    }

    /**
     * 解析接口返回的 json 字符串
     */
    public void handleResponseString(int what, String body, String... args) {
        // Null or empty bodies take the same failure path as unparsable JSON below.
        if (TextUtils.isEmpty(body)) {
            showNetworkError();
            onRequestFailed(what, args);
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            LogUtils.log(simpleName, "parse error: " + e.getMessage());
            showNetworkError();
            onRequestFailed(what, args);
            return;
        }
        // A missing or non-numeric code gives -1, which falls into the error branch.
        int code = json.optInt("code", -1);
        // msg stays null when the key is absent, and that null reaches both success hooks and the
        // error toast.
        String msg = json.has("msg") ? json.optString("msg") : null;
        // Only the failure path dismisses the loading dialog, through showNetworkError; the 200
        // and error-code branches leave it to the subclass.
        if (code == 200) {
            try {
                // A JSONException from onSuccess2 is only logged, and onSuccessObject still runs
                // afterwards.
                onSuccess2(what, json, msg, args);
            } catch (JSONException e) {
                LogUtils.log(simpleName, "onSuccess2: " + e.getMessage());
            }
            // opt passes the raw value, such as a JSONObject, JSONArray, string, number or
            // JSONObject.NULL, or null when there is no data key.
            onSuccessObject(what, json.opt("data"), msg, args);
        } else {
            ToastUtils.show(this, msg);
            onErrorCode(code, what);
        }
    }

    /**
     * 网络或解析失败
     */
    public void showNetworkError() {
        dismissLoading();
        ToastUtils.show(this, "系统开小差了，请稍候再试");
    }

    public void showLoading() {
        // Skipped while finishing, so no dialog is attached to a window that is going away.
        if (isFinishing()) {
            return;
        }
        // Created once; later calls only show it again if it is hidden.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading never ran or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 在容器中显示 fragment；容器里已有的页面隐藏而不移除，调用方之后还可以 show() 它们
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment whose container id matches is hidden, not only the last one shown; the
        // new fragment is then added on top without a tag.
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (shown.getId() == containerId) {
                transaction.hide(shown);
            }
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing; the
        // change may be lost if the activity is then recreated.
        transaction.add(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
