/*
 * Downloads the activity's current file from OSS once media permissions are granted. It rejects a
 * parent or name that contains a '..' segment, and gets the local target for parent/name from
 * OssService. An existing copy is reported at once without downloading. Otherwise it shows the
 * loading view and passes the result to DownloadResultCallback.
 */
package com.gartero.chat.activity.contact;

import oss.OssService;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import callback.PermissionCallback;

import java.io.File;

public class PermissionDownloadHandler implements PermissionCallback {

    public final GroupDiskFileActivity activity;

    public PermissionDownloadHandler(GroupDiskFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        OssService ossService = OssService.INSTANCE;
        // String.valueOf turns a null parent or name into the text 'null', so the check does not
        // throw on it.
        if (hasParentSegment(String.valueOf(activity.fileEntity.getParent()))
                || hasParentSegment(String.valueOf(activity.fileEntity.getOrgialName()))) {
            ToastUtil.toastLongMessage("文件名无效");
            return;
        }
        File downloadDir = ossService.getDownDirs(activity.fileEntity.getParent() + "/" + activity.fileEntity.getOrgialName());
        if (downloadDir.exists()) {
            ToastUtil.toastLongMessage("下载成功,请到: " + downloadDir.getPath() + " 查看");
        } else {
            activity.showLoading();

            ossService.downLoadFile(activity.fileEntity.getFilePath(), downloadDir, new DownloadResultCallback(this));
        }
    }

    @Override
    public void onAllRefused() {
    }

    private static boolean hasParentSegment(String path) {
        // Splits on both slash kinds. For example, 'a\..\b' gives a, .., b and is rejected, while
        // 'a..b' is one segment and passes.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
