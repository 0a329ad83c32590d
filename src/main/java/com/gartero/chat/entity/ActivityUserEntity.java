/*
 * Serializable record of one applicant to an activity. It holds identity and contact fields, an
 * image address, a remark, a list of auth strings and a numeric auth state. It only stores and
 * returns values, with no validation.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user who applied to an activity; authState 0 means the application was rejected.
 */
public class ActivityUserEntity implements Serializable {
    /**
     * Ids are strings here, unlike the int id of ActivityRule.
     */
    private String id;
    private String no;
    private String name;
    private String tel;
    private String imgUrl;
    private String userCode;
    private String remark;
    /**
     * May be null when never set; the getter returns the stored list itself, so a caller that
     * modifies it changes this entity.
     */
    private List<String> authArray;
    /**
     * Defaults to 0 until set, the same value that marks a rejection.
     */
    private int authState;
    /**
     * A long whose unit this class does not fix; it is 0 until set.
     */
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getAuthArray() {
        return authArray;
    }

    public void setAuthArray(List<String> authArray) {
        this.authArray = authArray;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
