/*
 * Converts dp to pixels and reads the screen width. Conversions round to the nearest pixel by
 * adding 0.5 before truncating: 3 dp at density 1.5 is 4.5, then 5.0, giving 5. The Context-free
 * variant reads the system resources' metrics.
 */
package com.gartero.chat.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与像素换算；不带 Context 时使用系统显示参数
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
