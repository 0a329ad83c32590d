/*
 * Holds one saved link: its id, title, description, address and add time, read and written through
 * plain accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class LinkCollectEntity implements Serializable {
    private String id;
    private String title;
    private String info;
    /**
     * url is stored exactly as given; no format check is made here.
     */
    private String url;
    /**
     * addTime is a primitive long and reads 0 when never set.
     */
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
