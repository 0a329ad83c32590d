/*
 * Serializable pair of a label and its content, both strings that stay null until set; the
 * accessors store and return them unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class AppSysInfoDetailEntity implements Serializable {
    private String label;
    private String content;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
