/*
 * Data holder for an MDT status message. It shares businessID msg_mdt with MdtDetailMsg but leaves
 * type null, and it carries a text versionName beside the numeric version 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * MDT 状态消息（开始、结束、邀请、转交组长、克隆、详情）
 */
public class MdtStatusMessage {
    public String businessID = "msg_mdt";
    public int version = 4;
    public String type;
    public String title;
    public String subTitle;
    public String versionName;
    public String orderId;
    public String imgUrl;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getOrderId() {
        return orderId;
    }
}
