/*
 * Holds thirty-seven fields: a boolean beHospital, a long addTime and thirty-five Strings. Each is
 * exposed through a plain getter and setter that only copy the value. The class extends BaseEntity
 * and also declares Serializable. Many field names match PatientInfoEntity, but beHospital and
 * addTime have different types there, so values cannot be copied field for field without
 * conversion. No field is computed from another.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Declaring Serializable here makes this class serializable regardless of BaseEntity. If
 * BaseEntity itself is not serializable, its fields are not written, and its no-argument
 * constructor runs when an instance is read back.
 */
public class PatientListEntity extends BaseEntity implements Serializable {

    private String        patNo;
    private String        patName;
    private String        age;
    private String        cardNo;
    private String        type;
    private String        sex;
    /**
     * A primitive boolean that defaults to false, so an unset value cannot be told apart from an
     * explicit false.
     */
    private boolean       beHospital;
    private String        realName;
    private String        company;
    /**
     * A long, so an unset value reads as 0.
     */
    private long          addTime;
    private String        disease;
    private String        imgUrl;
    private String        mergerName;
    private String        introduce;
    private String        readStatus;
    private String        dangerLevel;
    private String        statusDays;
    private String        statusAddTime;

    private String kinship;
    private String bed;
    private String uuid;
    private String occupation;
    /**
     * Stored apart from occupation; neither setter updates the other.
     */
    private String occup;
    private String patId;

    private String patPhone;
    private String patShowStatus;
    private String liveplaceName;
    private String natStr;
    private String favoritePatient;
    private String dayNumber;

    private String userUuid;
    private String userAuthType;

    private String realMonth;
    private String realAge;
    /**
     * Separate from patPhone; the two are set and read independently.
     */
    private String phone;
    private String puName;
    /**
     * Independent of readStatus; setting one leaves the other as it was.
     */
    private String readStatusId;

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

    /**
     * Uses the is prefix allowed for primitive booleans, so under JavaBeans naming the property is
     * beHospital, matching setBeHospital.
     */
    public boolean isBeHospital() {
        return beHospital;
    }

    public String getRealName() {
        return realName;
    }

    public String getCompany() {
        return company;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getDisease() {
        return disease;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public String getStatusDays() {
        return statusDays;
    }

    public String getStatusAddTime() {
        return statusAddTime;
    }

    public String getKinship() {
        return kinship;
    }

    public String getBed() {
        return bed;
    }

    /**
     * Distinct from userUuid; each has its own setter and neither copies into the other.
     */
    public String getUuid() {
        return uuid;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOccup() {
        return occup;
    }

    public String getPatId() {
        return patId;
    }

    public String getPatPhone() {
        return patPhone;
    }

    public String getPatShowStatus() {
        return patShowStatus;
    }

    public String getLiveplaceName() {
        return liveplaceName;
    }

    public String getNatStr() {
        return natStr;
    }

    public String getFavoritePatient() {
        return favoritePatient;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getPhone() {
        return phone;
    }

    public String getPuName() {
        return puName;
    }

    public String getReadStatusId() {
        return readStatusId;
    }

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

    /**
     * Writes only the primitive field, so there is no way to store a missing value; false stands
     * in for both.
     */
    public void setBeHospital(boolean beHospital) {
        this.beHospital = beHospital;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Takes a long, so a text time such as PatientInfoEntity.addTime must be converted before it
     * can be stored here.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public void setStatusDays(String statusDays) {
        this.statusDays = statusDays;
    }

    public void setStatusAddTime(String statusAddTime) {
        this.statusAddTime = statusAddTime;
    }

    public void setKinship(String kinship) {
        this.kinship = kinship;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOccup(String occup) {
        this.occup = occup;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public void setPatPhone(String patPhone) {
        this.patPhone = patPhone;
    }

    public void setPatShowStatus(String patShowStatus) {
        this.patShowStatus = patShowStatus;
    }

    public void setLiveplaceName(String liveplaceName) {
        this.liveplaceName = liveplaceName;
    }

    public void setNatStr(String natStr) {
        this.natStr = natStr;
    }

    public void setFavoritePatient(String favoritePatient) {
        this.favoritePatient = favoritePatient;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPuName(String puName) {
        this.puName = puName;
    }

    public void setReadStatusId(String readStatusId) {
        this.readStatusId = readStatusId;
    }

    /**
     * Stores the value as given, like every other setter here; getCompany returns it unchanged, or
     * null if it was never set.
     */
    public void setCompany(String company) {
        this.company = company;
    }
}
