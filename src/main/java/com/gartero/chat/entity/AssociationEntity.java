/*
 * Holds one organisation record: names, alias, grade, type, contact, location and description
 * strings, fields recording who added and updated it and when, and id, isDel, status and validMsg
 * values. Each field has a getter that returns it and a setter that assigns it, with no checks or
 * conversion. Whatever a caller sets, including null, is what later reads return. It is
 * Serializable with no declared serialVersionUID, so changing the field list changes the computed
 * version.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 关联组织
 */

public class AssociationEntity extends BaseEntity implements Serializable {

    /**
     * Add and update times are kept as String, not numbers, so ordering or comparing them depends
     * on whatever text format callers store.
     */
    private String addTime;
    private String addUser;
    private String hospImg;
    private String hospName;
    /**
     * address and route are independent strings; nothing here derives one from the other.
     */
    private String address;
    private String route;
    private String hospLogo;
    private String hospTel;
    private String hospType;
    private String hospUrl;
    private String introduction;
    private String validMsg;
    private String hospAlias;
    private String hospGrade;
    /**
     * provinceId and provinceName are separate fields, and setting one never updates the other, so
     * callers must keep the pair consistent themselves.
     */
    private String provinceId;
    private String provinceName;
    /**
     * id and isDel are primitive ints and read 0 until set, while status is a String that stays
     * null until set.
     */
    private int id;
    private int isDel;
    private String status;
    private String updTime;
    private String updUser;

    public String getAddTime() {
        return addTime;
    }

    public String getAddUser() {
        return addUser;
    }

    public String getAddress() {
        return address;
    }

    public String getHospAlias() {
        return hospAlias;
    }

    public String getHospGrade() {
        return hospGrade;
    }

    public String getHospImg() {
        return hospImg;
    }

    public String getHospLogo() {
        return hospLogo;
    }

    public String getHospName() {
        return hospName;
    }

    public String getHospTel() {
        return hospTel;
    }

    public String getHospType() {
        return hospType;
    }

    public String getHospUrl() {
        return hospUrl;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRoute() {
        return route;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdTime() {
        return updTime;
    }

    public String getUpdUser() {
        return updUser;
    }

    public String getValidMsg() {
        return validMsg;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHospAlias(String hospAlias) {
        this.hospAlias = hospAlias;
    }

    public void setHospGrade(String hospGrade) {
        this.hospGrade = hospGrade;
    }

    public void setHospImg(String hospImg) {
        this.hospImg = hospImg;
    }

    public void setHospLogo(String hospLogo) {
        this.hospLogo = hospLogo;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospTel(String hospTel) {
        this.hospTel = hospTel;
    }

    public void setHospType(String hospType) {
        this.hospType = hospType;
    }

    public void setHospUrl(String hospUrl) {
        this.hospUrl = hospUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public void setUpdUser(String updUser) {
        this.updUser = updUser;
    }

    public void setValidMsg(String validMsg) {
        this.validMsg = validMsg;
    }
}
