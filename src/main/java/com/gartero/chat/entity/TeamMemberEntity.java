/*
 * Holds one member's details as nullable Strings. Each field is read and written through a plain
 * getter and setter that store the value unchanged, with no checks. An instance can be built empty
 * and filled by setters, or built with only name and title set. Values that TeamZZEntity's nested
 * bean keeps as int, such as followUser and bothFollow, arrive here as text and need parsing
 * before any arithmetic.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class TeamMemberEntity implements Serializable {

    private String name;
    private String title;
    private String uuid;
    private String realName;
    private String imgUrl;
    private String professional;
    private String subjectName;
    private String isAuth;
    private String authType;
    private String compName;
    private String compDeptName;
    private String followUser;
    private String bothFollow;
    private String achievements;
    private String compPostName;
    private String hospTitleName;
    private String twPrice;

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one. This empty
     * constructor is what keeps new TeamMemberEntity() compiling, and it leaves every field null.
     */
    public TeamMemberEntity(){

    }

    /**
     * Sets only name and title; the other fifteen fields stay null until their setters run. For
     * example, new TeamMemberEntity("a", "b").getUuid() returns null.
     */
    public TeamMemberEntity(String name,String title){
        this.name=name;
        this.title=title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public String getFollowUser() {
        return followUser;
    }

    public void setFollowUser(String followUser) {
        this.followUser = followUser;
    }

    public String getBothFollow() {
        return bothFollow;
    }

    public void setBothFollow(String bothFollow) {
        this.bothFollow = bothFollow;
    }

    public String getAchievements() {
        return achievements;
    }

    public void setAchievements(String achievements) {
        this.achievements = achievements;
    }

    public String getCompPostName() {
        return compPostName;
    }

    public void setCompPostName(String compPostName) {
        this.compPostName = compPostName;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    /**
     * twPrice is kept as a String, not a number. A caller comparing or summing it must parse it
     * first, and Double.parseDouble throws NumberFormatException on text that is not a number.
     */
    public String getTwPrice() {
        return twPrice;
    }

    public void setTwPrice(String twPrice) {
        this.twPrice = twPrice;
    }
}
