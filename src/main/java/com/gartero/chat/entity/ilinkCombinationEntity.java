/*
 * Serializable holder for one department alliance record, carrying both sides' hospital and
 * department names, the applicant's names, times as strings and three int values, all through
 * plain getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A department alliance (link combination) between the user's department and another one;
 * status 0 waits for review, manage 1 marks the user as its administrator.
 */
public class ilinkCombinationEntity implements Serializable {
    private String id;
    private String cycleId;
    /**
     * hospName/deptName, linkHospName/linkDeptName and myHospName/myDeptName are three independent
     * name pairs; nothing here fills one from another, so a screen must pick the pair it needs.
     */
    private String hospName;
    private String deptName;
    private String linkHospName;
    private String linkDeptName;
    private String myHospName;
    private String myDeptName;
    private String realName;
    private String hospTitleName;
    /**
     * The applicant's hospital and department are kept apart from the pairs above and can hold
     * different values.
     */
    private String applyHospName;
    private String applyDeptName;
    /**
     * Set only through setRefuseRemark; nothing ties it to status, so a record can hold a remark
     * whatever its status.
     */
    private String refuseRemark;
    /**
     * Times are strings as given, so sorting by them compares text, which matches time order only
     * when every value uses the same fixed-width format.
     */
    private String createTime;
    private String updateTime;
    /**
     * Primitive ints default to 0, so a record whose status was never set reads as 0, the
     * waiting-for-review value, and manage reads as 0 rather than the administrator value 1.
     */
    private int status;
    private int manage;
    /**
     * A count held as an int; it starts at 0 and changes only through setNetworkNum.
     */
    private int networkNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getLinkHospName() {
        return linkHospName;
    }

    public void setLinkHospName(String linkHospName) {
        this.linkHospName = linkHospName;
    }

    public String getLinkDeptName() {
        return linkDeptName;
    }

    public void setLinkDeptName(String linkDeptName) {
        this.linkDeptName = linkDeptName;
    }

    public String getMyHospName() {
        return myHospName;
    }

    public void setMyHospName(String myHospName) {
        this.myHospName = myHospName;
    }

    public String getMyDeptName() {
        return myDeptName;
    }

    public void setMyDeptName(String myDeptName) {
        this.myDeptName = myDeptName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public String getApplyHospName() {
        return applyHospName;
    }

    public void setApplyHospName(String applyHospName) {
        this.applyHospName = applyHospName;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getRefuseRemark() {
        return refuseRemark;
    }

    public void setRefuseRemark(String refuseRemark) {
        this.refuseRemark = refuseRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getManage() {
        return manage;
    }

    public void setManage(int manage) {
        this.manage = manage;
    }

    public int getNetworkNum() {
        return networkNum;
    }

    public void setNetworkNum(int networkNum) {
        this.networkNum = networkNum;
    }
}
