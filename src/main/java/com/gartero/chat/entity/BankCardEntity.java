/*
 * Mutable holder for one bank card record and its owner's details. Every field is a String,
 * including the time, id and deletion flag, so callers parse or compare text themselves. Getters
 * and setters only store and return references, with no checks, and every field is null until set.
 * No serialVersionUID is declared, so adding or removing a field changes the one the JVM computes.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
    /**
     * Time is kept as text rather than a number, so sorting by it compares characters: "9" sorts
     * after "10".
     */
    private String addTime;
    private String area;
    private String bankCode;
    private String bankName;
    private String bankSub;
    /**
     * cardNo and cardNoSecret are set independently and neither is derived from the other, so
     * updating one leaves the other as it was.
     */
    private String cardNo;
    private String cardNoSecret;
    private String id;
    /**
     * This deletion flag is a String, so a check must compare text with equals rather than test a
     * boolean.
     */
    private String isDel;
    private String type;
    private String userName;
    /**
     * uuid, uuidName and uuidPhone sit beside userName as separate fields, and none of them is
     * filled from another.
     */
    private String uuid;
    private String uuidName;
    private String uuidPhone;

    public String getAddTime() {
        return addTime;
    }

    public String getArea() {
        return area;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSub() {
        return bankSub;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNoSecret() {
        return cardNoSecret;
    }

    public String getId() {
        return id;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuidName() {
        return uuidName;
    }

    public String getUuidPhone() {
        return uuidPhone;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankSub(String bankSub) {
        this.bankSub = bankSub;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNoSecret(String cardNoSecret) {
        this.cardNoSecret = cardNoSecret;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public void setUuidPhone(String uuidPhone) {
        this.uuidPhone = uuidPhone;
    }
}
