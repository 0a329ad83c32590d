/*
 * Holds one search hit's uuid, nickName and imgUrl, each a String that is null until set and
 * returned exactly as stored, with no checks on format.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class SearchPeopleResult implements Serializable {
    private String uuid;
    private String nickName;
    private String imgUrl;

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
}
