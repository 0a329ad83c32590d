/*
 * Holds the fields of a shared-article message, each field both public and wrapped by a getter and
 * setter that read or write it directly. businessID starts as a fixed tag and version as 4, while
 * type and every other field start null until set.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享文章
 */
public class CustomShareArticleMessage {
    public String authorNick;
    public String authorUrl;
    /**
     * Public and settable, so setBusinessID or a direct write can replace the default tag; nothing
     * checks the new value.
     */
    public String businessID = "msg_share_article";
    public String imgUrl;
    public String linkId;
    public String linkUrl;
    /**
     * readNum is kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    public String readNum;
    public String subTitle;
    public String title;
    /**
     * Unlike businessID, type has no default and is not tied to businessID's value.
     */
    public String type;
    public int version = 4;

    public String getAuthorNick() {
        return authorNick;
    }

    public void setAuthorNick(String authorNick) {
        this.authorNick = authorNick;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
