// Stand-in for TUIKit TUISearch: one search result (a friend, a group or a conversation's messages).
package com.tencent.qcloud.tuikit.tuisearch.bean;

import java.io.Serializable;

public class SearchDataBean implements Serializable {
    private String userID;
    private String groupID;
    private boolean isGroup;
    private String title;
    private String subTitle;
    private String iconPath;
    private String conversationId;

    public String getUserID() { return userID; }

    public void setUserID(String userID) { this.userID = userID; }

    public String getGroupID() { return groupID; }

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public boolean isGroup() { return isGroup; }

    public void setGroup(boolean group) { isGroup = group; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSubTitle() { return subTitle; }

    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public String getIconPath() { return iconPath; }

    public void setIconPath(String iconPath) { this.iconPath = iconPath; }

    public String getConversationId() {
        return conversationId != null ? conversationId : isGroup ? "group_" + groupID : "c2c_" + userID;
    }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
}
