// Stands in for the Alipay SDK AuthTask: no Alipay here, so every sign-in answers failed ("4000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    /** For tests only: the answer the next authV2 calls give instead of the failed one (null resets). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        if (testResult != null) return new HashMap<>(testResult);
        return PayTask.unavailable();
    }
}
