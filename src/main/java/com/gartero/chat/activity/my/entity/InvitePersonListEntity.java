/*
 * Holds one invited person: an id string, a real name, an image URL string, and an addTime long
 * that reads 0 until set. All values are stored exactly as given, with no checks.
 */
package com.gartero.chat.activity.my.entity;

import java.io.Serializable;

/**
 * A person the user invited.
 */
public class InvitePersonListEntity implements Serializable {
    private String uuid;
    private String realName;
    private String imgUrl;
    private long addTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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
}
