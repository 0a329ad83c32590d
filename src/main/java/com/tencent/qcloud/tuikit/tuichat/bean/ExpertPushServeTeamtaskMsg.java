/*
 * Same layout as the DeptNode service bean, recommendId plus DeptNode content, differing only in
 * its businessID and type tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import app.clinic.DeptNode;

/**
 * 转诊服务
 */
public class ExpertPushServeTeamtaskMsg {
    public String businessID = "wz_doctor_recommend_service_teamtask";
    public int version = 4;
    public String type = "wz_doctor_recommend_service_teamtask";
    public String recommendId;
    public DeptNode content;

}
