// Stand-in for the Tencent IM SDK: a friend group (label).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendGroup implements Serializable {
    String name;
    List<String> friendIDList = new ArrayList<>();

    public String getName() { return name; }

    public long getFriendCount() { return friendIDList.size(); }

    public List<String> getFriendIDList() { return friendIDList; }
}
