/*
 * Holds a patient group's identifiers and names plus a total and four per-level counts. Both id
 * and groupId, and both name and groupName, are kept side by side, and nothing here copies one
 * into the other, so one may be null while the other is set. Counts are plain ints that default to
 * 0 and are not checked against countNumber.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A patient group with its counts by illness trend.
 */
public class PatientManageChildGroup implements Serializable {
    private String id;
    private String groupId;
    private String name;
    private String groupName;
    /**
     * Free text; nothing here limits its values.
     */
    private String businessType;
    /**
     * Stored separately from the four level counts below, so it is not recomputed when they
     * change.
     */
    private int countNumber;
    private int severeNum;
    private int middleNum;
    private int mildNum;
    private int normalNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(int countNumber) {
        this.countNumber = countNumber;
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
