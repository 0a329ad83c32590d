/*
 * Holds an order id with impression and proposal text under a shared businessID and type tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 问诊建议
 */
public class ConsultSuggestionMsg {
    public String businessID = "wz_doctor_zxjy";
    public int version = 4;
    public String type = "wz_doctor_zxjy";
    public String orderId;
    public String impression;
    public String proposal;
}
