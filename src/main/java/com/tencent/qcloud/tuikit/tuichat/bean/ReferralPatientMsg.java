/*
 * Patient bean sharing businessID with ReferralExpertMsg; age is split into realAge and realMonth
 * Strings, and type starts empty.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 转诊病人
 */
public class ReferralPatientMsg {
    public String businessID = "zj_sender_msg";
    public int version = 4;
    public String type = "";
    public String patNo;
    public String title;
    public String realName;
    public String sex;
    public String realAge;
    public String realMonth;
    public String disease;
    public String groupId;
}
