// Stand-in for TUIKit TUIChat: the input panel asks the screen to pick and send a file.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface SendFileCallback {
    void onSendFile();
}
