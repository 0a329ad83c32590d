/*
 * Holds one enrolled patient of a trial: trial and patient ids, name, sex, age, disease, title,
 * the step reached and when it was added. Every field is a plain value set and read through its
 * own accessor.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A patient of a clinical trial; preStep is the code of the step reached, preStepName its name.
 */
public class LcTestPatientsEntity implements Serializable {
    private String id;
    /**
     * ctraId has the same name as the trial's field in LcTestEntityByProject; nothing here checks
     * that a patient's value matches the trial that lists it.
     */
    private String ctraId;
    private String ctraPatId;
    private String patName;
    /**
     * sex is a free String; no set of allowed values is enforced here.
     */
    private String sex;
    /**
     * age is a String, not a number, so any arithmetic or sorting by age needs the caller to parse
     * it first.
     */
    private String age;
    private String patDisease;
    private String title;
    /**
     * preStep and preStepName are set separately, so nothing keeps the name in step with the code;
     * changing one leaves the other as it was.
     */
    private String preStep;
    private String preStepName;
    /**
     * addTime is a primitive long and reads 0 when never set.
     */
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCtraId() {
        return ctraId;
    }

    public void setCtraId(String ctraId) {
        this.ctraId = ctraId;
    }

    public String getCtraPatId() {
        return ctraPatId;
    }

    public void setCtraPatId(String ctraPatId) {
        this.ctraPatId = ctraPatId;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPatDisease() {
        return patDisease;
    }

    public void setPatDisease(String patDisease) {
        this.patDisease = patDisease;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreStep() {
        return preStep;
    }

    public void setPreStep(String preStep) {
        this.preStep = preStep;
    }

    public String getPreStepName() {
        return preStepName;
    }

    public void setPreStepName(String preStepName) {
        this.preStepName = preStepName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
