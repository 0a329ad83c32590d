/*
 * Carries one contact person of a case: an id, name, relation code and label, phone, department,
 * job and address, each a nullable String, plus a checked flag. Setters store values as given,
 * without trimming or validation. Nothing keeps linkTypeName in step with linkType, so whoever
 * fills one must fill the other.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;

/**
 * A case's contact person; linkType is the relation code, linkTypeName its label.
 */
public class CaseLxrEntity implements Serializable {
    private String linkId;
    private String linkName;
    private String linkType;
    private String linkTypeName;
    /**
     * Kept as a String, so leading zeros, plus signs and separators in a phone number survive
     * unchanged.
     */
    private String linkTel;
    private String linkDept;
    private String linkJob;
    private String linkAddr;
    /**
     * A primitive, so it is never null and starts false. It is serialized with the data fields, so
     * a selection made before passing the object on travels with it.
     */
    private boolean checked;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkTypeName() {
        return linkTypeName;
    }

    public void setLinkTypeName(String linkTypeName) {
        this.linkTypeName = linkTypeName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getLinkDept() {
        return linkDept;
    }

    public void setLinkDept(String linkDept) {
        this.linkDept = linkDept;
    }

    public String getLinkJob() {
        return linkJob;
    }

    public void setLinkJob(String linkJob) {
        this.linkJob = linkJob;
    }

    public String getLinkAddr() {
        return linkAddr;
    }

    public void setLinkAddr(String linkAddr) {
        this.linkAddr = linkAddr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
