/*
 * Stores one user row as serializable data with plain getters and setters and nothing derived or
 * checked. id is the only int field and reads 0 when unset. Every other field is a String and
 * reads null until it is set.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class HospLcUserEntity implements Serializable {
    private int id;
    private String uuid;
    /**
     * isLink is a String, not a boolean, so callers compare the text itself, and a null value must
     * be handled before any call on it.
     */
    private String isLink;
    private String userPhone;
    /**
     * ctraId and hospId are Strings here, although HospEntity stores both as ints, so matching
     * rows across the two classes needs an explicit conversion.
     */
    private String ctraId;
    /**
     * ctraRule and ctraRuleName are set separately, and changing one leaves the other unchanged,
     * so a rule and its name can disagree.
     */
    private String ctraRule;
    private String userName;
    private String hospId;
    private String userLogo;
    private String ctraRuleName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCtraId() {
        return ctraId;
    }

    public void setCtraId(String ctraId) {
        this.ctraId = ctraId;
    }

    public String getCtraRule() {
        return ctraRule;
    }

    public void setCtraRule(String ctraRule) {
        this.ctraRule = ctraRule;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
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
}
