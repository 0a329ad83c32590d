// Stand-in for TUIKit TUIGroup: loads a group's info, own role and conversation settings from the IM SDK.
package com.tencent.qcloud.tuikit.tuigroup.model;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

import java.util.Collections;
import java.util.List;

public class GroupInfoProvider {
    private static final String TAG = "GroupInfoProvider";

    /** The group's info with the pinned state of its conversation; nextSeq is not used (one page). */
    public void loadGroupInfo(String groupId, long nextSeq, IUIKitCallback<GroupInfo> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                V2TIMGroupInfoResult r = results.isEmpty() ? null : results.get(0);
                if (r == null || r.getResultCode() != 0) {
                    if (callback != null) callback.onError(TAG, r == null ? -1 : r.getResultCode(), r == null ? "no group" : r.getResultMessage());
                    return;
                }
                V2TIMGroupInfo g = r.getGroupInfo();
                GroupInfo info = new GroupInfo();
                info.setId(g.getGroupID());
                info.setChatName(g.getGroupName());
                info.setGroupType(g.getGroupType());
                info.setFaceUrl(g.getFaceUrl());
                info.setNotice(g.getNotification());
                info.setIntroduction(g.getIntroduction());
                info.setOwner(g.getOwner());
                info.setMemberCount(g.getMemberCount());
                info.setJoinType(g.getGroupAddOpt());
                info.setRole(g.getRole());
                info.setAllMuted(g.isAllMuted());
                info.setMessageReceiveOption(g.getRecvOpt() != V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
                V2TIMManager.getConversationManager().getConversation("group_" + groupId, new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation c) {
                        info.setTopChat(c.isPinned());
                        if (callback != null) callback.onSuccess(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onSuccess(info);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(TAG, code, desc);
            }
        });
    }
}
