/*
 * Holds one row for a pinyin-indexed, multi-type member list; the memCount and groupIntroduction
 * fields let a row also describe a group. getTarget chooses the index text: name, else first_name,
 * else role. A pinned row (isTop) turns off both pinyin conversion and the floating section
 * header. getItemType returns dataType, which defaults to 0. setTop returns this so it can be
 * chained.
 */
package com.gartero.chat.entity;

import android.text.TextUtils;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

import app.item.MultiItem;

public class CustomGroupMemBean extends BaseIndexPinyinBean implements Serializable, MultiItem {

    private String uuid;
    private String name;
    private String first_name;
    private String img_url;
    private String nickName;
    private AuthInfoEntity authinfo;
    /**
     * The field shares its name with the getter, so setChecked assigns it without this.
     */
    private boolean isChecked;
    private int memCount;
    private String role;//群角色
    private String groupIntroduction;
    private boolean isTop;
    /**
     * 0 is the row type when no setter runs.
     */
    private int dataType = 0;

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, name "" and first_name "Li" give
     * "Li". If both are empty the result is role, which may itself be null.
     */
    @Override
    public String getTarget() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(first_name)) {
            return first_name;
        } else {
            return role;
        }
    }

    /**
     * A pinned row returns false, so the index library does not convert its text to pinyin.
     */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    /**
     * A pinned row also gets no floating section header; unpinned rows get both behaviors.
     */
    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getMemCount() {
        return memCount;
    }

    public void setMemCount(int memCount) {
        this.memCount = memCount;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public void setGroupIntroduction(String groupIntroduction) {
        this.groupIntroduction = groupIntroduction;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Unlike the other setters it returns this, allowing new CustomGroupMemBean().setTop(true) in
     * one expression.
     */
    public CustomGroupMemBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public int getItemType() {
        return dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
