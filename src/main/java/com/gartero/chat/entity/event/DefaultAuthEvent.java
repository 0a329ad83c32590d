/*
 * Mutable holder of an auth type string, an integer id and a free text. The constructor sets all
 * three at once, and each can later be replaced through its own setter.
 */
package com.gartero.chat.entity.event;

public class DefaultAuthEvent {

    private String authType;
    private int authId;
    private String text;

    public DefaultAuthEvent(String authType, int authId, String text) {
        this.authType = authType;
        this.authId = authId;
        this.text = text;
    }

    public int getAuthId() {
        return authId;
    }

    public String getAuthType() {
        return authType;
    }

    public String getText() {
        return text;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
