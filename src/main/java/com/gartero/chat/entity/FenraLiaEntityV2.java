/*
 * Holds the detailed form of one medical case: its text, patient details, contact and location
 * fields, images, labels, remarks and competitions, as plain fields with getters and setters.
 * Compared with FenraLiaEntity, it renames matchList and labelsId to listMatch and listLabel, adds
 * remarks and local contact fields, and drops nickName, isOpen, addTime and checked. Every list
 * stays null until set and is returned by reference.
 */
package com.gartero.chat.entity;

import com.gartero.chat.activity.lctest.entity.HealthRecordRemarkEntity;
import com.gartero.chat.common.entity.ImageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A shared medical case with its patient, labels, remarks and competitions.
 */
public class FenraLiaEntityV2 implements Serializable {
    private String id;
    private String newsId;
    private String title;
    private String content;
    private String caseNo;
    /**
     * newsInfo sits beside title and content; nothing here keeps the three consistent.
     */
    private String newsInfo;
    /**
     * Stored as given; this class neither checks it nor links it to id or caseNo.
     */
    private String hzuuid;
    private String realName;
    /**
     * sex and age are Strings, so age needs parsing before any numeric use.
     */
    private String sex;
    private String age;
    private String headImg;
    /**
     * The local fields are plain Strings with no format check; an empty string and null both pass
     * through.
     */
    private String localTel;
    private String localAreaName;
    private String localAddr;
    private String localDisease;
    /**
     * Same getter name as FenraLiaEntity.getImgUrl but a different element type, ImageEntity, so
     * code that reads one cannot read the other unchanged.
     */
    private List<ImageEntity> imgUrl;
    private List<FenraLiaLabel> listLabel;
    /**
     * Serializing this case writes every element of these lists, so ImageEntity, FenraLiaLabel,
     * HealthRecordRemarkEntity and MatchEntity must all be serializable for it to succeed;
     * FenraLiaLabel is.
     */
    private List<HealthRecordRemarkEntity> listMarks;
    private List<MatchEntity> listMatch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(String newsInfo) {
        this.newsInfo = newsInfo;
    }

    public String getHzuuid() {
        return hzuuid;
    }

    public void setHzuuid(String hzuuid) {
        this.hzuuid = hzuuid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLocalTel() {
        return localTel;
    }

    public void setLocalTel(String localTel) {
        this.localTel = localTel;
    }

    public String getLocalAreaName() {
        return localAreaName;
    }

    public void setLocalAreaName(String localAreaName) {
        this.localAreaName = localAreaName;
    }

    public String getLocalAddr() {
        return localAddr;
    }

    public void setLocalAddr(String localAddr) {
        this.localAddr = localAddr;
    }

    public String getLocalDisease() {
        return localDisease;
    }

    public void setLocalDisease(String localDisease) {
        this.localDisease = localDisease;
    }

    public List<ImageEntity> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<ImageEntity> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<FenraLiaLabel> getListLabel() {
        return listLabel;
    }

    public void setListLabel(List<FenraLiaLabel> listLabel) {
        this.listLabel = listLabel;
    }

    public List<HealthRecordRemarkEntity> getListMarks() {
        return listMarks;
    }

    public void setListMarks(List<HealthRecordRemarkEntity> listMarks) {
        this.listMarks = listMarks;
    }

    public List<MatchEntity> getListMatch() {
        return listMatch;
    }

    public void setListMatch(List<MatchEntity> listMatch) {
        this.listMatch = listMatch;
    }
}
