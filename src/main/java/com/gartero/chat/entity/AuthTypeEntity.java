/*
 * Mutable record for one dictionary-style entry: a code, label, sort number, type, value, status
 * and display classes, plus two separate notions of "default". Gson fills the fields from JSON by
 * field name, except where an annotation renames one. Getters and setters only store and return
 * values, with no checks.
 */
package com.gartero.chat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthTypeEntity extends BaseEntity implements Serializable {
    /**
     * The JSON key "default" is a Java reserved word and cannot be a field name, so Gson binds it
     * to defaultBool through this annotation; without it, the key is ignored and defaultBool stays
     * false.
     */
    @SerializedName("default")
    private boolean defaultBool;
    private String cssClass;
    private int dictCode;
    private String dictLabel;
    private int dictSort;
    private String dictType;
    private String dictValue;
    /**
     * This String is filled from its own key, separate from defaultBool, and nothing here keeps
     * the two in agreement; a record can carry true in one and a non-matching text in the other.
     */
    private String isDefault;
    private String listClass;
    private String status;

    public String getCssClass() {
        return cssClass;
    }

    public int getDictCode() {
        return dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public int getDictSort() {
        return dictSort;
    }

    public String getDictType() {
        return dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getListClass() {
        return listClass;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDefaultBool() {
        return defaultBool;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public void setDefaultBool(boolean defaultBool) {
        this.defaultBool = defaultBool;
    }

    public void setDictCode(int dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public void setDictSort(int dictSort) {
        this.dictSort = dictSort;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setListClass(String listClass) {
        this.listClass = listClass;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
