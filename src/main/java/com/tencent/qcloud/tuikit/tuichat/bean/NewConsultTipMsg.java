/*
 * Carries two texts, patText and docText, under one shared businessID and type tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 问诊聊天开始消息
 */
public class NewConsultTipMsg {

    public String businessID = "wz_pat_textinfo";
    public int version = 4;
    public String type = "wz_pat_textinfo";

    public String patText;

    public String docText;
}
