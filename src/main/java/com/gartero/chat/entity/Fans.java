/*
 * Serializable record of six strings (department and company names, a title, uuid, image URL and
 * real name) plus an int bothFollow, each behind a plain getter and setter.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 粉丝实体类
 */
public class Fans implements Serializable{

    private String compDeptName;
    private String compName;
    private String hospTitleName;
    private String uuid;
    private String imgUrl;
    private String realName;
    /**
     * An int rather than a boolean, so any value is stored and returned unchanged; callers decide
     * what each value means.
     */
    private int bothFollow;

    /**
     * Getters return fields as stored, so strings never set come back as null.
     */
    public String getCompDeptName() {
        return compDeptName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getBothFollow() {
        return bothFollow;
    }

    public void setBothFollow(int bothFollow) {
        this.bothFollow = bothFollow;
    }
}
