/*
 * Serializable photo record built on BaseEntity, holding an image address, a time, a linking id
 * and an id; accessors only store and return values.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class OrgPhotoEntity extends BaseEntity implements Serializable {
    private String imgUrl;

    /**
     * Primitive long, so it reads 0 until set.
     */
    private long addTime;

    public long getAddTime() {
        return addTime;
    }

    public String getCycleId() {
        return cycleId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String cycleId;//关联id
    private String id;
}
