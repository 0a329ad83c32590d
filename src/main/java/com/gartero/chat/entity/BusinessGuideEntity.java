/*
 * Serializable guide step built in one call from its type, drawable resource, xingDouNum, title,
 * description and image address. Status is not a constructor argument and stays null until
 * setStatus runs, so a newly built step does not count as done.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A step of the business guide (type 0 to 3): its icon, the stars it earns, the picture that
 * explains it and whether it is done (status "1").
 */
public class BusinessGuideEntity implements Serializable {
    private int type;
    /**
     * An Android drawable resource id held as an int; the constructor stores it as given.
     */
    private int guideDrawable;
    private int xingDouNum;
    private String title;
    private String desc;
    private String imageUrl;
    /**
     * The only field without a constructor argument; compare it to "1" with equals, since it is a
     * String.
     */
    private String status;

    public BusinessGuideEntity(int type, int guideDrawable, int xingDouNum, String title, String desc, String imageUrl) {
        this.type = type;
        this.guideDrawable = guideDrawable;
        this.xingDouNum = xingDouNum;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
