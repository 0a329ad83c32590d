/*
 * Holds one ranked person's uuid, nickname, image link, label, authinfo text, an int pm and a
 * String isLike, each stored and returned unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A person of the popularity ranking; isLike is "1" when the user follows them.
 */
public class PersonHotEntity implements Serializable {
    private String uuid;
    private String nickName;
    private String imgUrl;
    private String labelName;
    private String authinfo;
    /**
     * Defaults to 0 when absent, so a missing value looks like 0 rather than no value.
     */
    private int pm;
    private String isLike;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    /**
     * The flag is a String, not a boolean, so test it with "1".equals(isLike()), which is also
     * false when it is null.
     */
    public String isLike() {
        return isLike;
    }

    public void setLike(String isLike) {
        this.isLike = isLike;
    }
}
