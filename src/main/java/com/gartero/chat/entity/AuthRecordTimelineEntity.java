/*
 * Holds one entry of an authentication record's history, with status, result, time range,
 * workplace and attached images, for display in a timeline. Data goes in through setters and comes
 * out through getters unchanged, with no derived values and no checks. Unset Strings and the image
 * list read null, and the int ids read 0.
 */
package com.gartero.chat.entity;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseEntity and implements Serializable, but does not implement IPickerViewData, so it
 * offers no picker label of its own.
 */
public class AuthRecordTimelineEntity extends BaseEntity implements Serializable {

    private int userId;
    private int authId;
    private String authInfo;
    private String authStatus;
    private String authStatusName;
    private String authType;
    private String authTypeName;
    private String subject;
    private String subjectName;
    private String content;
    /**
     * result and resultName are stored independently of authStatus and authStatusName; no method
     * links them.
     */
    private String result;
    private String resultName;
    private String beginTimeS;
    private String beginTime;
    private String endTimeS;
    private String endTime;
    /**
     * compId is an int here but a String in AuthInfoEntity, so moving a value between the two
     * needs a conversion. An unset compId reads 0.
     */
    private int compId;
    private String compPost;
    private String compPostName;
    private String compDept;
    private String compName;
    private String compDeptName;
    private String hostTitle;
    private String hostTitleName;
    /**
     * addTimeS has no paired addTime field, unlike the begin and end times.
     */
    private String addTimeS;

    /**
     * Serializing this entry also writes each ContentNode in the list, so the elements must be
     * serializable.
     */
    private List<ContentNode> imgs;

    public int getUserId() {
        return userId;
    }

    public int getAuthId() {
        return authId;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthStatusName() {
        return authStatusName;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAuthTypeName() {
        return authTypeName;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public String getResultName() {
        return resultName;
    }

    public String getBeginTimeS() {
        return beginTimeS;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTimeS() {
        return endTimeS;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCompId() {
        return compId;
    }

    public String getCompPost() {
        return compPost;
    }

    public String getCompPostName() {
        return compPostName;
    }

    public String getCompDept() {
        return compDept;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public String getHostTitle() {
        return hostTitle;
    }

    public String getHostTitleName() {
        return hostTitleName;
    }

    public String getCompName() {
        return compName;
    }

    public List<ContentNode> getImgs() {
        return imgs;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthStatusName(String authStatusName) {
        this.authStatusName = authStatusName;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthTypeName(String authTypeName) {
        this.authTypeName = authTypeName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public void setBeginTimeS(String beginTimeS) {
        this.beginTimeS = beginTimeS;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTimeS(String endTimeS) {
        this.endTimeS = endTimeS;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCompId(int compId) {
        this.compId = compId;
    }

    public void setCompPost(String compPost) {
        this.compPost = compPost;
    }

    public void setCompPostName(String compPostName) {
        this.compPostName = compPostName;
    }

    public void setCompDept(String compDept) {
        this.compDept = compDept;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setHostTitle(String hostTitle) {
        this.hostTitle = hostTitle;
    }

    public void setHostTitleName(String hostTitleName) {
        this.hostTitleName = hostTitleName;
    }

    /**
     * Stores the passed list reference, so changes the caller makes to that list afterwards show
     * through getImgs.
     */
    public void setImgs(List<ContentNode> imgs) {
        this.imgs = imgs;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }
}
