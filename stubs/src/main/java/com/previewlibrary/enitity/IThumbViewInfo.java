// Stands in for ZoomPreviewPicture's IThumbViewInfo: an image (or video) to preview and where its thumbnail sits.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
