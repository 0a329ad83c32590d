/*
 * Opens the picture selector in its modes, picking images or video, taking photos or cropping,
 * from an activity or a fragment. Some entry points return through onActivityResult with
 * PictureConfig.CHOOSE_REQUEST or a request code from the caller. openCamera(activity, callback),
 * openCapture and takePhotoCropped deliver through a result listener instead. preview and getPath
 * work on media that was already chosen: preview opens an item in an external viewer, and getPath
 * picks the best local path for it.
 */
package com.gartero.chat.utils;

import app.picture.CropEngine;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import com.gartero.chat.callback.CaptureCallback;
import com.luck.picture.lib.config.PictureMimeType;
import java.util.ArrayList;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.List;

/**
 * 图片选择：结果通过 onActivityResult（请求码 PictureConfig.CHOOSE_REQUEST）返回
 */
public class PictureUtils {

    /**
     * 从相册选一张图片
     */
    public static void openGallery(Activity activity) {
        // A single pick that reuses pickImage with the standard request code, so the caller's
        // onActivityResult handles it like any other gallery result.
        pickImage(activity, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选一个视频
     */
    public static void openVideoSelector(Activity activity) {
        // Video is limited to one item in openGallery whatever single says; true is passed here as
        // well.
        openGallery(activity, null, true, SelectMimeType.ofVideo());
    }

    /**
     * 多选图片，已选的 selected 保持选中，最多再选 max 张
     */
    public static void selectImages(Activity activity, List<LocalMedia> selected, int max) {
        // selected marks earlier choices as already picked when the selector opens; max goes to
        // setMaxSelectNum unchanged.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(max)
                .setSelectedData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照，结果交给 callback
     */
    public static void openCamera(Activity activity, OnResultCallbackListener<LocalMedia> callback) {
        // The result goes to callback rather than to onActivityResult, so the activity needs no
        // request-code handling for this path.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .forResult(callback);
    }

    /**
     * 按类型选图片或视频，已选的 selected 保持选中；single 或视频时只选一个，否则最多 9 个
     */
    public static void openGallery(Activity activity, List<LocalMedia> selected, boolean single, int mimeType) {
        PictureSelector.create(activity).openGallery(mimeType)
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(single || mimeType == SelectMimeType.ofVideo() ? 1 : 9)
                .setSelectedData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选一张图片，结果按 requestCode 返回
     */
    public static void pickImage(Activity activity, int requestCode) {
        // A custom requestCode lets the caller tell this picker apart from others in
        // onActivityResult.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(1)
                .forResult(requestCode);
    }

    /**
     * 用系统查看器打开第 position 个媒体
     */
    public static void preview(Activity activity, int position, List<LocalMedia> list) {
        // A null list, an out-of-range position or a media item without a usable path returns
        // quietly without opening anything.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        LocalMedia media = list.get(position);
        String path = media.getAvailablePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // content: paths are used as they are; file: URIs are reduced to their file path and plain
        // paths are used directly before FileProvider wraps them. A path outside the provider's
        // roots makes getUriForFile throw IllegalArgumentException, which is caught below along
        // with a missing viewer, so both cases just do nothing.
        try {
            // A local file goes out through the app's FileProvider (as AppUtils.openFile does): a file:// URI would be refused.
            Uri uri = path.startsWith("content:") ? Uri.parse(path) : androidx.core.content.FileProvider.getUriForFile(activity,
                    "com.gartero.chat.fileprovider", new java.io.File(path.startsWith("file:") ? Uri.parse(path).getPath() : path));
            // The media's own MIME type lets the system choose a matching viewer, and the read
            // grant lets that viewer open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, media.getMimeType())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException | IllegalArgumentException ignored) {
        }
    }

    /**
     * 本地可用路径：优先压缩后的，其次真实路径
     */
    public static String getPath(Context context, LocalMedia media) {
        // Order of preference: the compressed copy when compression produced one, then the real
        // path, then getPath as the last fallback. context is not used.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /**
     * 在 fragment 里多选图片（结果回到该 fragment），已选的 selected 保持选中，最多 max 张
     */
    public static void openGallery(Fragment fragment, List<LocalMedia> selected, int max) {
        // Same as the activity version, but the selector returns its result to this fragment's
        // onActivityResult.
        PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(max)
                .setSelectedData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 在 fragment 里拍照或录像（结果回到该 fragment）
     */
    public static void openCamera(Fragment fragment) {
        // ofAll lets the camera take a photo or record a video; the result comes back to the
        // fragment with the standard request code.
        PictureSelector.create(fragment).openCamera(SelectMimeType.ofAll())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍一张照片，结果以 requestCode 返回
     */
    public static void takePhoto(Activity activity, int requestCode) {
        // Photo only, returned to the activity under the caller's requestCode.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .forResult(requestCode);
    }

    /**
     * 拍照或录像，图片回调 onImageResult(1, …)，视频回调 onVideoResult(2, …)
     */
    public static void openCapture(Activity activity, CaptureCallback callback) {
        // The first item decides the route: a video MIME type goes to onVideoResult with 2,
        // anything else to onImageResult with 1. Cancelling does nothing.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofAll())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null result calls neither callback method, so the caller
                        // hears nothing back.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LocalMedia media = result.get(0);
                        if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            callback.onVideoResult(2, media);
                        } else {
                            callback.onImageResult(1, media);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 拍照后裁剪，fixedRatio 为 true 时按固定比例裁剪
     */
    public static void takePhotoCropped(Activity activity, boolean fixedRatio, OnResultCallbackListener<LocalMedia> listener) {
        // CropEngine gets fixedRatio to decide whether the crop box keeps a fixed aspect ratio;
        // the cropped photo reaches listener.
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropEngine(fixedRatio))
                .forResult(listener);
    }

    /**
     * 从相册选一张图片并裁剪，结果通过 onActivityResult 返回
     */
    public static void pickAlbumCropped(Activity activity, boolean fixedRatio) {
        // A single-image pick like pickImage, but with cropping, and always under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(1)
                .setCropEngine(new CropEngine(fixedRatio))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
