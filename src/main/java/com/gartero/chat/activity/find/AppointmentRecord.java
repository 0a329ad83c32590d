/*
 * Holds one appointment's data as a plain mutable bean with a long addTime and string id, uuid,
 * arrival mode and outpatient address. Each value is read and written through its own getter and
 * setter, with no checks. It implements Serializable, so an instance can go through Java object
 * serialization as a whole.
 */
package com.gartero.chat.activity.find;

import java.io.Serializable;

public class AppointmentRecord implements Serializable {
    /**
     * Stays 0 until setAddTime is called; nothing here fixes its unit.
     */
    private long addTime;
    private String arrivalMode;
    private String id;
    private String outpatientAddress;
    private String uuid;

    public long getAddTime() {
        return addTime;
    }

    public String getArrivalMode() {
        return arrivalMode;
    }

    public String getId() {
        return id;
    }

    public String getOutpatientAddress() {
        return outpatientAddress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setArrivalMode(String arrivalMode) {
        this.arrivalMode = arrivalMode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOutpatientAddress(String outpatientAddress) {
        this.outpatientAddress = outpatientAddress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
