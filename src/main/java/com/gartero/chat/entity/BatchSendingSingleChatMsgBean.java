/*
 * Request payload that sends a list of message bodies, whose content type is T, from one account
 * to a list of accounts, with offline push settings and a random number. Getters and setters keep
 * the list references as given, so later changes to a passed-in list show up in this object.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class BatchSendingSingleChatMsgBean<T> implements Serializable {
    private String From_Account;
    /**
     * Fields named exactly like their types, such as MsgBody and OfflinePushInfo, still compile
     * because Java resolves a name used in type position to the class. The spelling is kept so
     * that a serialiser mapping by field name writes these exact keys.
     */
    private List<MsgBody<T>> MsgBody;
    private long MsgRandom;
    private OfflinePushInfo OfflinePushInfo;
    /**
     * This is an int rather than a boolean, so it is written out as a number.
     */
    private int SyncOtherMachine;
    private List<String> To_Account;

    public String getFrom_Account() {
        return From_Account;
    }

    public List<MsgBody<T>> getMsgBody() {
        return MsgBody;
    }

    public long getMsgRandom() {
        return MsgRandom;
    }

    public OfflinePushInfo getOfflinePushInfo() {
        return OfflinePushInfo;
    }

    public int getSyncOtherMachine() {
        return SyncOtherMachine;
    }

    public List<String> getTo_Account() {
        return To_Account;
    }

    public void setFrom_Account(String from_Account) {
        From_Account = from_Account;
    }

    public void setMsgBody(List<MsgBody<T>> msgBody) {
        MsgBody = msgBody;
    }

    public void setMsgRandom(long msgRandom) {
        MsgRandom = msgRandom;
    }

    public void setOfflinePushInfo(OfflinePushInfo offlinePushInfo) {
        OfflinePushInfo = offlinePushInfo;
    }

    public void setSyncOtherMachine(int syncOtherMachine) {
        SyncOtherMachine = syncOtherMachine;
    }

    public void setTo_Account(List<String> to_Account) {
        To_Account = to_Account;
    }
}
