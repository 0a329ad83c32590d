/*
 * A plain data holder for one activity record, with times, identifiers, state strings, counts, a
 * logo URL, a rule list and a remark. Every accessor reads or writes one field directly, with no
 * validation or conversion.
 */
package com.gartero.chat.entity;

import java.util.List;

/**
 * String fields start as null and numeric fields as 0 until set, so callers must handle a record
 * where only some fields were filled.
 */
public class ActivityEntity extends BaseEntity {
    /**
     * addTime, startTime and endTime are longs, so they hold values beyond the int range. No unit
     * or time zone is applied here.
     */
    private long addTime;
    private String authState;
    private long endTime;
    /**
     * id is a long while linkId is an int, so the two cannot be swapped without narrowing.
     */
    private long id;
    private String info;
    private int linkId;
    private String linkType;
    private String logoUrl;
    private String no;
    /**
     * The getter returns this same list instance and the setter stores the caller's list, so
     * changes on either side are shared. It is null until set.
     */
    private List<ActivityRule> ruleList;
    private String signCode;
    private long startTime;
    private String state;
    private String title;
    private String type;
    /**
     * Both counts are stored as given. Nothing here keeps them non-negative or ties them to
     * ruleList.
     */
    private int userApplyCount;
    private int userSignCount;
    private String uuid;
    private String uRemark;

    public long getAddTime() {
        return addTime;
    }

    public String getAuthState() {
        return authState;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getNo() {
        return no;
    }

    public List<ActivityRule> getRuleList() {
        return ruleList;
    }

    public String getSignCode() {
        return signCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUserApplyCount() {
        return userApplyCount;
    }

    public int getUserSignCount() {
        return userSignCount;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The accessor names use a lowercase u followed by Remark, matching the field name as written.
     */
    public String getuRemark() {
        return uRemark;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setRuleList(List<ActivityRule> ruleList) {
        this.ruleList = ruleList;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserApplyCount(int userApplyCount) {
        this.userApplyCount = userApplyCount;
    }

    public void setUserSignCount(int userSignCount) {
        this.userSignCount = userSignCount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setuRemark(String uRemark) {
        this.uRemark = uRemark;
    }
}
