/*
 * Serializable holder of one earnings row, whose setters and getters store and return values
 * unchanged. The amount and month are strings, so no number or date format is checked here and
 * sums need parsing first. The type is an int that reads as 0 when unset.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class PromotionEarningsEntity implements Serializable {

    private String amount;
    private String doctorId;
    private String month;
    private String name;
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
