/*
 * Stores seven values for one group member in a Serializable bean; the fields use capitalised
 * names and are reached through plain getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class GroupMem implements Serializable {
    private String Member_Account;
    private String Role;
    private long JoinTime;
    private String MsgFlag;
    private int MsgSeq;
    private long LastSendMsgTime;
    /**
     * An int, while JoinTime and LastSendMsgTime are longs; storing a long value here needs a
     * narrowing cast.
     */
    private int ShutUpUntil;

    public long getJoinTime() {
        return JoinTime;
    }

    public long getLastSendMsgTime() {
        return LastSendMsgTime;
    }

    public String getMember_Account() {
        return Member_Account;
    }

    public String getMsgFlag() {
        return MsgFlag;
    }

    public int getMsgSeq() {
        return MsgSeq;
    }

    public String getRole() {
        return Role;
    }

    public int getShutUpUntil() {
        return ShutUpUntil;
    }

    public void setJoinTime(long joinTime) {
        // No this. is needed because the parameter joinTime differs in case from the field
        // JoinTime; a parameter renamed to match the field would make this line a self-assignment.
        JoinTime = joinTime;
    }

    public void setLastSendMsgTime(long lastSendMsgTime) {
        LastSendMsgTime = lastSendMsgTime;
    }

    public void setMember_Account(String member_Account) {
        Member_Account = member_Account;
    }

    public void setMsgFlag(String msgFlag) {
        MsgFlag = msgFlag;
    }

    public void setMsgSeq(int msgSeq) {
        MsgSeq = msgSeq;
    }

    public void setRole(String role) {
        Role = role;
    }

    public void setShutUpUntil(int shutUpUntil) {
        ShutUpUntil = shutUpUntil;
    }

}
