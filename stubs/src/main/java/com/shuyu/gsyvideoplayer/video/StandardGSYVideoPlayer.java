// Stands in for GSYVideoPlayer's StandardGSYVideoPlayer: keeps the video settings and shows the cover with start, back and full-screen buttons; it plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleView;
    private VideoAllCallBack callBack;
    private String url;
    private String playTag = "";
    private int playPosition = -22;
    private boolean cacheWithPlay;
    private boolean looping;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;
    private boolean touchWiget = true;
    private boolean touchWigetFull = true;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) { this(context, null); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float d = getResources().getDisplayMetrics().density;
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = button(android.R.drawable.ic_media_play, (int) (56 * d), Gravity.CENTER);
        backButton = button(android.R.drawable.ic_menu_revert, (int) (44 * d), Gravity.TOP | Gravity.START);
        fullscreenButton = button(android.R.drawable.ic_menu_crop, (int) (44 * d), Gravity.BOTTOM | Gravity.END);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        LayoutParams tlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tlp.topMargin = (int) (12 * d);
        addView(titleView, tlp);
        // Clicking start only flips the play/pause icon and marks this player current; unlike
        // GSYVideoPlayer, nothing is loaded or played, and onPrepared is never called.
        startButton.setOnClickListener(v -> {
            playing = !playing;
            startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            GSYVideoManager.instance().setCurrent(this);
            if (callBack != null) callBack.onClickStartIcon(url);
        });
    }

    private ImageView button(int icon, int size, int gravity) {
        ImageView b = new ImageView(getContext());
        b.setImageResource(icon);
        addView(b, new LayoutParams(size, size, gravity));
        return b;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        titleView.setText(title);
        return true;
    }

    /**
     * cachePath and mapHeadData are ignored in this stub, unlike GSYVideoPlayer, which uses them
     * for caching and request headers.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            thumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public String getUrl() { return url; }

    public boolean isPlaying() { return playing; }

    public ImageView getFullscreenButton() { return fullscreenButton; }

    public ImageView getBackButton() { return backButton; }

    public View getStartButton() { return startButton; }

    public TextView getTitleTextView() { return titleView; }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { this.callBack = callBack; }

    public void setPlayTag(String tag) { playTag = tag; }

    public String getPlayTag() { return playTag; }

    public void setPlayPosition(int position) { playPosition = position; }

    public int getPlayPosition() { return playPosition; }

    /**
     * Looping, autoFullWithSize, releaseWhenLossAudio and the touch flags are stored but never
     * read in this stub, so they change no behaviour.
     */
    public void setLooping(boolean looping) { this.looping = looping; }

    public void setAutoFullWithSize(boolean b) { autoFullWithSize = b; }

    public void setReleaseWhenLossAudio(boolean b) { releaseWhenLossAudio = b; }

    public void setIsTouchWiget(boolean b) { touchWiget = b; }

    public void setIsTouchWigetFull(boolean b) { touchWigetFull = b; }

    public void onVideoPause() {
        playing = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Does nothing in this stub, unlike GSYVideoPlayer, which resumes the paused video.
     */
    public void onVideoResume() {}

    /**
     * Release only pauses and resets the icon here, as there is no media player to free.
     */
    public void release() { onVideoPause(); }

    /** No separate full-screen window here: the same player is returned. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (callBack != null) callBack.onEnterFullscreen(url);
        return this;
    }
}
