/*
 * Serializable holder of a doctor's uuid, nickName, phone, imgUrl, pm and authinfo, each with a
 * plain getter and setter and no checks.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class LcTestDoctorEntity implements Serializable {
    private String uuid;
    private String nickName;
    private String phone;
    private String imgUrl;
    /**
     * Boxed Integer, so a missing value stays null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer pm;
    private String authinfo;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getPm() {
        return pm;
    }

    public void setPm(Integer pm) {
        this.pm = pm;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }
}
