/*
 * Holds one comment and its nested replies, and fills the commenter's display name and avatar on
 * demand. getUuidName and getUuidImg each call fillUser when their own field is null. fillUser
 * parses the uInfo JSON text into a map and copies its "nickName" and "imgUrl" entries into those
 * fields. A value set through setUuidName or setUuidImg is returned as is, and uInfo must be set
 * before the first such getter call for the parse to have any effect. The reply-target name,
 * avatar and tInfo are only stored, never parsed.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

public class CommentEntity implements Serializable {

    /**
     * A stored count only; nothing here computes it from subList.
     */
    private int commentNum;         //父级评论数量
    private String comment;         //评论内容
    private long commentTime;       //评论时间
    private String id;              //评论id
    private String imgUrl;          //关联图片url
    private int isLikes;            //是否点过赞
    private int likesCount;         //点赞数
    private String newsId;          //评论目标id
    private String orderId;         //排序id
    private String toid;            //回复目标id
    private String touuid;          //被评论人id

    private String uuid;            //评论人id
    private String uuidName;        //评论人姓名
    private String uuidImg;         //评论人头像
    private String touuidName;      //被评论人姓名
    private String touuidImg;       //被评论人头像
    /**
     * Only fillUser reads this, as the source for the lazy name and avatar.
     */
    private String uInfo;           //评论人详情信息  -->  JSON格式
    private String tInfo;           //被评论人详情  -->   JSON格式

    /**
     * Not derived from subList.size(), so the two can disagree unless callers keep them in step.
     */
    private int subCount;           //子评论数量
    /**
     * Elements are the same type, so replies can nest to any depth; the getter hands back this
     * same list reference.
     */
    private List<CommentEntity> subList;    //子评论list
    private AuthInfoEntity authinfoFormat;      //认证信息
    public void setSubList(List<CommentEntity> subList) {
        this.subList = subList;
    }

    public List<CommentEntity> getSubList() {
        return subList;
    }

    public void setIsLikes(int isLikes) {
        this.isLikes = isLikes;
    }

    public int getIsLikes() {
        return isLikes;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public void setUuidImg(String uuidImg) {
        this.uuidImg = uuidImg;
    }

    public void setuInfo(String uInfo) {
        this.uInfo = uInfo;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getToid() {
        return toid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuidName() {
        // Only null triggers parsing; an empty string counts as already set and is returned
        // unchanged.
        if (uuidName == null) {
            // fillUser overwrites both uuidName and uuidImg, so an avatar set earlier with
            // setUuidImg is replaced by the uInfo value once this runs.
            fillUser();
        }
        return uuidName;
    }

    public String getUuidImg() {
        // Same lazy rule as getUuidName; this call can also overwrite a uuidName that was set
        // directly.
        if (uuidImg == null) {
            fillUser();
        }
        return uuidImg;
    }

    public String getuInfo() {
        return uInfo;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTouuid(String touuid) {
        this.touuid = touuid;
    }

    public void setTouuidName(String touuidName) {
        this.touuidName = touuidName;
    }

    public void setTouuidImg(String touuidImg) {
        this.touuidImg = touuidImg;
    }

    public void settInfo(String tInfo) {
        this.tInfo = tInfo;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTouuid() {
        return touuid;
    }

    public String getTouuidName() {
        return touuidName;
    }

    public String getTouuidImg() {
        return touuidImg;
    }

    public String gettInfo() {
        return tInfo;
    }

    /**
     * With uInfo null it returns and leaves both fields null, so every later getter call tries
     * again.
     */
    private void fillUser() {
        if (uInfo == null) {
            return;
        }
        // A key missing from the JSON yields null, so that field stays null and the next getter
        // parses again. A non-string value under either key would make the cast throw
        // ClassCastException.
        Map map = JsonUtils.fromJsonMap(uInfo);
        uuidName = (String) map.get("nickName");
        uuidImg = (String) map.get("imgUrl");
    }

    public void setAuthinfoFormat(AuthInfoEntity authinfoFormat) {
        this.authinfoFormat = authinfoFormat;
    }

    public AuthInfoEntity getAuthinfoFormat() {
        return authinfoFormat;
    }
}
