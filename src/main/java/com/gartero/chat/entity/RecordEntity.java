/*
 * Holds one record's fields as a serializable bean with one getter and one setter per field. The
 * fields cover personal details, medical-history items, media references, and the values for who
 * submitted and who last updated the record. Accessors do no parsing, checking or conversion: each
 * setter stores its argument as given and each getter returns the stored value, so an instance is
 * only as complete as whoever filled it. Apart from the long addTime and the list imgList, every
 * field is a String, including ones that read as numbers or times, so arithmetic and date handling
 * fall to callers.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the stream
 * version from the class shape. Adding, removing or retyping a field makes instances serialized
 * earlier unreadable by default. Every field's runtime value must also be serializable for
 * writeObject to succeed.
 */
public class RecordEntity implements Serializable{
    /**
     * This is the only primitive field, so it defaults to 0 on a new instance, and 0 cannot be
     * told apart from a value that was never set. Unlike createTime and updateTime it is numeric,
     * so the two kinds of time are never converted into each other here.
     */
    private long addTime;
    /**
     * A value and its matching status field are independent strings, as are familyLegacyDisease,
     * previousRecord and surgery with their own status fields. Nothing here keeps a pair
     * consistent, so setting one leaves the other unchanged.
     */
    private String allergic;
    private String allergicStatus;
    private String birthNumber;
    private String birthplace;
    private String birthplaceName;
    private String bloodTransfusion;
    private String chronic;
    private String company;
    private String complained;
    private String contagiousDisease;
    private String content;
    /**
     * createTime and updateTime are plain strings with no enforced format, so sorting or comparing
     * them as times depends entirely on the format the producer used.
     */
    private String createTime;
    private String disease;
    private String diseaseDescribe;
    private String domicile;
    private String domicileName;
    private String drink;
    /**
     * drinkAge, smokingAge, realAge, realMonth, stature and weight hold numeric-looking values as
     * strings. A caller doing arithmetic must parse them and handle both null, which is the
     * default, and non-numeric text.
     */
    private String drinkAge;
    private String familyLegacyDisease;
    private String familyLegacyDiseaseStatus;
    /**
     * file, video, headImg and the image fields are plain strings. Nothing here checks that they
     * refer to anything reachable or non-empty.
     */
    private String file;
    private String headImg;
    private String hospLabel;
    /**
     * hospTitleName and hostTitleName are two distinct fields with their own accessors, and
     * updateHostTitleName is a third separate value. Writing any one of them never updates the
     * others.
     */
    private String hospTitleName;
    private String hostTitleName;
    /**
     * No uniqueness or non-null rule applies to id in this class. Because equals and hashCode are
     * not overridden, two instances with equal ids are still different objects to collections.
     */
    private String id;
    /**
     * imageUrl, img and imgList are unrelated storage: setting either single-string field does not
     * add to imgList, and setting imgList does not change them.
     */
    private String imageUrl;
    private String img;
    /**
     * Stored by reference: setImgList keeps the caller's list and getImgList returns that same
     * object, so later changes made through either side show up in this record. It is null until
     * set, so callers must check before iterating.
     */
    private List<String> imgList;
    private String kinship;
    private String majorIllness;
    private String marriage;
    private String medication;
    private String nat;
    private String occupation;
    /**
     * patName, patRealName and realName are separate fields, and none is derived from another, so
     * a caller must set each one it relies on.
     */
    private String patName;
    private String patNo;
    private String patRealName;
    private String patType;
    private String post;
    private String previousRecord;
    private String previousRecordStatus;
    private String realAge;
    private String realMonth;
    private String realName;
    private String sex;
    private String smoking;
    private String smokingAge;
    private String specialContact;
    private String specialRemark;
    private String stature;
    /**
     * The submit fields and the update fields are separate sets. Setters do not cascade, so
     * changing the record's contents does not stamp updateTime, updateUserId, updateUuid or the
     * update names; the caller has to set them explicitly.
     */
    private String submitType;
    private String submitUserId;
    private String surgery;
    private String surgeryStatus;
    private String updateHostTitleName;
    private String updateRealName;
    private String updateTime;
    private String updateUserId;
    private String updateUuid;
    private String video;
    private String weight;

