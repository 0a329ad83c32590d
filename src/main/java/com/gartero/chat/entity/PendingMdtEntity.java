/*
 * Holds one pending discussion: its id, the patient's name, sex and age, a title, and two long
 * times. Both times sit in the same object, so an elapsed span can be taken as currentTime minus
 * addTime; for example 5000 and 65000 give 60000 in the same unit.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An MDT discussion waiting for the user; times in the units DateUtils2.formatDuration takes.
 */
public class PendingMdtEntity implements Serializable {
    private String id;
    private String patName;
    private String sex;
    /**
     * A String, so it may hold text other than a number and must be parsed before any arithmetic.
     */
    private String age;
    private String title;
    private long addTime;
    private long currentTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
