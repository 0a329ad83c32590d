/*
 * Holds one row of patient statistics: a type code, a total, a today count and four per-level
 * counts, each an int set and read as is. Nothing here checks that the four level counts add up to
 * countPat or that todayPatNum stays within it, so code that relies on either must check it
 * itself.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Patient counts of one kind (type "1001" ...), in all and today.
 */
public class PatientIllnessStatisticsEntity implements Serializable {
    /**
     * The type code is a String; compare it with equals, not ==.
     */
    private String type;
    private int countPat;
    private int todayPatNum;
    private int severeNum;
    private int middleNum;
    private int mildNum;
    private int normalNum;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCountPat() {
        return countPat;
    }

    public void setCountPat(int countPat) {
        this.countPat = countPat;
    }

    public int getTodayPatNum() {
        return todayPatNum;
    }

    public void setTodayPatNum(int todayPatNum) {
        this.todayPatNum = todayPatNum;
    }

    public int getSevereNum() {
        return severeNum;
    }

    public void setSevereNum(int severeNum) {
        this.severeNum = severeNum;
    }

    public int getMiddleNum() {
        return middleNum;
    }

    public void setMiddleNum(int middleNum) {
        this.middleNum = middleNum;
    }

    public int getMildNum() {
        return mildNum;
    }

    public void setMildNum(int mildNum) {
        this.mildNum = mildNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }
}
