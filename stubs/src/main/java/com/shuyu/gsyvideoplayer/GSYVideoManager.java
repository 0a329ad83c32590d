// Stands in for GSYVideoPlayer's GSYVideoManager: the one player in use, released on request.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private WeakReference<StandardGSYVideoPlayer> current;

    public static GSYVideoManager instance() { return INSTANCE; }

    /**
     * Only a click on a player's start button sets the current player in this stub, so pause,
     * resume and release reach nothing before that.
     */
    public void setCurrent(StandardGSYVideoPlayer player) { current = new WeakReference<>(player); }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer p = INSTANCE.current == null ? null : INSTANCE.current.get();
        if (p != null) p.release();
        INSTANCE.current = null;
    }

    public static void onPause() {
        StandardGSYVideoPlayer p = INSTANCE.current == null ? null : INSTANCE.current.get();
        if (p != null) p.onVideoPause();
    }

    public static void onResume() {
        StandardGSYVideoPlayer p = INSTANCE.current == null ? null : INSTANCE.current.get();
        if (p != null) p.onVideoResume();
    }
}
