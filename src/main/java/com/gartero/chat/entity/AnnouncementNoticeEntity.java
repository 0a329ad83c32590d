/*
 * Holds one notice record as plain mutable state: every field has a getter and a setter that read
 * or assign it directly, with no validation, defaults or derived values. The class adds nothing to
 * BaseEntity beyond these fields. It is Serializable without a declared serialVersionUID, so Java
 * computes one from the class shape. Adding or renaming fields therefore changes that value, and
 * older serialized copies can no longer be read back.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class AnnouncementNoticeEntity extends BaseEntity implements Serializable {

    /**
     * Boxed Long, so an unset time stays null rather than 0, and callers that unbox it must check
     * for null first.
     */
    private Long addTime;
    private String articleType;
    private String bgImg;
    private String content;
    private Long id;
    private String imgUrl;
    private String info;
    private String label;
    private String linkUrl;
    private String status;
    private String subTitle;
    private String teamId;
    private String teamType;
    private String title;
    private String toUuids;
    /**
     * Public, unlike every other field here, so code may read or assign it directly as well as
     * through getTowhere and setTowhere; both routes touch the same value.
     */
    public String towhere;
    private String type;
    private String uuid;
    /**
     * Kept as a String while id is a Long; the two are separate values, and setting one never
     * touches the other.
     */
    private String sysinfoId;

    /**
     * Null until setAppSysinfoDetailList is called, so readers must handle a missing list.
     */
    private List<AppSysInfoDetailEntity> appSysinfoDetailList;

    public Long getAddTime() {
        return addTime;
    }

    public List<AppSysInfoDetailEntity> getAppSysinfoDetailList() {
        return appSysinfoDetailList;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSysinfoId() {
        return sysinfoId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getTitle() {
        return title;
    }

    public String getToUuids() {
        return toUuids;
    }

    public String getTowhere() {
        return towhere;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getAppSysinfoDetailList, which hands out the same list.
     */
    public void setAppSysinfoDetailList(List<AppSysInfoDetailEntity> appSysinfoDetailList) {
        this.appSysinfoDetailList = appSysinfoDetailList;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSysinfoId(String sysinfoId) {
        this.sysinfoId = sysinfoId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUuids(String toUuids) {
        this.toUuids = toUuids;
    }

    public void setTowhere(String towhere) {
        this.towhere = towhere;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