    public long getAddTime() {
        return addTime;
    }

    public String getAllergic() {
        return allergic;
    }

    public String getAllergicStatus() {
        return allergicStatus;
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

    public String getComplained() {
        return complained;
    }

    public String getContagiousDisease() {
        return contagiousDisease;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDisease() {
        return disease;
    }

    public String getDiseaseDescribe() {
        return diseaseDescribe;
    }

    public String getDomicile() {
        return domicile;
    }

    public String getDomicileName() {
        return domicileName;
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

    public String getFamilyLegacyDiseaseStatus() {
        return familyLegacyDiseaseStatus;
    }

    public String getFile() {
        return file;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHospLabel() {
        return hospLabel;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public String getHostTitleName() {
        return hostTitleName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImg() {
        return img;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getKinship() {
        return kinship;
    }

    public String getMajorIllness() {
        return majorIllness;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMedication() {
        return medication;
    }

    public String getNat() {
        return nat;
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

    public String getPatRealName() {
        return patRealName;
    }

    public String getPatType() {
        return patType;
    }

    public String getPost() {
        return post;
    }

    public String getPreviousRecord() {
        return previousRecord;
    }

    public String getPreviousRecordStatus() {
        return previousRecordStatus;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getRealName() {
        return realName;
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

    public String getSubmitType() {
        return submitType;
    }

    public String getSubmitUserId() {
        return submitUserId;
    }

    public String getSurgery() {
        return surgery;
    }

    public String getSurgeryStatus() {
        return surgeryStatus;
    }

    public String getUpdateHostTitleName() {
        return updateHostTitleName;
    }

    public String getUpdateRealName() {
        return updateRealName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateUuid() {
        return updateUuid;
    }

    public String getVideo() {
        return video;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Accepts any long, including zero and negative values; no range or unit is checked.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAllergic(String allergic) {
        this.allergic = allergic;
    }

    public void setAllergicStatus(String allergicStatus) {
        this.allergicStatus = allergicStatus;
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

    public void setComplained(String complained) {
        this.complained = complained;
    }

    public void setContagiousDisease(String contagiousDisease) {
        this.contagiousDisease = contagiousDisease;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDiseaseDescribe(String diseaseDescribe) {
        this.diseaseDescribe = diseaseDescribe;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public void setDomicileName(String domicileName) {
        this.domicileName = domicileName;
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

    public void setFamilyLegacyDiseaseStatus(String familyLegacyDiseaseStatus) {
        this.familyLegacyDiseaseStatus = familyLegacyDiseaseStatus;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHospLabel(String hospLabel) {
        this.hospLabel = hospLabel;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public void setHostTitleName(String hostTitleName) {
        this.hostTitleName = hostTitleName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * No defensive copy is made, and null is accepted, which puts the field back to its default
     * state.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setKinship(String kinship) {
        this.kinship = kinship;
    }

    public void setMajorIllness(String majorIllness) {
        this.majorIllness = majorIllness;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public void setNat(String nat) {
        this.nat = nat;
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

    public void setPatRealName(String patRealName) {
        this.patRealName = patRealName;
    }

    public void setPatType(String patType) {
        this.patType = patType;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setPreviousRecord(String previousRecord) {
        this.previousRecord = previousRecord;
    }

    public void setPreviousRecordStatus(String previousRecordStatus) {
        this.previousRecordStatus = previousRecordStatus;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public void setSubmitUserId(String submitUserId) {
        this.submitUserId = submitUserId;
    }

    public void setSurgery(String surgery) {
        this.surgery = surgery;
    }

    public void setSurgeryStatus(String surgeryStatus) {
        this.surgeryStatus = surgeryStatus;
    }

    public void setUpdateHostTitleName(String updateHostTitleName) {
        this.updateHostTitleName = updateHostTitleName;
    }

    public void setUpdateRealName(String updateRealName) {
        this.updateRealName = updateRealName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUpdateUuid(String updateUuid) {
        this.updateUuid = updateUuid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
