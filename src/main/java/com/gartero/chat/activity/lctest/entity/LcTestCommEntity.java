/*
 * Serializable holder of a person's uuid, nickName and phone, with plain getters and setters; no
 * value is checked or converted.
 */
package com.gartero.chat.activity.lctest.entity;

import java.io.Serializable;

public class LcTestCommEntity implements Serializable {
    private String uuid;
    private String nickName;
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
