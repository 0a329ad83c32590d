/*
 * Carries one consultation case record as a mutable bean: a private field per attribute, each
 * exposed through a plain getter and setter with no checks or conversion. Every field is a
 * reference type, so any attribute never set reads back as null, including numeric ones such as
 * id, hosp and hide. Attachments appear twice, as raw strings and as list forms, and the accessors
 * never keep the two in step.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ConsultationCaseZip {

    /**
     * id and the hosp and dept keys are numeric Long values, while the order, record, patient and
     * card numbers are held as Strings.
     */
    private Long id;
    private String orderNo;
    private String recordId;
    private String patNo;
    private String cardNo;
    private Long hosp;
    private Long dept;
    private String bed;
    private String dangerLevel;
    /**
     * inTime, outTime, recordTime and addTime are Long values while realHospitalTime is a
     * java.util.Date, so comparing realHospitalTime with the others needs a conversion.
     */
    private Long inTime;
    private Long outTime;
    private Date realHospitalTime;
    private Long recordTime;
    /**
     * dayNumber is stored as given; nothing in this class derives it from inTime and outTime or
     * checks it against them.
     */
    private Long dayNumber;
    private String patName;
    /**
     * isjz, editType and hide are Integer rather than int, so unboxing an unset one into an int
     * throws NullPointerException.
     */
    private Integer isjz;
    /**
     * type and types are separate fields; setting one leaves the other unchanged.
     */
    private String type;
    private String types;
    private String img;
    private String sound;
    /**
     * fileList and videoList hold attachments as Strings; file, imgList and video below hold list
     * forms, and nothing here converts between them.
     */
    private String fileList;
    private String videoList;
    private String disease;
    private String keyword;
    private String introduce;
    private String zdjb;
    /**
     * editType and editUuid are independent fields; the setters enforce no pairing between them.
     */
    private Integer editType;
    private String editUuid;
    private Long addTime;
    private Integer hide;
    private List<JSONObject> file;
    private List<String> imgList;
    private List<JSONObject> video;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPatNo() {
        return patNo;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Long getHosp() {
        return hosp;
    }

    public void setHosp(Long hosp) {
        this.hosp = hosp;
    }

    public Long getDept() {
        return dept;
    }

    public void setDept(Long dept) {
        this.dept = dept;
    }

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public Long getInTime() {
        return inTime;
    }

    public void setInTime(Long inTime) {
        this.inTime = inTime;
    }

    public Long getOutTime() {
        return outTime;
    }

    public void setOutTime(Long outTime) {
        this.outTime = outTime;
    }

    public Date getRealHospitalTime() {
        return realHospitalTime;
    }

    public void setRealHospitalTime(Date realHospitalTime) {
        this.realHospitalTime = realHospitalTime;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public Long getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(Long dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public Integer getIsjz() {
        return isjz;
    }

    public void setIsjz(Integer isjz) {
        this.isjz = isjz;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getZdjb() {
        return zdjb;
    }

    public void setZdjb(String zdjb) {
        this.zdjb = zdjb;
    }

    public Integer getEditType() {
        return editType;
    }

    public void setEditType(Integer editType) {
        this.editType = editType;
    }

    public String getEditUuid() {
        return editUuid;
    }

    public void setEditUuid(String editUuid) {
        this.editUuid = editUuid;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Integer getHide() {
        return hide;
    }

    public void setHide(Integer hide) {
        this.hide = hide;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this record's
     * state.
     */
    public List<JSONObject> getFile() {
        return file;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getFile.
     */
    public void setFile(List<JSONObject> file) {
        this.file = file;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stored as given; passing null clears the field and getImgList then returns null.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<JSONObject> getVideo() {
        return video;
    }

    public void setVideo(List<JSONObject> video) {
        this.video = video;
    }


}
