/*
 * Serializable label record that carries identifiers, display state, counts, ordering data and a
 * list of child groups, and every accessor reads or writes one field directly. The child group
 * list is the only field given a starting value, so a fresh instance has an empty list rather than
 * null. Callers share that list object itself, so changes made through the getter land in this
 * entity.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版标签（新版标签汇总）
 */
public class NewLabelEntity implements Serializable {
    private String disease;
    private String dept_id;
    private String cloudTypeGroup;
    private String code;
    /**
     * Counts are primitive ints that start at 0, so an absent count and a real zero look the same.
     */
    private int countNumber;
    /**
     * Both times are primitive longs that read 0 until set.
     */
    private long createTime;
    private String docUuid;
    private String groupId;
    private int id;
    /**
     * The field is named isChecked but is exposed through isChecked() and setChecked(), so bean
     * tools see the property as checked.
     */
    private boolean isChecked;
    private String isCurrent;
    /**
     * Boxed Integer, unlike the other numbers, so it can be null; unboxing it into an int while
     * unset throws NullPointerException.
     */
    private Integer isShow;
    private String myDepartmentId;
    private String myUuid;//当前登陆账号
    private String name;
    private int peopleNum;
    private int sort;
    /**
     * Typed as Object, so callers must cast it back to whatever type they stored; a wrong cast
     * fails only at runtime with ClassCastException.
     */
    private Object sortList;//这是排序集合
    private String type;
    private long updateTime;
    private List<PatientManageChildGroup> childGroup = new ArrayList<>();//子组的集合

    public String getDisease() {
        return disease;
    }

    public String getDept_id() {
        return dept_id;
    }


    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public List<PatientManageChildGroup> getChildGroup() {
        return childGroup;
    }

    public String getCloudTypeGroup() {
        return cloudTypeGroup;
    }

    public String getCode() {
        return code;
    }

    public int getCountNumber() {
        return countNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDocUuid() {
        return docUuid;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getIsCurrent() {
        return isCurrent;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public String getMyDepartmentId() {
        return myDepartmentId;
    }

    public String getMyUuid() {
        return myUuid;
    }

    public String getName() {
        return name;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getSort() {
        return sort;
    }

    public Object getSortList() {
        return sortList;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Replaces the list reference; passing null discards the initial empty list, and
     * getChildGroup() then returns null.
     */
    public void setChildGroup(List<PatientManageChildGroup> childGroup) {
        this.childGroup = childGroup;
    }

    public void setCloudTypeGroup(String cloudTypeGroup) {
        this.cloudTypeGroup = cloudTypeGroup;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountNumber(int countNumber) {
        this.countNumber = countNumber;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDocUuid(String docUuid) {
        this.docUuid = docUuid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setMyDepartmentId(String myDepartmentId) {
        this.myDepartmentId = myDepartmentId;
    }

    public void setMyUuid(String myUuid) {
        this.myUuid = myUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortList(Object sortList) {
        this.sortList = sortList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
