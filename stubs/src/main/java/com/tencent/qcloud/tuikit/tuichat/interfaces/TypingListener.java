// Stand-in for TUIKit TUIChat: the peer's typing state in a one-to-one chat.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface TypingListener {
    void onTyping(int status);
}
