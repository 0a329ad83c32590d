/*
 * Holds one item as serializable data: text fields, two image strings, an Object-typed addTime and
 * an int isOpen, with plain getters and setters. Nothing is validated, and unset fields read null,
 * except isOpen, which reads 0.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class LcTestFastInfo implements Serializable {

    private String id;
    /**
     * addTime is typed Object, so any runtime type can be stored, and readers must check the type
     * before casting.
     */
    private Object addTime;
    private String title;
    private String introduce;
    /**
     * imgUrl and imgUrl2 are independent fields, and setting one never fills the other.
     */
    private String imgUrl;
    private String imgUrl2;
    /**
     * isOpen is an int, not a boolean, so it reads 0 when never set, and any int value is
     * accepted.
     */
    private int isOpen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getAddTime() {
        return addTime;
    }

    public void setAddTime(Object addTime) {
        this.addTime = addTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
