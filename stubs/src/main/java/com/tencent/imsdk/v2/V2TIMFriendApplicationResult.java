// Stand-in for the Tencent IM SDK: the friend application list.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendApplicationResult {
    int unreadCount;
    List<V2TIMFriendApplication> friendApplicationList = new ArrayList<>();

    public int getUnreadCount() { return unreadCount; }

    public List<V2TIMFriendApplication> getFriendApplicationList() { return friendApplicationList; }
}
