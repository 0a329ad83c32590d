// Stands in for the Alipay SDK PayTask: no Alipay here, so every order answers unpaid ("4000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next payV2 calls give instead of the unpaid one (null resets). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    /** For tests only: the order the last payV2 call was handed (orderId=...&...), as Alipay shows it to the payer. */
    public static String lastOrderInfo;

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        if (testResult != null) return new HashMap<>(testResult);
        return unavailable();
    }

    static Map<String, String> unavailable() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用");
        return result;
    }
}
