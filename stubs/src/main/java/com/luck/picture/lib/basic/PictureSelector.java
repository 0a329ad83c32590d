// Stands in for PictureSelector v3 PictureSelector: entry point of the media picker and reader of its result.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {
    final Context context;
    final Fragment fragment;

    private PictureSelector(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static PictureSelector create(Context context) { return new PictureSelector(context, null); }

    public static PictureSelector create(Activity activity) { return new PictureSelector(activity, null); }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment.getContext(), fragment); }

    public PictureSelectionModel openGallery(int selectMimeType) { return new PictureSelectionModel(this, selectMimeType, false); }

    /**
     * Nothing reads the camera flag, so this pick ends with the same placeholder picture as
     * openGallery, where PictureSelector opens the device camera.
     */
    public PictureSelectionModel openCamera(int selectMimeType) { return new PictureSelectionModel(this, selectMimeType, true); }

    public PictureSelectionModel dataSource(int selectMimeType) { return new PictureSelectionModel(this, selectMimeType, false); }

    /** The media a selector returned in its result intent; empty when there is none. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = data == null ? null : data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : list;
    }

    public static Intent putIntentResult(ArrayList<LocalMedia> result) {
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
    }
}
