/*
 * Describes one image, optionally paired with a video, to the preview library through its
 * IThumbViewInfo methods. It also flattens itself into an Android Parcel so it can be passed
 * between components, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.gartero.chat.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import androidx.annotation.Nullable;

public class ImagePreviewInfo implements IThumbViewInfo {

    private Rect mBounds;//Anim Bounds Rect
    private String url;//current use, support ImageView,Thumb View res url
    private String videoUrl;

    public ImagePreviewInfo() {
    }

    public ImagePreviewInfo(String url) {
        this.url = url;
    }

    /**
     * The video URL comes first and the image URL second, the reverse of the field order.
     */
    public ImagePreviewInfo(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;

    }


    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Returns null when the instance came from the no-argument or single-argument constructor and
     * setVideoUrl was never called.
     */
    @Override
    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes url, then bounds, then videoUrl, and the Parcel constructor reads them in that
        // same order. Reordering one side without the other mixes the values up.
        dest.writeString(this.url);
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    public ImagePreviewInfo(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<ImagePreviewInfo> CREATOR = new Parcelable.Creator<ImagePreviewInfo>() {
        @Override
        public ImagePreviewInfo createFromParcel(Parcel source) {
            return new ImagePreviewInfo(source);
        }

        @Override
        public ImagePreviewInfo[] newArray(int size) {
            return new ImagePreviewInfo[size];
        }
    };
}
