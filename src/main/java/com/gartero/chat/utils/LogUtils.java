/*
 * Debug logging controlled by enabled; a null tag becomes "LogUtils" and a null message prints as
 * "null".
 */
package com.gartero.chat.utils;

import android.util.Log;

/**
 * 日志输出：调试信息统一走 log(tag, msg)
 */
public class LogUtils {

    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag == null ? "LogUtils" : tag, String.valueOf(msg));
        }
    }
}
