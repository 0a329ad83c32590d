/*
 * Once media permission is granted, starts an async download of the image on the banner's current
 * page, using its getImgUrl value as stored. It keeps the Disposable on the activity so onDestroy
 * can cancel it. The result shows a failure toast when the returned uri is null and a
 * saved-to-album toast otherwise. A refusal does nothing.
 */
package com.gartero.chat.activity.common;

import com.gartero.chat.utils.GlideImageEngine;
import com.gartero.chat.utils.ToastUtils;

import callback.PermissionCallback;

public class SaveImagePermissionCallback implements PermissionCallback {
    private final PicturePreviewActivity activity;

    public SaveImagePermissionCallback(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        final String url = activity.images.get(activity.convenientBanner.getCurrentItem()).getImgUrl();
        activity.disposable = GlideImageEngine.downloadAsync(activity, url, this::onImageSaved);
    }

    @Override
    public void onAllRefused() {

    }

    private void onImageSaved(String uri) throws Exception {
        activity.disposable = null;
        if (uri == null)
            ToastUtils.show(activity.getApplicationContext(), "图片保存失败");
        else
            ToastUtils.show(activity.getApplicationContext(), "已保存到相册");
    }
}
