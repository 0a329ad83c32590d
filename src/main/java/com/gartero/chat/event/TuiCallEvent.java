/*
 * Carries a single int status fixed at construction; its meaning is left to the subscribers.
 */
package com.gartero.chat.event;

/**
 * 音视频通话状态变化；callStatus 同步到聊天输入区和各扩展按钮
 */
public class TuiCallEvent {

    private int callStatus;

    public TuiCallEvent(int callStatus) {
        this.callStatus = callStatus;
    }

    public int getCallStatus() {
        return callStatus;
    }
}
