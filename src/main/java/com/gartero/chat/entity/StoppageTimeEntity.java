/*
 * Holds one stop period's id, title, an int num, and start and end days and times as four separate
 * Strings, each stored and returned unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A stop period of outpatient service: days and times as text, num its position in the list.
 */
public class StoppageTimeEntity implements Serializable {
    private String id;
    private String title;
    /**
     * Defaults to 0 when never set, and nothing here keeps it unique or in step with a list
     * position.
     */
    private int num;
    /**
     * Days and times are plain text, so this class does not check that the end comes after the
     * start or that the strings parse.
     */
    private String startDay;
    private String endDay;
    private String startTime;
    private String endTime;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
