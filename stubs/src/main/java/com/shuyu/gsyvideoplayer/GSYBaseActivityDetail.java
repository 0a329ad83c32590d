// Stands in for GSYVideoPlayer's GSYBaseActivityDetail: an activity that sets up its player from an option builder and toggles full screen.
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity implements VideoAllCallBack {
    protected boolean isPlay;
    protected OrientationUtils orientationUtils;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(v -> {
                showFull();
                clickForFullScreen();
            });
        }
    }

    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    public void showFull() {
        if (orientationUtils != null) orientationUtils.resolveByClick();
        getGSYVideoPlayer().startWindowFullscreen(this, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    /**
     * Only sets isPlay in this stub; GSYVideoPlayer's detail activity also enables orientation
     * handling here from getDetailOrientationRotateAuto, which this stub never reads.
     */
    @Override public void onPrepared(String url, Object... objects) { isPlay = true; }

    @Override public void onClickStartIcon(String url, Object... objects) {}

    @Override public void onAutoComplete(String url, Object... objects) {}

    @Override public void onEnterFullscreen(String url, Object... objects) {}

    @Override public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) orientationUtils.backToProtVideo();
    }

    @Override public void onPlayError(String url, Object... objects) {}
}
