// Stand-in for TUIKit TIMCommon: clicks on the two parts of a topic text set by FaceManager.handlerEmojiText.
package com.tencent.qcloud.tuikit.timcommon.component.face;

public interface EmojiClickListener {
    void onContentClick();

    void onCycleClick();
}
