/*
 * Holds a link id, book, image and link URLs and a title under one default businessID and type
 * tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 药品详情
 */
public class DrugCustomMessage {
    public String businessID = "msg_share_drug_detail";
    public int version = 4;
    public String type = "msg_share_drug_detail";
    public String linkId;
    public String bookUrl;
    public String imgUrl;
    public String linkUrl;
    public String title;
}
