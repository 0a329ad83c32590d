package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A step of the business guide: its icon, the stars it earns and whether it is done ("1").
 */
public class BusinessGuideEntity implements Serializable {
    private int index;
    private int guideDrawable;
    private int xingDouNum;
    private String title;
    private String desc;
    private String status;

    public BusinessGuideEntity(int index, int guideDrawable, int xingDouNum, String title, String desc, String status) {
        this.index = index;
        this.guideDrawable = guideDrawable;
        this.xingDouNum = xingDouNum;
        this.title = title;
        this.desc = desc;
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getGuideDrawable() {
        return guideDrawable;
    }

    public void setGuideDrawable(int guideDrawable) {
        this.guideDrawable = guideDrawable;
    }

    public int getXingDouNum() {
        return xingDouNum;
    }

    public void setXingDouNum(int xingDouNum) {
        this.xingDouNum = xingDouNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
