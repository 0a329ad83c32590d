/*
 * Carries a group id and a patient number fixed at construction, with getters only; either may be
 * null, since nothing checks them.
 */
package com.gartero.chat.event;

/**
 * 点击了群聊中的转诊患者卡片：所在群和患者编号
 */
public class RrseEvent {

    private String groupId;
    private String patNo;

    public RrseEvent(String groupId, String patNo) {
        this.groupId = groupId;
        this.patNo = patNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPatNo() {
        return patNo;
    }
}
