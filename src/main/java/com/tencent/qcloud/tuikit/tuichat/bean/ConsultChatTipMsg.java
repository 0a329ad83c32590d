/*
 * Tip bean whose businessID and type share one tag; title, picture and warning start null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 问诊聊天开始消息
 */
public class ConsultChatTipMsg {

    public String businessID = "wz_system_warning";
    public int version = 4;
    public String type = "wz_system_warning";
    public String title;
    public String picture;
    public String warning;
}
