package com.gartero.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.picture.CropEngine;

import java.util.List;

/**
 * 图片选择：结果通过 onActivityResult（请求码 PictureConfig.CHOOSE_REQUEST）返回
 */
public class PictureUtils {

    /**
     * 从相册选一张图片
     */
    public static void openGallery(Activity activity) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选一个视频
     */
    public static void openVideoSelector(Activity activity) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 多选图片，已选的 selected 保持选中，最多再选 max 张
     */
    public static void selectImages(Activity activity, List<LocalMedia> selected, int max) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(max)
                .setSelectedData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 本地可用路径：优先压缩后的，其次真实路径
     */
    public static String getPath(Context context, LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }
    /**
     * 拍一张照片，结果交给 listener
     */
    public static void takePhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .forResult(listener);
    }

    /**
     * 拍照后裁剪，fixedRatio 为 true 时按固定比例裁剪
     */
    public static void takePhotoCropped(Activity activity, boolean fixedRatio, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropEngine(fixedRatio))
                .forResult(listener);
    }

    /**
     * 从相册选一张图片并裁剪，结果通过 onActivityResult 返回
     */
    public static void pickAlbumCropped(Activity activity, boolean fixedRatio) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(1)
                .setCropEngine(new CropEngine(fixedRatio))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
