// Stands in for GSYVideoPlayer's VideoAllCallBack: playback events.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Declares only six of the library's many events.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
