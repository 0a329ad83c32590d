/*
 * A mutable holder filled field by field through setters, unlike the constructor-based events
 * beside it; it has no constructor with arguments, so a new instance has every field null until
 * set.
 */
package com.gartero.chat.event;

/**
 * 点击了组织邀请卡片：卡片上的组织与机构信息
 */
public class InviteQrJoinOrgEvent {

    private String hospId;
    private String hospName;
    private String orgId;
    private String orgName;
    private String cycleId;
    /**
     * no, businessType and mark are plain strings with no format checked here, so whoever reads
     * them must handle null as well as unexpected values.
     */
    private String no;
    private String businessType;
    private String mark;

    public String getHospId() { return hospId; }

    public void setHospId(String hospId) { this.hospId = hospId; }

    public String getHospName() { return hospName; }

    public void setHospName(String hospName) { this.hospName = hospName; }

    public String getOrgId() { return orgId; }

    public void setOrgId(String orgId) { this.orgId = orgId; }

    public String getOrgName() { return orgName; }

    public void setOrgName(String orgName) { this.orgName = orgName; }

    public String getCycleId() { return cycleId; }

    public void setCycleId(String cycleId) { this.cycleId = cycleId; }

    public String getNo() { return no; }

    public void setNo(String no) { this.no = no; }

    public String getBusinessType() { return businessType; }

    public void setBusinessType(String businessType) { this.businessType = businessType; }

    public String getMark() { return mark; }

    public void setMark(String mark) { this.mark = mark; }
}
