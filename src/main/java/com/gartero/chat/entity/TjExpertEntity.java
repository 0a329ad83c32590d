/*
 * Holds one expert's identity, workplace and display fields as a mutable record. Each field is
 * read and written by a plain getter and setter, with no checks or derived values. Unset Strings
 * read null, and every int reads 0 until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 推荐专家实体类
 */

public class TjExpertEntity implements Serializable {

    private int id;
    private String uuid;
    /**
     * realName and name are separate Strings; setting one never fills or changes the other.
     */
    private String realName;
    private String name;
    private String hospName;
    private String compDeptName;
    private String imgUrl;
    private String hospTitleName;
    private int subject;
    private int xing;
    /**
     * The explicit 0 equals the int default, so the initializer does not change the starting
     * value. setIsLike accepts any int: setIsLike(2) then getIsLike() returns 2.
     */
    private int isLike=0;

    public String getCompDeptName() {
        return compDeptName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getXing() {
        return xing;
    }

    public void setXing(int xing) {
        this.xing = xing;
    }
}
