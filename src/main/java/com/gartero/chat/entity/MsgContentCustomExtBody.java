/*
 * Holds the extra fields carried with a custom message: a status code, a group code, the text, the
 * send time, the sender id and a version number. Every member passes values straight through, and
 * unset ints and the long read 0.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 消息更多字段
 */

public class MsgContentCustomExtBody implements Serializable {
    private int action;//发送完成回执状态
    private int chatType;//交流分组
    private String content;//消息内容
    /**
     * Stored as given; this class does not fix the unit or clock of sendTime.
     */
    private long sendTime;//发送时间
    private String sender;//发送人id

    /**
     * version has no check and no default beyond 0, so a message that never set it reports version
     * 0.
     */
    private int version;

    public int getAction() {
        return action;
    }

    public int getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSender() {
        return sender;
    }

    public int getVersion() {
        return version;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
