/*
 * Holds one user's authentication profile as a mutable bean in which each private field has a
 * getter and setter that pass the value through unchanged. Unset int fields read 0 and unset
 * strings read null. No setter validates format, so identity card and phone values are stored
 * exactly as given.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 个人认证信息
 */
public class MineAuth implements Serializable {

    private String authStatus;//认证状态
    /**
     * authType and authType4 are separate strings, and their setters change each one
     * independently.
     */
    private String authType;//类型
    private String authType4;//类型
    private String cardid;//身份证号
    /**
     * compDept and compPost sit beside compDeptName and compPostName, and each of the four is set
     * on its own, so nothing keeps a value and its name in step.
     */
    private String compDept;
    private String compDeptName;//公司部门
    /**
     * compId, linkedId and userId are ints, so an instance that never had them set reports 0.
     */
    private int compId;
    private String compName;//工作单位
    private String compPost;
    private String compPostName;//工作岗位
    private String formalName;//别名
    private String hospName;//所属机构
    private String hostTitleName;//职称
    private String imgUrl;//头像
    private int linkedId;
    private String majorName;//主攻方向
    /**
     * nickName sits alongside realname and formalName; the three are independent and none is
     * derived from another.
     */
    private String nickName;
    private String phone;//手机号码
    private String realname;//姓名
    private String schoolName;//大学
    private int userId;
    /**
     * uuid is a String while userId is an int, so the two identifiers cannot be compared without
     * conversion.
     */
    private String uuid;
    /**
     * workType is a free String with no check on its value.
     */
    private String workType;


    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAuthType4() {
        return authType4;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCompDept() {
        return compDept;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public int getCompId() {
        return compId;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompPost() {
        return compPost;
    }

    public String getCompPostName() {
        return compPostName;
    }

    public String getFormalName() {
        return formalName;
    }

    public String getHospName() {
        return hospName;
    }

    public String getHostTitleName() {
        return hostTitleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkedId() {
        return linkedId;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * getRealname uses a lower-case n to match the field realname, unlike getRealName on the other
     * entities here.
     */
    public String getRealname() {
        return realname;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWorkType() {
        return workType;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthType4(String authType4) {
        this.authType4 = authType4;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setCompDept(String compDept) {
        this.compDept = compDept;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setCompId(int compId) {
        this.compId = compId;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompPost(String compPost) {
        this.compPost = compPost;
    }

    public void setCompPostName(String compPostName) {
        this.compPostName = compPostName;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHostTitleName(String hostTitleName) {
        this.hostTitleName = hostTitleName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkedId(int linkedId) {
        this.linkedId = linkedId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
