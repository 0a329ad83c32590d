// Stand-in for the Tencent IM SDK: friends, friend applications and friend groups, kept in IMStore.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class V2TIMFriendshipManager {
    static final int ERR_NOT_FRIEND = 30001;
    static final int ERR_ALREADY_FRIEND = 30515;

    V2TIMFriendshipManager() { }

    public void setFriendListener(V2TIMFriendshipListener listener) {
        IMStore.friendListener = listener;
    }

    /**
     * Changes made to other accounts, such as the applicant's friend list in
     * acceptFriendApplication, raise no event here, because only the account logged in on this
     * process has a listener.
     */
    private static void tell(String owner, Consumer<V2TIMFriendshipListener> event) {
        final V2TIMFriendshipListener l = IMStore.friendListener;
        if (l != null && owner.equals(IMStore.loginUser)) IMStore.post(() -> event.accept(l));
    }

    private static V2TIMFriendInfo shown(V2TIMFriendInfo f) {
        V2TIMFriendInfo c = new V2TIMFriendInfo();
        c.userID = f.userID;
        c.friendRemark = f.friendRemark;
        c.friendGroups = new ArrayList<>(f.friendGroups);
        c.friendCustomInfo = f.friendCustomInfo;
        c.userProfile = IMStore.profile(f.userID).copy();
        return c;
    }

    private static int relation(String me, String other) {
        boolean mine = IMStore.account(me).friends.containsKey(other);
        boolean theirs = IMStore.account(other).friends.containsKey(me);
        return mine && theirs ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                : mine ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST
                : theirs ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST
                : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
    }

    /** Makes other a friend of owner (no change if it is one already). */
    private static void befriend(String owner, String other, String remark, String group) {
        IMStore.Account a = IMStore.account(owner);
        if (a.friends.containsKey(other)) return;
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.userID = other;
        f.friendRemark = remark;
        if (group != null && !group.isEmpty()) {
            f.friendGroups.add(group);
            List<String> ids = a.friendGroups.get(group);
            if (ids == null) a.friendGroups.put(group, ids = new ArrayList<>());
            ids.add(other);
        }
        a.friends.put(other, f);
        final List<V2TIMFriendInfo> added = Collections.singletonList(shown(f));
        tell(owner, l -> l.onFriendListAdded(added));
    }

    private static void unfriend(String owner, String other) {
        IMStore.Account a = IMStore.account(owner);
        if (a.friends.remove(other) == null) return;
        for (List<String> ids : a.friendGroups.values()) ids.remove(other);
        tell(owner, l -> l.onFriendListDeleted(Collections.singletonList(other)));
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (V2TIMFriendInfo f : IMStore.me().friends.values()) list.add(shown(f));
        }
        IMStore.ok(callback, list);
    }

    /** The friends whose user id, nickname or remark holds every keyword. */
    public void searchFriends(V2TIMFriendSearchParam param, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendInfoResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (V2TIMFriendInfo f : IMStore.me().friends.values()) {
                V2TIMFriendInfo s = shown(f);
                String nick = s.getUserProfile() == null ? null : s.getUserProfile().getNickName();
                boolean all = true;
                for (String k : param.keywordList) {
                    all &= param.searchUserID && f.userID.contains(k) || param.searchNickName && nick != null && nick.contains(k)
                            || param.searchRemark && s.getFriendRemark() != null && s.getFriendRemark().contains(k);
                }
                if (!all) continue;
                V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                r.relation = relation(IMStore.loginUser, f.userID);
                r.friendInfo = s;
                list.add(r);
            }
        }
        IMStore.ok(callback, list);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendInfoResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : userIDList) {
                V2TIMFriendInfoResult r = new V2TIMFriendInfoResult();
                r.relation = relation(IMStore.loginUser, id);
                V2TIMFriendInfo f = IMStore.me().friends.get(id);
                if (f == null) {
                    f = new V2TIMFriendInfo();
                    f.userID = id;
                }
                r.friendInfo = shown(f);
                list.add(r);
            }
        }
        IMStore.ok(callback, list);
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendCheckResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : userIDList) {
                V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
                r.userID = id;
                int rel = relation(IMStore.loginUser, id);
                // A one-way check only looks at the user's own list.
                if (checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE
                        && rel == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY) {
                    rel = V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
                } else if (checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE
                        && rel == V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST) {
                    rel = V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE;
                }
                r.resultType = rel;
                list.add(r);
            }
        }
        IMStore.ok(callback, list);
    }

    /** Leaves an application with the other user; it becomes a friendship when accepted. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        String me = IMStore.loginUser;
        String to = application.userID;
        if (to == null || to.isEmpty() || to.equals(me)) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "invalid userID");
            return;
        }
        V2TIMFriendOperationResult r;
        synchronized (IMStore.class) {
            if (IMStore.me().friends.containsKey(to)) {
                r = new V2TIMFriendOperationResult(to, ERR_ALREADY_FRIEND, "already a friend");
            } else {
                apply(me, to, application.addSource, application.addWording);
                r = new V2TIMFriendOperationResult(to, 0, "");
            }
        }
        IMStore.ok(callback, r);
    }

    /** An application from one account to another (as addFriend sends it, or the server API's friend_add): the other's incoming one, the sender's outgoing one. */
    static void apply(String me, String to, String addSource, String addWording) {
        V2TIMUserFullInfo p = IMStore.profile(me);
        IMStore.Account other = IMStore.account(to);
        other.applications.removeIf(a -> me.equals(a.userID));
        V2TIMFriendApplication in = new V2TIMFriendApplication();
        in.userID = me;
        in.nickname = p.nickName;
        in.faceUrl = p.faceUrl;
        in.addTime = IMStore.now();
        in.addSource = addSource;
        in.addWording = addWording;
        in.type = V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN;
        other.applications.add(in);
        other.unreadApplications++;
        IMStore.account(me).applications.removeIf(a -> to.equals(a.userID));
        V2TIMFriendApplication out = new V2TIMFriendApplication();
        out.userID = to;
        out.nickname = IMStore.profile(to).nickName;
        out.faceUrl = IMStore.profile(to).faceUrl;
        out.addTime = in.addTime;
        out.addSource = addSource;
        out.addWording = addWording;
        out.type = V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
        IMStore.account(me).applications.add(out);
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendOperationResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : userIDList) {
                boolean had = IMStore.me().friends.containsKey(id);
                unfriend(IMStore.loginUser, id);
                if (deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) unfriend(id, IMStore.loginUser);
                list.add(new V2TIMFriendOperationResult(id, had ? 0 : ERR_NOT_FRIEND, had ? "" : "not a friend"));
            }
        }
        IMStore.ok(callback, list);
    }

    /** Changes the remark and custom fields of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        V2TIMFriendInfo f;
        synchronized (IMStore.class) {
            f = IMStore.me().friends.get(info.userID);
            if (f != null) {
                if (info.friendRemark != null) f.friendRemark = info.friendRemark;
                if (info.friendCustomInfo != null) f.friendCustomInfo.putAll(info.friendCustomInfo);
            }
        }
        if (f == null) {
            IMStore.fail(callback, ERR_NOT_FRIEND, "not a friend");
            return;
        }
        final List<V2TIMFriendInfo> changed = Collections.singletonList(shown(f));
        tell(IMStore.loginUser, l -> l.onFriendInfoChanged(changed));
        IMStore.ok(callback);
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        V2TIMFriendApplicationResult r = new V2TIMFriendApplicationResult();
        synchronized (IMStore.class) {
            r.friendApplicationList.addAll(IMStore.me().applications);
            r.unreadCount = IMStore.me().unreadApplications;
        }
        IMStore.ok(callback, r);
    }

    /** AGREE makes the logged-in user the applicant's friend; AGREE_AND_ADD makes them friends both ways. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        String me = IMStore.loginUser;
        String from = application.userID;
        synchronized (IMStore.class) {
            if (!removeApplication(me, from)) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no application from " + from);
                return;
            }
            IMStore.account(from).applications.removeIf(a -> me.equals(a.userID));
            befriend(from, me, null, null);
            if (responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD) befriend(me, from, null, null);
        }
        IMStore.ok(callback, new V2TIMFriendOperationResult(from, 0, ""));
    }

    public void refuseFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        String from = application.userID;
        synchronized (IMStore.class) {
            if (!removeApplication(IMStore.loginUser, from)) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no application from " + from);
                return;
            }
        }
        IMStore.ok(callback, new V2TIMFriendOperationResult(from, 0, ""));
    }

    private static boolean removeApplication(String owner, String from) {
        boolean removed = IMStore.account(owner).applications.removeIf(a -> from.equals(a.userID));
        if (removed) tell(owner, l -> l.onFriendApplicationListDeleted(Collections.singletonList(from)));
        return removed;
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.me().unreadApplications = 0;
        }
        tell(IMStore.loginUser, V2TIMFriendshipListener::onFriendApplicationListRead);
        IMStore.ok(callback);
    }

    /** The named groups, or all of them when groupNameList is null. */
    public void getFriendGroups(List<String> groupNameList, V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendGroup> list = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.me().friendGroups.forEach((name, ids) -> {
                if (groupNameList != null && !groupNameList.contains(name)) return;
                V2TIMFriendGroup g = new V2TIMFriendGroup();
                g.name = name;
                g.friendIDList.addAll(ids);
                list.add(g);
            });
        }
        IMStore.ok(callback, list);
    }

    public void createFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        if (groupName == null || groupName.isEmpty()) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "empty group name");
            return;
        }
        synchronized (IMStore.class) {
            if (IMStore.me().friendGroups.containsKey(groupName)) {
                IMStore.fail(callback, IMStore.ERR_SVR_FRIENDSHIP_INVALID, "Err_SNS_GroupAdd_Group_Already_Exist");
                return;
            }
            IMStore.me().friendGroups.put(groupName, new ArrayList<>());
        }
        addFriendsToFriendGroup(groupName, userIDList, callback);
    }

    public void deleteFriendGroup(List<String> groupNameList, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            for (String name : groupNameList) {
                IMStore.me().friendGroups.remove(name);
                for (V2TIMFriendInfo f : IMStore.me().friends.values()) f.friendGroups.remove(name);
            }
        }
        IMStore.ok(callback);
    }

    public void renameFriendGroup(String oldName, String newName, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Account a = IMStore.me();
            if (!a.friendGroups.containsKey(oldName) || newName == null || newName.isEmpty() || a.friendGroups.containsKey(newName)) {
                IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "cannot rename " + oldName);
                return;
            }
            a.friendGroups.put(newName, a.friendGroups.remove(oldName));
            for (V2TIMFriendInfo f : a.friends.values()) {
                int i = f.friendGroups.indexOf(oldName);
                if (i >= 0) f.friendGroups.set(i, newName);
            }
        }
        IMStore.ok(callback);
    }

    public void addFriendsToFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        friendGroupMembers(groupName, userIDList, true, callback);
    }

    public void deleteFriendsFromFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        friendGroupMembers(groupName, userIDList, false, callback);
    }

    private void friendGroupMembers(String groupName, List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMFriendOperationResult> list = new ArrayList<>();
        synchronized (IMStore.class) {
            List<String> ids = IMStore.me().friendGroups.get(groupName);
            if (ids == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no group " + groupName);
                return;
            }
            if (userIDList != null) {
                for (String id : userIDList) {
                    V2TIMFriendInfo f = IMStore.me().friends.get(id);
                    if (f == null) {
                        list.add(new V2TIMFriendOperationResult(id, ERR_NOT_FRIEND, "not a friend"));
                        continue;
                    }
                    if (add && !ids.contains(id)) {
                        ids.add(id);
                        f.friendGroups.add(groupName);
                    } else if (!add) {
                        ids.remove(id);
                        f.friendGroups.remove(groupName);
                    }
                    list.add(new V2TIMFriendOperationResult(id, 0, ""));
                }
            }
        }
        IMStore.ok(callback, list);
    }
}
