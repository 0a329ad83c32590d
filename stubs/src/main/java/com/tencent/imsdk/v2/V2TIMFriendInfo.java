// Stand-in for the Tencent IM SDK: a friend of the logged-in user.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class V2TIMFriendInfo implements Serializable {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    String userID;
    String friendRemark;
    List<String> friendGroups = new ArrayList<>();
    HashMap<String, byte[]> friendCustomInfo = new HashMap<>();
    V2TIMUserFullInfo userProfile;

    public String getUserID() { return userID; }

    public void setUserID(String userID) { this.userID = userID; }

    public String getFriendRemark() { return friendRemark; }

    public void setFriendRemark(String friendRemark) { this.friendRemark = friendRemark; }

    public List<String> getFriendGroups() { return friendGroups; }

    public HashMap<String, byte[]> getFriendCustomInfo() { return friendCustomInfo; }

    public void setFriendCustomInfo(HashMap<String, byte[]> info) { this.friendCustomInfo = info; }

    public V2TIMUserFullInfo getUserProfile() { return userProfile; }
}
