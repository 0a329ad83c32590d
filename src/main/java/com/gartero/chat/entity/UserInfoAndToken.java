package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * What a login returns: the user, the API token and the IM user signature.
 */
public class UserInfoAndToken implements Serializable {
    private UserInfo userInfo;
    private String token;
    private String userSig;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
