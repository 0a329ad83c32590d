/*
 * Consult-item bean with the same name, price, serveTime, uuid, remark and dictLabel fields as its
 * siblings, under its own tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 绿色通道
 */
public class ConsultGreenPassMessage {

    public String businessID = "text_tuijian_green_express";
    public int version = 4;
    public String type = "text_tuijian_green_express";
    public String name;
    public String price;
    public String serveTime;
    public String uuid;
    public String remark;
    public String dictLabel;
}
