// Stand-in for the Tencent IM SDK: the logged-in user's conversation list, kept in IMStore.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: each call reads or changes the logged-in account in IMStore under the
 * IMStore class lock. Unlike the real SDK, which fetches conversations from the server, answers
 * come only from what IMStore holds in this process.
 */
public class V2TIMConversationManager {
    V2TIMConversationManager() { }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !IMStore.convListeners.contains(listener)) IMStore.convListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMStore.convListeners.remove(listener);
    }

    /** Pinned first, then by the time of the last message, newest first; nextSeq is an offset. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (!IMStore.checkLogin(callback)) return;
        V2TIMConversationResult r = new V2TIMConversationResult();
        synchronized (IMStore.class) {
            List<V2TIMConversation> all = new ArrayList<>();
            for (IMStore.Conv c : IMStore.me().convs.values()) all.add(IMStore.refresh(IMStore.loginUser, c.info));
            all.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
            int from = (int) Math.min(nextSeq, all.size());
            int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
            r.conversationList.addAll(all.subList(from, to));
            r.nextSeq = to;
            r.finished = to >= all.size();
        }
        IMStore.ok(callback, r);
    }

    /** The conversation with that id ("c2c_<user>" or "group_<id>"); an empty one if none was held. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        if (!IMStore.checkLogin(callback)) return;
        if (conversationID == null || conversationID.isEmpty()) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "empty conversationID");
            return;
        }
        V2TIMConversation info;
        synchronized (IMStore.class) {
            IMStore.Conv c = IMStore.me().convs.get(conversationID);
            if (c == null) {
                c = IMStore.conv(IMStore.loginUser, conversationID);
                IMStore.me().convs.remove(conversationID);
            }
            info = IMStore.refresh(IMStore.loginUser, c.info);
        }
        IMStore.ok(callback, info);
    }

    /** Removes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.me().convs.remove(conversationID);
        }
        final long total = IMStore.totalUnread(IMStore.loginUser);
        IMStore.post(() -> {
            for (V2TIMConversationListener l : IMStore.convListeners) l.onTotalUnreadMessageCountChanged(total);
        });
        IMStore.ok(callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        IMStore.Conv c;
        synchronized (IMStore.class) {
            c = IMStore.conv(IMStore.loginUser, conversationID);
            c.info.pinned = isPinned;
        }
        IMStore.changed(c.info);
        IMStore.ok(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (!IMStore.checkLogin(callback)) return;
        IMStore.ok(callback, IMStore.totalUnread(IMStore.loginUser));
    }
}
