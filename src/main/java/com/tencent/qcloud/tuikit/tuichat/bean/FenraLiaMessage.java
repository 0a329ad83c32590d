package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享住院证
 */
public class FenraLiaMessage {
    public String businessID = "msg_share_medical_case";
    public int version = 4;
    public String type = "msg_share_medical_case";
    /**
     * Shares the msg_share_medical_case prefix with FenraLiaCompMessage but has its own field
     * set.
     */
    public String imgUrl;
    public String caseId;//住院id
    public String caseNo;//住院证号
    public String newsId;
    public String title;//标题
    public String subTitle;//描述
}
