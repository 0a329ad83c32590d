/*
 * Holds one education record for a user: school, major and formal codes each paired with a display
 * name, entry and leaving values, an image, a phone, a status and user ids, all behind plain
 * getters and setters. Each code and name pair, such as school and schoolName, is stored
 * separately, so setting one never updates its partner.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class AuthEducationEntity extends BaseEntity implements Serializable {

    /**
     * addTime is an int while addTimeS is a String; the two are independent, and nothing here
     * fills one from the other.
     */
    private int addTime;
    private String addTimeS;
    private String authType;
    /**
     * cycleId is a String, not a number, and passes through unchanged.
     */
    private String cycleId;
    private String formal;
    private String formalName;
    private String imgUrl;
    /**
     * indate and outdate are primitive ints and read 0 until set, so an unset value and a real 0
     * look the same.
     */
    private int indate;
    private String major;
    private String majorName;
    private int outdate;
    private String phone;
    private String school;
    private String schoolName;
    private String status;
    /**
     * userExtId and userId are separate ints, and both are 0 until set.
     */
    private int userExtId;
    private int userId;
    private String userName;

    public int getAddTime() {
        return addTime;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public String getAuthType() {
        return authType;
    }

    public String getCycleId() {
        return cycleId;
    }

    public String getFormal() {
        return formal;
    }

    public String getFormalName() {
        return formalName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndate() {
        return indate;
    }

    public String getMajor() {
        return major;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getOutdate() {
        return outdate;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStatus() {
        return status;
    }

    public int getUserExtId() {
        return userExtId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public void setFormal(String formal) {
        this.formal = formal;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndate(int indate) {
        this.indate = indate;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setOutdate(int outdate) {
        this.outdate = outdate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserExtId(int userExtId) {
        this.userExtId = userExtId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
