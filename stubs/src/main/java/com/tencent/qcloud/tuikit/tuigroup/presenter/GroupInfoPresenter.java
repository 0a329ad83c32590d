// Stand-in for TUIKit TUIGroup: changes a group's conversation settings.
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberLayout;

import java.util.List;

public class GroupInfoPresenter {
    private static final String TAG = "GroupInfoPresenter";
    private final IGroupMemberLayout layout;
    private GroupInfo groupInfo;

    public GroupInfoPresenter(IGroupMemberLayout layout) {
        this.layout = layout;
    }

    /** Keeps the held group's name and mute state in step with changes from elsewhere. */
    public void setGroupEventListener() {
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                if (groupInfo == null || !groupID.equals(groupInfo.getId())) return;
                for (V2TIMGroupChangeInfo c : changeInfos) {
                    if (c.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) groupInfo.setChatName(c.getValue());
                    if (c.getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL) groupInfo.setAllMuted(c.getBoolValue());
                }
                if (layout != null) layout.onGroupInfoChanged(groupInfo);
            }
        });
    }

    public void setGroupInfo(GroupInfo groupInfo) { this.groupInfo = groupInfo; }

    static V2TIMCallback forward(IUIKitCallback<Void> callback, Runnable onSuccess) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (onSuccess != null) onSuccess.run();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(TAG, code, desc);
            }
        };
    }

    /** Do not disturb: messages still arrive but don't notify. */
    public void setGroupNotDisturb(GroupInfo info, boolean notDisturb, IUIKitCallback<Void> callback) {
        int opt = notDisturb ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(info.getId(), opt,
                forward(callback, () -> info.setMessageReceiveOption(notDisturb)));
    }

    public void setTopConversation(String groupId, boolean isTop, IUIKitCallback<Void> callback) {
        V2TIMManager.getConversationManager().pinConversation("group_" + groupId, isTop, forward(callback, () -> {
            if (groupInfo != null) groupInfo.setTopChat(isTop);
        }));
    }
}
