/*
 * Reports a disk-file download's result to the user with a long toast and clears the fragment's
 * loading indicator on success or failure; progress updates are ignored.
 */
package com.gartero.chat.fragment;

import oss.OssService;

import com.tencent.qcloud.tuicore.util.ToastUtil;

public class DownloadCallback implements OssService.TransferCallback {
    /**
     * Held only so hideLoading can be called once the transfer ends.
     */
    private final GroupDiskFileFragment fragment;

    public DownloadCallback(GroupDiskFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.toastLongMessage("下载失败: " + msg);
        fragment.hideLoading();
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
    }

    @Override
    public void onSuccess(String path) {
        ToastUtil.toastLongMessage("下载成功,请到: " + path + " 查看");
        fragment.hideLoading();
    }
}
