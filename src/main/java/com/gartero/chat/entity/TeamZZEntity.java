/*
 * Holds one team record plus the people in it: scalar team fields sit beside a typed list of
 * nested PeopleNameListResponseBean entries. All accessors store and return values unchanged, with
 * no checks or derived values. Nothing keeps peopleNumber, peopleNameList and
 * peopleNameListResponse consistent, so whoever fills the record must set each one. Unset ints
 * read 0 and unset references read null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization succeeds only if the Object fields and every element
 * of peopleNameListResponse hold serializable values.
 */
public class TeamZZEntity implements Serializable {

    private int addTime;
    private int adminCreate;
    private String adminName;
    private int id;
    /**
     * Stored independently of peopleNameListResponse. Setting a list of three beans there leaves
     * this field and peopleNumber at whatever they held before, which is null if they were never
     * set.
     */
    private Object peopleNameList;
    /**
     * Typed Object, so getPeopleNumber() returns whatever type was stored. Callers must check it
     * before casting to a number.
     */
    private Object peopleNumber;
    private String teamDisease;
    private String teamFeature;
    private Object teamImg;
    private String teamName;
    private int teamType;
    private String teamUuid;
    private List<PeopleNameListResponseBean> peopleNameListResponse;

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getAdminCreate() {
        return adminCreate;
    }

    public void setAdminCreate(int adminCreate) {
        this.adminCreate = adminCreate;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getPeopleNameList() {
        return peopleNameList;
    }

    public void setPeopleNameList(Object peopleNameList) {
        this.peopleNameList = peopleNameList;
    }

    public Object getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(Object peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public String getTeamDisease() {
        return teamDisease;
    }

    public void setTeamDisease(String teamDisease) {
        this.teamDisease = teamDisease;
    }

    public String getTeamFeature() {
        return teamFeature;
    }

    public void setTeamFeature(String teamFeature) {
        this.teamFeature = teamFeature;
    }

    public Object getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(Object teamImg) {
        this.teamImg = teamImg;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public String getTeamUuid() {
        return teamUuid;
    }

    public void setTeamUuid(String teamUuid) {
        this.teamUuid = teamUuid;
    }

    public List<PeopleNameListResponseBean> getPeopleNameListResponse() {
        return peopleNameListResponse;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter. A
     * null argument is stored as null, so code iterating over getPeopleNameListResponse() must
     * handle that case.
     */
    public void setPeopleNameListResponse(List<PeopleNameListResponseBean> peopleNameListResponse) {
        this.peopleNameListResponse = peopleNameListResponse;
    }

    /**
     * Static, so it is built without an outer TeamZZEntity. Unlike the outer class it does not
     * implement Serializable. Java serialization of a TeamZZEntity whose list holds one of these
     * therefore throws NotSerializableException.
     */
    public static class PeopleNameListResponseBean {

        private String uuid;
        private String realName;
        private String compName;
        private String compDeptName;
        private String hospTitleName;
        private String imgUrl;
        private Object subjectName;
        private Object professional;
        /**
         * bothFollow and followUser are ints here but Strings in TeamMemberEntity, so copying
         * between the two needs conversion. For example, String.valueOf(1) gives "1" and
         * Integer.parseInt("1") gives 1.
         */
        private int bothFollow;
        /**
         * isAuth, authType, achievements, compPostName, subjectName and professional are Object
         * here but String in TeamMemberEntity. Copying them needs a cast or toString(), and
         * casting a non-String throws ClassCastException.
         */
        private Object isAuth;
        private Object authType;
        private Object achievements;
        private Object compPostName;
        private int followUser;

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

        public String getHospTitleName() {
            return hospTitleName;
        }

        public void setHospTitleName(String hospTitleName) {
            this.hospTitleName = hospTitleName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(Object subjectName) {
            this.subjectName = subjectName;
        }

        public Object getProfessional() {
            return professional;
        }

        public void setProfessional(Object professional) {
            this.professional = professional;
        }

        public int getBothFollow() {
            return bothFollow;
        }

        public void setBothFollow(int bothFollow) {
            this.bothFollow = bothFollow;
        }

        public Object getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(Object isAuth) {
            this.isAuth = isAuth;
        }

        public Object getAuthType() {
            return authType;
        }

        public void setAuthType(Object authType) {
            this.authType = authType;
        }

        public Object getAchievements() {
            return achievements;
        }

        public void setAchievements(Object achievements) {
            this.achievements = achievements;
        }

        public Object getCompPostName() {
            return compPostName;
        }

        public void setCompPostName(Object compPostName) {
            this.compPostName = compPostName;
        }

        public int getFollowUser() {
            return followUser;
        }

        public void setFollowUser(int followUser) {
            this.followUser = followUser;
        }
    }
}
