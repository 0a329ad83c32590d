package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 视频问诊进入消息
 */
public class ConsultVideoMessage {

    /**
     * Differs from PatientConsultInfoForVideoMessage by the trailing 2 in businessID and type, and
     * by its field set.
     */
    public String businessID = "wz_pat_spzx2";
    public int version = 4;
    public String type = "wz_pat_spzx2";
    public String age;  //年龄
    public String sex;  //性别
    public String introduce; // 自评简介
    public String pat_no; //病人编号
    public String orderId; //订单Id
    public String bqImg;  //标签链接
    public String patName; //病人名称
    public String text; //文本
}
