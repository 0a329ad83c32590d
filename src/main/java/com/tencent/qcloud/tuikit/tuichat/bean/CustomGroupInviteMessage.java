/*
 * Data holder for a group invite. Unlike the other message holders here, businessID and type start
 * as null, and only version defaults to 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 邀请入群
 */
public class CustomGroupInviteMessage {
    public String businessID;
    public int version = 4;
    public String type;
    public String title;
    public String subTitle;
    public String linkId;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLinkId() {
        return linkId;
    }
}
