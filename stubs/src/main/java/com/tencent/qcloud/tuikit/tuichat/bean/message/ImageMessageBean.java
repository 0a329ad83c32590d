// Stand-in for TUIKit TUIChat: an image message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class ImageMessageBean extends TUIMessageBean {
    private String imagePath;

    /** The local path or URL of the original image. */
    public String getImagePath() { return imagePath; }

    @Override
    public String onGetDisplayString() { return getExtra(); }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMImageElem elem = v2TIMMessage.getImageElem();
        if (elem != null) {
            imagePath = elem.getPath();
            for (V2TIMImageElem.V2TIMImage img : elem.getImageList()) {
                if (img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) imagePath = img.getUrl();
            }
        }
        setExtra("[图片]");
    }
}
