// Stand-in for the Tencent IM SDK: group events of the logged-in user.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) { }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) { }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) { }

    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) { }

    public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) { }
}
