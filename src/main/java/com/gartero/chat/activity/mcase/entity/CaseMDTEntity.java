/*
 * Holds one record as a mutable serializable bean of seventeen fields, with plain getters and
 * setters and no logic, checks or nested types. Values pass through unchanged, so a setter
 * followed by the matching getter returns exactly what was stored. The int fields addTime, id and
 * patId read as 0 until set; every other field reads as null.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;

public class CaseMDTEntity implements Serializable {

    private int addTime;
    private String age;
    /**
     * consultId, mdhId, newsId and teamNo are typed Object, so code reading them must check the
     * runtime type before casting to a number or string.
     */
    private Object consultId;
    /**
     * endImMsg, endMsg and endTime are also Object. Nothing here relates them to status, so
     * whoever fills the object must keep them consistent.
     */
    private Object endImMsg;
    private Object endMsg;
    private Object endTime;
    private int id;
    private Object mdhId;
    private String name;
    private Object newsId;
    /**
     * orderId is text while id and patId are ints, so the identifiers of this record are not all
     * compared the same way.
     */
    private String orderId;
    private int patId;
    private String sex;
    /**
     * status is a String, so a state test must compare with equals.
     */
    private String status;
    private Object teamNo;
    private String title;
    private String uuid;

    public int getAddTime() {
        return addTime;
    }

    public String getAge() {
        return age;
    }

    public Object getConsultId() {
        return consultId;
    }

    public Object getEndImMsg() {
        return endImMsg;
    }

    public Object getEndMsg() {
        return endMsg;
    }

    public Object getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public Object getMdhId() {
        return mdhId;
    }

    public String getName() {
        return name;
    }

    public Object getNewsId() {
        return newsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPatId() {
        return patId;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public Object getTeamNo() {
        return teamNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setConsultId(Object consultId) {
        this.consultId = consultId;
    }

    public void setEndImMsg(Object endImMsg) {
        this.endImMsg = endImMsg;
    }

    public void setEndMsg(Object endMsg) {
        this.endMsg = endMsg;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMdhId(Object mdhId) {
        this.mdhId = mdhId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsId(Object newsId) {
        this.newsId = newsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatId(int patId) {
        this.patId = patId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamNo(Object teamNo) {
        this.teamNo = teamNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
