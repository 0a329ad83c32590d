/*
 * Pairs an AuthInfoEntity with an int type code. The only constructor takes both, so code must
 * supply them together to create one, and either can be replaced later through its setter.
 */
package com.gartero.chat.entity;

/**
 * 名片状态类
 */
public class AuthCallingCard extends CheckedEntity {

    private AuthInfoEntity authInfo;
    private int authType;

    public AuthCallingCard(AuthInfoEntity authInfo, int authType) {
        this.authInfo = authInfo;
        this.authType = authType;
    }

    public AuthInfoEntity getAuthInfo() {
        return authInfo;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthInfo(AuthInfoEntity authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }
}
