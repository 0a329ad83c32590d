/*
 * Holds one authentication record as plain mutable fields that are written and read only through
 * the accessors below. It also gives a picker list a label for each record. No getter computes
 * anything: each returns its field as last set, and each setter overwrites its field without
 * checking. So the object keeps no link between paired fields such as authStatus and
 * authStatusName, or beginTime and beginTimeS. Before any setter runs, String fields read null,
 * int fields read 0 and isDefault reads false; hostTitleName is the one exception, starting as an
 * empty string.
 */
package com.gartero.chat.entity;

import com.contrarywind.interfaces.IPickerViewData;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable data holder for one authentication record. IPickerViewData lets a picker list
 * instances directly, labelled by getPickerViewText. Every field is set through a plain setter
 * that neither checks nor converts its argument.
 */
public class AuthInfoEntity  extends BaseEntity implements Serializable , IPickerViewData {

    /**
     * The int ids read 0 when never set, so a 0 here cannot be told apart from an id that was
     * never supplied. AuthMyBasics keeps userId as a String, so moving values between the two
     * classes needs a conversion.
     */
    private int userId;
    private String uuid;
    private String compName;
    private String compPost;
    private String compId;
    private String compDeptName;
    private int authId;
    private String authStatus;
    private String authStatusName;
    /**
     * authType and authType4 are independent fields with their own accessors; setting one never
     * changes the other.
     */
    private String authType;
    private String authType4;
    private String authTypeName;
    private String subject;
    private String subjectName;
    private String majorName;
    private int userExtId;
    private String realname;
    private String nickName;
    private String phone;
    private String label;
    private String compDept;
    private String hospName;
    private String hostTitle;
    /**
     * Initialised to an empty string, so getHostTitleName returns "" rather than null until it is
     * set. setHostTitleName(null) still stores null, because the setter does not check its
     * argument.
     */
    private String hostTitleName = "";
    private String isDel;
    private String formalName;
    private String workType;
    private String workTypeName;

    private String cycleId;
    private String schoolName;
    /**
     * Stored as a String here, while AuthMyBasics stores linkedId as an int, so copying between
     * them needs a conversion.
     */
    private String linkedId;
    private String authInfo;
    private String cardid;

    private String content;
    /**
     * setImgs stores the caller's list reference itself, so later changes to that list are visible
     * through getImgs. Java serialization of this object also writes each ContentNode in the list,
     * so those elements must themselves be serializable for that to succeed.
     */
    private List<ContentNode> imgs;
    private String imgUrl;
    private String beginTime;
    /**
     * beginTimeS and endTimeS are separate strings from beginTime and endTime. No method here
     * derives one from the other, so callers must set each pair consistently themselves.
     */
    private String beginTimeS;
    private String endTime;
    private String endTimeS;
    private String compPostName;

    /**
     * Its accessors follow the JavaBean boolean pattern, isDefault and setDefault, so the bean
     * property they describe is named default rather than isDefault.
     */
    private boolean isDefault = false;

    /**
     * Returns compName as the text a picker shows for this record, so a record whose compName was
     * never set yields null. AuthInfoEntityV2 labels its records by compDeptName instead.
     */
    @Override
    public String getPickerViewText() {
        //这里返回不同的标题
        return compName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCompName() {
        return compName;
    }

    public String getCompPost() {
        return compPost;
    }

    public int getAuthId() {
        return authId;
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

    public String getAuthType4() {
        return authType4;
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

    public int getUserExtId() {
        return userExtId;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getLabel() {
        return label;
    }

    public String getCompId() {
        return compId;
    }

    public String getHospName() {
        return hospName;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompPost(String compPost) {
        this.compPost = compPost;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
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

    public void setAuthType4(String authType4) {
        this.authType4 = authType4;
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

    public void setUserExtId(int userExtId) {
        this.userExtId = userExtId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCompDept() {
        return compDept;
    }

    public void setCompDept(String compDept) {
        this.compDept = compDept;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The parameter is called aDefault because default is a Java keyword and cannot be used as a
     * name.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getFormalName() {
        return formalName;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public String getHostTitle() {
        return hostTitle;
    }

    public void setHostTitle(String hostTitle) {
        this.hostTitle = hostTitle;
    }

    public String getHostTitleName() {
        return hostTitleName;
    }

    public void setHostTitleName(String hostTitleName) {
        this.hostTitleName = hostTitleName;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns null until setImgs has been called, so callers that iterate over the result need a
     * null check.
     */
    public List<ContentNode> getImgs() {
        return imgs;
    }

    public void setImgs(List<ContentNode> imgs) {
        this.imgs = imgs;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTimeS() {
        return beginTimeS;
    }

    public void setBeginTimeS(String beginTimeS) {
        this.beginTimeS = beginTimeS;
    }

    public String getEndTimeS() {
        return endTimeS;
    }

    public void setEndTimeS(String endTimeS) {
        this.endTimeS = endTimeS;
    }

    public String getCompPostName() {
        return compPostName;
    }

    public void setCompPostName(String compPostName) {
        this.compPostName = compPostName;
    }

}
