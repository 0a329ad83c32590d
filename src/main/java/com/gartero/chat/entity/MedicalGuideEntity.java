/*
 * Holds one guide entry as a mutable bean of plain fields on top of BaseEntity, with getters and
 * setters that copy values in and out unchanged. Unset int and long fields read 0 and unset
 * strings read null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Extends BaseEntity as well as implementing Serializable; Java serialization carries inherited
 * fields only if BaseEntity is itself Serializable.
 */
public class MedicalGuideEntity extends BaseEntity implements Serializable {
    /**
     * addTime and publishTime are longs set independently; nothing here enforces any order between
     * them.
     */
    private long addTime;
    private String cgpfId;
    private String cgpfInfo;
    private String cgpfTitle;
    private String cgpfUrl;
    private String designBy;
    /**
     * integral, vintegral and money are Strings, so any arithmetic on them needs parsing by the
     * caller, and a null or non-numeric value is stored as given.
     */
    private String integral;
    /**
     * isTop and marked are ints rather than booleans, so callers compare numeric values; an unset
     * instance reads 0 for both.
     */
    private int isTop;
    private int marked;
    private String money;
    /**
     * noteTotal, scoreAvg and seeRecord are ints with no range check, so their setters accept
     * negative values.
     */
    private int noteTotal;
    private long publishTime;
    private int scoreAvg;
    private int seeRecord;
    private String sourceBy;
    private String state;
    /**
     * subjectChildren and subjectFather are two independent strings; nothing here links one to the
     * other.
     */
    private String subjectChildren;
    private String subjectFather;
    private String vintegral;
    private String viperLevel;

    public long getAddTime() {
        return addTime;
    }

    public String getCgpfId() {
        return cgpfId;
    }

    public String getCgpfInfo() {
        return cgpfInfo;
    }

    public String getCgpfTitle() {
        return cgpfTitle;
    }

    public String getCgpfUrl() {
        return cgpfUrl;
    }

    public String getDesignBy() {
        return designBy;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getMarked() {
        return marked;
    }

    public String getMoney() {
        return money;
    }

    public int getNoteTotal() {
        return noteTotal;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getScoreAvg() {
        return scoreAvg;
    }

    public int getSeeRecord() {
        return seeRecord;
    }

    public String getSourceBy() {
        return sourceBy;
    }

    public String getState() {
        return state;
    }

    public String getSubjectChildren() {
        return subjectChildren;
    }

    public String getSubjectFather() {
        return subjectFather;
    }

    public String getVintegral() {
        return vintegral;
    }

    public String getViperLevel() {
        return viperLevel;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCgpfId(String cgpfId) {
        this.cgpfId = cgpfId;
    }

    public void setCgpfInfo(String cgpfInfo) {
        this.cgpfInfo = cgpfInfo;
    }

    public void setCgpfTitle(String cgpfTitle) {
        this.cgpfTitle = cgpfTitle;
    }

    public void setCgpfUrl(String cgpfUrl) {
        this.cgpfUrl = cgpfUrl;
    }

    public void setDesignBy(String designBy) {
        this.designBy = designBy;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setMarked(int marked) {
        this.marked = marked;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNoteTotal(int noteTotal) {
        this.noteTotal = noteTotal;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setScoreAvg(int scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    public void setSeeRecord(int seeRecord) {
        this.seeRecord = seeRecord;
    }

    public void setSourceBy(String sourceBy) {
        this.sourceBy = sourceBy;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubjectChildren(String subjectChildren) {
        this.subjectChildren = subjectChildren;
    }

    public void setSubjectFather(String subjectFather) {
        this.subjectFather = subjectFather;
    }

    public void setVintegral(String vintegral) {
        this.vintegral = vintegral;
    }

    public void setViperLevel(String viperLevel) {
        this.viperLevel = viperLevel;
    }
}
