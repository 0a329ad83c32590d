// Stand-in for TUIKit TUIConversation: keeps the conversation list of the logged-in user up to date in its adapter.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationPresenter {
    private static final int PAGE = 100;
    private ConversationListAdapter adapter;
    private final List<ConversationInfo> loaded = new ArrayList<>();
    private final Set<String> markedUnread = new HashSet<>();
    private int showType;

    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            update(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            update(conversationList);
        }
    };

    /** One presenter listens at a time: the newest replaces the one before (it leaves with its screen). */
    private static ConversationPresenter listening;

    public void setConversationListener() {
        if (listening != null) listening.destroy();
        listening = this;
        V2TIMManager.getConversationManager().addConversationListener(listener);
    }

    public void destroy() {
        if (listening == this) listening = null;
        V2TIMManager.getConversationManager().removeConversationListener(listener);
    }

    /** 0 lists all; 1 also folds the conversations marked folded (none are, here). */
    public void setShowType(int showType) { this.showType = showType; }

    public int getShowType() { return showType; }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        publish();
    }

    public void loadConversation() {
        loaded.clear();
        loadPage(0);
    }

    public void reloadConversation() {
        loadConversation();
    }

    private void loadPage(long seq) {
        V2TIMManager.getConversationManager().getConversationList(seq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) put(withMark(ConversationInfo.from(c)));
                if (result.isFinished()) publish();
                else loadPage(result.getNextSeq());
            }

            @Override
            public void onError(int code, String desc) {
                publish();
            }
        });
    }

    private ConversationInfo withMark(ConversationInfo info) {
        info.setMarkUnread(markedUnread.contains(info.getConversationId()));
        return info;
    }

    private void update(List<V2TIMConversation> changed) {
        List<ConversationInfo> infos = new ArrayList<>();
        for (V2TIMConversation c : changed) {
            ConversationInfo info = withMark(ConversationInfo.from(c));
            infos.add(info);
            put(info);
        }
        publish();
        if (adapter != null) adapter.onConversationChanged(infos);
    }

    /** Lists the conversation once: in place of the one listed under its id, else added. */
    private void put(ConversationInfo info) {
        boolean replaced = false;
        for (int i = 0; i < loaded.size(); i++) {
            if (loaded.get(i).getConversationId().equals(info.getConversationId())) {
                loaded.set(i, info);
                replaced = true;
            }
        }
        if (!replaced) loaded.add(info);
    }

    private void publish() {
        Collections.sort(loaded);
        if (adapter != null) adapter.setDataProvider(loaded);
    }

    /** markUnread true shows the badge without unread messages; false reads the conversation. */
    public void markConversationUnread(ConversationInfo info, boolean markUnread) {
        if (info == null) return;
        if (markUnread) {
            // The unread mark lives only in this presenter's set, so it is lost with the
            // presenter, unlike TUIKit, which stores it on the server through the conversation
            // mark API.
            markedUnread.add(info.getConversationId());
            info.setMarkUnread(true);
            publish();
            return;
        }
        markedUnread.remove(info.getConversationId());
        info.setMarkUnread(false);
        V2TIMCallback cb = new V2TIMCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onError(int code, String desc) { }
        };
        if (info.isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(info.getId(), cb);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), cb);
        publish();
    }

    public void deleteConversation(ConversationInfo info) {
        if (info == null) return;
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loaded.removeIf(c -> c.getConversationId().equals(info.getConversationId()));
                publish();
            }

            @Override
            public void onError(int code, String desc) { }
        });
    }

    /** Folded rows carry no unread state here. */
    public void clearFoldMarkUnread() {
        for (ConversationInfo c : loaded) {
            if (c.isMarkFold()) c.setMarkUnread(false);
        }
        publish();
    }
}
