/*
 * Keeps only the resultStatus value from a raw result map, read once at construction; a null map
 * or an absent key leaves it null.
 */
package com.gartero.chat.activity.pay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map），resultStatus 为 9000 表示支付成功
 */
public class AlipayResult {
    private final String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
