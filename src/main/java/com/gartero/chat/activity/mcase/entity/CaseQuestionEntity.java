/*
 * Holds one record as a mutable serializable bean of twenty-five fields, with getters and setters
 * that only read and write them. There is no validation, conversion or nested type, so values come
 * back exactly as stored. The int fields noteTime, seeRecord, toolId and type read as 0 until set
 * and cannot tell unset from zero; the rest read as null.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;

public class CaseQuestionEntity implements Serializable {

    private Object createBy;
    private Object createTime;
    /**
     * curUuid is typed Object while uuid is a String; nothing here relates the two.
     */
    private Object curUuid;
    private String id;
    /**
     * likeCount, score and sort are Object rather than numbers, so arithmetic or ordering on them
     * needs a type check and a cast first.
     */
    private Object likeCount;
    /**
     * matchIds is a single Object, not a typed collection, so the reader must check its shape.
     */
    private Object matchIds;
    private Object newsId;
    /**
     * noteImgs is one String; any splitting of it happens outside this class.
     */
    private String noteImgs;
    private String noteInfo;
    private String noteName;
    private int noteTime;
    private String noteTitle;
    /**
     * open is a String, so a flag test must use equals rather than a boolean check.
     */
    private String open;
    /**
     * pageSize and pageStart are Object and unchecked; no code here ensures they are positive or
     * consistent with each other.
     */
    private Object pageSize;
    private Object pageStart;
    private Object remark;
    private Object score;
    private Object searchValue;
    private int seeRecord;
    private Object sort;
    private int toolId;
    /**
     * An int whose values this class does not restrict to any range.
     */
    private int type;
    private Object updateBy;
    private Object updateTime;
    private String uuid;

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getCurUuid() {
        return curUuid;
    }

    public String getId() {
        return id;
    }

    public Object getLikeCount() {
        return likeCount;
    }

    public Object getMatchIds() {
        return matchIds;
    }

    public Object getNewsId() {
        return newsId;
    }

    public String getNoteImgs() {
        return noteImgs;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public String getNoteName() {
        return noteName;
    }

    public int getNoteTime() {
        return noteTime;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getOpen() {
        return open;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Object getPageStart() {
        return pageStart;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getScore() {
        return score;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public int getSeeRecord() {
        return seeRecord;
    }

    public Object getSort() {
        return sort;
    }

    public int getToolId() {
        return toolId;
    }

    public int getType() {
        return type;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCurUuid(Object curUuid) {
        this.curUuid = curUuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(Object likeCount) {
        this.likeCount = likeCount;
    }

    public void setMatchIds(Object matchIds) {
        this.matchIds = matchIds;
    }

    public void setNewsId(Object newsId) {
        this.newsId = newsId;
    }

    public void setNoteImgs(String noteImgs) {
        this.noteImgs = noteImgs;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public void setNoteTime(int noteTime) {
        this.noteTime = noteTime;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageStart(Object pageStart) {
        this.pageStart = pageStart;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSeeRecord(int seeRecord) {
        this.seeRecord = seeRecord;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setToolId(int toolId) {
        this.toolId = toolId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
