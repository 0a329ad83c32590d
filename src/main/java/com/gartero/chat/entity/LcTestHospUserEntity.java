/*
 * Holds one hospital trial-team member: ids, name, phone, avatar, rule name, contact mark and a
 * nullable pm value, all read and written through plain accessors. toString is overridden so the
 * object renders as the member's name wherever its text form is used.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A member of a hospital's trial team; isLink "1" marks a contact person.
 */
public class LcTestHospUserEntity implements Serializable {
    private String uuid;
    /**
     * hospId is a primitive long, so it reads 0 when never set rather than null.
     */
    private long hospId;
    private String userName;
    private String userPhone;
    private String userLogo;
    private String ctraRuleName;
    /**
     * isLink is a String, so the contact test is a string comparison with "1"; a null or any other
     * value counts as not a contact.
     */
    private String isLink;
    /**
     * pm is a boxed Integer and may be null, unlike the primitive fields, so unboxing it without a
     * null check can throw.
     */
    private Integer pm;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getHospId() {
        return hospId;
    }

    public void setHospId(long hospId) {
        this.hospId = hospId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getCtraRuleName() {
        return ctraRuleName;
    }

    public void setCtraRuleName(String ctraRuleName) {
        this.ctraRuleName = ctraRuleName;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public Integer getPm() {
        return pm;
    }

    public void setPm(Integer pm) {
        this.pm = pm;
    }

    /**
     * 滚动显示联系人时的文字
     */
    @Override
    public String toString() {
        // Gives back only userName, so any view that shows this object through toString displays
        // the name alone, or null when it is unset.
        return userName;
    }
}
