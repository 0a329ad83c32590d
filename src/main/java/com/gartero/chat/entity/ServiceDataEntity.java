/*
 * Carries sixteen text statistics, each with a plain getter and setter. No field is derived from
 * another, and nothing is parsed or checked. Every value stays null until its setter runs.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever a field or non-private
 * method changes, and older serialized copies then fail to load.
 */
public class ServiceDataEntity implements Serializable {
    /**
     * Counts are text, so arithmetic needs parsing first. Integer.parseInt throws
     * NumberFormatException both for a field still null and for non-numeric text.
     */
    private String dayWardCount;
    private String days;
    private String diagnosisOrderNum;
    private String exclusiveInpatientCount;
    private String generalScore;
    private String gifts;
    private String goodReviewNum;
    private String greenInpatientCount;
    private String inPatientReportNum;
    private String linkCount;
    private String outpatientReportNum;
    private String prescriptionOrderCount;
    private String responseTime;
    private String servicesPatientNum;
    private String topFree;
    private String volunteerClinicNum;

    public String getDayWardCount() {
        return dayWardCount;
    }

    public String getDays() {
        return days;
    }

    public String getDiagnosisOrderNum() {
        return diagnosisOrderNum;
    }

    public String getExclusiveInpatientCount() {
        return exclusiveInpatientCount;
    }

    /**
     * Kept as a String with no enforced format, so comparing two scores as text orders them by
     * character: "9" sorts after "10".
     */
    public String getGeneralScore() {
        return generalScore;
    }

    public String getGifts() {
        return gifts;
    }

    public String getGoodReviewNum() {
        return goodReviewNum;
    }

    public String getGreenInpatientCount() {
        return greenInpatientCount;
    }

    public String getInPatientReportNum() {
        return inPatientReportNum;
    }

    public String getLinkCount() {
        return linkCount;
    }

    public String getOutpatientReportNum() {
        return outpatientReportNum;
    }

    public String getPrescriptionOrderCount() {
        return prescriptionOrderCount;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getServicesPatientNum() {
        return servicesPatientNum;
    }

    public String getTopFree() {
        return topFree;
    }

    public String getVolunteerClinicNum() {
        return volunteerClinicNum;
    }

    /**
     * Each setter stores the argument as passed, without trimming or checks, so passing null
     * clears the value.
     */
    public void setDayWardCount(String dayWardCount) {
        this.dayWardCount = dayWardCount;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDiagnosisOrderNum(String diagnosisOrderNum) {
        this.diagnosisOrderNum = diagnosisOrderNum;
    }

    public void setExclusiveInpatientCount(String exclusiveInpatientCount) {
        this.exclusiveInpatientCount = exclusiveInpatientCount;
    }

    public void setGeneralScore(String generalScore) {
        this.generalScore = generalScore;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public void setGoodReviewNum(String goodReviewNum) {
        this.goodReviewNum = goodReviewNum;
    }

    public void setGreenInpatientCount(String greenInpatientCount) {
        this.greenInpatientCount = greenInpatientCount;
    }

    public void setInPatientReportNum(String inPatientReportNum) {
        this.inPatientReportNum = inPatientReportNum;
    }

    public void setLinkCount(String linkCount) {
        this.linkCount = linkCount;
    }

    public void setOutpatientReportNum(String outpatientReportNum) {
        this.outpatientReportNum = outpatientReportNum;
    }

    public void setPrescriptionOrderCount(String prescriptionOrderCount) {
        this.prescriptionOrderCount = prescriptionOrderCount;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setServicesPatientNum(String servicesPatientNum) {
        this.servicesPatientNum = servicesPatientNum;
    }

    public void setTopFree(String topFree) {
        this.topFree = topFree;
    }

    public void setVolunteerClinicNum(String volunteerClinicNum) {
        this.volunteerClinicNum = volunteerClinicNum;
    }
}
