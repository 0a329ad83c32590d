/*
 * Holds one person's record as serializable data: text fields plus a nested CaseInfoBean made of a
 * text value and a list of image strings. The accessors store and return references unchanged, and
 * nothing is parsed, checked or derived. Fields stay null until set.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;
import java.util.List;

public class LcPerfectEntity implements Serializable {

    private String address;
    /**
     * caseInfo is the only nested object, and it can be null, so reading its value or imgArr means
     * checking caseInfo first.
     */
    private CaseInfoBean caseInfo;
    private String patDisease;
    private String patPhone;
    /**
     * dateOfBirth is kept as raw text, never parsed, so this class accepts any format.
     */
    private String dateOfBirth;
    /**
     * sexCode and sexName are stored separately, and setting one leaves the other unchanged;
     * localAreaCode and localAreaName work the same way.
     */
    private String sexCode;
    private String patName;
    private String ctraPatId;
    private String localAreaCode;
    private String localAreaName;
    private String sexName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CaseInfoBean getCaseInfo() {
        return caseInfo;
    }

    public void setCaseInfo(CaseInfoBean caseInfo) {
        this.caseInfo = caseInfo;
    }

    public String getPatDisease() {
        return patDisease;
    }

    public void setPatDisease(String patDisease) {
        this.patDisease = patDisease;
    }

    public String getPatPhone() {
        return patPhone;
    }

    public void setPatPhone(String patPhone) {
        this.patPhone = patPhone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getCtraPatId() {
        return ctraPatId;
    }

    public void setCtraPatId(String ctraPatId) {
        this.ctraPatId = ctraPatId;
    }

    public String getLocalAreaCode() {
        return localAreaCode;
    }

    public void setLocalAreaCode(String localAreaCode) {
        this.localAreaCode = localAreaCode;
    }

    public String getLocalAreaName() {
        return localAreaName;
    }

    public void setLocalAreaName(String localAreaName) {
        this.localAreaName = localAreaName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    /**
     * The class is static and Serializable, so it can be built on its own and is written out
     * together with its parent record.
     */
    public static class CaseInfoBean implements Serializable {

        private String value;
        /**
         * imgArr keeps the caller's list reference without copying it; it can be null or empty,
         * and a change made to the list elsewhere shows up here.
         */
        private List<String> imgArr;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<String> getImgArr() {
            return imgArr;
        }

        public void setImgArr(List<String> imgArr) {
            this.imgArr = imgArr;
        }
    }
}
