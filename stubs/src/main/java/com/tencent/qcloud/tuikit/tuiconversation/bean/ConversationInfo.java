// Stand-in for TUIKit TUIConversation: one row of the conversation list.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class ConversationInfo implements Serializable, Comparable<ConversationInfo> {
    private String conversationId;
    private String id;
    private boolean isGroup;
    private String title;
    private String iconPath;
    private int unRead;
    private boolean isTop;
    private boolean isMarkFold;
    private boolean isMarkUnread;
    private boolean showDisturbIcon;
    private long lastMessageTime;
    private V2TIMMessage lastMessage;

    /** The row of an IM conversation. */
    public static ConversationInfo from(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.conversationId = c.getConversationID();
        info.isGroup = c.getType() == V2TIMConversation.V2TIM_GROUP;
        info.id = info.isGroup ? c.getGroupID() : c.getUserID();
        info.title = c.getShowName();
        info.iconPath = c.getFaceUrl();
        info.unRead = c.getUnreadCount();
        info.isTop = c.isPinned();
        info.showDisturbIcon = c.getRecvOpt() != V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        info.lastMessage = c.getLastMessage();
        info.lastMessageTime = c.getLastMessage() != null ? c.getLastMessage().getTimestamp() : c.getOrderKey();
        return info;
    }

    public String getConversationId() { return conversationId; }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public boolean isGroup() { return isGroup; }

    public void setGroup(boolean group) { isGroup = group; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getIconPath() { return iconPath; }

    public int getUnRead() { return unRead; }

    public void setUnRead(int unRead) { this.unRead = unRead; }

    public boolean isTop() { return isTop; }

    public void setTop(boolean top) { isTop = top; }

    public boolean isMarkFold() { return isMarkFold; }

    public void setMarkFold(boolean markFold) { isMarkFold = markFold; }

    public boolean isMarkUnread() { return isMarkUnread; }

    public void setMarkUnread(boolean markUnread) { isMarkUnread = markUnread; }

    public boolean isShowDisturbIcon() { return showDisturbIcon; }

    public long getLastMessageTime() { return lastMessageTime; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    /** Pinned first, then newest first. */
    @Override
    public int compareTo(ConversationInfo o) {
        if (isTop != o.isTop) return isTop ? -1 : 1;
        return Long.compare(o.lastMessageTime, lastMessageTime);
    }
}
