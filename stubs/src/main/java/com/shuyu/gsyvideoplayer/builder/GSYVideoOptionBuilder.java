// Stands in for GSYVideoPlayer's GSYVideoOptionBuilder: collects player settings and applies them with build().
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private String url;
    private String videoTitle = "";
    private boolean cacheWithPlay;
    private boolean showPauseCover = true;
    private boolean isTouchWiget = true;
    private boolean isTouchWigetFull = true;
    private int dismissControlTime = 2500;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private float seekRatio = 1;
    private boolean looping;
    private boolean hideKey = true;
    private boolean needShowWifiTip = true;
    private boolean thumbPlay;
    private boolean startAfterPrepared = true;
    private String playTag = "";
    private int playPosition = -22;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setThumbImageView(View view) { thumbImageView = view; return this; }

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }

    public GSYVideoOptionBuilder setVideoTitle(String title) { videoTitle = title; return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean b) { cacheWithPlay = b; return this; }

    public GSYVideoOptionBuilder setShowPauseCover(boolean b) { showPauseCover = b; return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { isTouchWiget = b; return this; }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean b) { isTouchWigetFull = b; return this; }

    public GSYVideoOptionBuilder setDismissControlTime(int ms) { dismissControlTime = ms; return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { rotateViewAuto = b; return this; }

    public GSYVideoOptionBuilder setLockLand(boolean b) { lockLand = b; return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { showFullAnimation = b; return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean b) { needLockFull = b; return this; }

    public GSYVideoOptionBuilder setSeekRatio(float ratio) { seekRatio = ratio; return this; }

    public GSYVideoOptionBuilder setLooping(boolean b) { looping = b; return this; }

    public GSYVideoOptionBuilder setHideKey(boolean b) { hideKey = b; return this; }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean b) { needShowWifiTip = b; return this; }

    public GSYVideoOptionBuilder setThumbPlay(boolean b) { thumbPlay = b; return this; }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean b) { startAfterPrepared = b; return this; }

    public GSYVideoOptionBuilder setPlayTag(String tag) { playTag = tag; return this; }

    public GSYVideoOptionBuilder setPlayPosition(int position) { playPosition = position; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack cb) { videoAllCallBack = cb; return this; }

    /**
     * Only the URL, cache flag, title, thumbnail, looping, touch flags, play tag, position and
     * callback reach the player; unlike GSYVideoOptionBuilder, the other settings held above are
     * kept but never applied.
     */
    public void build(StandardGSYVideoPlayer player) {
        if (player == null) return;
        player.setUp(url, cacheWithPlay, videoTitle);
        player.setThumbImageView(thumbImageView);
        player.setLooping(looping);
        player.setIsTouchWiget(isTouchWiget);
        player.setIsTouchWigetFull(isTouchWigetFull);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
