/*
 * Holds a patient comment's patName, a text addTime, a doctorAdvi string and a float doctorStart,
 * each stored and returned unchanged by plain accessors.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PatientCommentEntity implements Serializable {
    private String patName;
    private String addTime;
    private String doctorAdvi;
    /**
     * A float, so a fractional value such as 4.5 survives; it is 0.0 when never set.
     */
    private float doctorStart;

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDoctorAdvi() {
        return doctorAdvi;
    }

    public void setDoctorAdvi(String doctorAdvi) {
        this.doctorAdvi = doctorAdvi;
    }

    public float getDoctorStart() {
        return doctorStart;
    }

    public void setDoctorStart(float doctorStart) {
        this.doctorStart = doctorStart;
    }
}
