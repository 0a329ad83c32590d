/*
 * Hands back a LocalMedia with a type, through separate image and video methods.
 */
package com.gartero.chat.callback;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 照片录制回调
 */

public interface CaptureCallback {
    void onImageResult(int type, LocalMedia localMedia);

    void onVideoResult(int type, LocalMedia localMedia);
}
