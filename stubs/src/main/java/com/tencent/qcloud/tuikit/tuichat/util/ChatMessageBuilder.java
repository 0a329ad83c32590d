// Stand-in for TUIKit TUIChat: builds the beans of messages to send.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    public static TUIMessageBean buildTextMessage(String message) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(message));
    }

    /** A custom message of data (JSON); the bean is the one registered for its businessID. */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(
                data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8), description, extension);
        return ChatMessageParser.parseMessage(message);
    }

    public static TUIMessageBean buildImageMessage(String imagePath) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createImageMessage(imagePath));
    }

    public static TUIMessageBean buildFileMessage(String filePath) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createFileMessage(filePath, new File(filePath).getName()));
    }
}
