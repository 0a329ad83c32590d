/*
 * Consult-item bean with the shared name, price, serveTime, uuid, remark and dictLabel layout; its
 * tag defaults into both businessID and type.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 视频问诊
 */
public class ConsultVideoForTuijianMessage {
    public String businessID = "text_tuijian_video";
    public int version = 4;
    public String type = "text_tuijian_video";
    public String name;
    public String price;
    public String serveTime;
    public String uuid;
    public String remark;
    public String dictLabel;
}
