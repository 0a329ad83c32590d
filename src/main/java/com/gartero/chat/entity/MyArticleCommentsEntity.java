/*
 * Holds one article comment: its id, the article's id and title, the comment text, the author's
 * name, avatar, company and title, and the add time, all as strings.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MyArticleCommentsEntity implements Serializable {
    private String id;
    /**
     * newsId points to the commented article and is separate from id, which names the comment
     * itself.
     */
    private String newsId;
    private String title;
    private String comment;
    /**
     * realName, imgUrl, compName and hospTitleName describe the comment's author and are set one
     * by one; nothing here keeps them consistent.
     */
    private String realName;
    private String imgUrl;
    private String compName;
    private String hospTitleName;
    /**
     * addTime is a String here, not a long, so it is shown as given and cannot be compared as a
     * number without parsing.
     */
    private String addTime;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
