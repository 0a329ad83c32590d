/*
 * Holds one referral entry as a serializable bean. It keeps patient name, sex and age strings, a
 * name and image, a status string, an int type, an IM group id and two long times. Plain accessors
 * store and return each value unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ReferralRecordEntity implements Serializable {
    private String patName;
    private String sex;
    private String imgUrl;
    private String realName;
    /**
     * status is a string while type is an int defaulting to 0; neither is checked against any set
     * of allowed values.
     */
    private String status;
    /**
     * addTime and currentTime are longs that default to 0. The class never reads the clock, so
     * currentTime holds only what a caller set, and no difference between the two is computed
     * here.
     */
    private long addTime;
    private long currentTime;
    private String imGroupId;
    private int type;
    private String realMonth;
    private String realAge;

    public long getAddTime() {
        return addTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPatName() {
        return patName;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
