/*
 * Describes one person in a contact list together with the invitation content meant for them, and
 * lets the pinyin index base class sort it. The only behaviour is getTarget, which feeds the name
 * field to that base class; every other member is a plain field with a getter and setter.
 */
package com.gartero.chat.entity;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A contact (phone book or system user) with the invitation text and link sent to them; the
 * address book indexes it by name.
 */
public class ContactEntity extends BaseIndexPinyinBean implements Serializable {
    private String uuid;
    private String name;
    private String phone;
    private String type;
    private String imgUrl;
    private String title;
    private String desc;
    private String url;
    private String smsdesc;
    /**
     * Selection state, false until setChecked(true); it is part of the serialized form, so a copy
     * passed on keeps the tick.
     */
    private boolean checked;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmsdesc() {
        return smsdesc;
    }

    public void setSmsdesc(String smsdesc) {
        this.smsdesc = smsdesc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Hands the base class the current name itself, so the index follows whatever name holds when
     * the base class asks; a null name is passed on as null.
     */
    @Override
    public String getTarget() {
        return name;
    }
}
