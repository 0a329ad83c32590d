/*
 * Data holder for a shared organization entry, with public fields and a getter and setter for each
 * of them. businessID defaults to msg_share_organize_topic and version to 4, while type, markType
 * and the rest start as null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享组织（协会、杂志、科室、健康号、名片）
 */
public class OrgShareMsg {
    /**
     * Because the fields are public, the accessors and direct writes change the same values, and a
     * setter call replaces this default.
     */
    public String businessID = "msg_share_organize_topic";
    public int version = 4;
    public String type;
    public String title;
    public String subTitle;
    public String markType;
    public String linkId;
    public String imgUrl;
    public String uuid;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMarkType() {
        return markType;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
