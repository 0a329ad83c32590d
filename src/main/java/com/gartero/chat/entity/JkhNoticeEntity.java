/*
 * Carries one notice: its id, text, image address, author nickname, add time and read mark, stored
 * as a serializable value object.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A notice of a group or organisation; isRead is 1 once read.
 */
public class JkhNoticeEntity implements Serializable {
    private String id;
    private String info;
    private String imgUrl;
    private String nickName;
    private long addTime;
    /**
     * isRead has no setter, so code using this class can only read it; an instance made with new
     * keeps the int default 0, which is the unread value.
     */
    private int isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the int mark and not a boolean, despite the is prefix, so callers must compare it
     * with 1 rather than use it as a condition.
     */
    public int isRead() {
        return isRead;
    }
}
