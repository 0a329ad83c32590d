/*
 * Holds the fields of a shared-dynamic message; every field is public and also has a getter and
 * setter that read or write it with no checks. businessID defaults to a fixed tag and version to
 * 4; type and the rest start null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享动态
 */
public class CustomShareDynamicMessage {
    public String businessID = "msg_share_dynamic";
    public int version = 4;
    /**
     * type has no default, so an instance whose type is never set keeps null here.
     */
    public String type;
    public String authorNick;
    public String authorUrl;
    public String imgUrl;
    public String linkUrl;
    public String title;
    public String linkId;
    /**
     * resource belongs to this bean only; the article bean lacks it and carries readNum and
     * subTitle instead.
     */
    public String resource;


    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Accepts any int; nothing keeps version at its default of 4.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
