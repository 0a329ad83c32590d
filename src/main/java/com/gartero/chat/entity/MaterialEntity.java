/*
 * Holds name, desc and btn Strings that are fixed at construction and can be replaced later
 * through the setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MaterialEntity implements Serializable {
    private String name;
    private String desc;
    private String btn;

    /**
     * This is the only constructor, so every instance needs all three values, passed in field
     * order: name, desc, btn.
     */
    public MaterialEntity(String name, String desc, String btn) {
        this.name = name;
        this.desc = desc;
        this.btn = btn;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
