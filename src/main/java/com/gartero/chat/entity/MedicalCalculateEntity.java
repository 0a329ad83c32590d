/*
 * Holds one calculator entry: two ids, its titles, an address, flags, an index letter, a new-item
 * mark and an add time. Each field is a plain value with its own getter and setter.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A medical calculator; indexTag is the first letter its list is grouped by.
 */
public class MedicalCalculateEntity implements Serializable {
    /**
     * id and toolsId are two separate identifiers; nothing here links them.
     */
    private String id;
    private String toolsId;
    private String title;
    private String subTitle;
    /**
     * url is stored exactly as given, with no format check.
     */
    private String url;
    /**
     * iscookies and isVip are Strings rather than booleans, so callers test them by comparing
     * strings.
     */
    private String iscookies;
    private String isVip;
    /**
     * indexTag is stored as given, not computed from title, so changing title leaves the grouping
     * letter unchanged.
     */
    private String indexTag;
    /**
     * hasNew is an int that reads 0 when unset.
     */
    private int hasNew;
    /**
     * addTime is a primitive long and reads 0 when never set.
     */
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToolsId() {
        return toolsId;
    }

    public void setToolsId(String toolsId) {
        this.toolsId = toolsId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIscookies() {
        return iscookies;
    }

    public void setIscookies(String iscookies) {
        this.iscookies = iscookies;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
