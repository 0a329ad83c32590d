/*
 * Serializable note record with a time, ids, a patient number and a remark; accessors copy values
 * in and out unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 功能：笔记描述
 */
public class NoteDescEntity implements Serializable {

    private long addTime;
    private String id;
    private String patNo;
    private String docUuid;

    public long getAddTime() {
        return addTime;
    }

    public String getDocUuid() {
        return docUuid;
    }

    public String getId() {
        return id;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setDocUuid(String docUuid) {
        this.docUuid = docUuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Declared after its accessors, which Java allows since field order does not matter; it reads
     * null until set.
     */
    private String remark;
}
