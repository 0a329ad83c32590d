// Stand-in for the Tencent IM SDK: result of a friend info query.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    int resultCode;
    String resultInfo = "";
    int relation;
    V2TIMFriendInfo friendInfo;

    public int getResultCode() { return resultCode; }

    public String getResultInfo() { return resultInfo; }

    public int getRelation() { return relation; }

    public V2TIMFriendInfo getFriendInfo() { return friendInfo; }
}
