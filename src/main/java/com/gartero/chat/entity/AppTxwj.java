/*
 * Holds one record with a title and a url, an add time, ids, an isDel value, an org type and a sel
 * flag, all exposed through plain getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class AppTxwj implements Serializable {
    /**
     * Fixed at 1, so adding or removing fields does not change the stream version. Older
     * serialized copies still load, and any new fields are left at their defaults.
     */
    private static final long serialVersionUID = 1L;
    private Long addTime;
    private Long id;
    private Integer isDel;
    private Long orgId;
    private Integer orgType;
    private String title;
    private String url;
    /**
     * Primitive, so it reads false until setSel is called; its getter is isSel.
     */
    private boolean sel;

    public Long getAddTime() {
        return addTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public Long getOrgId() {
        return orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSel() {
        return sel;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
