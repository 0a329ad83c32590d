/*
 * Serializable order record whose money, time, points and share values are all kept as strings,
 * while source, teamType and type are ints. Accessors copy values in and out without parsing or
 * checks, so any number format is whatever the producer sent. Fields are declared in three
 * separate places, and their position has no effect on behaviour. Its serialization version id
 * comes from the class structure, so changing fields breaks reading instances serialized before
 * the change.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderEntity implements Serializable {
    /**
     * Times here are strings, unlike the long times in the other entities, so comparing or sorting
     * them needs parsing first.
     */
    private String addTime;
    /**
     * Price strings are not parsed here, so code doing arithmetic must parse them, and null or
     * non-numeric text then fails at parse time, for example with NumberFormatException; new
     * BigDecimal("12.50") keeps exact cents where a double may round.
     */
    private String appointmentTelPrice;
    private String fcPrice;
    private String groupId;
    private String integral;
    private String integralJe;
    private String orderId;
    private String patUuid;
    private String price;
    private String proportion;
    private String quickTelPrice;
    private String realName;
    private String recommendName;
    private String recommendType;
    private String revenueAmount;
    /**
     * Capitalized field name: bean accessors expose it as rjPrice while the field itself is
     * RjPrice, so field-based and accessor-based mapping see different names.
     */
    private String RjPrice;

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    private String settlement;
    private String settlementTime;
    /**
     * source, teamType and type are primitive ints, so an unset value reads 0 and cannot be told
     * apart from a real 0.
     */
    private int source;
    private int teamType;

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAppointmentTelPrice() {
        return appointmentTelPrice;
    }

    public String getFcPrice() {
        return fcPrice;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralJe() {
        return integralJe;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPatUuid() {
        return patUuid;
    }

    public String getPrice() {
        return price;
    }

    public String getProportion() {
        return proportion;
    }

    public String getQuickTelPrice() {
        return quickTelPrice;
    }

    public String getRealName() {
        return realName;
    }

    public String getRevenueAmount() {
        return revenueAmount;
    }

    public String getRjPrice() {
        return RjPrice;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public int getSource() {
        return source;
    }

    public int getTeamType() {
        return teamType;
    }

    public String getThTime() {
        return thTime;
    }

    public String getTwPrice() {
        return twPrice;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppointmentTelPrice(String appointmentTelPrice) {
        this.appointmentTelPrice = appointmentTelPrice;
    }

    public void setFcPrice(String fcPrice) {
        this.fcPrice = fcPrice;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIntegralJe(String integralJe) {
        this.integralJe = integralJe;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatUuid(String patUuid) {
        this.patUuid = patUuid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setQuickTelPrice(String quickTelPrice) {
        this.quickTelPrice = quickTelPrice;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRevenueAmount(String revenueAmount) {
        this.revenueAmount = revenueAmount;
    }

    /**
     * No this. is needed because the field RjPrice and the parameter rjPrice differ in case;
     * renaming the parameter to RjPrice would turn this into a self-assignment.
     */
    public void setRjPrice(String rjPrice) {
        RjPrice = rjPrice;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public void setThTime(String thTime) {
        this.thTime = thTime;
    }

    public void setTwPrice(String twPrice) {
        this.twPrice = twPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    private String thTime;
    private String twPrice;
    private int type;
    private String uuid;
    private String videoPrice;


}
