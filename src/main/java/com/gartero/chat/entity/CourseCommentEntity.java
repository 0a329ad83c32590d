/*
 * Plain serializable holder for one course review as received, with getters and setters only;
 * nothing here validates or combines the scores.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A course review: the three star scores and the reviewer's text.
 */
public class CourseCommentEntity implements Serializable {
    private String realName;
    private String imgUrl;
    private String evaluation;
    /**
     * A long, so a value missing from the input leaves 0 rather than null; the unit is not fixed
     * by this class.
     */
    private long addTime;
    /**
     * Each score is a primitive int that starts at 0 and accepts any value, so a 0 cannot be told
     * apart from a score that was never set.
     */
    private int ljqx;
    private int nrsy;
    private int tsyd;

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

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getLjqx() {
        return ljqx;
    }

    public void setLjqx(int ljqx) {
        this.ljqx = ljqx;
    }

    public int getNrsy() {
        return nrsy;
    }

    public void setNrsy(int nrsy) {
        this.nrsy = nrsy;
    }

    public int getTsyd() {
        return tsyd;
    }

    public void setTsyd(int tsyd) {
        this.tsyd = tsyd;
    }
}
