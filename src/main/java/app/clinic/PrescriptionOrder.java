/*
 * Stores one prescription order as a mutable serializable bean. It holds patient identity and age,
 * diagnosis, drug text, pharmacist name and image, signature, receive text, price, and several
 * identifiers and status codes. Each getter returns its field and each setter assigns it without
 * validation or copying, so the object enforces no link between fields such as orderId, uuid and
 * id. Primitive fields default to 0 and can never be null, while every other field starts as null.
 * equals and hashCode are inherited from Object, so two orders compare equal only if they are the
 * same instance.
 */
package app.clinic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields, and any change to them
 * makes earlier serialized orders fail to deserialize.
 */
public class PrescriptionOrder implements Serializable {
    /**
     * A plain long; the class applies no unit or clock, and an unset value reads as 0.
     */
    private long addTime;
    private String cardNo;
    private String departmentId;
    private String diseaseCode;
    private String diseaseId;
    private String diseaseName;
    private String drugInfo;
    private String hospitalId;
    private String imGroupId;
    /**
     * Typed as Object, so any value is accepted and callers must cast it; it must be Serializable
     * at runtime for the order to serialize.
     */
    private Object innerList;
    private String patName;//姓名
    private String patNo;
    private String patUuid;
    private String pharmacistName;
    private String pharmacistNameImg;
    /**
     * Age and month are strings, so no numeric range is checked.
     */
    private String realAge;
    private String realMonth;
    private String receiveInfo;
    private String remark;
    private String sex;
    private String signature;
    private String userAuthType;
    /**
     * Three identifiers coexist: id is an int, while orderId and uuid are strings, and none is
     * derived from another.
     */
    private int id;
    private String orderId;
    private String uuid;
    /**
     * status and prescriptionStatus are independent int codes, each 0 until set; setting one never
     * changes the other.
     */
    private int status;
    /**
     * Held as a double, so sums are subject to binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; DrugItem keeps its price as a string instead.
     */
    private double price;
    private int prescriptionStatus;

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

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getReceiveInfo() {
        return receiveInfo;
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

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setReceiveInfo(String receiveInfo) {
        this.receiveInfo = receiveInfo;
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
