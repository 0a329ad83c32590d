// Stand-in for TUIKit TUIGroup: group management actions.
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

public class GroupManagerPresenter {
    /** Mutes (or unmutes) every member but the owner and admins. */
    public void muteAll(String groupId, boolean mute, IUIKitCallback<Void> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setAllMuted(mute);
        V2TIMManager.getGroupManager().setGroupInfo(info, GroupInfoPresenter.forward(callback, null));
    }
}
