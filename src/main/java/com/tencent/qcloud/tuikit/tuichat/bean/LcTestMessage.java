/*
 * Holds an image URL, link id, title and subtitle under one default businessID and type tag,
 * version 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享检验结果
 */
public class LcTestMessage {
    public String businessID = "msg_share_medical_lc_test";
    public int version = 4;
    public String type = "msg_share_medical_lc_test";
    public String imgUrl;
    public String linkId;//检验ID
    public String title;//检验主题名称
    public String subTitle;//描述
}
