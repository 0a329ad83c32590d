// Stand-in for the Tencent IM SDK: image element; every size points at the sent file.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem implements Serializable {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() { return path; }

    public List<V2TIMImage> getImageList() { return imageList; }

    /**
     * This stub's image class has no downloadImage, unlike the SDK's, which downloads an image
     * size to a local path; here each url already holds the sent file's path.
     */
    public static class V2TIMImage implements Serializable {
        String uuid;
        int type;
        int size;
        int width;
        int height;
        String url;

        public String getUUID() { return uuid; }

        public int getType() { return type; }

        public int getSize() { return size; }

        public int getWidth() { return width; }

        public int getHeight() { return height; }

        public String getUrl() { return url; }
    }
}
