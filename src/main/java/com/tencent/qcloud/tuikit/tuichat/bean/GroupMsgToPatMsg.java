/*
 * Holds group message parts, each a separate String from title through txwj, plus order and
 * patient keys.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 医生发送群消息给病人
 */
public class GroupMsgToPatMsg {
    public String businessID = "wz_doctor_patient_custom_content";
    public int version = 4;
    public String type = "wz_doctor_patient_custom_content";
    public String uuid;
    public String orderId;//订单Id
    public String title;//标题
    public String content;//文字
    public String introduce;//文本
    public String picture;//图片
    public String voice;//语音
    public String video;//视频
    public String file;//附件
    public String txwj;//图文问卷
    public String patNo;//病人编号
    /**
     * count is a String and addTime a boxed Long, so both stay null until set.
     */
    public String count;
    public Long addTime;
}
