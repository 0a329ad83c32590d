// Stand-in for the Tencent IM cloud: the in-memory store behind the V2TIM managers (one per process).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class IMStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_FOUND = 10010;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_MUTED = 10017;
    static final int ERR_SVR_FRIENDSHIP_INVALID = 30001;

    /**
     * Every callback and listener call goes through this handler, so results arrive on the main
     * thread in a later loop turn and never inside the calling method, even when the store could
     * answer at once.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static String loginUser;
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    static long lastTime;
    static int counter;

    static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();

    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static V2TIMFriendshipListener friendListener;

    /** What one user holds: conversations, friends, labels and friend applications. */
    static final class Account {
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Map<String, V2TIMFriendInfo> friends = new LinkedHashMap<>();
        final Map<String, List<String>> friendGroups = new LinkedHashMap<>();
        final List<V2TIMFriendApplication> applications = new ArrayList<>();
        int unreadApplications;
        int unreadGroupApplications;
    }

    static final class Conv {
        final V2TIMConversation info = new V2TIMConversation();
        final List<V2TIMMessage> msgs = new ArrayList<>();
    }

    static final class Group {
        V2TIMGroupInfo info;
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final List<V2TIMGroupApplication> applications = new ArrayList<>();
    }

    private IMStore() { }

    /**
     * Ids are made here from the local clock and one shared counter rather than by the IM server;
     * stamp reuses the counter's new value as the message seq, so seq rises across every
     * conversation of every account.
     */
    static synchronized String nextId(String prefix) {
        return prefix + System.currentTimeMillis() + "-" + (++counter);
    }

    /** Seconds, never going back, so sending order is kept. */
    static synchronized long now() {
        long t = System.currentTimeMillis() / 1000;
        lastTime = Math.max(t, lastTime);
        return lastTime;
    }

    static synchronized V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = userID;
            profiles.put(userID, p);
        }
        return p;
    }

    static synchronized Account account(String userID) {
        Account a = accounts.get(userID);
        if (a == null) {
            a = new Account();
            accounts.put(userID, a);
        }
        return a;
    }

    static Account me() {
        return account(loginUser);
    }

    static String c2cId(String userID) {
        return "c2c_" + userID;
    }

    static String groupConvId(String groupID) {
        return "group_" + groupID;
    }

    /** The conversation of owner with a user or a group; made when first needed. */
    static synchronized Conv conv(String owner, String conversationID) {
        Account a = account(owner);
        Conv c = a.convs.get(conversationID);
        if (c == null) {
            c = new Conv();
            c.info.conversationID = conversationID;
            if (conversationID.startsWith("group_")) {
                c.info.type = V2TIMConversation.V2TIM_GROUP;
                c.info.groupID = conversationID.substring(6);
            } else {
                c.info.type = V2TIMConversation.V2TIM_C2C;
                c.info.userID = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
            }
            a.convs.put(conversationID, c);
        }
        return c;
    }

    /** Fills in the names and faces a conversation shows, as seen by owner. */
    static synchronized V2TIMConversation refresh(String owner, V2TIMConversation info) {
        if (info.type == V2TIMConversation.V2TIM_GROUP) {
            Group g = groups.get(info.groupID);
            if (g != null) {
                info.showName = g.info.groupName;
                info.faceUrl = g.info.faceUrl;
                info.groupType = g.info.groupType;
                info.recvOpt = g.info.recvOpt;
            }
        } else {
            V2TIMUserFullInfo p = profile(info.userID);
            V2TIMFriendInfo f = account(owner).friends.get(info.userID);
            info.showName = f != null && f.friendRemark != null && !f.friendRemark.isEmpty() ? f.friendRemark
                    : p.nickName != null && !p.nickName.isEmpty() ? p.nickName : info.userID;
            info.faceUrl = p.faceUrl;
        }
        return info;
    }

    static synchronized long totalUnread(String owner) {
        long n = 0;
        for (Conv c : account(owner).convs.values()) {
            if (c.info.recvOpt != V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) n += c.info.unreadCount;
        }
        return n;
    }

    /** Marks a message as sent now by an account: its id, time, sequence, the sender's name and picture. */
    static synchronized void stamp(V2TIMMessage m, String from) {
        V2TIMUserFullInfo p = profile(from);
        m.msgID = nextId("msg-");
        m.timestamp = now();
        m.seq = counter;
        m.sender = from;
        m.nickName = p.nickName;
        m.faceUrl = p.faceUrl;
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    }

    /** Delivers a sent message into both sides' one-to-one conversations (the receiver's a copy). */
    static void deliverC2C(String from, String to, V2TIMMessage m) {
        m.userID = to;
        deliver(from, c2cId(to), m);
        if (!to.equals(from)) deliver(to, c2cId(from), m.copyFor(from));
    }

    /** Delivers a sent message into a group's conversation of each member (the others a copy). */
    static void deliverGroup(String from, String groupID, List<String> members, V2TIMMessage m) {
        m.groupID = groupID;
        String convId = groupConvId(groupID);
        for (String member : members) deliver(member, convId, member.equals(from) ? m : m.copyFor(null));
    }

    /** Puts a message into owner's conversation; tells the listeners if owner is logged in. */
    static void deliver(String owner, String conversationID, V2TIMMessage msg) {
        Conv c;
        boolean isNew;
        synchronized (IMStore.class) {
            isNew = !account(owner).convs.containsKey(conversationID);
            c = conv(owner, conversationID);
            c.msgs.add(msg);
            boolean incoming = !owner.equals(msg.sender);
            msg.read = !incoming;
            if (incoming && !msg.excludedFromUnreadCount) c.info.unreadCount++;
            if (!msg.excludedFromLastMessage) c.info.lastMessage = msg;
            c.info.orderKey = msg.timestamp;
        }
        // Accounts other than the one logged in on this process get the message stored but raise
        // no events, where the SDK would notify them on their own devices.
        if (!owner.equals(loginUser)) return;
        final V2TIMConversation info = refresh(owner, c.info);
        final long total = totalUnread(owner);
        final boolean incoming = !owner.equals(msg.sender) || msg.fromServer;
        post(() -> {
            if (incoming) {
                for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(msg);
            }
            List<V2TIMConversation> list = new ArrayList<>();
            list.add(info);
            for (V2TIMConversationListener l : convListeners) {
                if (isNew) l.onNewConversation(list); else l.onConversationChanged(list);
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    /** Tells the listeners of the logged-in user that a conversation changed (read, deleted ...). */
    static void changed(V2TIMConversation info) {
        final long total = totalUnread(loginUser);
        final V2TIMConversation shown = refresh(loginUser, info);
        post(() -> {
            List<V2TIMConversation> list = new ArrayList<>();
            list.add(shown);
            for (V2TIMConversationListener l : convListeners) {
                l.onConversationChanged(list);
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static boolean checkLogin(V2TIMCallback cb) {
        if (loginUser != null) return true;
        fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    static boolean checkLogin(V2TIMValueCallback<?> cb) {
        if (loginUser != null) return true;
        fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return false;
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }
}
