// Stand-in for TUIKit TUIContact: a conversation as the contact module lists it.
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    private String conversationId;
    private String id;
    private String title;
    private boolean isGroup;

    public String getConversationId() { return conversationId; }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public boolean isGroup() { return isGroup; }

    public void setGroup(boolean group) { isGroup = group; }
}
