// Stand-in for TUIKit TUIGroup: a view that shows a group's members.
package com.tencent.qcloud.tuikit.tuigroup.interfaces;

import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

public interface IGroupMemberLayout {
    void onGroupInfoChanged(GroupInfo groupInfo);
}
