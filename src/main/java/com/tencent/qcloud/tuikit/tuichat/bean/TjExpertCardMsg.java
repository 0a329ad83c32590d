/*
 * Pairs a DoctorProfile with a ContentCard recommendation under one shared businessID and type
 * tag, version 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import app.clinic.ContentCard;
import app.clinic.DoctorProfile;

/**
 * 推荐专家
 */
public class TjExpertCardMsg {
    public String businessID = "wz_patient_recommend_service_zt";
    public int version = 4;
    public String type = "wz_patient_recommend_service_zt";
    public DoctorProfile doctor;
    public ContentCard recommend;
}
