// Stand-in for TUIKit TIMCommon: a custom (picture) face.
package com.tencent.qcloud.tuikit.timcommon.component.face;

public class CustomFace extends Emoji {
    private String faceUrl;

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
