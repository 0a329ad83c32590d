package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 预约电话进入消息
 */
public class BookCallMsg {

    /**
     * Shares this businessID with PatientConsultInfoMessage; only the type below tells the two
     * apart.
     */
    public String businessID = "wz_pat_zfdd";
    public int version = 4;
    public String type = "wz_pat_zfdd_yydh";  //业务标记，此消息为预约电话，所以type为 wz_pat_zfdd_yydh
    public String age;  //年龄
    public String sex;  //性别
    public String introduce; // 自评简介
    public String pat_no; //病人编号
    public String orderId; //订单Id
    public String bqImg;  //标签链接
    public String patName; //病人名称
    public String text; //文本

}
