/*
 * Carries one entry as a serializable bean that also inherits whatever BaseEntity declares. The
 * entry holds an amount and type, two sets of nickname and image fields, group identifiers, an
 * order id, and an add time in two forms. Accessors only store and return values; no amount
 * parsing or time formatting happens here.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Java serialization writes BaseEntity's state only if BaseEntity is itself Serializable.
 * Otherwise its fields are rebuilt on deserialization through BaseEntity's no-argument
 * constructor.
 */
public class RedEnvEntity extends BaseEntity implements Serializable {
    /**
     * amount is a string, so any sum or comparison needs the caller to parse it and handle null.
     */
    private String amount;
    private String type;
    private String nickName;
    private String imgUrl;
    private String uuid;
    private String orderId;
    /**
     * addTime and addTimeS are set independently: setAddTime does not refresh addTimeS, so a
     * caller changing one must update the other itself.
     */
    private long addTime;
    private String addTimeS;
    private String groupName;
    private String groupId;
    /**
     * nickNameFrom and imgUrlFrom are separate from nickName and imgUrl, and no accessor copies
     * values between the two pairs.
     */
    private String nickNameFrom;
    private String imgUrlFrom;
    private String transType;
    /**
     * isBest and bagId are ints that default to 0, so an unset value reads as 0.
     */
    private int isBest;
    private int bagId;

    public long getAddTime() {
        return addTime;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public String getAmount() {
        return amount;
    }

    public int getBagId() {
        return bagId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlFrom() {
        return imgUrlFrom;
    }

    public int getIsBest() {
        return isBest;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameFrom() {
        return nickNameFrom;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTransType() {
        return transType;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBagId(int bagId) {
        this.bagId = bagId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlFrom(String imgUrlFrom) {
        this.imgUrlFrom = imgUrlFrom;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameFrom(String nickNameFrom) {
        this.nickNameFrom = nickNameFrom;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
