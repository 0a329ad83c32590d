/*
 * Serializable holder of one key and its value as strings, with plain accessors and no checks on
 * either.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A key/value pair of a group's app-defined data.
 */
public class AppDefinedDataEntity implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
