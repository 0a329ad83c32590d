/*
 * Percent-decodes the &-separated key=value pairs after the first "?" into a map. url must be
 * non-null.
 */
package com.gartero.chat.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析链接或扫码结果中的 key=value 参数（"?" 之后，没有 "?" 时整个字符串）。
 */
public class UrlParamUtils {

    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no "=" or an empty key are dropped, and "a=b=c" maps a to "b=c". A
            // repeated key keeps its last value.
            if (eq > 0) {
                params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }
}
