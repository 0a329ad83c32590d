/*
 * Holds one material application: its id, name, type, status and a creation time kept as text.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An application for printed material; type "0" is a table sign, otherwise a registration form.
 */
public class MaterialRecordEntity implements Serializable {
    private String id;
    private String name;
    /**
     * type is a String, so the table-sign test is a string comparison with "0"; null or any other
     * value falls to the registration-form case.
     */
    private String type;
    /**
     * status is a free String with no allowed values fixed here.
     */
    private String status;
    /**
     * createTimeStr is kept as ready-made text, so it is shown as given and cannot be compared as
     * a number.
     */
    private String createTimeStr;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
