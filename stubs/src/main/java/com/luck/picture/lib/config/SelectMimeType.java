// Stands in for PictureSelector v3 SelectMimeType: which media a selector lists.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofAll() { return TYPE_ALL; }

    public static int ofImage() { return TYPE_IMAGE; }

    public static int ofVideo() { return TYPE_VIDEO; }

    public static int ofAudio() { return TYPE_AUDIO; }
}
