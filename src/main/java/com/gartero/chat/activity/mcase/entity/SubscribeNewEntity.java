/*
 * Pairs an id and a name with an int isChoose. As a primitive it is 0 on a fresh object and never
 * null, and setIsChoose accepts any int without limiting it to 0 or 1.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;

/**
 * A subject that can be subscribed to; isChoose is non-zero once chosen.
 */
public class SubscribeNewEntity implements Serializable {
    private String id;
    private String name;
    private int isChoose;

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

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
