/*
 * Holds a work note's title, subtitle, image, news, link, note id and note type; type has no
 * default, unlike businessID.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享工作笔记
 */
public class WorkNoteMessage {
    public String businessID = "msg_share_work_note";
    public int version = 4;
    public String type;
    public String title;
    public String subTitle;
    public String imgUrl;
    public String newsId;
    public String linkUrl;
    public String noteId;
    public String noteType;
}
