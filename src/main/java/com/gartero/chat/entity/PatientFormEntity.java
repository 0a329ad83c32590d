/*
 * Holds one form field's name key, display lable, content string and a long addTime, all stored
 * and returned unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A field of a patient form; name is its key (e.g. "hzdh", "caseInfo"), content JSON.
 */
public class PatientFormEntity implements Serializable {
    private String name;
    private String lable;
    /**
     * Kept as raw text and never parsed here, so malformed JSON only surfaces where a caller
     * parses it.
     */
    private String content;
    private long addTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
