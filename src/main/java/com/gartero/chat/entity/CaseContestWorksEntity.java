/*
 * Data holder for one contest entry: poster and team names, competition name, title, score, match
 * number, a nested AuthInfoEntity and a list of ContentNode items. Accessors only store and return
 * values and validate nothing. Numeric fields read 0 until set, and object fields read null.
 */
package com.gartero.chat.entity;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

public class CaseContestWorksEntity implements Serializable {
    /**
     * The time is a long here, unlike the String times in several sibling entities, and it reads 0
     * until set.
     */
    private long addTime;
    /**
     * The field is spelled authinfo with a lower-case i. If the JSON is mapped by field name,
     * renaming it to authInfo would leave it null after parsing.
     */
    private AuthInfoEntity authinfo;
    private String bgimg;
    private String compName;
    private int goal;
    /**
     * Despite its name, this holds a list of ContentNode objects rather than one URL string. The
     * list is null when never set, so callers must check it before iterating.
     */
    private List<ContentNode> imgUrl;
    private String linkId;
    /**
     * matchNo and newsId are ints while linkId is a String, so comparing an id across them needs a
     * conversion.
     */
    private int matchNo;
    private int newsId;
    private String nickName;
    private String teamName;
    private String title;
    private String uuid;

    public long getAddTime() {
        return addTime;
    }

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getCompName() {
        return compName;
    }

    public int getGoal() {
        return goal;
    }

    public List<ContentNode> getImgUrl() {
        return imgUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public int getMatchNo() {
        return matchNo;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setImgUrl(List<ContentNode> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setMatchNo(int matchNo) {
        this.matchNo = matchNo;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
