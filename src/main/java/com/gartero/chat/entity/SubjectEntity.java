/*
 * Holds a subject's id, name and imgUrl, each a String that is null until set and returned exactly
 * as stored.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class SubjectEntity implements Serializable {
    private String id;
    private String name;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
