// Stand-in for TUIKit TUIGroup: a group as the group pages show it.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private String id;
    private String chatName;
    private String groupType;
    private String faceUrl;
    private String notice;
    private String introduction;
    private String owner;
    private int memberCount;
    private int joinType;
    private int role;
    private boolean messageReceiveOption;
    private boolean topChat;
    private boolean allMuted;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public String getNotice() { return notice; }

    public void setNotice(String notice) { this.notice = notice; }

    public String getIntroduction() { return introduction; }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public String getOwner() { return owner; }

    public void setOwner(String owner) { this.owner = owner; }

    public int getMemberCount() { return memberCount; }

    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }

    public int getJoinType() { return joinType; }

    public void setJoinType(int joinType) { this.joinType = joinType; }

    public int getRole() { return role; }

    public void setRole(int role) { this.role = role; }

    /** True when the group's messages don't notify (do not disturb). */
    public boolean getMessageReceiveOption() { return messageReceiveOption; }

    public void setMessageReceiveOption(boolean notDisturb) { this.messageReceiveOption = notDisturb; }

    public boolean isTopChat() { return topChat; }

    public void setTopChat(boolean topChat) { this.topChat = topChat; }

    public boolean isAllMuted() { return allMuted; }

    public void setAllMuted(boolean allMuted) { this.allMuted = allMuted; }
}
