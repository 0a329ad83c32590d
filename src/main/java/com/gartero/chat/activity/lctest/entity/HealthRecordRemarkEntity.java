/*
 * Serializable holder for a remark's text, its remarkImg string and an addTime long, with plain
 * getters and setters so it can be passed in an Intent.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class HealthRecordRemarkEntity implements Serializable {
    private String remark;
    private String remarkImg;
    private long addTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkImg() {
        return remarkImg;
    }

    public void setRemarkImg(String remarkImg) {
        this.remarkImg = remarkImg;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
