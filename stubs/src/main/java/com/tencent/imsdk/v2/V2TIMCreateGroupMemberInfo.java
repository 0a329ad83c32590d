// Stand-in for the Tencent IM SDK: a member named when a group is created.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    String userID;
    int role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;

    public void setUserID(String userID) { this.userID = userID; }

    public void setRole(int role) { this.role = role; }
}
