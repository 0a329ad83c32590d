// Stands in for Umeng share ContextUtil: the running application's context and package name.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static String getPackageName() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }
}
