// Stand-in for the Tencent IM SDK: group profile.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo implements Serializable {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    String groupID;
    String groupType;
    String groupName;
    String notification;
    String introduction;
    String faceUrl;
    Boolean allMuted;
    String owner;
    long createTime;
    Integer groupAddOpt;
    int memberCount;
    int onlineCount;
    int role;
    int recvOpt;
    long joinTime;
    HashMap<String, byte[]> customInfo;

    public String getGroupID() { return groupID; }

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getNotification() { return notification; }

    public void setNotification(String notification) { this.notification = notification; }

    public String getIntroduction() { return introduction; }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public boolean isAllMuted() { return allMuted != null && allMuted; }

    public void setAllMuted(boolean allMuted) { this.allMuted = allMuted; }

    public String getOwner() { return owner; }

    public long getCreateTime() { return createTime; }

    /** Unset, the SDK's default for the group type: Work takes no applications, Public asks approval, Meeting and AVChatRoom let anyone in. */
    public int getGroupAddOpt() {
        if (groupAddOpt != null) return groupAddOpt;
        return "Work".equals(groupType) ? V2TIM_GROUP_ADD_FORBID : "Public".equals(groupType) ? V2TIM_GROUP_ADD_AUTH : V2TIM_GROUP_ADD_ANY;
    }

    public void setGroupAddOpt(int groupAddOpt) { this.groupAddOpt = groupAddOpt; }

    public int getMemberCount() { return memberCount; }

    public int getOnlineCount() { return onlineCount; }

    public int getRole() { return role; }

    public int getRecvOpt() { return recvOpt; }

    public long getJoinTime() { return joinTime; }

    public Map<String, byte[]> getCustomInfo() { return customInfo == null ? new HashMap<>() : customInfo; }

    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = new HashMap<>(customInfo); }

    /** Copies the fields set on the other info into this one. */
    void merge(V2TIMGroupInfo o) {
        if (o.groupName != null) groupName = o.groupName;
        if (o.notification != null) notification = o.notification;
        if (o.introduction != null) introduction = o.introduction;
        if (o.faceUrl != null) faceUrl = o.faceUrl;
        if (o.allMuted != null) allMuted = o.allMuted;
        if (o.groupAddOpt != null) groupAddOpt = o.groupAddOpt;
        if (o.customInfo != null) {
            if (customInfo == null) customInfo = new HashMap<>();
            customInfo.putAll(o.customInfo);
        }
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID; c.groupType = groupType; c.owner = owner; c.createTime = createTime;
        c.merge(this);
        return c;
    }
}
