/*
 * Plain serializable holder of five string values, each read and written through its own getter
 * and setter with no checks or conversion. Every field starts null until set, so readers must
 * expect null for any value that was never filled in.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PostCycleEntity implements Serializable {

    private String cycleId;
    private String hospName;
    private String logo;
    private String mark;
    private String title;

    public String getCycleId() {
        return cycleId;
    }

    public String getHospName() {
        return hospName;
    }

    public String getLogo() {
        return logo;
    }

    public String getMark() {
        return mark;
    }

    public String getTitle() {
        return title;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
