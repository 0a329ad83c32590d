/*
 * Reports an OSS download started by PermissionDownloadHandler. Success toasts the location and
 * failure toasts the message, and both dismiss the loading view on the handler's activity;
 * progress updates are ignored.
 */
package com.gartero.chat.activity.contact;

import oss.OssService;

import com.tencent.qcloud.tuicore.util.ToastUtil;

public class DownloadResultCallback implements OssService.TransferCallback {
    public final PermissionDownloadHandler handler;

    public DownloadResultCallback(PermissionDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onSuccess(String url) {
        ToastUtil.toastLongMessage("下载成功,请到: " + url + " 查看");
        handler.activity.dismissLoading();
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.toastLongMessage("下载失败: " + message);
        handler.activity.dismissLoading();
    }
}
