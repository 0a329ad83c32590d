/*
 * Serializable record of one VIP purchase with plain getters and setters: identifiers, status and
 * prices stay strings exactly as set, while the three times are primitive longs.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A VIP purchase; times in seconds, prices as decimal strings.
 */
public class VipRecordEntity implements Serializable {
    private String orderId;
    private String title;
    private String status;
    /**
     * Prices are kept as strings, so comparing or summing them needs a decimal parse; string order
     * is not numeric order, for example "9.00" sorts after "10.00".
     */
    private String price;
    private String firstPrice;
    private String deductionPrice;
    /**
     * Kept as a string like the prices, so it also needs a parse before any arithmetic.
     */
    private String useIntegeral;
    private String payType;
    /**
     * Primitive longs default to 0 when a record carries no time, so 0, not null, is the value to
     * test for an unset time.
     */
    private long payTime;
    private long startTime;
    private long endTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getDeductionPrice() {
        return deductionPrice;
    }

    public void setDeductionPrice(String deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public String getUseIntegeral() {
        return useIntegeral;
    }

    public void setUseIntegeral(String useIntegeral) {
        this.useIntegeral = useIntegeral;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
