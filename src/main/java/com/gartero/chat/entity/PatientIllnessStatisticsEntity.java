package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Patient counts of one kind (type "1001" ...), in all and today.
 */
public class PatientIllnessStatisticsEntity implements Serializable {
    private String type;
    private int countPat;
    private int todayPatNum;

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
}
