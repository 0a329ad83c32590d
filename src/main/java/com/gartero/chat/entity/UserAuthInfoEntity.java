/*
 * Carries three string fields of a user's authorisation info through serializable getters and
 * setters; nothing is checked or derived, so each field is null until its setter runs.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class UserAuthInfoEntity implements Serializable {
    private String aliId;
    private String nickName;
    private String phone;

    public String getAliId() {
        return aliId;
    }

    public void setAliId(String aliId) {
        this.aliId = aliId;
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
