/*
 * Summary holder for identity, age, price, image and day fields, all Strings that are null until
 * set, with getters and setters that only store and return them. No serialVersionUID is declared,
 * so the JVM computes one from the class shape, and changing the fields changes it.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Every field here also exists under the same name in LandeMexDetailEntity, but neither class
 * extends the other, so a renamed field must be changed in both to keep them aligned.
 */
public class LandeMexEntity implements Serializable {
    /**
     * day and dayNumber are independent strings, so setting one does not change the other.
     */
    private String day;
    private String dayNumber;
    private String id;
    private String imgUrl;
    private String patName;
    private String patNo;
    private String patUuid;
    /**
     * The price is kept as text, so ordering records by it as a string puts "9" after "10".
     */
    private String price;
    /**
     * realAge and realMonth have no range checks, so any string is stored as given.
     */
    private String realAge;
    private String realMonth;
    private String sex;

    public String getDay() {
        return day;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPatUuid() {
        return patUuid;
    }

    public String getPrice() {
        return price;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getSex() {
        return sex;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPatUuid(String patUuid) {
        this.patUuid = patUuid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
