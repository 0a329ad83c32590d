package com.gartero.chat;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application starts: the requests an earlier test left out are cancelled, so their
 * answers (queued for the main looper after that test ended) don't run in this test, nor log it out (the
 * cleared stand-in answers them 401); and the timers of the screens it left open are stopped (see below).
 */
public final class LeftRequests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // The screens a test leaves open are never destroyed, so their timers on RxJava's threads (an Rx timer or interval
        // that each screen disposes only in onDestroy: NewsDetailActivity.kt:2493-2495/:2241, the login's code countdown
        // LoginBySmsV2Activity.kt:287/:531) would post to the main looper during this set-up, onto a screen of a test gone.
        // They stop with RxJava's threads, which start again for this test (before the main looper is emptied, so nothing
        // they posted stays). A screen is not destroyed here: its onDestroy needs the environment just torn down.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        // Only once a test has started the stand-in (OkGo needs the main looper of a running test), and not in a sandbox
        // whose first test this is (a test class of another graphics mode: none of its requests is out, and it has no looper yet).
        if (System.getProperty(stub.backend.BackendStandIn.BASE_URL_PROPERTY) != null && android.os.Looper.getMainLooper() != null) com.lzy.okgo.OkGo.getInstance().cancelAll();
    }
}
