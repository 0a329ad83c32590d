package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享准住院证
 */
public class FenraLiaCompMessage {
    /**
     * Differs from FenraLiaMessage's businessID only by the _comp suffix.
     */
    public String businessID = "msg_share_medical_case_comp";
    public int version = 4;
    public String type = "msg_share_medical_case_comp";
    public String imgUrl;
    public String linkId;//医嘱证id
    public String title;//标题
    public String linkUrl;//关联链接
}
