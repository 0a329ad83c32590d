/*
 * Carries push display settings as five fields with plain getters and setters. The fields start
 * with a capital letter while the property names derived from the accessors start in lower case
 * (badgeMode), so a mapper that reads fields sees different names from one that reads accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ApnsInfo implements Serializable {

    /**
     * Primitive int, so it reads 0 until setBadgeMode is called.
     */
    private int BadgeMode;
    private String Image;
    private String Sound;
    private String SubTitle;
    private String Title;

    public int getBadgeMode() {
        return BadgeMode;
    }

    public String getImage() {
        return Image;
    }

    public String getSound() {
        return Sound;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setBadgeMode(int BadgeMode) {
        this.BadgeMode = BadgeMode;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setSound(String Sound) {
        this.Sound = Sound;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
