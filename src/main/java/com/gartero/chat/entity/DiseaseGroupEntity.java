/*
 * Holds one patient group as plain fields with getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A patient group by disease; sort above 0 means pinned.
 */
public class DiseaseGroupEntity implements Serializable {
    private String id;
    /**
     * groupId and group_id are two independent fields; setting one never fills the other, so code
     * reading the group id must know which one the source filled.
     */
    private String groupId;
    private String group_id;
    private String name;
    /**
     * Primitive int, defaulting to 0 when unset.
     */
    private int countNumber;
    /**
     * An int with no range check; when unset it reads 0.
     */
    private int sort;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    private String businessType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(int countNumber) {
        this.countNumber = countNumber;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
