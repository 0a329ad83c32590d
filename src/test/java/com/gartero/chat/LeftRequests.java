package com.gartero.chat;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application starts: the requests an earlier test left out are cancelled, so their
 * answers (queued for the main looper after that test ended) don't run in this test, nor log it out (the
 * cleared stand-in answers them 401).
 */
public final class LeftRequests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Only once a test has started the stand-in (OkGo needs the main looper of a running test), and not in a sandbox
        // whose first test this is (a test class of another graphics mode: none of its requests is out, and it has no looper yet).
        if (System.getProperty(stub.backend.BackendStandIn.BASE_URL_PROPERTY) != null && android.os.Looper.getMainLooper() != null) com.lzy.okgo.OkGo.getInstance().cancelAll();
    }
}
