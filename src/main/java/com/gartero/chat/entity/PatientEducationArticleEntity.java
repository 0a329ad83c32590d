/*
 * Holds one record as plain serializable data: five Strings, a long addTime and an int sort. Each
 * field has a matching getter and setter, and none of them checks its input.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PatientEducationArticleEntity implements Serializable {
    private String     id;
    /**
     * A long, so an unset value reads as 0 rather than null.
     */
    private long       addTime;
    private String     taskContent;
    private String     taskType;
    /**
     * An int defaulting to 0. Nothing in this class orders records by it, so any sorting is up to
     * the caller.
     */
    private int        sort;
    private String     teamId;
    private String     title;


    public long getAddTime() {
        return addTime;
    }

    public String getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTitle() {
        return title;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
