// Stand-in for TUIKit TUIChat: the actions of the input panel's "more" area that the screen handles.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface InputMoreCallback {
    default void onCommonReplyClick() { }

    default void onRedEnvelopeClick() { }

    default void onShareClick() { }

    default void onHideKeyboard() { }

    default void onHideSoftInput() { }
}
