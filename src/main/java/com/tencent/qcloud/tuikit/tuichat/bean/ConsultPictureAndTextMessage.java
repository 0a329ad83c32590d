/*
 * businessID and type start as one tag and version as 4; all fields are public, so either tag can
 * be changed alone.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 图文问诊
 */
public class ConsultPictureAndTextMessage {
    public String businessID = "msg_consult_type_picture_text";
    public int version = 4;
    public String type = "msg_consult_type_picture_text";
    public String name;
    public String price;
    public String serveTime;
    public String uuid;
    public String remark;
    public String dictLabel;
}
