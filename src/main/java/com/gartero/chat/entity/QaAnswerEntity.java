/*
 * Holds one answer: an id, a uuid and a quuid, the answer text, realName, imgUrl, compName,
 * compDeptName and hospTitleName strings, an int approve and a long addTime, each stored and
 * returned unchanged. QaEntity keeps a List of these in answersList, so this class must stay
 * Serializable for a QaEntity holding answers to go through Java serialization.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An answer to a question; approve is 1 for the adopted answer.
 */
public class QaAnswerEntity implements Serializable {
    private String id;
    private String uuid;
    private String quuid;
    private String answer;
    private String realName;
    private String imgUrl;
    private String compName;
    private String compDeptName;
    private String hospTitleName;
    /**
     * Defaults to 0 when never set, so an answer read without this field does not count as the
     * adopted one marked by 1.
     */
    private int approve;
    /**
     * Reads 0 when never set, so a display should tell a missing time apart from a real one.
     */
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQuuid() {
        return quuid;
    }

    public void setQuuid(String quuid) {
        this.quuid = quuid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public String getHospTitleName() {
        return hospTitleName;
    }

    public void setHospTitleName(String hospTitleName) {
        this.hospTitleName = hospTitleName;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
