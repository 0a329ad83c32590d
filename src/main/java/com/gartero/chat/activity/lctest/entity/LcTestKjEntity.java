/*
 * Holds one record as a plain mutable bean with twenty-one private fields. Each field has a getter
 * and a setter that return or store the value unchanged, with no validation, defaults or derived
 * values. Every field is either a long or a String, so an instance can travel through Java
 * serialization whole.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class LcTestKjEntity implements Serializable {

    /**
     * addTime is the only numeric field and stays 0 when never set. updTime is a String, so
     * comparing or ordering the two needs updTime parsed first.
     */
    private long addTime;
    /**
     * age is kept as a String, so arithmetic on it needs parsing and a null check; null is its
     * value when nothing was set.
     */
    private String age;
    private String caseBirth;
    private String caseId;
    private String ctraId;
    private String ctraPatId;
    /**
     * curStep has no paired name field here, unlike preStep and preStepName.
     */
    private String curStep;
    private String doAdmin;
    private String id;
    /**
     * kinship and kinshipName are set independently and nothing here keeps them consistent, so a
     * caller that changes one must also set the other.
     */
    private String kinship;
    private String kinshipName;
    private String patDisease;
    private String patName;
    private String patNo;
    private String patPhone;
    /**
     * preStep and preStepName are likewise independent: setPreStep leaves preStepName holding the
     * name of whatever step was there before.
     */
    private String preStep;
    private String preStepName;
    private String sex;
    private String status;
    private String title;
    private String updTime;

    public long getAddTime() {
        return addTime;
    }

    public String getAge() {
        return age;
    }

    public String getCaseBirth() {
        return caseBirth;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getCtraId() {
        return ctraId;
    }

    public String getCtraPatId() {
        return ctraPatId;
    }

    public String getCurStep() {
        return curStep;
    }

    public String getDoAdmin() {
        return doAdmin;
    }

    public String getId() {
        return id;
    }

    public String getKinship() {
        return kinship;
    }

    public String getKinshipName() {
        return kinshipName;
    }

    public String getPatDisease() {
        return patDisease;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPatPhone() {
        return patPhone;
    }

    public String getPreStep() {
        return preStep;
    }

    public String getPreStepName() {
        return preStepName;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdTime() {
        return updTime;
    }

    /**
     * Each setter stores its argument as given, null included, and returns nothing, so calls
     * cannot be chained.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCaseBirth(String caseBirth) {
        this.caseBirth = caseBirth;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCtraId(String ctraId) {
        this.ctraId = ctraId;
    }

    public void setCtraPatId(String ctraPatId) {
        this.ctraPatId = ctraPatId;
    }

    public void setCurStep(String curStep) {
        this.curStep = curStep;
    }

    public void setDoAdmin(String doAdmin) {
        this.doAdmin = doAdmin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKinship(String kinship) {
        this.kinship = kinship;
    }

    public void setKinshipName(String kinshipName) {
        this.kinshipName = kinshipName;
    }

    public void setPatDisease(String patDisease) {
        this.patDisease = patDisease;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPatPhone(String patPhone) {
        this.patPhone = patPhone;
    }

    public void setPreStep(String preStep) {
        this.preStep = preStep;
    }

    public void setPreStepName(String preStepName) {
        this.preStepName = preStepName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }
}
