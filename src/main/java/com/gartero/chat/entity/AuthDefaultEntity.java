/*
 * Holds one user's auth summary, with ids, type and status strings, a display name and an image,
 * behind plain accessors and a toString that prints every field.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class AuthDefaultEntity extends BaseEntity implements Serializable {

    /**
     * userId and linkedId are primitive ints, so they read 0 until set, while the String fields
     * stay null.
     */
    private int userId;
    private String authType;
    private String workType;
    private int linkedId;
    /**
     * Spelled with a lower-case i, so the bean property derived from getAuthinfo is authinfo.
     */
    private String authinfo;
    private String hospGradeName;
    private String uuid;
    private String nickName;
    private String imgUrl;
    /**
     * authStatus and authType are separate strings, and neither setter changes the other.
     */
    private String authStatus;

    public String getAuthStatus() {
        return authStatus;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public String getHospGradeName() {
        return hospGradeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkedId() {
        return linkedId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWorkType() {
        return workType;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }

    public void setHospGradeName(String hospGradeName) {
        this.hospGradeName = hospGradeName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkedId(int linkedId) {
        this.linkedId = linkedId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * Prints all ten fields in declaration order, quoting strings in single quotes but not ints. A
     * fresh instance therefore prints userId=0 and authType='null'.
     */
    @Override
    public String toString() {
        return "AuthDefaultEntity{" +
                "userId=" + userId +
                ", authType='" + authType + '\'' +
                ", workType='" + workType + '\'' +
                ", linkedId=" + linkedId +
                ", authinfo='" + authinfo + '\'' +
                ", hospGradeName='" + hospGradeName + '\'' +
                ", uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", authStatus='" + authStatus + '\'' +
                '}';
    }
}
