/*
 * Holds one doctor-circle comment and fills both the commenter's and the reply target's details
 * lazily from their JSON text. getUuidName and getuAuth call fillUser when their field is null.
 * fillUser parses uInfo and sets uuidName, uAuth (built by StringUtils.formatAuthInfo from the
 * whole map) and authType together. getTouuidName and getTouuidImg call fillTUser, which parses
 * tInfo for "nickName" and "imgUrl". uInfo and tInfo must be set before the first lazy getter
 * call, or that getter returns null and tries again on the next call.
 */
package com.gartero.chat.entity;

import com.gartero.chat.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

/**
 * 医生圈评论实体
 */
public class CommentMdtEntity implements Serializable {

    private String comment; //评论内容
    private long commentTime; //评论时间

    private String id;//评论id

    private String imgUrl;          //关联图片url

    private int isLikes;            //是否点过赞

    private int likesCount;         //点赞数

    private String newsId;          //评论目标id

    private String orderId;         //排序id

    /**
     * A stored count, not derived from subList.size().
     */
    private int subCount;
    /**
     * Holds the same type, so replies can nest; the getter returns this same list reference.
     */
    private List<CommentMdtEntity> subList; //子评论list

    private String toolId;
    private String touuid;
    private String touuidName;//被评论人姓名
    private String uuidName;//评论人姓名
    private String tInfo;
    /**
     * Read only by fillUser; its "nickName" entry and auth fields feed uuidName, uAuth and
     * authType.
     */
    private String uInfo;           //评论人详情信息  -->  JSON格式

    /**
     * Unlike the name and auth fields, this is never filled from uInfo; it holds only what the
     * setter stores.
     */
    private String uImgUrl;
    private String toid;//评论目标id
    private String uuid;//评论人的id
    private String uAuth;
    /**
     * Also written by fillUser as a side effect of getUuidName or getuAuth.
     */
    private String authType;
    private String touuidImg;//被评论人的头像


    /**
     * Does not trigger parsing. To get the value from uInfo, call getUuidName or getuAuth first,
     * since only they run fillUser.
     */
    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(int isLikes) {
        this.isLikes = isLikes;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public List<CommentMdtEntity> getSubList() {
        return subList;
    }

    public void setSubList(List<CommentMdtEntity> subList) {
        this.subList = subList;
    }

    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public String getTouuid() {
        return touuid;
    }

    public void setTouuid(String touuid) {
        this.touuid = touuid;
    }

    public String getTouuidName() {
        // fillTUser sets both touuidName and touuidImg, so a touuidImg set directly is replaced
        // when this runs.
        if (touuidName == null) {
            fillTUser();
        }
        return touuidName;
    }

    public void setTouuidName(String touuidName) {
        this.touuidName = touuidName;
    }

    public String getUuidName() {
        // Running fillUser here also rewrites uAuth and authType from uInfo.
        if (uuidName == null) {
            fillUser();
        }
        return uuidName;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public String gettInfo() {
        return tInfo;
    }

    public void settInfo(String tInfo) {
        this.tInfo = tInfo;
    }

    public String getuInfo() {
        return uInfo;
    }

    public void setuInfo(String uInfo) {
        this.uInfo = uInfo;
    }


    public String getuImgUrl() {
        return uImgUrl;
    }

    public void setuImgUrl(String uImgUrl) {
        this.uImgUrl = uImgUrl;
    }

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getuAuth() {
        // Lazy like getUuidName; when only uAuth is null, this still overwrites a uuidName set
        // through the setter.
        if (uAuth == null) {
            fillUser();
        }
        return uAuth;
    }

    public void setuAuth(String uAuth) {
        this.uAuth = uAuth;
    }

    public String getTouuidImg() {
        // Lazy through fillTUser; this also overwrites a touuidName that was set directly.
        if (touuidImg == null) {
            fillTUser();
        }
        return touuidImg;
    }

    public void setTouuidImg(String touuidImg) {
        this.touuidImg = touuidImg;
    }


    /**
     * A null uInfo leaves all three fields untouched, so each later lazy getter call retries. A
     * missing key yields null for that field.
     */
    private void fillUser() {
        if (uInfo == null) {
            return;
        }
        Map map = JsonUtils.fromJsonMap(uInfo);
        uuidName = (String) map.get("nickName");
        // The full parsed map is passed on; which entries it reads is decided inside StringUtils.
        uAuth = StringUtils.formatAuthInfo(map);
        authType = (String)map.get("authType");
    }
    /**
     * Mirrors fillUser for the reply target, reading tInfo. A non-string value under either key
     * would make the cast throw ClassCastException.
     */
    private void fillTUser() {
        if (tInfo == null) {
            return;
        }
        Map map = JsonUtils.fromJsonMap(tInfo);
        touuidName = (String) map.get("nickName");
        touuidImg = (String) map.get("imgUrl");
    }
}
