/*
 * Wraps a DeptNode as content plus a recommendId, under its own shared businessID and type tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import app.clinic.DeptNode;

/**
 * 专家服务
 */
public class ExpertPushServeMsg {

    public String businessID = "wz_doctor_recommend_service_tw";
    public int version = 4;
    public String type = "wz_doctor_recommend_service_tw";
    public String recommendId;
    public DeptNode content;
}
