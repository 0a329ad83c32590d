/*
 * One selectable day of a weekly plan: the constructor fixes name, points and weekDay, while
 * authType, workType and checked stay null, null and false until their setters run.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A weekday of the clock-in plan (weekDay 1 to 7) and the points it gives.
 */
public class DayClockEntity implements Serializable {
    private String name;
    /**
     * Kept as the String passed in; nothing here parses it.
     */
    private String points;
    /**
     * Neither the constructor nor setWeekDay checks the range, so a value such as 0 or 8 is stored
     * unchanged.
     */
    private int weekDay;
    private String authType;
    private String workType;
    private boolean checked;

    public DayClockEntity(String name, String points, int weekDay) {
        this.name = name;
        this.points = points;
        this.weekDay = weekDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
