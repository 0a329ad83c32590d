/*
 * Holds uuid, names, department, hospital and groupId; businessID matches ReferralPatientMsg and
 * type starts empty, so businessID alone cannot tell them apart.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 转诊专家
 */
public class ReferralExpertMsg {
    public String businessID = "zj_sender_msg";
    public int version = 4;
    public String type = "";
    public String uuid;
    public String title;
    public String realName;
    public String deptName;
    public String professional;
    public String hospName;
    public String groupId;
}
