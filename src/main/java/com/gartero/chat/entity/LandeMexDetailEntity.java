/*
 * Flat data holder for one detailed record: the pat-prefixed identity fields, age, price, message
 * text, status, remark, per-service values with their amounts, and times. Every getter returns the
 * stored value and every setter overwrites it, with no checks or derived updates. Fields that
 * belong together, such as a service value and its amount, must therefore each be set. The two
 * long fields start at 0, and every other field is a String that starts null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * Holds every field of LandeMexEntity under the same names, plus order, service and timing
 * fields, but does not extend it; a field added to one class does not appear in the other. No
 * serialVersionUID is declared, so changing the field set breaks loading of previously serialised
 * instances.
 */
public class LandeMexDetailEntity implements Serializable {
    /**
     * addTime and expireTime are longs while endTime is a String, so comparing an expiry with the
     * end time needs the string parsed first; nothing in this class converts between them.
     */
    private long addTime;
    /**
     * Each service appears as a pair of Strings, such as appointment with appointmentAmount or
     * rounds with roundsAmount. An amount of "0" and a null amount are therefore different values
     * that callers must tell apart.
     */
    private String appointment;
    private String appointmentAmount;
    /**
     * day and dayNumber are separate strings, and neither is derived from the other.
     */
    private String day;
    private String dayNumber;
    private String doctorId;
    private String endTime;
    private long expireTime;
    private String id;
    private String imgUrl;
    /**
     * msg and newMsg are stored independently, so setting newMsg does not move the old text into
     * msg.
     */
    private String msg;
    private String newMsg;
    private String orderId;
    /**
     * patName, patNo and patUuid are set one by one, and nothing here checks that they describe
     * the same person.
     */
    private String patName;
    private String patNo;
    private String patUuid;
    /**
     * The price is text, so adding it to the service amounts means parsing each one first. As
     * strings, "12.50" and "12.5" compare unequal.
     */
    private String price;
    /**
     * Age is split into realAge and realMonth, both strings with no range check, so a month value
     * of "13" is stored as given.
     */
    private String realAge;
    private String realMonth;
    private String remark;
    private String rounds;
    private String roundsAmount;
    private String sex;
    private String sms;
    private String smsAmount;
    /**
     * status is compared as text, and this class defines no set of allowed values.
     */
    private String status;
    private String teletext;
    private String teletextAmount;
    private String through;
    private String throughAmount;


    public long getAddTime() {
        return addTime;
    }

    public String getAppointment() {
        return appointment;
    }

    public String getAppointmentAmount() {
        return appointmentAmount;
    }

    public String getDay() {
        return day;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPatUuid() {
        return patUuid;
    }

    public String getPrice() {
        return price;
    }

    public String getRealAge() {
        return realAge;
    }

    public String getRealMonth() {
        return realMonth;
    }

    public String getRemark() {
        return remark;
    }

    public String getRounds() {
        return rounds;
    }

    public String getRoundsAmount() {
        return roundsAmount;
    }

    public String getSex() {
        return sex;
    }

    public String getSms() {
        return sms;
    }

    public String getSmsAmount() {
        return smsAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTeletext() {
        return teletext;
    }

    public String getTeletextAmount() {
        return teletextAmount;
    }

    public String getThrough() {
        return through;
    }

    public String getThroughAmount() {
        return throughAmount;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public void setAppointmentAmount(String appointmentAmount) {
        this.appointmentAmount = appointmentAmount;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores any long, including 0 or a value earlier than addTime.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPatUuid(String patUuid) {
        this.patUuid = patUuid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealAge(String realAge) {
        this.realAge = realAge;
    }

    public void setRealMonth(String realMonth) {
        this.realMonth = realMonth;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRounds(String rounds) {
        this.rounds = rounds;
    }

    public void setRoundsAmount(String roundsAmount) {
        this.roundsAmount = roundsAmount;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSmsAmount(String smsAmount) {
        this.smsAmount = smsAmount;
    }

    /**
     * Overwrites the status with no check against the current value, so any transition is
     * accepted.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeletext(String teletext) {
        this.teletext = teletext;
    }

    public void setTeletextAmount(String teletextAmount) {
        this.teletextAmount = teletextAmount;
    }

    public void setThrough(String through) {
        this.through = through;
    }

    public void setThroughAmount(String throughAmount) {
        this.throughAmount = throughAmount;
    }
}
