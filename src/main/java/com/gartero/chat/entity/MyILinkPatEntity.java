/*
 * Holds one patient tied to the user's link: ids, nickname, avatar, add time, points and amount,
 * each read and written through its own accessor.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A patient brought in through the user's link, with the points and amount it earned.
 */
public class MyILinkPatEntity implements Serializable {
    private String uuid;
    private String patNo;
    /**
     * nick_name keeps its underscore in the field and in getNick_name and setNick_name, so those
     * are the property names the accessors expose.
     */
    private String nick_name;
    private String imgUrl;
    /**
     * addTime is a primitive long and reads 0 when never set.
     */
    private long addTime;
    /**
     * integral is a primitive int and reads 0 when unset.
     */
    private int integral;
    /**
     * amount is a String, not a number, so any sum over patients must parse it first.
     */
    private String amount;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPatNo() {
        return patNo;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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
