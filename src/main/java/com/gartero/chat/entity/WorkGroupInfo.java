/*
 * Holds one group's details as listed inside WorkGroupInfoBase: identity and owner, name,
 * introduction, notice and face image, join and invite options, member counts, mute settings,
 * sequence counters, timestamps and an error code and message for this entry. The fields carry no
 * logic; each getter returns its field and each setter overwrites it.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class WorkGroupInfo implements Serializable {
    /**
     * Field names keep their capital first letters. Java serialization matches stored fields by
     * name, so renaming one means older serialized objects no longer restore that value. Any
     * name-based JSON mapping would bind to these exact spellings too.
     */
    private String Appid;
    private String ApplyJoinOption;
    private long CreateTime;
    /**
     * ErrorCode and ErrorInfo belong to this single entry and are separate from the fields of the
     * same names on WorkGroupInfoBase.
     */
    private String ErrorCode;
    private String ErrorInfo;
    private String FaceUrl;
    private String GroupId;
    /**
     * InfoSeq and NextMsgSeq are ints, unlike the three long timestamps. Every numeric field reads
     * 0 when unset.
     */
    private int InfoSeq;
    private String Introduction;
    private String InviteJoinOption;
    private long LastInfoTime;
    private long LastMsgTime;
    /**
     * MemberNum and MaxMemberNum are stored separately, and nothing here checks that the count
     * stays within the maximum.
     */
    private int MaxMemberNum;
    private int MemberNum;
    /**
     * MuteAllMember and ShutUpAllMember are both strings stored independently; this class does not
     * relate one to the other.
     */
    private String MuteAllMember;
    private String Name;
    private int NextMsgSeq;
    private String Notification;
    private String Owner_Account;
    private String ShutUpAllMember;
    private String Type;

    public String getAppid() {
        return Appid;
    }

    public String getApplyJoinOption() {
        return ApplyJoinOption;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public String getGroupId() {
        return GroupId;
    }

    public int getInfoSeq() {
        return InfoSeq;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getInviteJoinOption() {
        return InviteJoinOption;
    }

    public long getLastInfoTime() {
        return LastInfoTime;
    }

    public long getLastMsgTime() {
        return LastMsgTime;
    }

    public int getMaxMemberNum() {
        return MaxMemberNum;
    }

    public int getMemberNum() {
        return MemberNum;
    }

    public String getMuteAllMember() {
        return MuteAllMember;
    }

    public String getName() {
        return Name;
    }

    public int getNextMsgSeq() {
        return NextMsgSeq;
    }

    public String getNotification() {
        return Notification;
    }

    public String getOwner_Account() {
        return Owner_Account;
    }

    public String getShutUpAllMember() {
        return ShutUpAllMember;
    }

    public String getType() {
        return Type;
    }

    public void setAppid(String value) {
        this.Appid = value;
    }

    public void setApplyJoinOption(String value) {
        this.ApplyJoinOption = value;
    }

    public void setCreateTime(long value) {
        this.CreateTime = value;
    }

    public void setErrorCode(String value) {
        this.ErrorCode = value;
    }

    public void setErrorInfo(String value) {
        this.ErrorInfo = value;
    }

    public void setFaceUrl(String value) {
        this.FaceUrl = value;
    }

    public void setGroupId(String value) {
        this.GroupId = value;
    }

    public void setInfoSeq(int value) {
        this.InfoSeq = value;
    }

    public void setIntroduction(String value) {
        this.Introduction = value;
    }

    public void setInviteJoinOption(String value) {
        this.InviteJoinOption = value;
    }

    public void setLastInfoTime(long value) {
        this.LastInfoTime = value;
    }

    public void setLastMsgTime(long value) {
        this.LastMsgTime = value;
    }

    public void setMaxMemberNum(int value) {
        this.MaxMemberNum = value;
    }

    public void setMemberNum(int value) {
        this.MemberNum = value;
    }

    public void setMuteAllMember(String value) {
        this.MuteAllMember = value;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public void setNextMsgSeq(int value) {
        this.NextMsgSeq = value;
    }

    public void setNotification(String value) {
        this.Notification = value;
    }

    public void setOwner_Account(String value) {
        this.Owner_Account = value;
    }

    public void setShutUpAllMember(String value) {
        this.ShutUpAllMember = value;
    }

    public void setType(String value) {
        this.Type = value;
    }
}
