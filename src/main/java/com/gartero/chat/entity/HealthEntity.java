/*
 * Carries one person's profile as thirty-seven String fields in a Serializable bean, each read and
 * written through a getter and setter that store or return the value unchanged. Every value is
 * text, including age, stature and weight, so nothing is validated or converted here; any parsing,
 * range check or unit choice falls to the code that reads the object. Several fields come in
 * related groups, such as the birthplace fields or the smoking and drinking pairs. No method keeps
 * a group consistent, so each field must be set on its own.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class HealthEntity implements Serializable {

    private String address;
    /**
     * Age is text, so a value such as "35" must be parsed before comparison; a String comparison
     * puts "100" before "35".
     */
    private String age;
    private String allergic;
    private String birthNumber;
    /**
     * Birthplace, birthplaceName and mergerNameBirthplace are three separate fields; setting one
     * never fills in the others.
     */
    private String birthplace;
    private String birthplaceName;
    private String bloodTransfusion;
    private String chronic;
    private String company;
    private String contagiousDisease;
    /**
     * CreateTime is kept as a String, unlike the long addTime in the Green entities, so sorting by
     * it requires the caller to parse it first.
     */
    private String createTime;
    private String domicile;
    /**
     * Drink and drinkAge, like smoking and smokingAge below, are stored apart; nothing stops
     * drinkAge from being set while drink is empty.
     */
    private String drink;
    private String drinkAge;
    private String familyLegacyDisease;
    private String imgUrl;
    /**
     * LiveplaceMergerName and liveplaceName are set independently, mirroring the birthplace
     * fields.
     */
    private String liveplaceMergerName;
    private String liveplaceName;
    private String majorIllness;
    private String marriage;
    private String mergerNameBirthplace;
    /**
     * Nat and natStr are two unlinked Strings; changing nat does not refresh natStr.
     */
    private String nat;
    private String natStr;
    /**
     * Occup and occupation are likewise unlinked; a caller updating one must decide whether the
     * other needs the same change.
     */
    private String occup;
    private String occupation;
    /**
     * PatName, patNo and patPhone share names with fields of GreenAccessEntity and
     * GreenDetailEntity, but there is no common type, so data is copied between them field by
     * field.
     */
    private String patName;
    private String patNo;
    private String patPhone;
    private String sex;
    private String smoking;
    private String smokingAge;
    private String specialContact;
    private String specialRemark;
    /**
     * Stature and weight are text, so any arithmetic needs both parsed first:
     * Double.parseDouble("70") gives 70.0, while a non-numeric String throws
     * NumberFormatException.
     */
    private String stature;
    private String surgery;
    /**
     * UserUuid is plain text with no format check; its setter accepts any String, including null.
     */
    private String userUuid;
    private String weight;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getAllergic() {
        return allergic;
    }

    public String getBirthNumber() {
        return birthNumber;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getBirthplaceName() {
        return birthplaceName;
    }

    public String getBloodTransfusion() {
        return bloodTransfusion;
    }

    public String getChronic() {
        return chronic;
    }

    public String getCompany() {
        return company;
    }

    public String getContagiousDisease() {
        return contagiousDisease;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDomicile() {
        return domicile;
    }

    public String getDrink() {
        return drink;
    }

    public String getDrinkAge() {
        return drinkAge;
    }

    public String getFamilyLegacyDisease() {
        return familyLegacyDisease;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLiveplaceMergerName() {
        return liveplaceMergerName;
    }

    public String getLiveplaceName() {
        return liveplaceName;
    }

    public String getMajorIllness() {
        return majorIllness;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMergerNameBirthplace() {
        return mergerNameBirthplace;
    }

    public String getNat() {
        return nat;
    }

    public String getNatStr() {
        return natStr;
    }

    public String getOccup() {
        return occup;
    }

    public String getOccupation() {
        return occupation;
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

    public String getSex() {
        return sex;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getSmokingAge() {
        return smokingAge;
    }

    public String getSpecialContact() {
        return specialContact;
    }

    public String getSpecialRemark() {
        return specialRemark;
    }

    public String getStature() {
        return stature;
    }

    public String getSurgery() {
        return surgery;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Like every setter in this class, it assigns the argument directly, so null or an empty
     * String replaces whatever was stored.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAllergic(String allergic) {
        this.allergic = allergic;
    }

    public void setBirthNumber(String birthNumber) {
        this.birthNumber = birthNumber;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public void setBirthplaceName(String birthplaceName) {
        this.birthplaceName = birthplaceName;
    }

    public void setBloodTransfusion(String bloodTransfusion) {
        this.bloodTransfusion = bloodTransfusion;
    }

    public void setChronic(String chronic) {
        this.chronic = chronic;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContagiousDisease(String contagiousDisease) {
        this.contagiousDisease = contagiousDisease;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setDrinkAge(String drinkAge) {
        this.drinkAge = drinkAge;
    }

    public void setFamilyLegacyDisease(String familyLegacyDisease) {
        this.familyLegacyDisease = familyLegacyDisease;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLiveplaceMergerName(String liveplaceMergerName) {
        this.liveplaceMergerName = liveplaceMergerName;
    }

    public void setLiveplaceName(String liveplaceName) {
        this.liveplaceName = liveplaceName;
    }

    public void setMajorIllness(String majorIllness) {
        this.majorIllness = majorIllness;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMergerNameBirthplace(String mergerNameBirthplace) {
        this.mergerNameBirthplace = mergerNameBirthplace;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public void setNatStr(String natStr) {
        this.natStr = natStr;
    }

    public void setOccup(String occup) {
        this.occup = occup;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public void setSmokingAge(String smokingAge) {
        this.smokingAge = smokingAge;
    }

    public void setSpecialContact(String specialContact) {
        this.specialContact = specialContact;
    }

    public void setSpecialRemark(String specialRemark) {
        this.specialRemark = specialRemark;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setSurgery(String surgery) {
        this.surgery = surgery;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
