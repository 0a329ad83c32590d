/*
 * Holds thirty values for one detail record in a Serializable bean, two longs and twenty-eight
 * Strings, each with a setter that stores the argument and a getter that returns it. Many names
 * match GreenAccessEntity, but the two classes are unrelated types, so moving data between them
 * means copying field by field. Five name pairs follow the pattern X and XAmount. The class never
 * derives one half of a pair from the other, so each half must be set on its own.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class GreenDetailEntity implements Serializable {
    private long addTime;
    private String appointment;
    /**
     * Stored as text next to the appointment field; changing one leaves the other untouched, and
     * any numeric use needs parsing by the caller.
     */
    private String appointmentAmount;
    private String day;
    private String dayNumber;
    private String doctorId;
    /**
     * EndTime is a String while addTime and expireTime are longs, so comparing endTime with
     * expireTime first requires the caller to parse endTime into the same unit.
     */
    private String endTime;
    /**
     * Reads 0 until set; since 0 is also a valid long, callers cannot tell an unset expiry from a
     * real value of 0.
     */
    private long expireTime;
    private String id;
    private String imgUrl;
    /**
     * Msg and newMsg are separate fields with separate setters; writing one never updates or
     * clears the other.
     */
    private String msg;
    private String newMsg;
    private String orderId;
    private String patName;
    private String patNo;
    private String patUuid;
    /**
     * Price is text as in GreenAccessEntity, so a caller adding it to an Amount field must parse
     * both: "12" and "3" give 15 only after conversion, while string concatenation gives "123".
     */
    private String price;
    private String realAge;
    private String realMonth;
    private String remark;
    private String rounds;
    /**
     * Same pairing as appointmentAmount: kept apart from rounds and never recalculated.
     */
    private String roundsAmount;
    private String sex;
    private String sms;
    private String smsAmount;
    /**
     * Free text; no fixed set of status values is checked.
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

    /**
     * Stores the text as given; no format check and no ordering against addTime is applied.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Overwrites the expiry with no check that it lies after addTime.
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
