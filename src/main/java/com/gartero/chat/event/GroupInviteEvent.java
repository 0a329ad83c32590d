/*
 * Carries three values fixed at construction, with getters only; type is a plain int, so any value
 * besides 1 passes through unchecked to subscribers.
 */
package com.gartero.chat.event;

/**
 * 群里有成员加入或发言：type 为事件类型（1 发言），groupId 为群，uuid 为该成员。
 */
public class GroupInviteEvent {
    private int type;
    private String groupId;
    private String uuid;

    public GroupInviteEvent(int type, String groupId, String uuid) {
        this.type = type;
        this.groupId = groupId;
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUuid() {
        return uuid;
    }
}
