/*
 * price and serveTime are plain Strings, so no format is enforced here; businessID and type
 * default to one shared tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 云查房
 */
public class ConsultLandeMexRoundMessage {

    public String businessID = "text_tuijian_cloud_house";
    public int version = 4;
    public String type = "text_tuijian_cloud_house";
    public String name;
    public String price;
    public String serveTime;
    public String uuid;
    public String remark;
    public String dictLabel;
}
