// Stands in for GSYVideoPlayer's OrientationUtils: tracks the screen orientation a player is shown in (no sensor listening here).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean enable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) { this.activity = activity; }

    public int getScreenType() { return screenType; }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (activity != null) activity.setRequestedOrientation(screenType);
    }

    public int backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) resolveByClick();
        return 0;
    }

    public void setEnable(boolean enable) { this.enable = enable; }

    public void releaseListener() { activity = null; }
}
