/*
 * Stores one invited expert's name, phone, image link, add time, points and amount as set, with
 * getters and setters that do no checks or conversion; unset String fields read as null and
 * numbers as 0.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An expert the user invited, with the points and amount it earned.
 */
public class MyInvitedExpertEntity implements Serializable {
    private String realName;
    private String phone;
    private String imgUrl;
    private long addTime;
    private int integral;
    /**
     * Kept as text, so adding or comparing amounts means parsing them first.
     */
    private String amount;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
