/*
 * Holds one Key, Tag and Value string triple, each null until set. SearchGroupEntity keeps a list
 * of these as its AppDefinedData.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class SnsProfileEntity implements Serializable {


    /**
     * Key :
     * Tag :
     * Value :
     */

    private String Key;
    private String Tag;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getTag() {
        return Tag;
    }

    public String getValue() {
        return Value;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public void setValue(String value) {
        Value = value;
    }
}
