/*
 * Shows a short toast through the application context, and does nothing for a null context or an
 * empty message.
 */
package com.gartero.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示信息，统一使用应用级 Context，避免持有页面
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
