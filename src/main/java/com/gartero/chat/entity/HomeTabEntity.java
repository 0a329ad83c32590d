/*
 * Holds one home screen entry as plain fields with getters and setters and no logic.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A tab or menu entry of the home screen; mark selects what it opens, msgNum its red-dot count.
 */
public class HomeTabEntity implements Serializable {
    private String id;
    private String name;
    /**
     * mark and redirect are free Strings; no allowed values are enforced, so callers must match
     * the exact text sent.
     */
    private String mark;
    private String imgUrl;
    private String redirect;
    /**
     * Primitive int, 0 when unset, with no check against negatives.
     */
    private int msgNum;
    /**
     * Starts false; setting it on one entry does not clear it on others, so single selection is up
     * to the caller.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
