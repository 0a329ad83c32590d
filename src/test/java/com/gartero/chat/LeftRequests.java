package com.gartero.chat;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application starts: the requests an earlier test left out are cancelled, so their
 * answers (queued for the main looper after that test ended) don't run in this test, nor log it out (the
 * cleared stand-in answers them 401); and the screens it left open are destroyed, so the timers they stop only
 * then (an Rx timer posting to the main looper, NewsDetailActivity.kt:2481-2483, disposed at :2229) don't run in
 * this test's set-up on a screen of a test gone.
 */
public final class LeftRequests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Not in a sandbox whose first test this is (a test class of another graphics mode: it left nothing, and it has no looper yet).
        if (android.os.Looper.getMainLooper() == null) return;
        androidx.test.runner.lifecycle.ActivityLifecycleMonitor screens = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance();
        android.app.Instrumentation lifecycle = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values())
            for (android.app.Activity a : screens.getActivitiesInStage(stage)) {
                if (stage == androidx.test.runner.lifecycle.Stage.PRE_ON_CREATE || stage == androidx.test.runner.lifecycle.Stage.DESTROYED) continue;
                if (stage == androidx.test.runner.lifecycle.Stage.RESUMED) lifecycle.callActivityOnPause(a);
                if (stage == androidx.test.runner.lifecycle.Stage.STARTED || stage == androidx.test.runner.lifecycle.Stage.RESUMED || stage == androidx.test.runner.lifecycle.Stage.PAUSED) lifecycle.callActivityOnStop(a);
                lifecycle.callActivityOnDestroy(a);
            }
        // Only once a test has started the stand-in (OkGo needs the main looper of a running test).
        if (System.getProperty(stub.backend.BackendStandIn.BASE_URL_PROPERTY) != null) com.lzy.okgo.OkGo.getInstance().cancelAll();
    }
}
