/*
 * Stores one user entry as serializable data with plain getters and setters, nothing validated or
 * derived. Most fields are Strings that stay null until set. addTime is the only int and reads 0
 * when unset.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

//医院列表管理详情
public class HospUserEntity implements Serializable {
    /**
     * These String fields include id and hospId, which are ints in other classes here, so matching
     * them needs an explicit conversion; ctraRule and ctraRuleName are stored separately and can
     * disagree.
     */
    private String ctraId, ctraRule, hospId, id, isLink, userLogo, userName, userPhone, uuid, ctraRuleName,pm;
    /**
     * addTime is an int with no unit or range given here, and an unset value reads 0.
     */
    private int addTime;

    /**
     * Returns pm just as it was stored; like every other String field here, it is null until setPm
     * is called.
     */
    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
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

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getCtraRuleName() {
        return ctraRuleName;
    }

    public void setCtraRuleName(String ctraRuleName) {
        this.ctraRuleName = ctraRuleName;
    }
}
