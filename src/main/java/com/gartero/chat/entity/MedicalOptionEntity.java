/*
 * Describes one selectable operation item through mutable fields with plain getters and setters, a
 * check flag that starts false, and a list of MdtOrderImageEntity attached to it. The int fields
 * start at 0 and myImgs stays null until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 操作列表
 */
public class MedicalOptionEntity implements Serializable {

    private String zmName;// 字母名称
    private String letterName;// 逻辑字母名称

    private String id;// id
    private String name;// 操作名称
    private String content;// 操作描述
    /**
     * type and imgUrl are ints whose explicit 0 matches the Java default, so an unset item and one
     * set to 0 look the same.
     */
    private int type = 0;
    private int imgUrl = 0;
    /**
     * isIscheck and setIscheck follow the JavaBean boolean pattern for the property named ischeck.
     */
    private boolean ischeck = false;
    private String orderId;
    /**
     * Held by reference, and getMyImgs returns this same list, so edits made through it change the
     * item.
     */
    private List<MdtOrderImageEntity> myImgs;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public String getLetterName() {
        return letterName;
    }

    public List<MdtOrderImageEntity> getMyImgs() {
        return myImgs;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public String getZmName() {
        return zmName;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setLetterName(String letterName) {
        this.letterName = letterName;
    }

    public void setMyImgs(List<MdtOrderImageEntity> myImgs) {
        this.myImgs = myImgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZmName(String zmName) {
        this.zmName = zmName;
    }
}
