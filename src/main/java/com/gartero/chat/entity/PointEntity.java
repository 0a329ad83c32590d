/*
 * Holds one points record's id, title, points and a long addTime, stored and returned unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A line of the points history.
 */
public class PointEntity implements Serializable {
    private String id;
    private String title;
    /**
     * Text, so a signed value such as "-10" stays as written and must be parsed before summing.
     */
    private String points;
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

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
