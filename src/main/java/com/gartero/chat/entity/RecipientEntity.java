/*
 * Serializable profile of one recipient made of seven string fields, each set and read unchanged
 * through its own setter and getter. The class derives nothing and checks nothing, so empty or
 * null values reach the caller exactly as given.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class RecipientEntity implements Serializable {

    private String deptName;
    private String hospName;
    private String hostTitle;
    private String imgUrl;
    private String professional;
    private String realName;
    /**
     * The class defines no equals or hashCode, so two instances holding the same uuid are still
     * different objects to equals and to hash-based collections. To match by uuid, compare the
     * uuid strings directly.
     */
    private String uuid;

    public String getDeptName() {
        return deptName;
    }

    public String getHospName() {
        return hospName;
    }

    public String getHostTitle() {
        return hostTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProfessional() {
        return professional;
    }

    public String getRealName() {
        return realName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHostTitle(String hostTitle) {
        this.hostTitle = hostTitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
