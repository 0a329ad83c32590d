// Stand-in for TUIKit TIMCommon: one face: its key in the text (e.g. "[微笑]") and the character drawn for it.
package com.tencent.qcloud.tuikit.timcommon.component.face;

import java.io.Serializable;

public class Emoji implements Serializable {
    private String faceKey;
    private String faceName;
    private String glyph;

    public Emoji() { }

    Emoji(String faceKey, String glyph) {
        this.faceKey = faceKey;
        this.faceName = faceKey.substring(1, faceKey.length() - 1);
        this.glyph = glyph;
    }

    public String getFaceKey() { return faceKey; }

    public void setFaceKey(String faceKey) { this.faceKey = faceKey; }

    public String getFaceName() { return faceName; }

    public void setFaceName(String faceName) { this.faceName = faceName; }

    public String getGlyph() { return glyph; }
}
