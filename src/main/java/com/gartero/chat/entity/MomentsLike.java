/*
 * Holds the uuid and name of one user, with a getter and setter for each.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MomentsLike implements Serializable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
