/*
 * One message element of a chat record: a type string, which ChatMdtRecordEntity.getItemType
 * compares against fixed names, and its content object. The capitalised field names are kept as
 * JSON keys under name-based mapping.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ChatMdtRecordMsgEntity implements Serializable {
    private MsgContentEntity MsgContent;
    private String MsgType;

    public MsgContentEntity getMsgContent() {
        return MsgContent;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgContent(MsgContentEntity msgContent) {
        MsgContent = msgContent;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }
}
