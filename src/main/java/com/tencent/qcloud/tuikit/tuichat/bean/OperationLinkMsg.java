/*
 * Carries a single url under one shared businessID and type tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 运营链接
 */
public class OperationLinkMsg {
    public String businessID = "msg_custom_link";
    public int version = 4;
    public String type = "msg_custom_link";
    public String url;
}
