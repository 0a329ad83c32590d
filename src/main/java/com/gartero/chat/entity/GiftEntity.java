/*
 * One selectable gift as plain fields: string id, name and image, two int amounts and a checked
 * flag.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A gift that can be given for points (jf); goal is the votes it counts for.
 */
public class GiftEntity implements Serializable {
    private String id;
    private String name;
    private String imgUrl;
    /**
     * Both ints default to 0 and accept any value; this class never compares or adds them.
     */
    private int jf;
    private int goal;
    /**
     * Selection state, false until setChecked(true), and kept when the object is serialized.
     */
    private boolean checked;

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

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
