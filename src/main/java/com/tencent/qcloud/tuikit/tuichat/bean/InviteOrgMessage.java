/*
 * Holds an organization invite's names, ids and image, with every id kept as a String, under one
 * businessID and type tag.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 邀请加入组织
 */
public class InviteOrgMessage {
    public String businessID = "msg_share_org_invite";
    public int version = 4;
    public String type = "msg_share_org_invite";
    public String mark;//标题签
    public String orgName;//组织名称
    public String subTitle;//描述
    public String imgUrl;//组织路径
    public String no;
    public String orgId;//组织Id
    public String hospId;//组织当前所在机构Id
    public String hospName;//组织当前所在机构
    public String cycleId;
    /**
     * businessType is separate from type and businessID and has no default.
     */
    public String businessType;//消息类型
}
