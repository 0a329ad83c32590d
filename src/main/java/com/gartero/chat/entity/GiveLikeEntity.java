/*
 * Carries eight values as a mutable Serializable bean: one AuthInfoEntity reference, three ints
 * and four Strings. Each value is read and written through a plain getter and setter that stores
 * or returns the field unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class GiveLikeEntity implements Serializable {
    /**
     * Serializing this object also serializes the referenced AuthInfoEntity, so a non-null value
     * whose class is not Serializable makes writeObject fail with NotSerializableException.
     */
    private AuthInfoEntity authinfo;
    private String imgUrl;
    private int news_id;
    private String realName;
    private int star;
    private String userCycleLike;
    private String uuid;

    /**
     * Like news_id and star, this int reads 0 until its setter runs, so 0 cannot be told apart
     * from never set.
     */
    private int cycleId;

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    public int getCycleId() {
        return cycleId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNews_id() {
        return news_id;
    }

    public String getRealName() {
        return realName;
    }

    public int getStar() {
        return star;
    }

    public String getUserCycleLike() {
        return userCycleLike;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public void setCycleId(int cycleId) {
        this.cycleId = cycleId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUserCycleLike(String userCycleLike) {
        this.userCycleLike = userCycleLike;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
