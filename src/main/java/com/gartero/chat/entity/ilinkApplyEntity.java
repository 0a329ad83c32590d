/*
 * Serializable holder for one patient's connection request, with plain getters and setters and no
 * derived values.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A patient's request to connect through the user's link; opend "0" means connected.
 */
public class ilinkApplyEntity implements Serializable {
    private String patNo;
    private String patName;
    private String sex;
    /**
     * Age is split into years and months, both strings, so a display such as 2 years 3 months
     * needs both fields read together.
     */
    private String realAge;
    private String realMonth;
    private String remark;
    private String imgUrl;
    /**
     * A string flag, so compare it with "0".equals(opend) rather than ==, which tests identity; it
     * is null before it is set.
     */
    private String opend;
    /**
     * A boxed Long, so it can be null when no time was set; unboxing it into a long in that case
     * throws NullPointerException.
     */
    private Long addTime;

    public String getPatNo() {
        return patNo;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRealAge() {
        return realAge;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOpend() {
        return opend;
    }

    public void setOpend(String opend) {
        this.opend = opend;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}
