/*
 * Holds one remark on a patient: the patient's uuid and name, a rule and step name, the remark
 * text, a remarkImg string and a long addTime, each stored and returned unchanged by plain
 * accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PatientRemarkEntity implements Serializable {
    private String patUuid;
    private String patUuidName;
    private String ruleName;
    private String stepName;
    private String remark;
    /**
     * A single String; nothing here checks that it is a valid link or splits it.
     */
    private String remarkImg;
    /**
     * Reads 0 when never set, so a display should tell a missing time apart from a real one.
     */
    private long addTime;

    public String getPatUuid() {
        return patUuid;
    }

    public void setPatUuid(String patUuid) {
        this.patUuid = patUuid;
    }

    public String getPatUuidName() {
        return patUuidName;
    }

    public void setPatUuidName(String patUuidName) {
        this.patUuidName = patUuidName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkImg() {
        return remarkImg;
    }

    public void setRemarkImg(String remarkImg) {
        this.remarkImg = remarkImg;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
