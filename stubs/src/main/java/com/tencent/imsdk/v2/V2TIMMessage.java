// Stand-in for the Tencent IM SDK: one message.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    String msgID;
    long timestamp;
    long seq;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    String groupID;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMFileElem fileElem;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean read;
    boolean peerRead;
    boolean excludedFromUnreadCount;
    /** Sent through the server API: it reaches the sender's own logged-in client as a new message too, as a message sent from another device does. */
    boolean fromServer;
    boolean excludedFromLastMessage;
    String localCustomData;
    int localCustomInt;
    String cloudCustomData;
    V2TIMOfflinePushInfo offlinePushInfo;

    public String getMsgID() { return msgID; }

    public long getTimestamp() { return timestamp; }

    public long getSeq() { return seq; }

    public String getSender() { return sender; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    /** The logged-in user's remark for the sender, if the sender is a friend. */
    public String getFriendRemark() {
        if (IMStore.loginUser == null || sender == null) return null;
        synchronized (IMStore.class) {
            V2TIMFriendInfo f = IMStore.me().friends.get(sender);
            return f == null ? null : f.friendRemark;
        }
    }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    public int getElemType() { return elemType; }

    public V2TIMTextElem getTextElem() { return textElem; }

    public V2TIMCustomElem getCustomElem() { return customElem; }

    public V2TIMImageElem getImageElem() { return imageElem; }

    public V2TIMFileElem getFileElem() { return fileElem; }

    public int getStatus() { return status; }

    public boolean isSelf() { return sender != null && sender.equals(IMStore.loginUser); }

    public boolean isRead() { return read || isSelf(); }

    public boolean isPeerRead() { return peerRead; }

    public boolean isExcludedFromUnreadCount() { return excludedFromUnreadCount; }

    public void setExcludedFromUnreadCount(boolean excluded) { this.excludedFromUnreadCount = excluded; }

    public boolean isExcludedFromLastMessage() { return excludedFromLastMessage; }

    public void setExcludedFromLastMessage(boolean excluded) { this.excludedFromLastMessage = excluded; }

    public String getLocalCustomData() { return localCustomData; }

    /**
     * This stub only sets the field on this object, and copyFor does not carry it to receivers'
     * copies. The SDK also saves the value with the message in its local store, so later reads of
     * that message return it.
     */
    public void setLocalCustomData(String data) { this.localCustomData = data; }

    public int getLocalCustomInt() { return localCustomInt; }

    public void setLocalCustomInt(int value) { this.localCustomInt = value; }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { this.cloudCustomData = data; }

    public V2TIMOfflinePushInfo getOfflinePushInfo() { return offlinePushInfo; }

    /** The receiver's own copy: elements are shared (they are not changed after sending). */
    V2TIMMessage copyFor(String peerUserID) {
        V2TIMMessage c = new V2TIMMessage();
        c.msgID = msgID; c.timestamp = timestamp; c.seq = seq; c.sender = sender; c.nickName = nickName;
        c.faceUrl = faceUrl; c.userID = peerUserID; c.groupID = groupID; c.elemType = elemType;
        c.textElem = textElem; c.customElem = customElem; c.imageElem = imageElem; c.fileElem = fileElem;
        c.status = status; c.excludedFromUnreadCount = excludedFromUnreadCount;
        c.excludedFromLastMessage = excludedFromLastMessage; c.cloudCustomData = cloudCustomData;
        c.offlinePushInfo = offlinePushInfo;
        return c;
    }
}
