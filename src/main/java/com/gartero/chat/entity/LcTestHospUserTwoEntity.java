/*
 * Holds one trial-team member for an indexed, selectable member list. Extending
 * BaseIndexPinyinBean plugs the object into the contact index bar, and getTarget hands that bar
 * the string to index. The checked flag carries per-row selection state alongside the member's
 * data.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A member of a trial team, indexed by nickName in the member list; role 1 is the super
 * administrator, 2 an administrator; lxr 1 marks a contact person.
 */
public class LcTestHospUserTwoEntity extends BaseIndexPinyinBean implements Serializable {
    private String uuid;
    private String nickName;
    private String imgUrl;
    private String hospName;
    private String ruleName;
    /**
     * role is a primitive int, so a member never assigned one reads 0, which is neither 1 nor 2
     * and so counts as an ordinary member.
     */
    private int role;
    /**
     * lxr also defaults to 0 when unset, which does not mark a contact person.
     */
    private int lxr;
    /**
     * pm is a boxed Integer and can be null, unlike role and lxr.
     */
    private Integer pm;
    /**
     * checked is selection state held only in this object; it is not derived from any other field.
     */
    private boolean checked;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLxr() {
        return lxr;
    }

    public void setLxr(int lxr) {
        this.lxr = lxr;
    }

    public Integer getPm() {
        return pm;
    }

    public void setPm(Integer pm) {
        this.pm = pm;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The indexing base class calls this to get the text to index by; returning nickName means
     * that changing the nickname also changes where the member sorts.
     */
    @Override
    public String getTarget() {
        return nickName;
    }
}
