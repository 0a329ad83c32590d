/*
 * Holds one comment on a post: the commenter's id, name and avatar, the text and times, and
 * optional fields naming the reply target. Each getter and setter passes its private String
 * through unchanged, and unset fields read null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MomentsComment extends BaseEntity implements Serializable {

    private String id;//id
    private String uuid;//评论人id
    private String uuidName;//评论人昵称
    private String uuidImg;//评论人头像
    /**
     * newsId is a String here, while Moments keeps its newsId as a long, so matching the two needs
     * a conversion.
     */
    private String newsId;
    private String comment;//评论内容

    /**
     * commentTime and commentTimeS are set independently; neither is derived from the other.
     */
    private String commentTime;//评论时间
    private String commentTimeS;//评论时间
    /**
     * toid, touuid, touuidName and touuidImg are set one by one, with no check that they are
     * filled together; all four read null until set.
     */
    private String toid;// 回复对象id
    private String touuid;//回复人ID
    private String touuidName;//回复人昵称
    private String touuidImg;// 回复人头像


    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentTimeS() {
        return commentTimeS;
    }

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getToid() {
        return toid;
    }

    public String getTouuid() {
        return touuid;
    }

    public String getTouuidImg() {
        return touuidImg;
    }

    public String getTouuidName() {
        return touuidName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuidImg() {
        return uuidImg;
    }

    public String getUuidName() {
        return uuidName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentTimeS(String commentTimeS) {
        this.commentTimeS = commentTimeS;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setTouuid(String touuid) {
        this.touuid = touuid;
    }

    public void setTouuidImg(String touuidImg) {
        this.touuidImg = touuidImg;
    }

    public void setTouuidName(String touuidName) {
        this.touuidName = touuidName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidImg(String uuidImg) {
        this.uuidImg = uuidImg;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }
}
