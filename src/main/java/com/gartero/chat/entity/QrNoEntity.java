/*
 * Holds one invitation record: its id, a number no, a name, type and mark, a String status, a
 * cycleId, the hospId/hospName and compId/compName pairs, and a long addTime, each stored and
 * returned unchanged. The two pairs are separate fields with no link between them, so either pair
 * can be null while the other is set. Nothing here validates the status value.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An invitation (QR code number) to join an organisation; status "0" is not yet handled.
 */
public class QrNoEntity implements Serializable {
    private String id;
    /**
     * Kept as a String, so leading zeros in it are preserved.
     */
    private String no;
    private String name;
    private String type;
    private String mark;
    /**
     * Text, so test it with "0".equals(getStatus()), which is false for null as well.
     */
    private String status;
    private String cycleId;
    private String hospId;
    private String hospName;
    private String compId;
    private String compName;
    private long addTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
