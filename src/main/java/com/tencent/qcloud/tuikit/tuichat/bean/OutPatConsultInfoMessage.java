/*
 * Patient info bean: age and sex are Strings, not numbers, alongside patient, order, label image
 * and name; businessID and type share one tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 门诊检查消息
 */
public class OutPatConsultInfoMessage {
    public String businessID = "wz_pat_zfdd_outpat_check";
    public int version = 4;
    public String type = "wz_pat_zfdd_outpat_check";
    public String age;
    public String sex;
    public String introduce;
    public String pat_no; //病人编号
    public String orderId; //订单Id
    public String bqImg;  //标签链接
    public String patName; //病人名称
}
