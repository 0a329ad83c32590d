/*
 * Serializable data holder with a getter and setter per field and no logic or validation. Most
 * fields are typed Object, so they accept values of any type and callers must check and cast what
 * they read. Only addTime, id and isTop are int, and title is a String.
 */
package com.gartero.chat.activity.my.entity;

import java.io.Serializable;

public class CustomerEntity implements Serializable {

    /**
     * int fields read 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int addTime;
    /**
     * Object fields and title read null until set.
     */
    private Object createBy;
    private Object createTime;
    private int id;
    private Object info;
    /**
     * Stored as an int rather than a boolean; the class places no limit on its value.
     */
    private int isTop;
    private Object readNum;
    private Object remark;
    private Object searchValue;
    private String title;
    /**
     * type and typeName are independent fields; setting one does not update the other.
     */
    private Object type;
    private Object typeName;
    private Object updateBy;
    private Object updateTime;

    public int getAddTime() {
        return addTime;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public Object getInfo() {
        return info;
    }

    public int getIsTop() {
        return isTop;
    }

    public Object getReadNum() {
        return readNum;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getTitle() {
        return title;
    }

    public Object getType() {
        return type;
    }

    public Object getTypeName() {
        return typeName;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    /**
     * Setters store the reference they are given without copying it.
     */
    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setReadNum(Object readNum) {
        this.readNum = readNum;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
