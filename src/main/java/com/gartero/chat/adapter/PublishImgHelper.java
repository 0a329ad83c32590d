package com.gartero.chat.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.gartero.chat.utils.PictureUtils;
import com.luck.picture.lib.config.SelectMimeType;

public final class PublishImgHelper {

    /** Opens the image picker for the screen or fragment that listens; the result comes back to its onActivityResult under PictureConfig.CHOOSE_REQUEST. */
    public static void bindPublishImg(PublishImgAdapter.OnOptEventListener publishImgHelper) {
        if (publishImgHelper instanceof Fragment) {
            PictureUtils.openGallery((Fragment) publishImgHelper, null, 9);
        } else if (publishImgHelper instanceof Activity) {
            PictureUtils.openGallery((Activity) publishImgHelper, null, false, SelectMimeType.ofImage());
        }
    }
}
