// Stand-in for the Tencent IM SDK: makes, sends and reads messages; a sent message reaches the receivers' conversations in IMStore.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() { }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !IMStore.msgListeners.contains(listener)) IMStore.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMStore.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return m;
    }

    /** An image message whose sizes all point at the local file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(imagePath, o);
        String uuid = IMStore.nextId("img-");
        for (int type = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE; type++) {
            V2TIMImageElem.V2TIMImage img = new V2TIMImageElem.V2TIMImage();
            img.uuid = uuid;
            img.type = type;
            img.url = imagePath;
            img.size = (int) new File(imagePath).length();
            img.width = Math.max(o.outWidth, 0);
            img.height = Math.max(o.outHeight, 0);
            m.imageElem.imageList.add(img);
        }
        return m;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_FILE;
        m.fileElem = new V2TIMFileElem();
        m.fileElem.path = filePath;
        m.fileElem.fileName = fileName;
        m.fileElem.uuid = IMStore.nextId("file-");
        m.fileElem.fileSize = (int) new File(filePath).length();
        return m;
    }

    /**
     * Sends message to one user (receiver) or to a group (groupID). The sender's conversation keeps
     * message itself; each receiver's conversation gets a copy and its unread count goes up.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null || ((receiver == null || receiver.isEmpty()) && (groupID == null || groupID.isEmpty()))) {
            IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "no message or no receiver");
            return "";
        }
        if (!IMStore.checkLogin(callback)) return "";
        String me = IMStore.loginUser;
        List<String> members = new ArrayList<>();
        synchronized (IMStore.class) {
            if (groupID != null && !groupID.isEmpty()) {
                IMStore.Group g = IMStore.groups.get(groupID);
                if (g == null || !g.members.containsKey(me)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "not a member of group " + groupID);
                    return "";
                }
                if (g.info.isAllMuted() && g.members.get(me).getRole() < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    IMStore.fail(callback, IMStore.ERR_GROUP_MUTED, "group " + groupID + " is muted");
                    return "";
                }
                members.addAll(g.members.keySet());
            }
            IMStore.stamp(message, me);
            message.offlinePushInfo = offlinePushInfo;
        }
        // This stub ignores priority and onlineUserOnly, so every message is kept in history and
        // added to unread counts. In the SDK, a message sent with onlineUserOnly is not stored and
        // reaches only receivers who are online.
        if (!members.isEmpty()) {
            IMStore.deliverGroup(me, groupID, members, message);
        } else {
            IMStore.deliverC2C(me, receiver, message);
        }
        if (callback != null) {
            IMStore.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(IMStore.c2cId(userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(IMStore.groupConvId(groupID), count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest ones), newest first. */
    private void history(String convId, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!IMStore.checkLogin(callback)) return;
        List<V2TIMMessage> out = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.Conv c = IMStore.me().convs.get(convId);
            if (c != null) {
                int end = c.msgs.size();
                if (lastMsg != null) {
                    for (int i = 0; i < c.msgs.size(); i++) {
                        if (c.msgs.get(i).msgID.equals(lastMsg.msgID)) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(c.msgs.get(i));
            }
        }
        IMStore.ok(callback, out);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(IMStore.c2cId(userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(IMStore.groupConvId(groupID), callback);
    }

    /** Clears the unread count; in a one-to-one chat the peer's sent messages become peer-read. */
    void markRead(String convId, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        IMStore.Conv c;
        synchronized (IMStore.class) {
            c = IMStore.me().convs.get(convId);
            if (c != null) {
                c.info.unreadCount = 0;
                for (V2TIMMessage m : c.msgs) m.read = true;
                if (c.info.type == V2TIMConversation.V2TIM_C2C && IMStore.accounts.containsKey(c.info.userID)) {
                    IMStore.Conv peer = IMStore.account(c.info.userID).convs.get(IMStore.c2cId(IMStore.loginUser));
                    if (peer != null) {
                        for (V2TIMMessage m : peer.msgs) {
                            if (c.info.userID.equals(m.sender)) m.peerRead = true;
                        }
                    }
                }
            }
        }
        if (c != null) IMStore.changed(c.info);
        IMStore.ok(callback);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_FOUND, "no group " + groupID);
                return;
            }
            g.info.recvOpt = opt;
            IMStore.conv(IMStore.loginUser, IMStore.groupConvId(groupID)).info.recvOpt = opt;
        }
        IMStore.ok(callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear(IMStore.c2cId(userID), callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear(IMStore.groupConvId(groupID), callback);
    }

    /** Removes the logged-in user's messages of a conversation; the conversation stays. */
    private void clear(String convId, V2TIMCallback callback) {
        if (!IMStore.checkLogin(callback)) return;
        IMStore.Conv c;
        synchronized (IMStore.class) {
            c = IMStore.me().convs.get(convId);
            if (c != null) {
                c.msgs.clear();
                c.info.lastMessage = null;
                c.info.unreadCount = 0;
            }
        }
        if (c != null) IMStore.changed(c.info);
        IMStore.ok(callback);
    }
}
