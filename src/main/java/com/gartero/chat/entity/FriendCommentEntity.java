/*
 * Holds one review as received, with plain getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A patient's review of a doctor; avg is the star rating.
 */
public class FriendCommentEntity implements Serializable {
    /**
     * A String kept as given; this class does not split or parse it.
     */
    private String addUuidStr;
    private String doctorAdvi;
    /**
     * A float with no range check, so any value, including a negative one, is stored; 0 when
     * unset.
     */
    private float avg;
    private long addTime;

    public String getAddUuidStr() {
        return addUuidStr;
    }

    public void setAddUuidStr(String addUuidStr) {
        this.addUuidStr = addUuidStr;
    }

    public String getDoctorAdvi() {
        return doctorAdvi;
    }

    public void setDoctorAdvi(String doctorAdvi) {
        this.doctorAdvi = doctorAdvi;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
