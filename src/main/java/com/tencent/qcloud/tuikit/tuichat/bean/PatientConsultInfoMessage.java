package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 待就诊消息
 */
public class PatientConsultInfoMessage {

    /**
     * Same fields as PatientConsultInfoForVideoMessage; BookCallMsg also uses wz_pat_zfdd and
     * differs only by type.
     */
    public String businessID = "wz_pat_zfdd";
    public int version = 4;
    public String type = "wz_pat_zfdd";
    public String age;  //年龄
    public String sex;  //性别
    public String isjz;
    public String introduce; // 自评简介
    public String zdjb; //疾病自诊
    public String pat_no; //病人编号
    public String orderId; //订单Id
    public String bqImg;  //标签链接
    public String fileList; //附件
    public String patName; //病人名称
    public String videoList; //视频
}
