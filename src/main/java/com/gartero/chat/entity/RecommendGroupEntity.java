/*
 * Serializable description of a recommended group plus the linked item it belongs to, with string
 * fields set and read unchanged through paired accessors. Every field is a String, including flags
 * such as isPub and isJoin and the status. Callers therefore test them with equals against the
 * expected text and must treat null as unset.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class RecommendGroupEntity implements Serializable {
    /**
     * linkedId and cycle_id are separate fields that this class never links; setting one leaves
     * the other as it was, so each must be filled on its own.
     */
    private String linkedId;//周期id
    private String linkedName;//周期名称
    private String groupid;//群id
    /**
     * name and linkedName are independent as well. Reading one never falls back to the other, so a
     * caller wanting a title has to pick one and handle null.
     */
    private String name;//周期名称
    private String hosp_name;//医院信息
    private String hosp_id;
    private String mark;
    private String imgUrl;
    private String notification;//滚动通告
    private String introduction;//简介
    /**
     * A String, not a boolean, so both isPub and isJoin need equals checks, and unset means null,
     * not false.
     */
    private String isPub;//是否公开
    private String cycle_id;
    private String isJoin;
    private String status;

    public String getLinkedId() {
        return linkedId;
    }

    public String getLinkedName() {
        return linkedName;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getName() {
        return name;
    }

    public String getHosp_name() {
        return hosp_name;
    }

    public String getHosp_id() {
        return hosp_id;
    }

    public String getMark() {
        return mark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNotification() {
        return notification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsPub() {
        return isPub;
    }

    public String getCycle_id() {
        return cycle_id;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getStatus() {
        return status;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public void setLinkedName(String linkedName) {
        this.linkedName = linkedName;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHosp_name(String hosp_name) {
        this.hosp_name = hosp_name;
    }

    public void setHosp_id(String hosp_id) {
        this.hosp_id = hosp_id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsPub(String isPub) {
        this.isPub = isPub;
    }

    public void setCycle_id(String cycle_id) {
        this.cycle_id = cycle_id;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
