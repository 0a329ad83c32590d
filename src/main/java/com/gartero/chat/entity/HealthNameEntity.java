/*
 * Holds a label and a value as a Serializable pair, filled either through the two-argument
 * constructor or through the setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class HealthNameEntity implements Serializable {

    private String colLabel;
    private String colVal;

    public HealthNameEntity(String colLabel, String colVal) {
        this.colLabel = colLabel;
        this.colVal = colVal;
    }

    public String getColLabel() {
        return colLabel;
    }

    public String getColVal() {
        return colVal;
    }

    public void setColLabel(String colLabel) {
        this.colLabel = colLabel;
    }

    public void setColVal(String colVal) {
        this.colVal = colVal;
    }

    /**
     * Needed because declaring the two-argument constructor removes Java's implicit no-argument
     * one; both fields start null here.
     */
    public HealthNameEntity() {
    }
}
