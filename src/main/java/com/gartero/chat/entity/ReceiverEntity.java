/*
 * Serializable record of an add time kept as a long, plus reason and status strings. Values pass
 * through the setters and getters unchanged, and because status is text, comparisons need equals.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class ReceiverEntity implements Serializable {

    private long addTime;
    private String reason;
    private String status;

    public long getAddTime() {
        return addTime;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
