/*
 * Holds one feed post with its author fields, counters, comments, likes and images, and also
 * serves as a multi-type list item through MultiItem. getItemType returns viewType, which the int
 * constructor or setViewType fills in, and getImageUriList turns the imgUrlFormat nodes into
 * Android Uris on demand. Every other member copies values in and out of private fields unchanged;
 * unset counters read 0 and unset lists read null.
 */
package com.gartero.chat.entity;

import android.net.Uri;

import app.clinic.ContentNode;

import app.item.MultiItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Moments extends BaseEntity implements Serializable, MultiItem {

    /**
     * addTime, addTimeS and timeFormatStr are Strings set independently; nothing here derives one
     * from another.
     */
    private String addTime;
    private String addTimeS;
    private String articleType;
    private AuthInfoEntity authinfo;
    /**
     * The counters are plain ints with no link to the lists: commentCount is not tied to the size
     * of commentInfo, nor are likeCount or likesCount tied to the size of likesName.
     */
    private int commentCount;
    private List<MomentsComment> commentInfo;
    private int cookCount;
    private String hasVideo;
    private String headImg;
    /**
     * getImageUriList does not use this field; it reads only imgUrlFormat.
     */
    private String imgUrl;// 图片
    private List<ContentNode> imgUrlFormat;
    private int isLikes;
    private int likeCount;
    private int likesCount;
    private List<MomentsLike> likesName;
    private String location;
    /**
     * newsId is a long here, while MomentsComment stores its newsId as a String, so matching
     * comments to posts needs a conversion.
     */
    private long newsId;
    private String newsInfo;
    private String nickName;
    private String pm;
    private int readCount;
    private String realName;
    private int redirectCount;
    private String status;
    private String timeFormatStr;
    private String title;
    private String useType;
    /**
     * userId is a String here, unlike the int userId in MineAuth.
     */
    private String userId;
    private String uuid;
    /**
     * The no-arg constructor leaves this at 0.
     */
    private int viewType;


    /**
     * Leaves viewType at 0, so getItemType reports 0 until setViewType is called.
     */
    public Moments() {
    }

    public Moments(int viewType) {
        this.viewType = viewType;
    }


    public String getAddTime() {
        return addTime;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public String getArticleType() {
        return articleType;
    }

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<MomentsComment> getCommentInfo() {
        return commentInfo;
    }

    public int getCookCount() {
        return cookCount;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Builds a new list on every call, so callers can modify it without affecting this post. A
     * null or empty imgUrlFormat gives an empty list rather than null. Otherwise each node adds
     * one Uri in node order, so three nodes give three Uris. Uri.parse throws NullPointerException
     * if a node's image string is null.
     */
    public List<Uri> getImageUriList() {
        List<Uri> list = new ArrayList<>();
        if (imgUrlFormat != null && imgUrlFormat.size() > 0) {
            for (ContentNode node : imgUrlFormat) {
                list.add(Uri.parse(node.getImgUrl()));
            }
        }
        return list;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<ContentNode> getImgUrlFormat() {
        return imgUrlFormat;
    }

    public int getIsLikes() {
        return isLikes;
    }

    /**
     * Returns the same value as getViewType, so changing viewType through setViewType changes the
     * item type reported here.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public List<MomentsLike> getLikesName() {
        return likesName;
    }

    public String getLocation() {
        return location;
    }

    public long getNewsId() {
        return newsId;
    }

    public String getNewsInfo() {
        return newsInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPm() {
        return pm;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getRealName() {
        return realName;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeFormatStr() {
        return timeFormatStr;
    }

    public String getTitle() {
        return title;
    }

    public String getUseType() {
        return useType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentInfo(List<MomentsComment> commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setCookCount(int cookCount) {
        this.cookCount = cookCount;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlFormat(List<ContentNode> imgUrlFormat) {
        this.imgUrlFormat = imgUrlFormat;
    }

    public void setIsLikes(int isLikes) {
        this.isLikes = isLikes;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setLikesName(List<MomentsLike> likesName) {
        this.likesName = likesName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setNewsInfo(String newsInfo) {
        this.newsInfo = newsInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeFormatStr(String timeFormatStr) {
        this.timeFormatStr = timeFormatStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
