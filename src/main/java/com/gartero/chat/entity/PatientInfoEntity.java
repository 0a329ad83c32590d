/*
 * Holds thirty-two String fields as plain serializable data, each with a getter and setter that
 * only copy the value. No field is derived from another and no setter validates or converts its
 * input. Several names also appear in PatientListEntity with a different type, so copying between
 * the two classes needs explicit conversion.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every field starts null. No
 * serialVersionUID is declared, so the serialized form's identity comes from the class structure.
 * Changing the field set breaks reading instances written before the change.
 */
public class PatientInfoEntity implements Serializable {

    private String        patNo;
    private String        patName;
    /**
     * Kept alongside realAge and realMonth. All three are independent Strings, and none is
     * computed from another.
     */
    private String        age;
    private String        cardNo;
    private String        type;
    private String        sex;
    /**
     * A String here, whereas PatientListEntity declares a field of the same name as a boolean;
     * converting between the two is left to callers.
     */
    private String        beHospital;
    private String        introduce;
    private String        mergerName;
    private String        readStatus;
    private String        dangerLevel;
    private String        greenProgress;
    private String        disease;
    /**
     * Text here, but a long in PatientListEntity and PatientEducationArticleEntity, so moving the
     * value between those classes requires parsing or formatting.
     */
    private String        addTime;
    private String bed;
    private String imgUrl;
    private String realAge;
    private String realMonth;
    private String dayNumber;
    private String cloud;

    /**
     * Paired with liveplaceName below. The two are stored independently, so updating one does not
     * refresh the other.
     */
    private String liveplace;
    private String liveplaceName;
    private String occupation;
    private String natStr;
    private String remark;

    private String userUuid;
    /**
     * Separate from imgUrl; setting either leaves the other unchanged.
     */
    private String headImg;

    private String userAuthType;
    private String favoritePatient;
    /**
     * Distinct from patNo; nothing here keeps the two identifiers in step.
     */
    private String patId;
    private String patShowStatus;
    private String patPhone;

    /**
     * Like every getter here, returns the stored String as is, or null when it was never set.
     */
    public String getPatNo() {
        return patNo;
    }

    public String getPatName() {
        return patName;
    }

    public String getAge() {
        return age;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getType() {
        return type;
    }

    public String getSex() {
        return sex;
    }

    public String getBeHospital() {
        return beHospital;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public String getGreenProgress() {
        return greenProgress;
    }

    public String getDisease() {
        return disease;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBed() {
        return bed;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getCloud() {
        return cloud;
    }

    public String getLiveplace() {
        return liveplace;
    }

    public String getLiveplaceName() {
        return liveplaceName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getNatStr() {
        return natStr;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public String getFavoritePatient() {
        return favoritePatient;
    }

    public String getPatId() {
        return patId;
    }

    public String getPatShowStatus() {
        return patShowStatus;
    }

    public String getPatPhone() {
        return patPhone;
    }

    /**
     * Accepts any String, null or empty included, without trimming or validation, as do the other
     * setters.
     */
    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBeHospital(String beHospital) {
        this.beHospital = beHospital;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public void setGreenProgress(String greenProgress) {
        this.greenProgress = greenProgress;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public void setLiveplace(String liveplace) {
        this.liveplace = liveplace;
    }

    public void setLiveplaceName(String liveplaceName) {
        this.liveplaceName = liveplaceName;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setNatStr(String natStr) {
        this.natStr = natStr;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setFavoritePatient(String favoritePatient) {
        this.favoritePatient = favoritePatient;
    }

    /**
     * Writes only patId; patNo keeps whatever value it had.
     */
    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPatShowStatus(String patShowStatus) {
        this.patShowStatus = patShowStatus;
    }

    /**
     * Last setter. Like the rest, it replaces the field outright and leaves every other field
     * untouched.
     */
    public void setPatPhone(String patPhone) {
        this.patPhone = patPhone;
    }
}
