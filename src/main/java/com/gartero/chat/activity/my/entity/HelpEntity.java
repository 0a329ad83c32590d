/*
 * Serializable data holder read and written only through getters and setters, with no logic.
 * Fields typed Object take any value, so callers must check the runtime type before use.
 * identifier, nick and userName are Strings, and custId and custTime are ints that read 0 until
 * set.
 */
package com.gartero.chat.activity.my.entity;

import java.io.Serializable;

public class HelpEntity implements Serializable {

    private Object createBy;
    private Object createTime;
    /**
     * custStartTime and custEndTime are untyped and unrelated by any check here, so nothing keeps
     * the end after the start.
     */
    private Object custEndTime;
    /**
     * An int here, while HelpCustEntity stores custId as a String, so moving a value between the
     * two needs a parse or a toString.
     */
    private int custId;
    private Object custStartTime;
    /**
     * custTime is an int with no link to custStartTime or custEndTime; the class never derives one
     * from the others.
     */
    private int custTime;
    /**
     * Typed Object rather than String, so a caller must check it is a String before treating it as
     * text.
     */
    private Object faceurl;
    private String identifier;
    /**
     * isDel is Object, so the value may arrive as any type, and it is null until set.
     */
    private Object isDel;
    private String nick;
    private Object phone;
    private Object remark;
    private Object searchValue;
    /**
     * state and status are separate untyped fields; nothing here keeps them in step.
     */
    private Object state;
    private Object status;
    private Object updateBy;
    private Object updateTime;
    private String userName;

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getCustEndTime() {
        return custEndTime;
    }

    public int getCustId() {
        return custId;
    }

    public Object getCustStartTime() {
        return custStartTime;
    }

    public int getCustTime() {
        return custTime;
    }

    public Object getFaceurl() {
        return faceurl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Object getIsDel() {
        return isDel;
    }

    public String getNick() {
        return nick;
    }

    public Object getPhone() {
        return phone;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Object getState() {
        return state;
    }

    public Object getStatus() {
        return status;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCustEndTime(Object custEndTime) {
        this.custEndTime = custEndTime;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public void setCustStartTime(Object custStartTime) {
        this.custStartTime = custStartTime;
    }

    public void setCustTime(int custTime) {
        this.custTime = custTime;
    }

    public void setFaceurl(Object faceurl) {
        this.faceurl = faceurl;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIsDel(Object isDel) {
        this.isDel = isDel;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
