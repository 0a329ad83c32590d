/*
 * Holds a user's basic authentication details, including name, contact, workplace, schooling and
 * title fields. Values go in through setters and are read through getters with no checks or
 * conversions. toString lists every field in declaration order. Unlike the entity classes, the
 * type, work and status fields are ints here, so unset ones read 0 instead of null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Implements Serializable directly and extends no base class, and it offers no picker label, so it
 * cannot be handed to a picker the way AuthInfoEntity can.
 */
public class AuthMyBasics implements Serializable {

    /**
     * authType, workType and authStatus are ints here but Strings in AuthInfoEntity. Copying
     * between the two needs a conversion, and an unset int field reads 0, not null.
     */
    private int authType;
    private int workType;
    private int authStatus;
    private String nickName;
    /**
     * userId is a String here, while the entity classes hold it as an int.
     */
    private String userId;
    private String uuid;
    private String imgUrl;
    private String phone;
    private String label;
    private String cycleId;
    /**
     * linkedId and linkId are two independent int fields, each defaulting to 0. Setting one leaves
     * the other untouched.
     */
    private int linkedId;
    private String workTypeName;
    private String compName;
    private String compPost;
    private String compId;
    private String hospName;
    private String compDeptName;

    private int linkId;
    /**
     * Name fields and their unnamed counterparts (formal/formalName, major/majorName,
     * school/schoolName) are set separately, and nothing keeps them in step.
     */
    private String formalName;
    private String formal;
    private String major;
    private String school;
    private String majorName;
    private String schoolName;
    private String hospGradeName;
    private String hostTitleName;
    private String compPostName;

    public int getAuthType() {
        return authType;
    }

    public int getWorkType() {
        return workType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getLabel() {
        return label;
    }

    public String getCycleId() {
        return cycleId;
    }

    public int getLinkedId() {
        return linkedId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompPost() {
        return compPost;
    }

    public String getCompId() {
        return compId;
    }

    public String getHospName() {
        return hospName;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getFormalName() {
        return formalName;
    }

    public String getFormal() {
        return formal;
    }

    public String getMajor() {
        return major;
    }

    public String getSchool() {
        return school;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getHospGradeName() {
        return hospGradeName;
    }

    public String getHostTitleName() {
        return hostTitleName;
    }

    public String getCompPostName() {
        return compPostName;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public void setLinkedId(int linkedId) {
        this.linkedId = linkedId;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompPost(String compPost) {
        this.compPost = compPost;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public void setFormal(String formal) {
        this.formal = formal;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setHospGradeName(String hospGradeName) {
        this.hospGradeName = hospGradeName;
    }

    public void setHostTitleName(String hostTitleName) {
        this.hostTitleName = hostTitleName;
    }

    public void setCompPostName(String compPostName) {
        this.compPostName = compPostName;
    }

    /**
     * Joins every field in declaration order. Strings are wrapped in single quotes and ints are
     * printed bare, so an unset String prints as 'null'. For example, a fresh instance begins
     * "AuthMyBasics{authType=0, workType=0, authStatus=0, nickName='null'". It reads fields only,
     * so calling it has no side effects.
     */
    @Override
    public String toString() {
        return "AuthMyBasics{" +
                "authType=" + authType +
                ", workType=" + workType +
                ", authStatus=" + authStatus +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", label='" + label + '\'' +
                ", cycleId='" + cycleId + '\'' +
                ", linkedId=" + linkedId +
                ", workTypeName='" + workTypeName + '\'' +
                ", compName='" + compName + '\'' +
                ", compPost='" + compPost + '\'' +
                ", compId='" + compId + '\'' +
                ", hospName='" + hospName + '\'' +
                ", compDeptName='" + compDeptName + '\'' +
                ", linkId=" + linkId +
                ", formalName='" + formalName + '\'' +
                ", formal='" + formal + '\'' +
                ", major='" + major + '\'' +
                ", school='" + school + '\'' +
                ", majorName='" + majorName + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", hospGradeName='" + hospGradeName + '\'' +
                ", hostTitleName='" + hostTitleName + '\'' +
                ", compPostName='" + compPostName + '\'' +
                '}';
    }

}
