/*
 * Pairs a message type string with a content payload of any type T; the constructor sets both, and
 * the setters can replace either later.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 消息实体
 */
public class MsgBody<T> implements Serializable {
    private String MsgType;
    private T MsgContent;

    public MsgBody(String msgType, T msgContent) {
        this.MsgType = msgType;
        this.MsgContent = msgContent;
    }

    public T getMsgContent() {
        return MsgContent;
    }

    public String getMsgType() {
        return MsgType;
    }

    /**
     * The parameter name differs from the field name in case, so assigning without this still
     * reaches the field.
     */
    public void setMsgContent(T msgContent) {
        MsgContent = msgContent;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }
}
