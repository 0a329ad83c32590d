/*
 * Holds the fields of a custom message body: kind, type, titles, a link id and a version, each
 * read and written through its own accessor.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * The data body of a custom IM message: businessID names the message kind.
 */
public class MsgContentCustomDataBody implements Serializable {
    private String businessID;
    /**
     * type is kept apart from businessID; nothing here derives one from the other.
     */
    private String type;
    private String title;
    private String subTitle;
    /**
     * linkId is a free String, stored as given.
     */
    private String linkId;
    /**
     * version is a primitive int and reads 0 when never set.
     */
    private int version;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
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

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
