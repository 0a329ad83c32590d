// Stand-in for the Tencent IM SDK: text element.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMTextElem implements Serializable {
    String text;

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
