/*
 * Carries one consultation team as plain fields with getters and setters and no logic of its own.
 * Its members arrive in two forms, the peopleNameList string and the peopleNameListResponse list,
 * and nothing here keeps the two in step. Being Serializable, the whole object can be written and
 * read back as one value.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A consultation team; teamType 1 is an inquiry team, 2 a multidisciplinary expert team.
 */
public class ConsultTeamEntity implements Serializable {
    /**
     * A primitive int, so an object built without setId reads 0 rather than null.
     */
    private int id;
    private String teamUuid;
    private String teamName;
    private String teamImg;
    /**
     * A long with no range check; any value given to the setter is stored as is.
     */
    private long teamType;
    private String teamDisease;
    private String teamFeature;
    private String adminName;
    private String peopleNameList;
    /**
     * Java serialization of this object also writes this list and each element, so the list and
     * TeamMemberEntity must be serializable for it to succeed. The getter hands back this same
     * list, so edits by a caller change this object.
     */
    private List<TeamMemberEntity> peopleNameListResponse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeamUuid() {
        return teamUuid;
    }

    public void setTeamUuid(String teamUuid) {
        this.teamUuid = teamUuid;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
    }

    public long getTeamType() {
        return teamType;
    }

    public void setTeamType(long teamType) {
        this.teamType = teamType;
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

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getPeopleNameList() {
        return peopleNameList;
    }

    public void setPeopleNameList(String peopleNameList) {
        this.peopleNameList = peopleNameList;
    }

    public List<TeamMemberEntity> getPeopleNameListResponse() {
        return peopleNameListResponse;
    }

    public void setPeopleNameListResponse(List<TeamMemberEntity> peopleNameListResponse) {
        this.peopleNameListResponse = peopleNameListResponse;
    }
}
