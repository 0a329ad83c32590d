package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A dose or frequency option of a prescription: its code and name.
 */
public class DrugsEntity implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
