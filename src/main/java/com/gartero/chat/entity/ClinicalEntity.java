/*
 * Pairs an image string with an info string; both start null, and the accessors store and return
 * them unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ClinicalEntity implements Serializable {
    private String subImg;
    private String subInfo;

    public String getSubImg() {
        return subImg;
    }

    public String getSubInfo() {
        return subInfo;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }
}
