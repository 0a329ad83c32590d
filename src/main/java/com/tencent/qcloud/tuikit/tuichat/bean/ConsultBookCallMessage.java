/*
 * Consult-item bean: businessID and type share one tag, version defaults to 4, and name, price and
 * the rest start null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 预约电话
 */
public class ConsultBookCallMessage {

    public String businessID = "msg_consult_type_book_call";
    public int version = 4;
    public String type = "msg_consult_type_book_call";
    public String name;
    public String price;
    public String serveTime;
    public String uuid;
    public String remark;
    public String dictLabel;
}
