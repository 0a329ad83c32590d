/*
 * Decides whether a Context still belongs to a usable Activity, so callbacks can skip UI work once
 * the screen is finishing or destroyed; isContextAlive unwraps one ContextWrapper level and then
 * defers to isActivityGone.
 */
package app.picture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityGone((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityGone((Activity) contextWrapper.getBaseContext());
            }
        }

        // Contexts that are neither an Activity nor wrap one directly, such as an application
        // context, count as alive.
        return true;
    }

    // A missing activity counts as gone
    public static boolean isActivityGone(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
