/*
 * Carries the fields of a push notification as public mutable fields with no accessors, so any
 * holder reads or writes them directly; every field is a String and stays null until assigned.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 推送消息：type（及 subType）决定跳转的页面，其余为页面所需的参数
 */
public class PushMessage implements Serializable {
    public String type;
    public String subType;
    public String newsId;
    public String noticeId;
    public String groupNoticeId;
    public String uuid;
    public String orderId;
    public String cycleId;
    public String mark;
    public String noteId;
    public String linkId;
    public String patientId;
    public String ctraId;
    public String authId;
    public String teamType;
}
