// Stand-in for TUIKit TUIChat: checks a chat permission (microphone, camera, storage).
package com.tencent.qcloud.tuikit.tuichat.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tuicore.ServiceInitializer;

public class PermissionHelper {
    public static final int PERMISSION_MICROPHONE = 1;
    public static final int PERMISSION_CAMERA = 2;
    public static final int PERMISSION_STORAGE = 3;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Answers onGranted when the app holds the permission of type, else onDenied. */
    public static void requestPermission(int type, PermissionCallback callback) {
        // Only checks whether the permission is already held and never asks the user, unlike the
        // TUIChat helper, which requests it.
        String permission = type == PERMISSION_MICROPHONE ? Manifest.permission.RECORD_AUDIO
                : type == PERMISSION_CAMERA ? Manifest.permission.CAMERA
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Context context = ServiceInitializer.getAppContext();
        boolean granted = context != null
                && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                || (type == PERMISSION_STORAGE && android.os.Build.VERSION.SDK_INT >= 29));
        if (callback == null) return;
        if (granted) callback.onGranted();
        else callback.onDenied();
    }
}
