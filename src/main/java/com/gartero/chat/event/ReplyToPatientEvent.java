/*
 * Carries one int flag set in the constructor; any value besides 1 passes through unchecked.
 */
package com.gartero.chat.event;

/**
 * 医生在会话中回复了患者；flag 为 1 表示首次回复
 */
public class ReplyToPatientEvent {

    private int flag;

    public ReplyToPatientEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
