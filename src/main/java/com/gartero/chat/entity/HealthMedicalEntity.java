/*
 * Groups five text fields in a Serializable bean, each with a plain getter and setter and no
 * checks, so unset fields read back as null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class HealthMedicalEntity implements Serializable {
    private String basic;
    private String past;
    /**
     * Present and presentDisease are separate fields; setting one leaves the other unchanged, so
     * callers that need both must set both.
     */
    private String present;
    private String presentDisease;
    private String record;

    public String getBasic() {
        return basic;
    }

    public String getPast() {
        return past;
    }

    public String getPresent() {
        return present;
    }

    public String getPresentDisease() {
        return presentDisease;
    }

    public String getRecord() {
        return record;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public void setPast(String past) {
        this.past = past;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setPresentDisease(String presentDisease) {
        this.presentDisease = presentDisease;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
