/*
 * Plays one video in a full-screen player, taking its URL from the intent extra "url", a cover
 * image from "thumbUrl" and an optional automatic start from "autoPlay". onCreate sets a
 * light-text status bar, inflates the layout and calls initView. initView reads the extras, finds
 * the player and applies the options built in getGSYVideoOptionBuilder. The lifecycle callbacks
 * pass pause and resume on to the player, and onDestroy releases the managed videos and the
 * orientation listener. Pressing back in landscape leaves full screen instead of closing the
 * screen.
 */
package com.gartero.chat.activity.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.bumptech.glide.request.RequestOptions;

public class VideoPreviewActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    public StandardGSYVideoPlayer player;
    public boolean autoPlay = false;
    public String thumbUrl, videoUrl;
    public OrientationUtils orientationUtils;

    public GSYVideoOptionBuilder videoBuilder;

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The cover view is created in code and handed to loadThumbnail before the builder takes
        // it, so the background drawable shows until Glide delivers the frame.
        ImageView imgView = new ImageView(VideoPreviewActivity.this);
        String url = thumbUrl;
        int bgResId = R.drawable.img_splash_bg;
        loadThumbnail(url, imgView, bgResId);

        // 构建 GSYVideoOption
        videoBuilder = new GSYVideoOptionBuilder()
                .setThumbImageView(imgView)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setShowPauseCover(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setDismissControlTime(1000)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setLooping(true)
                .setHideKey(true)
                .setNeedShowWifiTip(false)
                .setIsTouchWigetFull(false)
                .setThumbPlay(true)
                .setStartAfterPrepared(true);
        return videoBuilder;
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_video_preview);
        initView();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back clicks the player's fullscreen button and returns at once, so only a
        // back press outside landscape closes the screen.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            player.getFullscreenButton().performClick();
            return;
        }
        // The player's callbacks are detached before the activity finishes, so no player event
        // reaches it during teardown.
        player.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager. The null check covers the case where
        // initView never created orientationUtils.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    public void initView() {
        videoUrl = getIntent().getStringExtra("url");
        thumbUrl = getIntent().getStringExtra("thumbUrl");
        // autoPlay is false when the extra is absent. onWindowFocusChanged consumes it.
        autoPlay = getIntent().getBooleanExtra("autoPlay", false);
        player = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        // The extras and the player are set before this call, because getGSYVideoOptionBuilder
        // reads videoUrl and thumbUrl and getGSYVideoPlayer returns player.
        initVideoBuilderMode();
        //设置旋转
        orientationUtils = new OrientationUtils(this, player);
        //设置返回按键功能
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Start is clicked only on the first focus gain while autoPlay is set.
        if (hasFocus && autoPlay) {
            autoPlay = false;
            player.getStartButton().performClick();
        }
    }

    /**
     * frame(1000000L) asks Glide for the video frame at one second, since the value is in
     * microseconds. The same drawable is both placeholder and error image, so a failing URL leaves
     * the background visible. The parameter shadows the thumbUrl field.
     */
    public void loadThumbnail(String thumbUrl, final ImageView imageView, int bgResId) {
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions()
                        .frame(1000000L)
                        .centerCrop()
                        .placeholder(bgResId)
                        .error(bgResId))
                .load(thumbUrl)
                .into(imageView);
    }
}
