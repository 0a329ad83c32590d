/*
 * Turns a color resource id into a color int through ContextCompat, which resolves it against the
 * context's theme on newer Android versions.
 */
package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 颜色资源读取
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
