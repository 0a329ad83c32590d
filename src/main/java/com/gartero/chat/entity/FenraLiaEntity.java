/*
 * Holds one medical case for list and search views: its text, names, avatar, images, labels and
 * competitions as plain fields and no logic. Besides the data it carries a checked flag and a
 * localDisease string. Lists are stored by reference and stay null until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shared medical case as lists and search results show it.
 */
public class FenraLiaEntity implements Serializable {
    private String id;
    /**
     * Neither newsId nor id is computed from the other; each is set on its own.
     */
    private String newsId;
    private String title;
    private String content;
    private String caseNo;
    private String realName;
    private String nickName;
    private String headImg;
    /**
     * sex, age and isOpen are Strings, so an age such as "45" must be parsed before any
     * comparison, and isOpen is matched as text.
     */
    private String sex;
    private String age;
    private String isOpen;
    /**
     * Primitive long; 0 when unset.
     */
    private long addTime;
    /**
     * Plain image strings here, whereas FenraLiaEntityV2 keeps ImageEntity objects under the same
     * name, so data cannot be moved between the two classes without converting each entry.
     */
    private List<String> imgUrl;
    private List<MatchEntity> matchList;
    /**
     * Despite the name, holds whole FenraLiaLabel objects with id and name, not bare ids;
     * FenraLiaEntityV2 keeps the same type under listLabel.
     */
    private List<FenraLiaLabel> labelsId;
    /**
     * Selection state, false until setChecked(true); FenraLiaEntityV2 has no such flag, so it is
     * lost when converting to that class.
     */
    private boolean checked;
    private String localDisease;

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<MatchEntity> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchEntity> matchList) {
        this.matchList = matchList;
    }

    public List<FenraLiaLabel> getLabelsId() {
        return labelsId;
    }

    public void setLabelsId(List<FenraLiaLabel> labelsId) {
        this.labelsId = labelsId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLocalDisease() {
        return localDisease;
    }

    public void setLocalDisease(String localDisease) {
        this.localDisease = localDisease;
    }
}
