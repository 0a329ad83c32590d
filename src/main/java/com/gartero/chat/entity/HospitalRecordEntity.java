/*
 * Carries one hospital record as a plain serializable bean: private fields in alphabetical order,
 * each with a getter and setter in the same order, and no other logic. Record data such as patNo,
 * disease and dangerLevel sit beside fields named limit1, searchArgument and searchDangerLevel.
 * Every value is stored and returned exactly as set, with no validation or conversion.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * With no declared constructor, a new instance starts with every String null and both long
 * timestamps at 0. Callers fill it through the setters.
 */
public class HospitalRecordEntity implements Serializable {

    private long addTime;
    private String audio;
    private String bedSort;
    private String cardNo;
    private String dangerLevel;
    private String departmentId;
    private String dept;
    /**
     * deptDiseaseLabelId, diseaseLabelId and personallDiseaseLabelId are independent Strings, and
     * no code here derives one from another.
     */
    private String deptDiseaseLabelId;
    private String disease;
    private String diseaseLabelId;
    /**
     * file and fileList, like video and videoList, are separate String fields with no link between
     * them, so setting one leaves the other as it was.
     */
    private String file;
    private String fileList;
    private String hospTitleName;
    private String hospitalId;
    private String id;
    private String img;
    private String introduce;
    /**
     * limit1, notType, searchArgument and searchDangerLevel are stored exactly like the record
     * fields; nothing here reads them or treats them differently.
     */
    private String limit1;
    private String notType;
    private String patNo;
    /**
     * The spelling personallDiseaseLabelId is repeated in the accessor names, and JavaBeans
     * introspection derives the property name from those accessors. Renaming the field or its
     * accessors therefore changes the property name any bean-based mapper sees.
     */
    private String personallDiseaseLabelId;
    private String realName;
    private String searchArgument;
    /**
     * dangerLevel and searchDangerLevel are independent fields; setting one never changes the
     * other.
     */
    private String searchDangerLevel;
    private String type;
    /**
     * updateTime and updateTimeStr are kept apart: setUpdateTime does not refresh updateTimeStr. A
     * caller changing one must set the other to keep them matching.
     */
    private long updateTime;
    private String updateTimeStr;
    private String userAuthType;
    private String uuid;
    private String video;
    private String videoList;

    public long getAddTime() {
        return addTime;
    }

    /**
     * The long is taken as given, so 0 cannot be told apart from a value that was never set.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getBedSort() {
        return bedSort;
    }

    public void setBedSort(String bedSort) {
        this.bedSort = bedSort;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getDangerLevel() {
        return dangerLevel;
    }

    public void setDangerLevel(String dangerLevel) {
        this.dangerLevel = dangerLevel;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDeptDiseaseLabelId() {
        return deptDiseaseLabelId;
    }

    public void setDeptDiseaseLabelId(String deptDiseaseLabelId) {
        this.deptDiseaseLabelId = deptDiseaseLabelId;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDiseaseLabelId() {
        return diseaseLabelId;
    }

    public void setDiseaseLabelId(String diseaseLabelId) {
        this.diseaseLabelId = diseaseLabelId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLimit1() {
        return limit1;
    }

    public void setLimit1(String limit1) {
        this.limit1 = limit1;
    }

    public String getNotType() {
        return notType;
    }

    public void setNotType(String notType) {
        this.notType = notType;
    }

    public String getPatNo() {
        return patNo;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public String getPersonallDiseaseLabelId() {
        return personallDiseaseLabelId;
    }

    public void setPersonallDiseaseLabelId(String personallDiseaseLabelId) {
        this.personallDiseaseLabelId = personallDiseaseLabelId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSearchArgument() {
        return searchArgument;
    }

    public void setSearchArgument(String searchArgument) {
        this.searchArgument = searchArgument;
    }

    public String getSearchDangerLevel() {
        return searchDangerLevel;
    }

    public void setSearchDangerLevel(String searchDangerLevel) {
        this.searchDangerLevel = searchDangerLevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    /**
     * Accepts any text; no format is checked and updateTime is not parsed from it.
     */
    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Changes only video; videoList keeps its own value.
     */
    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }
}
