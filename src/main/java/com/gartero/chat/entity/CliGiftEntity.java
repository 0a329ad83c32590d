/*
 * Data holder for a gift record: four String fields and one long time, exposed through plain
 * accessors that do no checks.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class CliGiftEntity implements Serializable {
    private String leave;
    /**
     * The price is text, so arithmetic needs parsing first, and a non-numeric value only fails at
     * that point.
     */
    private String price;
    private String realName;
    /**
     * sendTime is a long that reads 0 until set, while every other field here starts null.
     */
    private long sendTime;
    private String storeName;

    public String getLeave() {
        return leave;
    }

    public String getPrice() {
        return price;
    }

    public String getRealName() {
        return realName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
