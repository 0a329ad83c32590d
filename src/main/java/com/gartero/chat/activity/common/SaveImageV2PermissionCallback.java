/*
 * Same flow as the banner version, but it indexes images by the activity's currentIndex. Once
 * permission is granted it downloads that item's raw getImgUrl value and stores the Disposable for
 * onDestroy. It toasts failure when the returned uri is null and success otherwise. A refusal does
 * nothing.
 */
package com.gartero.chat.activity.common;

import com.gartero.chat.utils.GlideImageEngine;
import com.gartero.chat.utils.ToastUtils;

import callback.PermissionCallback;

public class SaveImageV2PermissionCallback implements PermissionCallback {
    private final PicturePreviewV2Activity activity;

    public SaveImageV2PermissionCallback(PicturePreviewV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        final String url = activity.images.get(activity.currentIndex).getImgUrl();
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
