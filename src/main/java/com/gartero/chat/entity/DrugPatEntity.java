/*
 * Serializable profile record of identity, contact, location, account and timestamp values, each
 * held in its own private field behind a plain getter and setter pair. Nothing is computed,
 * validated or cross-checked: every setter stores its argument as given and every getter returns
 * it unchanged, so the object is only as consistent as the code that fills it. No serialVersionUID
 * is declared, so Java serialization derives one from the class shape. Adding, removing or
 * retyping a field then stops instances serialized before the change from being read.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class DrugPatEntity implements Serializable {

    /**
     * Held as a long that defaults to 0 when never set; the unit is whatever the supplier uses, as
     * nothing here converts it.
     */
    private long addTime;
    private String aliCode;
    private String appleid;
    private String areaAddr;
    /**
     * Free text. realAge and realMonth are separate strings that no code here derives from it, so
     * a caller changing one must update the others.
     */
    private String birth;
    private String cardId;
    private String cityId;
    private String deviceId;
    private String disease;
    private String districtsId;
    /**
     * This field, oldOpenid, qqOpenid and wxOpenid are stored independently; setting one leaves
     * the others untouched.
     */
    private String gzhOpenid;
    private String imgUrl;
    /**
     * A String, not a boolean: any text, including null, is accepted and returned verbatim, so
     * callers must agree on the values they compare against.
     */
    private String isVip;
    private String nickName;
    private String oldOpenid;
    /**
     * Kept exactly as passed to setPassword and returned as is by getPassword; the class applies
     * no encoding, and the field goes into Java serialization like every other field.
     */
    private String password;
    private String patImgUrl;
    private String patName;
    /**
     * patNo, userId and uuid are three separate identifier strings, and nothing here keeps them in
     * step.
     */
    private String patNo;
    private String phone;
    private String provinceId;
    private String qqOpenid;
    private String realAge;
    private String realMonth;
    private String realName;
    private String sex;
    private String sign;
    private String status;
    /**
     * Like addTime, a long that reads 0 until set; no setter updates it automatically, so callers
     * must refresh it themselves after changes.
     */
    private long updTime;
    private String userId;
    private String uuid;
    private String wxOpenid;

    /**
     * Getters return the stored value with no defaulting: null for any String field never set, 0
     * for the two long timestamps.
     */
    public long getAddTime() {
        return addTime;
    }

    public String getAliCode() {
        return aliCode;
    }

    public String getAppleid() {
        return appleid;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public String getBirth() {
        return birth;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDisease() {
        return disease;
    }

    public String getDistrictsId() {
        return districtsId;
    }

    public String getGzhOpenid() {
        return gzhOpenid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldOpenid() {
        return oldOpenid;
    }

    public String getPassword() {
        return password;
    }

    public String getPatImgUrl() {
        return patImgUrl;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdTime() {
        return updTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    /**
     * Setters perform no null, range or format checks and have no side effects on other fields.
     */
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAliCode(String aliCode) {
        this.aliCode = aliCode;
    }

    public void setAppleid(String appleid) {
        this.appleid = appleid;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDistrictsId(String districtsId) {
        this.districtsId = districtsId;
    }

    public void setGzhOpenid(String gzhOpenid) {
        this.gzhOpenid = gzhOpenid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldOpenid(String oldOpenid) {
        this.oldOpenid = oldOpenid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPatImgUrl(String patImgUrl) {
        this.patImgUrl = patImgUrl;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }
}
