// Stand-in for TUIKit TUIChat: plays one voice file at a time.
package com.tencent.qcloud.tuikit.tuichat.component;

import android.media.MediaPlayer;

import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private String path;
    private Callback callback;

    public interface Callback {
        void onCompletion(Boolean success);
    }

    public static AudioPlayer getInstance() { return INSTANCE; }

    /** Stops what plays, then plays path; callback hears when it ends or fails. */
    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        this.path = filePath;
        this.callback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.setOnCompletionListener(mp -> finish(true));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                return true;
            });
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            TUIChatLog.e("AudioPlayer", "play " + filePath + " failed: " + e);
            finish(false);
        }
    }

    public void stopPlay() {
        if (player != null) finish(false);
    }

    private void finish(boolean success) {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
        Callback cb = callback;
        callback = null;
        if (cb != null) cb.onCompletion(success);
    }

    public boolean isPlaying() { return player != null; }

    public String getPath() { return path; }
}
