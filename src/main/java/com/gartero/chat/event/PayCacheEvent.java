/*
 * Serializable record of one payment check: order id, pay time, check count, check time, pay type,
 * pay status and a flag. The no-argument constructor leaves every field at zero or null. The int
 * constructor sets only flag, so the other values must come from setters before the object is
 * read.
 */
package com.gartero.chat.event;

import java.io.Serializable;

/**
 * @desc 支付缓存 event
 */

public class PayCacheEvent implements Serializable {


    private String orderId;

    private long payTime;

    private int checkCount;

    private long checkTime;

    private int payType;

    private int payStatus;

    private int flag;



    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getFlag() {
        return flag;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public PayCacheEvent(){

    }

    /**
     * Sets only flag; orderId stays null and the numeric fields stay zero until their setters are
     * called.
     */
    public PayCacheEvent(int flag){
        this.flag = flag;
    }
}
