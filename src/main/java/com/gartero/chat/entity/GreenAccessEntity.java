/*
 * Groups thirteen values for one record in a Serializable bean: a long addTime and twelve Strings.
 * Setters store the argument as given and getters return it unchanged. Nothing links the fields,
 * so a caller must set each one it needs; unset Strings read back as null and addTime as 0.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class GreenAccessEntity implements Serializable {
    /**
     * The only non-String field; whatever time unit the caller supplies is kept as is, since
     * nothing here converts it.
     */
    private long addTime;
    private String day;
    private String dayNumber;
    private String id;
    private String imgUrl;
    private String patName;
    private String patNo;
    private String patUuid;
    /**
     * Price, realAge and realMonth are text, so any arithmetic or comparison needs the caller to
     * parse them first, and a non-numeric value makes a parse such as Double.parseDouble throw
     * NumberFormatException.
     */
    private String price;
    private String realAge;
    private String realMonth;
    private String sex;
    /**
     * Any String is accepted; no set of allowed status values is enforced here.
     */
    private String status;

    public long getAddTime() {
        return addTime;
    }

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

    public String getStatus() {
        return status;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
