/*
 * Wraps a DoctorProfile as content with a recommendId; businessID and type default to one tag,
 * version to 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import app.clinic.DoctorProfile;

/**
 * 分享专家
 */
public class ExpertCardMsg {
    public String businessID = "wz_doctor_recommend_service_index";
    public int version = 4;
    public String type = "wz_doctor_recommend_service_index";
    public String recommendId;
    public DoctorProfile content;
}
