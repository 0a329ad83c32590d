/*
 * Same field set as the book-call consult bean; only the shared businessID and type tag differs,
 * and version is 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 直接电话
 */
public class ConsultDirectCallMessage {
    public String businessID = "msg_consult_type_direct_call";
    public int version = 4;
    public String type = "msg_consult_type_direct_call";
    public String name;
    public String price;
    public String serveTime;
    public String uuid;
    public String remark;
    public String dictLabel;
}
