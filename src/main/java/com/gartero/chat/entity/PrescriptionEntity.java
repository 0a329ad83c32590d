/*
 * Serializable record of one prescription, kept as plain fields with matching getters and setters:
 * patient identity, diagnosis, drug and receipt text, pharmacist details, price and two separate
 * int status codes. Nothing is validated, derived or converted. Each setter stores its argument as
 * given, and each getter returns the stored value or reference. Unset objects stay null and unset
 * numbers stay 0, so a 0 status, id or price cannot be told apart from a missing one.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PrescriptionEntity implements Serializable {

    /**
     * Held as a long with no unit stated in this class and passed through as the raw number, so
     * any conversion to a date is left to the caller.
     */
    private long addTime;
    private String cardNo;
    private String departmentId;
    private String diseaseCode;
    private String diseaseId;
    private String diseaseName;
    private String drugInfo;
    private String hospitalId;
    /**
     * A numeric int id, kept apart from the string uuid and patUuid fields; this class does not
     * tie any of them together.
     */
    private int id;
    private String imGroupId;
    /**
     * Typed only as Object, so whatever the setter receives is stored and returned as is, and
     * callers must cast or inspect it themselves. For Java serialization of this entity to
     * succeed, the stored value must itself be Serializable or null.
     */
    private Object innerList;
    private String orderId;
    private String patName;
    private String patNo;
    private String patUuid;
    private String pharmacistName;
    private String pharmacistNameImg;
    /**
     * One of two independent int codes. setStatus does not touch this one, and neither setter
     * checks the range of its value.
     */
    private int prescriptionStatus;
    /**
     * Stored as a double, so prices go through binary floating point: 0.1 plus 0.2 gives
     * 0.30000000000000004. Callers that sum or compare prices must round.
     */
    private double price;
    private String receiveInfo;
    /**
     * Age and month are both strings, so no numeric range is enforced here, and a caller doing
     * arithmetic must parse them first.
     */
    private String realAge;
    private String realMonth;
    private String remark;
    private String sex;
    private String signature;
    private int status;
    private String userAuthType;
    private String uuid;

    public long getAddTime() {
        return addTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDiseaseCode() {
        return diseaseCode;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getDrugInfo() {
        return drugInfo;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public int getId() {
        return id;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public Object getInnerList() {
        return innerList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPatUuid() {
        return patUuid;
    }

    public String getPharmacistName() {
        return pharmacistName;
    }

    public String getPharmacistNameImg() {
        return pharmacistNameImg;
    }

    public int getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public double getPrice() {
        return price;
    }

    public String getReceiveInfo() {
        return receiveInfo;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDiseaseCode(String diseaseCode) {
        this.diseaseCode = diseaseCode;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDrugInfo(String drugInfo) {
        this.drugInfo = drugInfo;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setInnerList(Object innerList) {
        this.innerList = innerList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPatUuid(String patUuid) {
        this.patUuid = patUuid;
    }

    public void setPharmacistName(String pharmacistName) {
        this.pharmacistName = pharmacistName;
    }

    public void setPharmacistNameImg(String pharmacistNameImg) {
        this.pharmacistNameImg = pharmacistNameImg;
    }

    public void setPrescriptionStatus(int prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReceiveInfo(String receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
