// Stand-in for TUIKit TUIChat: the chat a screen shows (one user or one group).
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;

    private int type = TYPE_C2C;
    private String id;
    private String chatName;
    private String faceUrl;
    private boolean topChat;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public boolean isTopChat() { return topChat; }

    public void setTopChat(boolean topChat) { this.topChat = topChat; }

    /** The IM conversation id of this chat. */
    public String getConversationId() { return (type == TYPE_GROUP ? "group_" : "c2c_") + id; }

    @Override
    public String toString() {
        return "ChatInfo{type=" + type + ", id='" + id + "', chatName='" + chatName + "'}";
    }
}
