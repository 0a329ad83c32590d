/*
 * Sets up the process-wide application object: onCreate stores the static instance, registers the
 * IM custom messages and tracks every created activity in ActivityStack until that activity is
 * destroyed. OkGo and CrashHandler are started in initComponents. onCreate calls it only when the
 * stored protocol-agreement flag is true; otherwise a later call has to start them. The
 * componentsReady flag, read and set inside the synchronized method, turns repeated calls into
 * no-ops. Login state is whether a stored API token is non-empty.
 */
package com.gartero.chat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gartero.chat.im.TIMAppService;
import com.gartero.chat.utils.PrefUtils;
import com.lzy.okgo.OkGo;

/**
 * 应用入口：持有全局实例，登记页面栈；用户同意隐私协议后才初始化各组件（网络、IM、崩溃处理）
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public boolean componentsReady = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance and getAppContext work for everything onCreate calls after it.
        instance = this;
        TIMAppService.getInstance().registerCustomMessages();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().getActivities().remove(activity);
            }
        });
        // 未同意隐私协议前不初始化第三方组件，由闪屏页同意后调用 initComponents
        if (PrefUtils.getBoolean2("SP_AGREE_PROTOCOL", false)) {
            initComponents();
        }
    }

    /**
     * 初始化网络、IM 等组件；可重复调用，只执行一次
     */
    public synchronized void initComponents() {
        if (componentsReady) {
            return;
        }
        // Set before the init calls, so a second caller returns at once even if those calls throw.
        componentsReady = true;
        OkGo.getInstance().init(this);
        CrashHandler.Companion.getInstance().init(this);
    }

    public boolean isLoggedIn() {
        // A null or empty stored token counts as logged out.
        return !TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null));
    }
}
