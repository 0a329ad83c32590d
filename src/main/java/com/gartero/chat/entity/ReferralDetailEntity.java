/*
 * Holds the detail of one referral as a serializable bean. It keeps patient fields, two parallel
 * groups of person fields prefixed initiator and receiver, and a procedureJson string. Accessors
 * store and return values unchanged, with no validation. Each group has the same six members (real
 * name, department, hospital, image, uuid, professional), so code handling one side can be
 * mirrored for the other.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream version is derived from the field set and changes
 * whenever a field is added or removed.
 */
public class ReferralDetailEntity implements Serializable {
    private String sex;
    /**
     * realMonth and realAge are strings; no numeric check or conversion happens, and either stays
     * null if never set.
     */
    private String realMonth;
    private String realAge;
    private String patName;
    private String patImgUrl;
    private String initiatorRealName;
    private String initiatorDeptName;
    private String initiatorHospName;
    private String initiatorImgUrl;
    /**
     * initiatorUuid and receiverUuid sit beside the name, department and hospital fields, but
     * those fields are never looked up or checked against them, so the two may disagree.
     */
    private String initiatorUuid;
    private String initiatorProfessional;
    private String receiverRealName;
    private String receiverDeptName;
    private String receiverHospName;
    private String receiverImgUrl;
    private String receiverUuid;
    private String receiverProfessional;
    /**
     * Kept as raw text: this class never parses it, so malformed JSON is stored and returned
     * without error and only fails wherever a caller parses it.
     */
    private String procedureJson;

    public String getInitiatorDeptName() {
        return initiatorDeptName;
    }

    public String getInitiatorHospName() {
        return initiatorHospName;
    }

    public String getInitiatorImgUrl() {
        return initiatorImgUrl;
    }

    public String getInitiatorProfessional() {
        return initiatorProfessional;
    }

    public String getInitiatorRealName() {
        return initiatorRealName;
    }

    public String getInitiatorUuid() {
        return initiatorUuid;
    }

    public String getPatImgUrl() {
        return patImgUrl;
    }

    public String getPatName() {
        return patName;
    }

    public String getProcedureJson() {
        return procedureJson;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getReceiverDeptName() {
        return receiverDeptName;
    }

    public String getReceiverHospName() {
        return receiverHospName;
    }

    public String getReceiverImgUrl() {
        return receiverImgUrl;
    }

    public String getReceiverProfessional() {
        return receiverProfessional;
    }

    public String getReceiverRealName() {
        return receiverRealName;
    }

    public String getReceiverUuid() {
        return receiverUuid;
    }

    public String getSex() {
        return sex;
    }

    public void setInitiatorDeptName(String initiatorDeptName) {
        this.initiatorDeptName = initiatorDeptName;
    }

    public void setInitiatorHospName(String initiatorHospName) {
        this.initiatorHospName = initiatorHospName;
    }

    public void setInitiatorImgUrl(String initiatorImgUrl) {
        this.initiatorImgUrl = initiatorImgUrl;
    }

    public void setInitiatorProfessional(String initiatorProfessional) {
        this.initiatorProfessional = initiatorProfessional;
    }

    public void setInitiatorRealName(String initiatorRealName) {
        this.initiatorRealName = initiatorRealName;
    }

    public void setInitiatorUuid(String initiatorUuid) {
        this.initiatorUuid = initiatorUuid;
    }

    public void setPatImgUrl(String patImgUrl) {
        this.patImgUrl = patImgUrl;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setProcedureJson(String procedureJson) {
        this.procedureJson = procedureJson;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setReceiverDeptName(String receiverDeptName) {
        this.receiverDeptName = receiverDeptName;
    }

    public void setReceiverHospName(String receiverHospName) {
        this.receiverHospName = receiverHospName;
    }

    public void setReceiverImgUrl(String receiverImgUrl) {
        this.receiverImgUrl = receiverImgUrl;
    }

    public void setReceiverProfessional(String receiverProfessional) {
        this.receiverProfessional = receiverProfessional;
    }

    public void setReceiverRealName(String receiverRealName) {
        this.receiverRealName = receiverRealName;
    }

    public void setReceiverUuid(String receiverUuid) {
        this.receiverUuid = receiverUuid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
