/*
 * Serializable advertisement record with one field per value and plain accessors. Besides title,
 * company, image and logo, it carries three identifiers: id, uuid and newsId. The class stores the
 * link fields as given and never interprets them itself.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An advertisement: image, title and where a click leads (linkPage, linkUrl, linkId, mark).
 */
public class AdEntity implements Serializable {
    /**
     * Three separate identifiers are kept; none is derived from another.
     */
    private String id;
    private String uuid;
    private String newsId;
    private String title;
    private String company;
    private String imgUrl;
    private String logo;
    /**
     * All four link fields are independent strings; nothing here checks that they agree with each
     * other.
     */
    private String linkPage;
    private String linkUrl;
    private String linkId;
    private String mark;
    /**
     * paixu is the only numeric field and reads 0 until set; every other field is a String that
     * stays null until set.
     */
    private int paixu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLinkPage() {
        return linkPage;
    }

    public void setLinkPage(String linkPage) {
        this.linkPage = linkPage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getPaixu() {
        return paixu;
    }

    public void setPaixu(int paixu) {
        this.paixu = paixu;
    }
}
