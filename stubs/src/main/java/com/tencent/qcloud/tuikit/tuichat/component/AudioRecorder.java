// Stand-in for TUIKit TUIChat: records a voice message to a file.
package com.tencent.qcloud.tuikit.tuichat.component;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.File;

public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private static final long MAX_DURATION_MS = 60_000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private Callback callback;
    private String path;
    private long startTime;
    private int duration;

    public interface Callback {
        void onCompletion(Boolean success);

        default void onVoiceDb(double db) { }
    }

    public static AudioRecorder getInstance() { return INSTANCE; }

    /** Records into a new file of the app's cache until stopRecord or one minute has passed. */
    public void startRecord(Callback callback) {
        if (recorder != null) finish(false);
        this.callback = callback;
        Context context = ServiceInitializer.getAppContext();
        try {
            File dir = new File(context.getCacheDir(), "record");
            if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("no dir " + dir);
            path = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            handler.postDelayed(level, 100);
            handler.postDelayed(this::stopRecord, MAX_DURATION_MS);
        } catch (Exception e) {
            TUIChatLog.e("AudioRecorder", "record failed: " + e);
            finish(false);
        }
    }

    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            int amplitude = recorder.getMaxAmplitude();
            if (callback != null && amplitude > 0) callback.onVoiceDb(20 * Math.log10(amplitude));
            handler.postDelayed(this, 100);
        }
    };

    public void stopRecord() {
        if (recorder != null) finish(true);
    }

    private void finish(boolean success) {
        handler.removeCallbacksAndMessages(null);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                success = false;
            }
            recorder.release();
            recorder = null;
            duration = (int) (System.currentTimeMillis() - startTime);
        }
        Callback cb = callback;
        callback = null;
        if (cb != null) cb.onCompletion(success);
    }

    /** The length of the last recording in milliseconds. */
    public int getDuration() { return duration; }

    public String getPath() { return path; }
}
