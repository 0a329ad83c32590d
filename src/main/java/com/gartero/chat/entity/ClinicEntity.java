/*
 * Data holder for one patient-linked record with time, age, money and type fields, exposed through
 * getters and setters that do no checks. Every field except add_time is a String that starts null;
 * add_time starts at 0.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ClinicEntity implements Serializable {
    /**
     * Field names mix snake_case (add_time, pat_name, pat_no) with camelCase, and the accessor
     * names copy each spelling. Under name-based JSON mapping these are the exact keys expected.
     */
    private long add_time;
    /**
     * age, realAge and realMonth are three independent strings. Nothing here computes one from
     * another, so they can disagree.
     */
    private String age;
    /**
     * cash, free and price are text, not numbers, so comparing them as strings puts "100" before
     * "20".
     */
    private String cash;
    private String free;
    private String linkType;
    private String pat_name;
    private String pat_no;
    private String price;
    private String realAge;
    private String realMonth;
    private String sex;
    private String type;


    public long getAdd_time() {
        return add_time;
    }

    public String getAge() {
        return age;
    }

    public String getCash() {
        return cash;
    }

    public String getFree() {
        return free;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPat_name() {
        return pat_name;
    }

    public String getPat_no() {
        return pat_no;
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

    public String getType() {
        return type;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPat_name(String pat_name) {
        this.pat_name = pat_name;
    }

    public void setPat_no(String pat_no) {
        this.pat_no = pat_no;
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

    public void setType(String type) {
        this.type = type;
    }
}
