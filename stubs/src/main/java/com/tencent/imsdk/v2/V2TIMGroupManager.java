// Stand-in for the Tencent IM SDK: groups, members, roles and join applications, kept in IMStore.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class V2TIMGroupManager {
    V2TIMGroupManager() { }

    private static void tell(Consumer<V2TIMGroupListener> event) {
        IMStore.post(() -> {
            for (V2TIMGroupListener l : IMStore.groupListeners) event.accept(l);
        });
    }

    private static V2TIMGroupMemberFullInfo member(String userID, int role) {
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.role = role;
        m.joinTime = IMStore.now();
        return m;
    }

    private static V2TIMGroupMemberFullInfo shown(V2TIMGroupMemberFullInfo m) {
        V2TIMGroupMemberFullInfo c = m.copy();
        V2TIMUserFullInfo p = IMStore.profile(m.userID);
        c.nickName = p.nickName;
        c.faceUrl = p.faceUrl;
        if (IMStore.loginUser != null) {
            V2TIMFriendInfo f = IMStore.me().friends.get(m.userID);
            c.friendRemark = f == null ? null : f.friendRemark;
        }
        return c;
    }

    /** The group info as the logged-in user sees it (own role, receive option, member count). */
    private static V2TIMGroupInfo shown(IMStore.Group g) {
        V2TIMGroupInfo c = g.info.copy();
        c.memberCount = g.members.size();
        c.onlineCount = g.members.containsKey(IMStore.loginUser) ? 1 : 0;
        c.recvOpt = g.info.recvOpt;
        V2TIMGroupMemberFullInfo me = g.members.get(IMStore.loginUser);
        if (me != null) {
            c.role = me.role;
            c.joinTime = me.joinTime;
        }
        return c;
    }

    /** The group, if the logged-in user may manage it (owner or admin); else reports an error. */
    private static IMStore.Group managed(String groupID, Object callback) {
        IMStore.Group g = IMStore.groups.get(groupID);
        String error = null;
        int code = IMStore.ERR_NO_PERMISSION;
        if (g == null) {
            error = "no group " + groupID;
            code = IMStore.ERR_NOT_FOUND;
        } else {
            V2TIMGroupMemberFullInfo me = g.members.get(IMStore.loginUser);
            if (me == null || me.role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) error = "not an admin of " + groupID;
        }
        if (error == null) return g;
        if (callback instanceof V2TIMCallback) IMStore.fail((V2TIMCallback) callback, code, error);
        else IMStore.fail((V2TIMValueCallback<?>) callback, code, error);
        return null;
    }

    /** Creates a group owned by the logged-in user, with the given members; answers its id. */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        if (!IMStore.checkLogin(callback)) return;
        String id;
        synchronized (IMStore.class) {
            id = info.groupID == null || info.groupID.isEmpty() ? IMStore.nextId("@TGS#") : info.groupID;
            if (IMStore.groups.containsKey(id)) {
                IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "group exists: " + id);
                return;
            }
            IMStore.Group g = new IMStore.Group();
            g.info = info.copy();
            g.info.groupID = id;
            g.info.owner = IMStore.loginUser;
            g.info.createTime = IMStore.now();
            if (g.info.groupType == null) g.info.groupType = "Work";
            if (g.info.faceUrl == null) g.info.faceUrl = ""; // made without a picture: the cloud keeps an empty one
            g.members.put(IMStore.loginUser, member(IMStore.loginUser, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo m : memberList) {
                    if (m.userID != null && !g.members.containsKey(m.userID)) g.members.put(m.userID, member(m.userID, m.role));
                }
            }
            IMStore.groups.put(id, g);
            for (String m : g.members.keySet()) IMStore.conv(m, IMStore.groupConvId(id)).info.orderKey = g.info.createTime;
        }
        IMStore.ok(callback, id);
    }

    /** Joins at once, or leaves an application where the group asks for approval. */
    void join(String groupID, String message, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        String me = IMStore.loginUser;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no group " + groupID);
                return;
            }
            if (g.members.containsKey(me)) {
                IMStore.ok(callback);
                return;
            }
            int opt = g.info.getGroupAddOpt();
            if (opt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "group " + groupID + " takes no new members");
                return;
            }
            if (opt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
                g.applications.removeIf(a -> me.equals(a.fromUser));
                V2TIMGroupApplication a = new V2TIMGroupApplication();
                a.groupID = groupID;
                a.fromUser = me;
                a.fromUserNickName = IMStore.profile(me).nickName;
                a.fromUserFaceUrl = IMStore.profile(me).faceUrl;
                a.toUser = g.info.owner;
                a.addTime = IMStore.now();
                a.requestMsg = message;
                g.applications.add(a);
                for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                    if (m.role >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) IMStore.account(m.userID).unreadGroupApplications++;
                }
            } else {
                addMember(g, me);
            }
        }
        IMStore.ok(callback);
    }

    private static void addMember(IMStore.Group g, String userID) {
        g.members.put(userID, member(userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
        IMStore.conv(userID, IMStore.groupConvId(g.info.groupID)).info.orderKey = IMStore.now();
        final String id = g.info.groupID;
        final List<V2TIMGroupMemberInfo> list = Collections.singletonList(shown(g.members.get(userID)));
        tell(l -> l.onMemberEnter(id, list));
    }

    private static void removeMember(IMStore.Group g, String userID) {
        V2TIMGroupMemberFullInfo m = g.members.remove(userID);
        if (m == null) return;
        final String id = g.info.groupID;
        tell(l -> l.onMemberLeave(id, m));
    }

    /** The owner can't quit; it transfers the group or dismisses it. */
    void quit(String groupID, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null || !g.members.containsKey(IMStore.loginUser)) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "not in group " + groupID);
                return;
            }
            // Here the owner is refused whatever the group type, unlike the Tencent IM SDK, where
            // the owner of a Work group may quit and only owners of the other group types must
            // dismiss instead.
            if (IMStore.loginUser.equals(g.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "the owner can't quit");
                return;
            }
            removeMember(g, IMStore.loginUser);
        }
        IMStore.ok(callback);
    }

    void dismiss(String groupID, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            // Here any owner may dismiss whatever the group type, unlike the Tencent IM SDK, where
            // a Work group can't be dismissed by its owner and only the server-side REST API can
            // dismiss it.
            if (g == null || !IMStore.loginUser.equals(g.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not the owner of " + groupID);
                return;
            }
            IMStore.groups.remove(groupID);
            final V2TIMGroupMemberInfo op = shown(g.members.get(IMStore.loginUser));
            tell(l -> l.onGroupDismissed(groupID, op));
        }
        IMStore.ok(callback);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMGroupInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (IMStore.Group g : IMStore.groups.values()) {
                if (g.members.containsKey(IMStore.loginUser)) list.add(shown(g));
            }
        }
        IMStore.ok(callback, list);
    }

    /** The joined groups whose id or name holds every keyword. */
    public void searchGroups(V2TIMGroupSearchParam param, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMGroupInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (IMStore.Group g : IMStore.groups.values()) {
                if (!g.members.containsKey(IMStore.loginUser)) continue;
                boolean all = true;
                for (String k : param.keywordList) {
                    all &= param.searchGroupID && g.info.groupID.contains(k) || param.searchGroupName && g.info.groupName != null && g.info.groupName.contains(k);
                }
                if (all) list.add(shown(g));
            }
        }
        IMStore.ok(callback, list);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : groupIDList) {
                V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                IMStore.Group g = IMStore.groups.get(id);
                if (g == null) {
                    r.resultCode = IMStore.ERR_NOT_FOUND;
                    r.resultMessage = "no group " + id;
                    r.groupInfo = new V2TIMGroupInfo();
                    r.groupInfo.groupID = id;
                } else {
                    r.groupInfo = shown(g);
                }
                list.add(r);
            }
        }
        IMStore.ok(callback, list);
    }

    /** Changes the fields set on info; owner or admins only. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = managed(info.groupID, callback);
            if (g == null) return;
            g.info.merge(info);
            final List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
            if (info.groupName != null) changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, null, info.groupName, false));
            if (info.introduction != null) changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, null, info.introduction, false));
            if (info.notification != null) changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, null, info.notification, false));
            if (info.faceUrl != null) changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, null, info.faceUrl, false));
            if (info.allMuted != null) changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL, null, null, info.allMuted));
            if (info.customInfo != null) {
                info.customInfo.forEach((k, v) -> changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM, k, v == null ? null : new String(v), false)));
            }
            final String id = info.groupID;
            tell(l -> l.onGroupInfoChanged(id, changes));
        }
        IMStore.ok(callback);
    }

    /** Members by filter (0 all, 1 owner, 2 admins, 4 common members); one page holds them all. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        V2TIMGroupMemberInfoResult r = new V2TIMGroupMemberInfoResult();
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no group " + groupID);
                return;
            }
            for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                int kind = m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER
                        : m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN
                        : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON;
                if (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL || (filter & kind) != 0) r.memberInfoList.add(shown(m));
            }
        }
        IMStore.ok(callback, r);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no group " + groupID);
                return;
            }
            for (String id : memberList) {
                V2TIMGroupMemberFullInfo m = g.members.get(id);
                if (m != null) list.add(shown(m));
            }
        }
        IMStore.ok(callback, list);
    }

    /** A member changes its own name card and custom fields; admins change anyone's. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            V2TIMGroupMemberFullInfo m = g == null ? null : g.members.get(info.userID);
            if (m == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no member " + info.userID);
                return;
            }
            if (!IMStore.loginUser.equals(info.userID) && managed(groupID, callback) == null) return;
            if (info.nameCard != null) m.nameCard = info.nameCard;
            m.customInfo.putAll(info.customInfo);
        }
        IMStore.ok(callback);
    }

    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null || !IMStore.loginUser.equals(g.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not the owner of " + groupID);
                return;
            }
            V2TIMGroupMemberFullInfo m = g.members.get(userID);
            if (m == null || role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER || userID.equals(g.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "can't set the role of " + userID);
                return;
            }
            m.role = role;
        }
        IMStore.ok(callback);
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMGroupMemberOperationResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.Group g = managed(groupID, callback);
            if (g == null) return;
            for (String id : memberList) {
                boolean can = g.members.containsKey(id) && !id.equals(g.info.owner) && !id.equals(IMStore.loginUser);
                if (can) removeMember(g, id);
                list.add(new V2TIMGroupMemberOperationResult(id, can ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
            }
        }
        IMStore.ok(callback, list);
    }

    /** Any member may invite; the invited users join at once. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMGroupMemberOperationResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null || !g.members.containsKey(IMStore.loginUser)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not in group " + groupID);
                return;
            }
            for (String id : userList) {
                boolean isNew = !g.members.containsKey(id);
                if (isNew) addMember(g, id);
                list.add(new V2TIMGroupMemberOperationResult(id, isNew ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
            }
        }
        IMStore.ok(callback, list);
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null || !IMStore.loginUser.equals(g.info.owner)) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not the owner of " + groupID);
                return;
            }
            V2TIMGroupMemberFullInfo m = g.members.get(userID);
            if (m == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no member " + userID);
                return;
            }
            g.members.get(IMStore.loginUser).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            m.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
            g.info.owner = userID;
            final List<V2TIMGroupChangeInfo> changes = Collections.singletonList(
                    new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, null, userID, false));
            tell(l -> l.onGroupInfoChanged(groupID, changes));
        }
        IMStore.ok(callback);
    }

    /** The applications to the groups the logged-in user manages. */
    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        V2TIMGroupApplicationResult r = new V2TIMGroupApplicationResult();
        synchronized (IMStore.class) {
            for (IMStore.Group g : IMStore.groups.values()) {
                V2TIMGroupMemberFullInfo me = g.members.get(IMStore.loginUser);
                if (me != null && me.role >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) r.groupApplicationList.addAll(g.applications);
            }
            r.unreadCount = IMStore.me().unreadGroupApplications;
        }
        IMStore.ok(callback, r);
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handle(application, reason, true, callback);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        handle(application, reason, false, callback);
    }

    private void handle(V2TIMGroupApplication application, String reason, boolean agree, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = managed(application.groupID, callback);
            if (g == null) return;
            V2TIMGroupApplication held = null;
            for (V2TIMGroupApplication a : g.applications) {
                if (a.fromUser != null && a.fromUser.equals(application.fromUser)) held = a;
            }
            if (held == null || held.handleStatus != V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no open application from " + application.fromUser);
                return;
            }
            held.handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF;
            held.handleResult = agree ? V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
                    : V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE;
            held.handledMsg = reason;
            if (agree && !g.members.containsKey(held.fromUser)) addMember(g, held.fromUser);
        }
        IMStore.ok(callback);
    }

    public void setGroupApplicationRead(V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.me().unreadGroupApplications = 0;
        }
        IMStore.ok(callback);
    }
}
