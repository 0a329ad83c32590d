/*
 * Pairs a fromuuid and a touuid with two string values, immark and isblack, in a serializable bean
 * extending BaseEntity. Accessors store and return each value as given.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class RemarkForMeEntity extends BaseEntity implements Serializable {
    private String fromuuid;
    private String touuid;
    private String immark;
    /**
     * isblack is a string rather than a boolean, so callers compare its text and must handle null.
     */
    private String isblack;

    public String getFromuuid() {
        return fromuuid;
    }

    public String getImmark() {
        return immark;
    }

    public String getIsblack() {
        return isblack;
    }

    public String getTouuid() {
        return touuid;
    }

    public void setFromuuid(String fromuuid) {
        this.fromuuid = fromuuid;
    }

    public void setImmark(String immark) {
        this.immark = immark;
    }

    public void setIsblack(String isblack) {
        this.isblack = isblack;
    }

    public void setTouuid(String touuid) {
        this.touuid = touuid;
    }
}
