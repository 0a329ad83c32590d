/*
 * Carries one section of a parent record as serializable data: four Object fields and four String
 * fields, each with a plain getter and setter. Nothing is validated or copied, and unset fields
 * read null.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class ClinicalGroupEntity implements Serializable {
    /**
     * These four fields are typed Object, so the stored value can be of any runtime type; code
     * that reads one must check its type before casting it.
     */
    private Object subTitle,ctraId,ctraDetail,addTime;
    /**
     * id is a String here, so comparing it with an int id taken from another class needs an
     * explicit conversion.
     */
    private String subImg,subInfo,subRemark,id;

    public Object getAddTime() {
        return addTime;
    }

    public void setAddTime(Object addTime) {
        this.addTime = addTime;
    }

    public Object getCtraDetail() {
        return ctraDetail;
    }

    public void setCtraDetail(Object ctraDetail) {
        this.ctraDetail = ctraDetail;
    }

    public Object getCtraId() {
        return ctraId;
    }

    public void setCtraId(Object ctraId) {
        this.ctraId = ctraId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }

    public String getSubRemark() {
        return subRemark;
    }

    public void setSubRemark(String subRemark) {
        this.subRemark = subRemark;
    }

    public Object getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(Object subTitle) {
        this.subTitle = subTitle;
    }
}
