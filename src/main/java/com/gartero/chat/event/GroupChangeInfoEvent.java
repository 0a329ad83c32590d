/*
 * Pairs a group id with a V2TIMGroupChangeInfo from the Tencent IM SDK. The no-argument
 * constructor leaves both null for the setters to fill, while the two-argument one sets both
 * together.
 */
package com.gartero.chat.event;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;

/**
 * 群资料修改
 */

public class GroupChangeInfoEvent {

    private String groupID;

    private V2TIMGroupChangeInfo groupChangeInfo;

    /**
     * Both fields remain null after this constructor.
     */
    public GroupChangeInfoEvent(){

    }

    public V2TIMGroupChangeInfo getGroupChangeInfo() {
        return groupChangeInfo;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupChangeInfo(V2TIMGroupChangeInfo groupChangeInfo) {
        this.groupChangeInfo = groupChangeInfo;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public GroupChangeInfoEvent(String groupID, V2TIMGroupChangeInfo groupChangeInfo){
        this.groupID = groupID;
        this.groupChangeInfo = groupChangeInfo;
    }
}
