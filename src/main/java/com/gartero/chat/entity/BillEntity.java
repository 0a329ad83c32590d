/*
 * Serializable wallet bill with every field kept as a String, including type, status, price and
 * both times, so callers parse or compare the text themselves. The accessors only store and return
 * values.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A wallet bill; type 0 is income and 1 expense, amounts come as decimal strings.
 */
public class BillEntity implements Serializable {
    private String orderId;
    /**
     * Held as text such as "0" or "1", so comparisons must use string equality.
     */
    private String type;
    private String transType;
    private String status;
    /**
     * The amount keeps the decimal string as sent, for example "12.50", so no float rounding
     * happens here; parse it with BigDecimal if arithmetic is needed.
     */
    private String price;
    private String source;
    private String sourceCode;
    /**
     * A plain copy of a bank name, with no link to a BankEntity object.
     */
    private String bankName;
    private String failure;
    private String image;
    /**
     * The two time fields are kept side by side; this class neither fills one from the other nor
     * fixes their format.
     */
    private String createTime;
    private String time;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
