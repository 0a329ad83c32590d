/*
 * Holds one group record as plain fields, each read and written only through its own getter and
 * setter, with no validation, copying or cross-field logic. The two lists are kept by reference,
 * so the list given to a setter and the one a getter returns are the same object. Numeric fields
 * read 0 and the boolean reads false until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's fields and non-private
 * methods. Adding, removing or retyping any of them makes earlier serialized copies fail to load
 * with InvalidClassException.
 */
public class SearchGroupEntity implements Serializable {

    /**
     * Each element is a SnsProfileEntity holding Key, Tag and Value strings. Serializing this
     * object writes those elements too, and that class is Serializable.
     */
    private List<SnsProfileEntity> AppDefinedData;
    private long Appid;
    private String ApplyJoinOption;
    private long CreateTime;
    /**
     * Unset, this reads 0, so code checking it cannot tell a missing value from an explicit 0.
     */
    private int ErrorCode;
    private String FaceUrl;
    private String GroupId;
    private long InfoSeq;
    private String Introduction;
    private long LastInfoTime;
    private long LastMsgTime;
    private int MaxMemberNum;
    /**
     * MemberList and MemberNum are stored separately. Passing a list of 3 members to setMemberList
     * leaves getMemberNum() at 0 until setMemberNum is called, and MaxMemberNum is never checked
     * against either.
     */
    private List<GroupMem> MemberList;
    private int MemberNum;
    private String Name;
    private long NextMsgSeq;
    /**
     * Unlike MemberNum this is a String, so code needing a number must parse it and handle null.
     */
    private String OnlineMemberNum;
    private String Owner_Account;
    private String ShutUpAllMember;
    private String Type;
    private String hospId;
    private String hospName;
    /**
     * isInGroup and the String isMember are independent fields, and setting one never updates the
     * other.
     */
    private boolean isInGroup;
    private String isMember;
    private String linkedId;
    private String linkedName;
    private String notification;

    public List<SnsProfileEntity> getAppDefinedData() {
        return AppDefinedData;
    }

    public long getAppid() {
        return Appid;
    }

    public String getApplyJoinOption() {
        return ApplyJoinOption;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getHospId() {
        return hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public long getInfoSeq() {
        return InfoSeq;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getIsMember() {
        return isMember;
    }

    public long getLastInfoTime() {
        return LastInfoTime;
    }

    public long getLastMsgTime() {
        return LastMsgTime;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public String getLinkedName() {
        return linkedName;
    }

    public int getMaxMemberNum() {
        return MaxMemberNum;
    }

    /**
     * Returns the stored list itself, or null if it was never set. A caller that modifies it
     * changes this object's member list.
     */
    public List<GroupMem> getMemberList() {
        return MemberList;
    }

    public int getMemberNum() {
        return MemberNum;
    }

    public String getName() {
        return Name;
    }

    public long getNextMsgSeq() {
        return NextMsgSeq;
    }

    public String getNotification() {
        return notification;
    }

    public String getOnlineMemberNum() {
        return OnlineMemberNum;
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

    /**
     * The accessors are isInGroup/setInGroup, so bean-style tools see the property as inGroup
     * rather than the field name.
     */
    public boolean isInGroup() {
        return isInGroup;
    }

    public void setAppDefinedData(List<SnsProfileEntity> appDefinedData) {
        AppDefinedData = appDefinedData;
    }

    public void setAppid(long appid) {
        Appid = appid;
    }

    public void setApplyJoinOption(String applyJoinOption) {
        ApplyJoinOption = applyJoinOption;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setFaceUrl(String faceUrl) {
        FaceUrl = faceUrl;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public void setInfoSeq(long infoSeq) {
        InfoSeq = infoSeq;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setLastInfoTime(long lastInfoTime) {
        LastInfoTime = lastInfoTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        LastMsgTime = lastMsgTime;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public void setLinkedName(String linkedName) {
        this.linkedName = linkedName;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        MaxMemberNum = maxMemberNum;
    }

    public void setMemberList(List<GroupMem> memberList) {
        MemberList = memberList;
    }

    public void setMemberNum(int memberNum) {
        MemberNum = memberNum;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNextMsgSeq(long nextMsgSeq) {
        NextMsgSeq = nextMsgSeq;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setOnlineMemberNum(String onlineMemberNum) {
        OnlineMemberNum = onlineMemberNum;
    }

    public void setOwner_Account(String owner_Account) {
        Owner_Account = owner_Account;
    }

    public void setShutUpAllMember(String shutUpAllMember) {
        ShutUpAllMember = shutUpAllMember;
    }

    public void setType(String type) {
        Type = type;
    }
}
