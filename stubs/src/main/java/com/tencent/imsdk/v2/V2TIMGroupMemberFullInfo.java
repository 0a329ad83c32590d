// Stand-in for the Tencent IM SDK: full group member profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    int role = V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    long muteUntil;
    long joinTime;
    HashMap<String, byte[]> customInfo = new HashMap<>();

    public void setUserID(String userID) { this.userID = userID; }

    public int getRole() { return role; }

    public long getMuteUntil() { return muteUntil; }

    public long getJoinTime() { return joinTime; }

    public Map<String, byte[]> getCustomInfo() { return customInfo; }

    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = new HashMap<>(customInfo); }

    V2TIMGroupMemberFullInfo copy() {
        V2TIMGroupMemberFullInfo c = new V2TIMGroupMemberFullInfo();
        c.userID = userID; c.nickName = nickName; c.nameCard = nameCard; c.friendRemark = friendRemark;
        c.faceUrl = faceUrl; c.role = role; c.muteUntil = muteUntil; c.joinTime = joinTime;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
