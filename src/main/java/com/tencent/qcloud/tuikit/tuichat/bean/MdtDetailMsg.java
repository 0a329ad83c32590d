/*
 * Data holder for a shared MDT discussion. It defaults to businessID msg_mdt, type msg_mdt_detail
 * and version 4, and has getters only for title, subtitle and order id.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享MDT讨论
 */
public class MdtDetailMsg {
    public String businessID = "msg_mdt";
    public int version = 4;
    public String type = "msg_mdt_detail";
    public String title;
    public String subTitle;
    public String imgUrl;
    public String linkUrl;
    public String orderId;
    public String groupId;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getOrderId() {
        return orderId;
    }
}
