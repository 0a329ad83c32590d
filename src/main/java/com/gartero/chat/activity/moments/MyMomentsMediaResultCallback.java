/*
 * Receives a media pick result and passes it to MyMomentsActivity. It sets the activity's
 * mediaType from the first item's MIME type, 1 for an image and 2 for a video. It then opens the
 * post screen with a copy of the list, while a cancel or an empty result does nothing.
 */
package com.gartero.chat.activity.moments;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class MyMomentsMediaResultCallback implements OnResultCallbackListener<LocalMedia> {

    public final MyMomentsActivity activity;

    public MyMomentsMediaResultCallback(MyMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (!result.isEmpty()) {
            String mimeType = result.get(0).getMimeType();
            // If the first type is neither image nor video, mediaType keeps its previous value.
            if (PictureMimeType.isHasImage(mimeType)) {
                activity.mediaType = 1;
            } else if (PictureMimeType.isHasVideo(mimeType)) {
                activity.mediaType = 2;
            }
            activity.startPostMoments(new ArrayList<>(result));
        }
    }

}
