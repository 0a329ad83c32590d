// Stands in for PictureSelector v3 PictureMimeType: tests on mime types and paths.
package com.luck.picture.lib.config;

import android.text.TextUtils;

import java.util.Locale;

public final class PictureMimeType {
    public static boolean isHasImage(String mimeType) { return mimeType != null && mimeType.startsWith("image"); }

    public static boolean isHasVideo(String mimeType) { return mimeType != null && mimeType.startsWith("video"); }

    public static boolean isHasAudio(String mimeType) { return mimeType != null && mimeType.startsWith("audio"); }

    public static boolean isHasHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http") || path.startsWith("https"));
    }

    public static boolean isUrlHasImage(String url) {
        String u = lower(url);
        return u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".png") || u.endsWith(".gif")
                || u.endsWith(".webp") || u.endsWith(".bmp") || u.endsWith(".heic");
    }

    public static boolean isUrlHasGif(String url) { return lower(url).endsWith(".gif"); }

    public static boolean isUrlHasVideo(String url) {
        String u = lower(url);
        return u.endsWith(".mp4") || u.endsWith(".3gp") || u.endsWith(".mov") || u.endsWith(".avi");
    }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }
}
